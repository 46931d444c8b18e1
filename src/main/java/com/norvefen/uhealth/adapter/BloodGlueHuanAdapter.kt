/*
 * Binds measurement range rows, each with a title, a value and units, through the older adapter
 * API, where data comes in through the constructor and convert fills each row. The first row of a
 * heartRate or spo2 list, when its title matches, also gets a help icon that opens
 * GradingStandardActivity.
 */
package com.norvefen.uhealth.adapter

import android.os.Bundle
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.drawable
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.view.activity.body.GradingStandardActivity
import com.norvefen.uhealth.viewModel.model.HuanXingModel

class BloodGlueHuanAdapter(data: ArrayList<HuanXingModel>) :
    BaseQuickAdapter<HuanXingModel, BaseViewHolder>(R.layout.item_bloodglu_huanxing, data) {
    override fun convert(helper: BaseViewHolder, item: HuanXingModel?) {
        item?.let {
            var textView = helper.getView<TextView>(R.id.tvTitle)
            //脉率范围

            if (item.dictValue=="heartRate"&& helper.layoutPosition==0&&item.title=="脉率范围" ||
                item.dictValue=="spo2"&& helper.layoutPosition==0&&item.title=="血氧范围"){
                val drawable = mContext.drawable(R.mipmap.icon_dody_question)

                textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    drawable, null)

                textView.onClick {
                    val bundle = Bundle()
                    // Passes dictValue as the currentType extra to the started activity.
                    bundle.putString("currentType", item.dictValue)

                    ActivityUtils.startActivity(GradingStandardActivity::class.java, bundle)
                }
            }else{
                // A recycled holder may still carry the icon and click listener from a first row,
                // so both are cleared here.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null)
                textView.setOnClickListener(null)

            }
            helper.setText(R.id.tvMin, item.valueM ?: "--")
            helper.setText(R.id.tvTitle, item.title)


            // With a BMI value, tvUnit4 holds the unit and tvUnit3 reads, for example, "BMI 22.5".
            // Otherwise tvUnit4 is blanked and tvUnit3 gets the unit, except at layout position 2
            // of a heartRate or spo2 list, where it gets a fixed literal instead.
            if (AtyUtils.isStringNotEmpty(item.valueBmi)) {
                helper.setText(R.id.tvUnit4, item.unit)
                helper.setText(R.id.tvUnit3, "BMI ${item.valueBmi?:"--"}")
            } else {
                helper.setText(R.id.tvUnit4, "")
                if (item.dictValue=="heartRate"||item.dictValue=="spo2"){
                    if (helper.layoutPosition==2){
                        helper.setText(R.id.tvUnit3, "分钟")
                    }else{
                        helper.setText(R.id.tvUnit3, item.unit)
                    }
                }else{
                    helper.setText(R.id.tvUnit3, item.unit)
                }


            }

        }
    }
}
