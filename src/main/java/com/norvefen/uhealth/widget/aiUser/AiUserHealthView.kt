/*
 * Shows a health-record card whose entry panel (shapeEmp) lists only the sections whose fields in
 * the cached HealthRecordModel are null or empty. Tapping a row hides the panel and opens one of
 * four child editor views. Each editor's submit callback is forwarded to one of four public lambda
 * properties, which the owner assigns and which do nothing by default. The init order matters:
 * binding is inflated first, then click handlers are attached, then setUi wires the callbacks and
 * resets the display.
 */
package com.norvefen.uhealth.widget.aiUser

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norvefen.uhealth.databinding.AiUerinfoHealthBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.viewModel.model.HealthRecordModel

class AiUserHealthView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null) : FrameLayout(mContext, attrs) {
    /**
     * Inflated and attached to this view in init, and every other member reads it, so it must be
     * assigned before onClick and setUi run.
     */
    val binding: AiUerinfoHealthBinding
    /**
     * Refreshed from DictLabelManger on each setDefortUi call; while it is null, the entry rows
     * keep whatever visibility they already had.
     */
    var userModel: HealthRecordModel ?= null
    var page = 1
    /**
     * Receives the map and page index that aiUserHealth1View submits; the owner replaces this
     * lambda, and the default ignores both values.
     */
    var submitXIGuan:(healthData: Map<String, String>, pageIndex:Int)->Unit = { _, _ -> }
    var submitJiWangShi:(healthData:HealthRecordModel)->Unit = {}
    var submitGuomin:(healthData:HealthRecordModel)->Unit = {}
    var submitJiaZU:(healthData:HealthRecordModel)->Unit= {}
    init {
        binding = AiUerinfoHealthBinding.inflate(LayoutInflater.from(mContext), this, true)
        onClick()
        setUi()
    }

    fun setUi(){
        // These lambdas read the properties when they are invoked, not when they are created, so
        // assigning submitXIGuan and the others after construction, as the card view does, still
        // takes effect.
        binding.aiUserHealth1View.submit = {healthData, page -> submitXIGuan(healthData, page) }
        binding.aiUserHealth2View.submit = {healthData -> submitJiWangShi(healthData) }
        binding.aiUserHealth3View.submit = {healthData -> submitGuomin(healthData) }
        binding.aiUserHealth4View.submit = {healthData -> submitJiaZU(healthData) }
        setDefortUi()
    }

    /**
     * Puts the card back into its entry state: all four editors are hidden and shapeEmp is shown
     * before the rows are recalculated from the latest cached record.
     */
    fun setDefortUi(){
        gone(binding.aiUserHealth1View)
        gone(binding.aiUserHealth2View)
        gone(binding.aiUserHealth3View)
        gone(binding.aiUserHealth4View)
        visible(binding.healthPage.shapeEmp)
        userModel = DictLabelManger.getInstance().userInfo
        userModel?.let {userModel ->
            if (DictLabelManger.getInstance().userBasicOtherFile()){
                binding.healthPage.tvTitle1.text = "所有健康档案均已完善"
                binding.healthPage.tvTitle2.text = "后续对话过程中将结合您的个人情况给出更加个性化的答复。\n" +
                        "为保证健康档案的时效性，建议您每6个月更新一次。"
            }
            // The row shows if any one of the four fields is missing. For example, activityLevel
            // "a", drinkingStatus "", smokingStatus "b" and exerciseFrequency "c" make it visible
            // because drinkingStatus is empty.
            if (userModel.activityLevel.isNullOrEmpty() || userModel.drinkingStatus.isNullOrEmpty() || userModel.smokingStatus.isNullOrEmpty() || userModel.exerciseFrequency.isNullOrEmpty()) {
                visible(binding.healthPage.llXiGuan)
            }else{
                gone(binding.healthPage.llXiGuan)
            }
            // Each of the remaining three rows depends on a single field, so it disappears as soon
            // as that field holds any non-empty string.
            if (userModel.familyHistory.isNullOrEmpty()) {
                visible(binding.healthPage.llJiaZuShi)
            }else{
                gone(binding.healthPage.llJiaZuShi)
            }
            if (userModel.pastIllness.isNullOrEmpty()) {
                visible(binding.healthPage.llJiWangShi)
            }else{
                gone(binding.healthPage.llJiWangShi)
            }
            if (userModel.allergy.isNullOrEmpty()) {
                visible(binding.healthPage.llGuoMing)
            }else{
                gone(binding.healthPage.llGuoMing)
            }
        }
    }

    /**
     * Each row opens the editor whose callback setUi routes to the matching property: llJiaZuShi
     * opens editor 4 (submitJiaZU), llJiWangShi opens editor 2 (submitJiWangShi) and llGuoMing
     * opens editor 3 (submitGuomin). Calling the editor's setUi refreshes it each time it is
     * opened, and only setDefortUi hides it again.
     */
    fun onClick(){
        binding.healthPage.llXiGuan.onClick {
            gone(binding.healthPage.shapeEmp)
            visible(binding.aiUserHealth1View)
            binding.aiUserHealth1View.setUi()
        }
        binding.healthPage.llJiaZuShi.onClick {
            gone(binding.healthPage.shapeEmp)
            visible(binding.aiUserHealth4View)
            binding.aiUserHealth4View.setUi()
        }
        binding.healthPage.llJiWangShi.onClick {
            gone(binding.healthPage.shapeEmp)
            visible(binding.aiUserHealth2View)
            binding.aiUserHealth2View.setUi()
        }
        binding.healthPage.llGuoMing.onClick {
            gone(binding.healthPage.shapeEmp)
            visible(binding.aiUserHealth3View)
            binding.aiUserHealth3View.setUi()
        }

    }
}
