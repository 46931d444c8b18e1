/*
 * Shows each string of the list as the tvName text of an item_chart_day row; a null item leaves
 * the row's previous text in place.
 */
package com.norvefen.uhealth.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvefen.uhealth.R

class ChartDayAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chart_day, data) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        if (item!=null){
            helper.setText(R.id.tvName,item)
        }
    }
}
