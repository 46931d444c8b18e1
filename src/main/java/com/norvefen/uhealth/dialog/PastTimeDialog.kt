/*
 * Lets the user pick a start date and an end date for a past-history entry in a bottom dialog that
 * shares one time picker between both. The dates come back as yyyy/MM/dd strings, or as the 至今
 * marker for an entry that is still ongoing. showChoseItem fills the two fields and two Calendars
 * from the model, then installs click handlers that restyle the fields and retarget the picker.
 * The picker's onTimeSelect writes into whichever field the start flag points at. The chosen
 * strings stay in locals captured by these closures and reach the caller only when the confirm
 * button fires the callback.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.OnsetImeTimeBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.model.PastHistoryType
import java.util.Calendar

class PastTimeDialog {

    class Build(content: Context) : BaseDialog.Builder<PastTimeDialog.Build>(content) {

        val binding: OnsetImeTimeBinding
        /**
         * Both formats picked dates and parses model dates back into Calendars, so model dates are
         * expected in this layout.
         */
        val timeClander = "yyyy/MM/dd"
        /**
         * True while the start field is active; onTimeSelect reads it to decide whether a picked
         * date fills the start or the end.
         */
        private var start = true

        init {
            setContentView(R.layout.onset_ime_time)
            binding = OnsetImeTimeBinding.bind(getContentView()!!)
            setGravity(Gravity.BOTTOM)

            binding.dismiss.onClick {
                this.dismiss()
            }
        }

        fun showChoseItem(model: PastHistoryType, callback: (start: String, end: String) -> Unit) {

            // Locals captured by the handlers below; they hold what the callback receives and stay
            // empty when nothing was chosen, so each call starts from the model's values.
            var mselectedStart = ""
            var mselectedEnd = ""
            if (!model.startDate.isNullOrEmpty()) {
                binding.tvStart.text = model.startDate
                binding.tvEnd.text = model.endDate
                mselectedStart = model.startDate ?: ""
                mselectedEnd = model.endDate ?: ""
            } else {
                binding.tvStart.text = ""
                binding.tvEnd.text = ""
            }
            binding.timePickerView.setSofar(false)

            // startDate and endDate are changed in place by onTimeSelect, so the same Calendar
            // handed to setRangDate when the end field opens already carries the latest chosen
            // start.
            var startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            // Lower bound of the picker range while the start field is active.
            val rangeStart = Calendar.getInstance()
            rangeStart.set(1949, 1, 1)

            if (!model.startDate.isNullOrEmpty()) {
                startDate.time = TimeUtils.getDate(
                    model.startDate,
                    TimeUtils.getSafeDateFormat(timeClander), 0, TimeConstants.DAY
                )
                // An open-ended entry stored as 至今 puts the end picker on today's date; an empty
                // end also leaves endDate at the current moment.
                if (model.endDate == "至今") {
                    val now = Calendar.getInstance()
                    endDate.set(
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE)
                    )
                } else if (!model.endDate.isNullOrEmpty()) {
                    endDate.time = TimeUtils.getDate(
                        model.endDate,
                        TimeUtils.getSafeDateFormat(timeClander), 0, TimeConstants.DAY
                    )
                }
            } else {
                startDate = Calendar.getInstance()
            }

            //现在是开始时间
            binding.tvStart.run {
                // Initial highlight marks the start field as active, matching start = true below.
                shapeDrawableBuilder.setStrokeColor(this.color(R.color.bt_normal)).setStrokeWidth(dp2px(1f))
                    .setSolidColor(Color.parseColor("#F5FEFF")).intoBackground()
                setTextColor(this.color(R.color.bt_normal))
            }
            //结束时间
            binding.tvEnd.run {
                shapeDrawableBuilder.setStrokeColor(Color.parseColor("#F6F7FB"))
                    .setSolidColor(Color.parseColor("#F6F7FB")).intoBackground()
                setTextColor(this.color(R.color.textColor))
            }
            binding.tvStart.setHintTextColor(binding.tvStart.context.getColor(R.color.themeColor))
            binding.tvEnd.setHintTextColor(binding.tvStart.context.getColor(R.color.textColorHint))

            binding.timePickerView.run {
                setRangDate(rangeStart)
                setCurDateTime(startDate)
            }
            // Reset on every call because the field belongs to the builder and a previous call may
            // have left it false.
            start = true

            // Switching back to the start field restores its highlight and puts the picker back on
            // the wide range with the current start.
            binding.tvStart.onClick {
                binding.timePickerView.setChoseSofar(false)
                //现在是开始时间
                binding.tvStart.run {
                    shapeDrawableBuilder.setStrokeColor(this.color(R.color.bt_normal))
                        .setStrokeWidth(dp2px(1f))
                        .setSolidColor(Color.parseColor("#F5FEFF")).intoBackground()
                    setTextColor(this.color(R.color.bt_normal))
                }
                //结束时间
                binding.tvEnd.run {
                    shapeDrawableBuilder.setStrokeColor(Color.parseColor("#F6F7FB"))
                        .setSolidColor(Color.parseColor("#F6F7FB")).intoBackground()
                    setTextColor(this.color(R.color.textColor))
                }
                binding.tvStart.setHintTextColor(binding.tvEnd.context.getColor(R.color.themeColor))
                binding.tvEnd.setHintTextColor(binding.tvEnd.context.getColor(R.color.textColorHint))

                start = true
                //设置时间选择器起始时间
                binding.timePickerView.setSofar(false)
                binding.timePickerView.run {
                    setRangDate(rangeStart)
                    setCurDateTime(startDate)
                }
            }

            binding.tvEnd.onClick {
                // The end field only opens once a start exists; with no end yet it defaults to 至今,
                // so confirming without a pick still yields an open end.
                if (!mselectedStart.isNullOrEmpty()) {
                    if (mselectedEnd.isNullOrEmpty()) {
                        binding.timePickerView.setChoseSofar(true)
                        mselectedEnd = "至今"
                        binding.tvEnd.text = "至今"
                    }
                    if (model.endDate == "至今") {
                        binding.timePickerView.setChoseSofar(true)
                    }

                    binding.tvStart.run {
                        shapeDrawableBuilder.setStrokeColor(Color.parseColor("#F6F7FB"))
                            .setSolidColor(Color.parseColor("#F6F7FB")).intoBackground()
                        setTextColor(this.color(R.color.textColor))
                    }

                    binding.tvEnd.run {
                        shapeDrawableBuilder.setStrokeColor(this.color(R.color.bt_normal))
                            .setStrokeWidth(dp2px(1f))
                            .setSolidColor(Color.parseColor("#F5FEFF")).intoBackground()
                        setTextColor(this.color(R.color.bt_normal))
                    }
                    binding.tvEnd.setHintTextColor(binding.tvEnd.context.getColor(R.color.themeColor))
                    binding.tvStart.setHintTextColor(binding.tvEnd.context.getColor(R.color.textColorHint))
                    // From here onTimeSelect writes the end, and the picker range is taken from
                    // the chosen start Calendar.
                    start = false
                    binding.timePickerView.setSofar(true)

                    binding.timePickerView.run {
                        setRangDate(startDate)
                        setCurDateTime(endDate)
                    }
                }
            }

            // Formats the picked date and stores it in the active field's text, Calendar and
            // selection string; for example, a pick of 5 March 2020 gives 2020/03/05.
            binding.timePickerView.onTimeSelect = {
                val s = TimeUtils.date2String(it, timeClander)
                if (start) {
                    binding.tvStart.text = s
                    startDate.time = TimeUtils.getDate(
                        s!!.split("-")[0],
                        TimeUtils.getSafeDateFormat(timeClander), 0, TimeConstants.DAY
                    )
                    mselectedStart = s
                } else {
                    // getTimeSpan gives the first date minus the second in whole days, so a pick
                    // at least one full day after now counts as ongoing: it is shown and returned
                    // as 至今, while endDate keeps the raw pick.
                    if (TimeUtils.getTimeSpan(it, TimeUtils.getNowDate(), TimeConstants.DAY) > 0) {
                        binding.tvEnd.text = "至今"
                        endDate.time = it
                        mselectedEnd = "至今"
                    } else {
                        binding.tvEnd.text = s
                        val timeSpan = TimeUtils.getDate(
                            s!!.split("-")[0],
                            TimeUtils.getSafeDateFormat(timeClander), 0, TimeConstants.DAY
                        )
                        endDate.time = timeSpan
                        mselectedEnd = s
                    }
                }
            }

            // Hands both strings to the caller and closes; either may be empty if the user
            // confirmed without choosing.
            binding.btOk.onClick {
                callback(mselectedStart, mselectedEnd)
                dismiss()
            }
        }
    }
}
