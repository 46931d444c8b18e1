/*
 * Holds an editable family-member form and writes every change into one FamilyUser kept in _model:
 * relationship, sex, birthday, height, weight and nickname. setUi must run before any click
 * handler or getModel, because _model is lateinit and every handler reads or writes it. init fills
 * the relationship list once. Picking a row copies its relationship into _model and, when the row
 * carries a sex, fixes the sex field too. editeInfo wires the sex, birthday, height and weight
 * rows to pickers whose results update both the text views and _model, and getModel reads the
 * typed nickname back in.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.hjq.shape.view.ShapeButton
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.FamilyRelationshipAdapter
import com.norvefen.uhealth.base.action.drawable
import com.norvefen.uhealth.databinding.LayoutFamilyAddBinding
import com.norvefen.uhealth.dialog.HeightDialog
import com.norvefen.uhealth.dialog.SexDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode

import java.util.Calendar

class FamilyUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Returns the same _model instance after copying the current nickname text into it, so the
     * result also holds the values already set by the pickers and the relationship list.
     */
    fun getModel() = _model.apply { nickName = AtyUtils.getText(binding.tvNikanme) }

    /**
     * When true, the sex row opens its dialog whatever the relationship is; setGoneGuanXi sets it.
     */
    var allUse = false

    private val binding = LayoutFamilyAddBinding
        .inflate(LayoutInflater.from(this.context), this, true)
    private lateinit var _model: FamilyUser
    private var pvCustomLunar: TimePickerView? = null
    /**
     * Placeholder text for empty fields; setUi reads it, so setHintText must be called before
     * setUi for a new value to show.
     */
    var hitText: String = "未填写"
    var adapter: FamilyRelationshipAdapter = FamilyRelationshipAdapter()

    init {
        val list = ArrayList<FamilyUser>()
        RelationshipCode.entries.forEach {
            list.add(
                FamilyUser(
                    relationship = it.relationship,
                    relationshipCode = it.relationshipCode,
                    sex = it.sex
                )
            )
        }

        // The first RelationshipCode entry is left out, and the entry after it is marked chosen,
        // so one row is already selected before setUi runs.
        list.removeAt(0)
        list[0].chose = true
        adapter.submitList(list)
        binding.recyclerView.adapter = adapter
        // Clears every chose flag and then sets the clicked row's flag, so exactly one row stays
        // marked; notifyDataSetChanged redraws all rows to match.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.items.forEach {
                it.chose = false
            }
            adapter.getItem(position)?.run {
                chose = true
                _model.relationship = this.relationship
                _model.relationshipCode = this.relationshipCode
                // A row with its own sex fixes the field: "0" shows 男 and any other value shows 女,
                // and the arrow is removed. Without a row sex, any earlier sex is kept, the prompt
                // appears only when none is set, and the arrow is shown.
                if (AtyUtils.isStringNotEmpty(this.sex)) {
                    _model.sex = this.sex
                    binding.tvSex.text = if (this.sex == "0") "男" else "女"
                    binding.tvSex.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else {
                    if (!AtyUtils.isStringNotEmpty(_model.sex)) {
                        binding.tvSex.text = "请选择"
                    }
                    binding.tvSex.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        binding.tvSex.drawable(R.mipmap.icon_more),
                        null
                    )
                }
            }
            adapter.notifyDataSetChanged()

        }


    }

    /**
     * Shows or hides the arrow on the four value rows; a later relationship click can reset the
     * arrow on the sex row.
     */
    fun setRightMore(isRight: Boolean) {
        val img = if (isRight) {
            binding.tvSex.drawable(R.mipmap.icon_more)

        } else {
            null
        }
        binding.tvSex.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null)
        binding.tvBirthday.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null)
        binding.tvHeight.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null)
        binding.tvWeight.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null)
    }

    fun editeInfo() {
        binding.llSex.onClick {
            hideKeyboard()
            // Opens the sex dialog when allUse is set, or when the relationship code equals
            // OTHER's code or is empty; otherwise the click does nothing, because the relationship
            // already decided the sex.
            if (allUse) {
                showSex()
            } else if (_model.relationshipCode.contentEquals(RelationshipCode.OTHER.relationshipCode) || !AtyUtils.isStringNotEmpty(
                    _model.relationshipCode
                )
            ) {
                showSex()
            }

        }

        binding.llBirthday.onClick {
            timePicker()
            hideKeyboard()
        }

        binding.llHeight.onClick {
            val height = _model.height

            // Type 1 means height; a missing or non-numeric saved value starts the dialog at 170,
            // so "abc" gives 170F.
            choseHeight(
                1, height?.toFloatOrNull() ?: 170F
            )
            hideKeyboard()
        }

        binding.llWeight.onClick {
            val weight = _model.weight
            choseHeight(2, weight?.toFloatOrNull() ?: 50F)
            hideKeyboard()
        }

    }

    fun hideKeyboard() {
        (binding.tvNikanme.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            binding.tvNikanme.getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    fun timePicker() {
        //时间选择器
        val startDate = Calendar.getInstance()
        // Calendar months start at zero, so this sets a default of 1990-02-01. A saved birthday
        // replaces it, parsed with the same pattern the picker writes.
        startDate.set(1990, 1, 1)
        _model.let {
            //一进来默认加载之前的数据
            if (AtyUtils.isStringNotEmpty(it.birthday)) {
                startDate.setTime(
                    TimeUtils.string2Date(
                        it.birthday,
                        TimeUtils.getSafeDateFormat("yyyy年MM月dd日")
                    )
                )
            }
        }


        // endDate (1900-02-01) is passed as the lower bound and selectedDate (now) as the upper
        // bound of the allowed range.
        val endDate = Calendar.getInstance()
        endDate.set(1900, 1, 1)
        val selectedDate = Calendar.getInstance()


        // A new picker is built on each call. The layout's OK button calls returnData, which runs
        // this lambda and writes the formatted date to both the view and _model.
        pvCustomLunar = TimePickerBuilder(context) { date, v ->
            val text: String? = TimeUtils.date2String(date, "yyyy年MM月dd日")
            binding.tvBirthday.text = text
            _model.birthday = text
        }
            .setDate(startDate)
            .setRangDate(endDate, selectedDate)
            .setLayoutRes(R.layout.pickerview_time) {
                it?.findViewById<ShapeButton>(R.id.btOk)?.onClick {
                    pvCustomLunar?.returnData()
                    pvCustomLunar?.dismiss()
                }

                it?.findViewById<ImageView>(R.id.dismiss)?.onClick {
                    pvCustomLunar?.dismiss()
                }
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCenterLabel(false)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3F)
            .setLabel("", "", "", "", "", "")
            .setTextColorOut(Color.parseColor("#B2B2B2"))
            .setDividerColor(Color.parseColor("#EEEEEE"))
            .build()


        pvCustomLunar?.show()
    }

    /**
     * Type 1 writes height with "cm" and type 2 writes weight with "kg". Any other type still
     * shows the dialog, but its result changes nothing.
     */
    fun choseHeight(type: Int, value: Float) {
        HeightDialog.Build(context)
            .setGravity(Gravity.BOTTOM.toInt())
            .apply {
                show()
                setUiData(type, value)
                getResult {
                    when (type) {
                        1 -> {
                            this@FamilyUserView.binding.tvHeight.text = "${it}cm"
                            _model.height = it
                        }
                        2 -> {
                            this@FamilyUserView.binding.tvWeight.text = "${it}kg"
                            _model.weight = it
                        }
                    }
                }
            }
    }


    fun setUi(model: FamilyUser) {
        // Stores the caller's own object, so later picker results change that instance directly.
        _model = model
        if (model.sex.isNullOrEmpty()) {
            binding.tvSex.text = hitText
        } else {
            binding.tvSex.text = if (model.sex == "0") "男" else "女"
        }

        binding.tvBirthday.text =
            if (model.birthday.isNullOrEmpty()) hitText else model.birthday

        binding.tvHeight.text =
            if (model.height.isNullOrEmpty()) hitText else "${model.height}cm"

        binding.tvWeight.text =
            if (model.weight.isNullOrEmpty()) hitText else "${model.weight}kg"


        // With a relationship code, every row whose code matches is marked chosen and all others
        // are cleared.
        if (AtyUtils.isStringNotEmpty(model.relationshipCode)) {
            adapter.items.forEach {
                if (model.relationshipCode.contentEquals(it.relationshipCode)) {
                    it.chose = true
                } else {
                    it.chose = false
                }
                adapter.notifyDataSetChanged()
            }
        } else {
            // Without a relationship code, the model takes the first listed row's relationship,
            // code and sex, and the sex text is filled from it: "0" gives 男, anything else 女.
            _model.relationship = adapter.items[0]?.relationship.toString()
            _model.relationshipCode = adapter.items[0]?.relationshipCode.toString()
            _model.sex = adapter.items[0]?.sex
            binding.tvSex.text =  if (adapter.items[0]?.sex == "0") "男" else "女"
            binding.tvSex.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        }
        binding.tvNikanme.setText(model.nickName)

    }

    fun setHintText(text: String) {
        hitText = text
    }

    /**
     * Hides the relationship section and sets allUse, so the sex row stays editable when no
     * relationship can be picked.
     */
    fun setGoneGuanXi() {
        binding.llGuanXi.visibility = GONE
        allUse = true
    }

    fun showSex() {
        SexDialog.Build(binding.llSex.context)
            .setGravity(Gravity.BOTTOM.toInt())
            .apply {
                // Passes the current sex as the dialog's starting choice; the callback stores the
                // code in _model and the label in the view.
                getResult({ sex, text ->
                    this@FamilyUserView.binding.tvSex.text = text
                    _model.sex = sex

                }, _model.sex)
                show()
            }
    }


}
