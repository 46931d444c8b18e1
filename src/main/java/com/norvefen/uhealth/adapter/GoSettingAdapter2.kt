/*
 * Lists blood-sugar goal settings, each with its title, a reference range in mmol/L and the
 * current target range.
 */
package com.norvefen.uhealth.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.viewModel.model.BloodSugarSetting

class GoSettingAdapter2(data: ArrayList<BloodSugarSetting>) : BaseQuickAdapter<BloodSugarSetting, BaseViewHolder>(R.layout.item_goalsettingactivity, data){
    override fun convert(helper: BaseViewHolder, item: BloodSugarSetting?) {
        item?.let {
            helper.setText(R.id.tvTitle, it.dictLabel)
            helper.setText(R.id.tvFanWei,  "参考范围："+it.dictValueMin +"～" + it.dictValueMx +"mmol/L")
            // A positive value1 counts as a set target, for example 3.9 and 7.0 show "3.9～7.0";
            // zero or less falls back to the dictionary range.
            if(it.value1 > 0.0f){
                helper.setText(R.id.tvValue, "${it.value1}～${it.value2}")
            }else{
                helper.setText(R.id.tvValue, "${it.dictValueMin}～${it.dictValueMx}")
            }
        }
    }

}
