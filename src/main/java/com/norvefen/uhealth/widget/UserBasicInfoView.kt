/*
 * Shows and edits a profile card for sex, birth date, height and weight. setUi stores the
 * HealthRecordModel and fills the labels, using hitText for blank fields. editeInfo then wires
 * each row to a dialog or date picker whose callback updates the label and the shared model and
 * sets changeInfo. Because those handlers read model, setUi must run before any row is tapped.
 * setRightMore switches between showing row arrows and wiring the edit row to the full info
 * screen.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.hjq.shape.view.ShapeButton
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.drawable
import com.norvefen.uhealth.databinding.LayoutUserJichuBinding
import com.norvefen.uhealth.dialog.AreaDialog
import com.norvefen.uhealth.dialog.HeightDialog
import com.norvefen.uhealth.dialog.SexDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.view.activity.user.UserBasicInfoActivity
import com.norvefen.uhealth.viewModel.model.HealthRecordModel
import java.util.Calendar

class UserBasicInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null):FrameLayout(context,attrs){
    private val binding = LayoutUserJichuBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * Kept as a field so the buttons in the picker's custom layout can reach the picker that is
     * built around them.
     */
    private var  pvCustomLunar: TimePickerView?= null
    /**
     * Set true by every edit callback and never cleared here, so callers can check it to learn
     * that the model was changed.
     */
    var  changeInfo = false
    lateinit var model:HealthRecordModel
        private set
    /**
     * Replaced in init by the not_filled string resource; setHintText can replace it again, but
     * the new text only reaches labels on later setUi calls.
     */
    var hitText = "未填写"

    init {
        hitText = context.getString(R.string.not_filled)
    }

    fun setRightMore(show: Boolean) {
        binding.ivEidte.visibility = if (show) GONE else visibility
        // The edit row gets a click handler, through onClick, that opens UserBasicInfoActivity
        // only when the arrows are hidden.
        if (!show){
            onClick()
        }
        val drawable: Drawable? = if (show){
            binding.tvSex.drawable(R.mipmap.icon_more)
        }else{
            null
        }
        binding.tvSex.setCompoundDrawablesWithIntrinsicBounds(null,null, drawable, null)
        binding.tvBirthday.setCompoundDrawablesWithIntrinsicBounds(null,null, drawable, null)
        binding.tvHeight.setCompoundDrawablesWithIntrinsicBounds(null,null, drawable, null)
        binding.tvWeight.setCompoundDrawablesWithIntrinsicBounds(null,null, drawable, null)
    }

    fun onClick(){
        binding.llEdite.onClick {
            ActivityUtils.startActivity(UserBasicInfoActivity::class.java)
        }
    }

    fun editeInfo(){
        binding.llSex.onClick {
            val build = SexDialog.Build(binding.llSex.context).setGravity(Gravity.BOTTOM)
            build.getResult({
                    sex,sexText->
                    binding.tvSex.text = sexText
                    model.sex = sex
                    changeInfo = true
                },model.sex)
            build.show()
        }
        binding.llBirthday.onClick {
            timePicker()
        }
        binding.llHeight.onClick {
            // Unset or unparsable values start the dialog at 170 for height and 50 for weight.
            choseHeight(1, model.height?.toFloatOrNull()?:170f)
        }
        binding.llWeight.onClick {
            choseHeight(2, model?.weight?.toFloatOrNull()?:50f)
        }
    }


    fun timePicker(){
        val startDate: Calendar = Calendar.getInstance()
        // Calendar months are zero-based, so this default is 1 February 1990; a stored birth date
        // overrides it.
        startDate.set(1990, 1, 1)

        if (AtyUtils.isStringNotEmpty(model.birthDateStr)){
            // Parsed with the same pattern the listener uses for output, so a date picked here
            // round-trips through birthDateStr.
            startDate.time = TimeUtils.string2Date(model.birthDateStr,TimeUtils.getSafeDateFormat("yyyy年MM月dd日"))
        }
        val startDatemax: Calendar = Calendar.getInstance()
        startDatemax.set(1900, 1, 1)
        // The selectable range runs from 1 February 1900 to the current moment.
        val endDate: Calendar = Calendar.getInstance()
        // 时间选择器
        pvCustomLunar = TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            val s =TimeUtils.date2String(date,"yyyy年MM月dd日")
            binding.tvBirthday.text = s
            changeInfo = true
            model.birthDateStr = s
        })
            .setDate(startDate)
            .setRangDate(startDatemax, endDate)
            .setLayoutRes(R.layout.pickerview_time)
            { v: View? ->
                v?.findViewById<ShapeButton?>(R.id.btOk)?.onClick {
                    pvCustomLunar?.run {
                        // The custom layout replaces the library's own confirm button, so
                        // returnData is called here to fire the OnTimeSelectListener before the
                        // picker closes.
                        returnData()
                        dismiss()
                    }
                }
                v?.findViewById<ImageView>(R.id.dismiss)?.onClick {
                    pvCustomLunar?.dismiss()
                }
            }
            .setType(booleanArrayOf(true,true,true,false,false,false))
            .isCenterLabel(false)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3f)
            .setLabel("", "", "", "", "", "")
            .setTextColorOut(Color.parseColor("#B2B2B2"))
            .setDividerColor(Color.parseColor("#EEEEEE"))
            .build()


        pvCustomLunar?.show()
    }


    /**
     * The type picks the field: 1 writes height with a cm label, 2 writes weight with kg, and 3
     * writes only the model's waistline with no label. changeInfo is set for any type.
     */
    fun choseHeight(type:Int, value:Float){
       val build =  HeightDialog.Build(getContext())
            .setGravity(Gravity.BOTTOM)
       build.show()
       build.setUiData(type,value)
       build.getResult({
                changeInfo = true
                when(type){
                    1->{
                        changeInfo = true
                        binding.tvHeight.text = "${it}cm"
                        model.height = it
                    }
                    2->{
                        changeInfo = true
                        binding.tvWeight.text = "${it}kg"
                        model.weight = it
                    }
                    3->{
                        changeInfo = true
                        model.waistline = it
                    }
                }
            })
    }


    fun choseArea(){
        // Preselects the stored region. The result goes only into model.region and changeInfo,
        // since no label on this card shows it.
        AreaDialog.Build(getContext())
            .setGravity(Gravity.BOTTOM).getResult({model.region = it
                changeInfo = true
            }).apply { setAre(model.region) }.show()
    }

    fun setUi(model:HealthRecordModel){
        this.model = model
        // Sex "0" shows 男 and any other non-empty value shows 女. Blank fields show hitText, and
        // the others get their unit appended.
        binding.tvSex.text =  if (model.sex.isNullOrEmpty()) hitText else  if (model.sex == "0") "男" else "女"
        binding.tvBirthday.text =  if (model.birthDateStr.isNullOrEmpty()) hitText else  model.birthDateStr
        binding.tvHeight.text =  if (model.height.isNullOrEmpty()) hitText else  "${model.height}cm"
        binding.tvWeight.text =  if (model.weight.isNullOrEmpty()) hitText else  "${model.weight}kg"
    }

    fun setHintText( s:String ){
        hitText = s
    }
}
