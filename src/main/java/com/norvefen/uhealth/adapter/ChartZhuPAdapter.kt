/*
 * Draws one bar per item by turning its lowestValue and highestValue into bottom and top margins
 * of a frame inside a viewHeight-tall row. Narrow ranges get a small fixed-height marker instead.
 * Items that fail the value check take the else branch, which toggles the bar views the other way.
 */
package com.norvefen.uhealth.adapter

import android.view.ViewGroup
import android.widget.FrameLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.model.ChartLinesModel

class ChartZhuPAdapter(private val viewHeight: Int, data: ArrayList<ChartLinesModel>) :
    BaseQuickAdapter<ChartLinesModel, BaseViewHolder>(R.layout.item_chart_day_z_p, data) {
    override fun convert(helper: BaseViewHolder, item: ChartLinesModel?) {
        item?.let {
            // Only a lowestValue that passes the AtyUtils check, or is exactly "0", is laid out as
            // a bar.
            if (AtyUtils.isStringNotEmpty(it.lowestValue) || it.lowestValue == "0") {
                helper.setGone(R.id.llFather, true)
                helper.setGone(R.id.line, it.chose)
                helper.setGone(R.id.viewTop, !it.chose)
                val flHeight = helper.getView<FrameLayout>(R.id.llFather)

                // Seven items get a 9dp-wide bar. Any other count gets a thinner 4dp bar.
                val width = if (data.size == 7) 9f.dp2px().toFloat() else 4f.dp2px().toFloat()

                val cp = flHeight.layoutParams as FrameLayout.LayoutParams
                // Value range 20..180 is mapped onto the view height
                val btHeight = (it.lowestValue!!.toFloat() - 20) / 160 * viewHeight
                val topHeight = (180 - it.highestValue!!.toFloat()) / 160 * viewHeight
                // A range under 2 would leave almost no bar between the margins, so the frame gets
                // a height equal to its width and sits above the bottom margin.
                if (it.highestValue!!.toFloat() - it.lowestValue!!.toFloat() < 2) {
                    cp.height = width.toInt()
                    cp.setMargins(0, 0, 0, btHeight.toInt())
                } else {
                    cp.height = FrameLayout.LayoutParams.MATCH_PARENT
                    cp.setMargins(0, topHeight.toInt(), 0, btHeight.toInt())
                }

                cp.width = width.toInt()
                flHeight.layoutParams = cp
            } else {
                helper.setGone(R.id.llFather, false)
                helper.setGone(R.id.line, false)
            }
        }

    }
}
