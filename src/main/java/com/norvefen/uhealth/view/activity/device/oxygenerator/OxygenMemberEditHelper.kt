/*
 * Supplies display text and pickers for editing a member's profile in the oxygen device screens.
 * The formatters turn a stored sex code and birthday into labels, and isGenderEditable reports
 * whether a relationship code allows changing gender. The two show methods open a bottom sex
 * dialog or a date picker and hand the chosen value back through a callback. Birthdays are read
 * and written in the same "yyyy年MM月dd日" pattern, so a picker result can be passed straight back
 * into formatAgeText or showBirthdayPicker.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.hjq.shape.view.ShapeButton
import com.norvefen.uhealth.R
import com.norvefen.uhealth.dialog.SexDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AgeCalculator
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import java.util.Calendar

internal object OxygenMemberEditHelper {

    /**
     * Returns true when no relationship is set or it equals the ME or OTHER code, and false for
     * any other code.
     */
    fun isGenderEditable(relationshipCode: String?): Boolean {
        return relationshipCode.isNullOrBlank() ||
            relationshipCode == RelationshipCode.ME.relationshipCode ||
            relationshipCode == RelationshipCode.OTHER.relationshipCode
    }

    /**
     * Only "0" and "1" get a sex label; null or any other value yields the prompt text.
     */
    fun formatSexText(sex: String?): String {
        return when (sex) {
            "0" -> "男"
            "1" -> "女"
            else -> "请选择"
        }
    }

    /**
     * Prefers an age computed from birthday, then the stored age, then "--". Example:
     * "2000年01月15日" is normalized to "2000-01-15" before AgeCalculator.calculateAge is called.
     */
    fun formatAgeText(birthday: String?, age: String?): String {
        if (!birthday.isNullOrBlank()) {
            try {
                val millis = TimeUtils.string2Millis(birthday, "yyyy年MM月dd日")
                // string2Millis returns -1 when the pattern does not match, so require turns that
                // into an exception and the catch falls back to age.
                require(millis != -1L)
                val normalized = TimeUtils.millis2String(
                    millis,
                    "yyyy-MM-dd"
                )
                return "${AgeCalculator.calculateAge(normalized)}岁"
            } catch (_: Exception) {
                if (!age.isNullOrBlank()) {
                    return "${age}岁"
                }
            }
        }
        if (!age.isNullOrBlank()) {
            return "${age}岁"
        }
        return "--"
    }

    /**
     * The dialog is shown first and then given currentSex and the callback; only the first result
     * value is passed on.
     */
    fun showSexDialog(context: Context, currentSex: String?, onSelected: (String) -> Unit) {
        val dialog = SexDialog.Build(context)
            .setGravity(Gravity.BOTTOM)
        dialog.show()
        dialog.getResult({ sex, _ ->
            onSelected(sex)
        }, currentSex)
    }

    fun showBirthdayPicker(context: Context, currentBirthday: String?, onSelected: (String) -> Unit) {
        // This preset stays in place when currentBirthday is empty or fails to parse.
        val selectedDate = Calendar.getInstance().apply {
            set(1990, 1, 1)
        }
        if (AtyUtils.isStringNotEmpty(currentBirthday)) {
            TimeUtils.string2Date(currentBirthday, TimeUtils.getSafeDateFormat("yyyy年MM月dd日"))
                ?.let { selectedDate.time = it }
        }
        // The selectable range runs from 1 January 1900 to the moment the picker is built, so
        // future dates cannot be chosen.
        val startDate = Calendar.getInstance().apply {
            set(1900, Calendar.JANUARY, 1)
        }
        val endDate = Calendar.getInstance()
        // Declared before the builder so the custom layout buttons can refer to the finished
        // picker, which is assigned by the time they are clicked.
        var pickerView: TimePickerView? = null
        // Only year, month and day wheels are shown, with empty unit labels.
        pickerView = TimePickerBuilder(context) { date, _ ->
            onSelected(TimeUtils.date2String(date, "yyyy年MM月dd日"))
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.pickerview_time, CustomListener { v ->
                v?.findViewById<ShapeButton>(R.id.btOk)?.onClick {
                    // returnData delivers the current wheel date to the builder callback, which
                    // formats it as "yyyy年MM月dd日".
                    pickerView?.returnData()
                    pickerView?.dismiss()
                }
                v?.findViewById<ImageView>(R.id.dismiss)?.onClick {
                    pickerView?.dismiss()
                }
            })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCenterLabel(false)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3f)
            .setLabel("", "", "", "", "", "")
            .build()
        pickerView.show()
    }
}
