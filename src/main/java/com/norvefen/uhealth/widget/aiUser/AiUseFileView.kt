/*
 * Runs a four-step form for sex, birth date, height and weight, editing the HealthRecordModel
 * taken from DictLabelManger. The page field selects the single section that showUI displays. Each
 * forward step sends the value chosen on the previous page through setUserModel to the submit
 * callback. Pressing back clears httpSuport first, so going back re-renders without submitting.
 * One ruler widget serves both height and weight, and setUiData rebinds its listener so drags
 * write into the field for the current type.
 */
package com.norvefen.uhealth.widget.aiUser

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.AreaAdapter
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.databinding.AiUerinfoFileBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.HealthRecordModel
import org.greenrobot.eventbus.EventBus

class AiUseFileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child and needs
     * no addView.
     */
    val binding = AiUerinfoFileBinding.inflate(LayoutInflater.from(context), this, true)
    var userModel: HealthRecordModel? = null
    /**
     * Current step, 1 to 4; the back and next handlers change it and must call showUI afterwards
     * to render the new step.
     */
    var page = 1
    var time = ""
    /**
     * Receives a map holding one field plus userId, and a page value: -1 for intermediate fields,
     * 4 for the final weight submission.
     */
    var submit: ((Map<String, String>, Int) -> Unit)? = null
    /**
     * Gate read by setUserModel: next sets it true and back sets it false, so only forward moves
     * submit data.
     */
    var httpSuport = false
    init {
        // setUi loads userModel here, so it is set before any click handler can read it.
        setPageSize()
        onClick()
        setUi()
        time = ""
    }

    fun onClick() {
        binding.ivCloseCard.onClick {
            val build = TipsDialog.Build(context)
            build.setText("确定退出填写吗？", "确定")
            build.getResult {
                // Confirmation does not close this view; it only posts the event for a listener
                // elsewhere to react to.
                EventBus.getDefault().post("add_ai_chart")
            }
            build.show()
        }
        binding.llEmpty.tvGo.onClick {
            binding.llEmpty.shapeEmp.gone()
            binding.llBaseck.visible()
            binding.tvUp.gone()
        }
        binding.tvUp.onClick {
            httpSuport = false
            page--
            showUI()
        }
        binding.tvNext.onClick {
            httpSuport = true
            // On page 4 the button reads 完成, so it submits the weight with page 4 instead of
            // advancing; showUI has already defaulted an empty weight to "50".
            if(AtyUtils.getText(binding.tvNext) == "完成"){
                setUserModel("weight", userModel?.weight!!,4)
            }else{
                page ++
                showUI()
            }
        }
        choseSex()
    }

    fun showUI() {
        binding.llSex.gone()
        binding.llBirsday.gone()
        // The ruler section is shown for pages 3 and 4, and the when block below fills in its
        // title and units.
        if(page == 3|| page == 4 || page ==5){
            binding.llChiZi.visible()
        }else{
            binding.llChiZi.gone()
        }
        binding.llArae.gone()
        // Label and enabled state are reset on each render; page 4 then overrides the label.
        binding.tvNext.text = "下一项"
        binding.tvNext.isEnabled = true
        when(page){
            1->{
                binding.llSex.visible()
                binding.tvUp.gone()
            }
            2->{
                binding.llBirsday.visible()
                binding.tvUp.visible()
                setBirsday()
                // Entering page 2 submits the sex chosen on page 1, and pages 3 and 4 likewise
                // submit the preceding page's value.
                setUserModel("sex", userModel?.sex!!)
            }

            3->{
                binding.llChiZi.visible()
                binding.tvUp.visible()
                binding.tvChiZi.text = "您的身高是？"
                if(userModel?.height.isNullOrEmpty()){
                    // Ensures both the ruler and the later submission have a value: an empty
                    // height becomes "170" and the ruler starts at 170.
                    userModel?.height = "170"
                }
                setUiData(1, (userModel?.height?.toFloatOrNull() ?: 170f))
                setUserModel("birthDateStr", userModel?.birthDateStr!!)
            }
            4->{
                binding.tvUp.visible()
                binding.tvNext.text = "完成"
                binding.tvChiZi.text = "您的体重是？"
                if(userModel?.weight.isNullOrEmpty()){
                    userModel?.weight = "50"
                }
                setUiData(2, (userModel?.weight?.toFloatOrNull() ?: 50f))
                setUserModel("height", userModel?.height!!)
            }

        }
        // For example, page 3 gives "3 / 4", and setPageSize then colours the "3".
        binding.tvPageSize.text = page.toString() + " / 4"
        setPageSize()
    }

    fun setUi(){
        userModel = DictLabelManger.getInstance().userInfo
        // A missing sex is stored as "0", so the first icon pair below is shown and "0" is what
        // page 2 later submits.
        if(!AtyUtils.isStringNotEmpty(userModel?.sex)){
            userModel?.sex = "0"
        }

        if(userModel?.sex == "0"){
            binding.ivNan.setImageResource(R.mipmap.icon_nan1)
            binding.ivNv.setImageResource(R.mipmap.icon_nv)
        }
        if(userModel?.sex == "1"){
            binding.ivNan.setImageResource(R.mipmap.icon_nan)
            binding.ivNv.setImageResource(R.mipmap.icon_nv1)
        }

    }
    @SuppressLint("SetTextI18n")
    fun setUiData(type:Int,value:Float){
        when (type) {
            1 -> {
                binding.tvPre.text = "cm"
                // Values below the minimum are raised to it: a height of 30 shows 50 on a ruler
                // spanning 50 to 260 in steps of 1.
                binding.rulerHeight.setValue(if(value < 50) 50f else value, 50f, 260f, 1f)
                binding.tvValue.text = (if(value < 50) 50f else value).toInt().toString()
            }
            2 -> {
                binding.tvPre.text = "kg"
                // Weight uses 0.1 steps and the text keeps the decimal, but the listener stores
                // only the integer part, so 62.7 is saved as "62".
                binding.rulerHeight.setValue(if(value < 10) 10f else value, 10f, 250f, 0.1f)
                binding.tvValue.text =(if(value < 10) 10f else value).toString()
            }
            3 -> {
                binding.tvPre.text = "cm"
                binding.rulerHeight.setValue(if(value < 20) 20f else value, 20f, 150f, 1f)
                binding.tvValue.text = (if(value < 20) 20f else value).toInt().toString()
            }
        }

        // Each call replaces the previous listener, so only the field matching the latest type
        // receives ruler changes.
        binding.rulerHeight.setOnValueChangeListener { _, v ->
            when(type){
                1->{
                    binding.tvValue.text = v.toInt().toString()
                    userModel?.height = v.toInt().toString()
                }
                2->{
                    binding.tvValue.text = v.toString()
                    userModel?.weight = v.toInt().toString()
                }
                3->{
                    binding.tvValue.text = v.toInt().toString()
                    userModel?.waistline = v.toInt().toString()
                }
            }
        }
    }

    /**
     * Fills a two-column grid with the sys_region labels and preselects the label equal to the
     * current region. When no region is set, the first label becomes the default.
     */
    fun setArea() {
        val adapter = AreaAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = adapter
        val list = DictLabelManger.getInstance().get("sys_region")
        val regionLabels = ArrayList<String>()
        list?.forEach {
            regionLabels.add(it.dictLabel)
        }
        adapter.submitList(regionLabels)
        regionLabels.forEachIndexed { index, s ->
            if(s == userModel?.region) adapter.setSelectedPos(index)
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPos(position)
            userModel?.region = adapter.getItem(adapter.position)!!
        }
        if(userModel?.region.isNullOrEmpty()){
            adapter.getItem(0)?.let {
                userModel?.region = it
            }
        }
    }

    fun choseSex(){
        binding.ivNan.onClick {
            binding.ivNan.setImageResource(R.mipmap.icon_nan1)
            binding.ivNv.setImageResource(R.mipmap.icon_nv)
            userModel?.sex = "0"
        }
        binding.ivNv.onClick {
            binding.ivNan.setImageResource(R.mipmap.icon_nan)
            binding.ivNv.setImageResource(R.mipmap.icon_nv1)
            userModel?.sex = "1"
        }
    }

    fun setBirsday(){
        if(!AtyUtils.isStringNotEmpty(userModel?.birthDateStr)){
            // An empty birth date defaults to today's date, in the same yyyy年MM月dd日 pattern that
            // the picker writes back.
            userModel?.birthDateStr = TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy年MM月dd日")
        }
        binding.timePickerView.setCurTime(userModel?.birthDateStr)
        // Each picker selection writes the formatted date to both time and the model, which page 3
        // then submits.
        binding.timePickerView.onTimeSelect = { date ->
            time = TimeUtils.date2String(date, "yyyy年MM月dd日")
            userModel?.birthDateStr = time
        }
    }


    fun setPageSize(){
        val span = ForegroundColorSpan(color(context, R.color.themeColor))
        val text = SpannableString(binding.tvPageSize.text.toString())
        // The span covers only index 0, so in "3 / 4" just the page digit takes the theme colour.
        text.setSpan(span,0,1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvPageSize.text = text
    }




    // Hands the changed field to the submit callback only while saving is enabled
    fun setUserModel(key: String, value: String, page: Int = -1){
        if(!httpSuport)return
        val map = mutableMapOf<String,String>()
        map[key] = value
        // Each submission adds the stored user id next to the single changed field.
        map["userId"] = MyMkv.getUserId()
        submit?.invoke(map,page)
    }

}
