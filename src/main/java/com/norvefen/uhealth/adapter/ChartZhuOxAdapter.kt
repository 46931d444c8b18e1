/*
 * Draws a vertical range bar per ChartLinesModel from its lowest and highest values. The scale has
 * two parts: 90 to 100 spans 82dp, and below 90 each 20 units span 121dp. The bar's height and top
 * margin come from that scale. Four coloured bands inside the bar are shown and offset by the 95,
 * 90 and 80 thresholds.
 */
package com.norvefen.uhealth.adapter

import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.model.ChartLinesModel

class ChartZhuOxAdapter(data:ArrayList<ChartLinesModel>) :
    BaseQuickAdapter<ChartLinesModel, BaseViewHolder>(R.layout.item_chart_day_ox, data) {
    override fun convert(helper: BaseViewHolder, item: ChartLinesModel?) {
        if (item!=null){
            helper.setGone(R.id.viewTop, !item.chose)

            val llFather = helper.getView<ShapeFrameLayout>(R.id.llFather)

            // The bar and the divider are visible only when lowestValue passes
            // AtyUtils.isStringNotEmpty.
            if (AtyUtils.isStringNotEmpty(item.lowestValue)){
                llFather.visible()
                helper.setGone(R.id.line,item.chose)
            }else{
                llFather.gone()
                helper.setGone(R.id.line,false)
            }


            // radio1 becomes the bar height and radio2 its top margin, both in dp measured down
            // from 100.
            val line1=82f
            val line2=121f
            var radio1=0f
            var radio2=0f
            if (item.lowestValue!=null){
                // Once lowestValue is non-null, highestValue must also be non-null and both must
                // parse as numbers, or these lines throw.
                val lowestValue = item.lowestValue!!.toFloat()
                val highestValue = item.highestValue!!.toFloat()
                //top 大于90
                if (highestValue>=90f&&lowestValue>=90f){
                    // Example: 98 and 92 give a height of 6 / 10 × 82 = 49.2 and a margin of 2 /
                    // 10 × 82 = 16.4.
                    radio1=(highestValue-lowestValue)/10f*line1
                    radio2=(100-highestValue)/10f*line1
                }
                //top ≥90，bottom <90
                if (highestValue>=90f&&lowestValue<90){
                    // Example: 95 and 85 give a height of 5 / 20 × 121 + 5 / 10 × 82 = 71.25 and a
                    // margin of 41.
                    radio1=(90-lowestValue)/ 20*line2+(highestValue-90f)/10f*line1
                    radio2=(100-highestValue)/10f*line1
                }
                //B<90  S<90
                if (highestValue<90f&&lowestValue<90f){
                    // Example: 88 and 80 give a height of 48.4; the margin adds the whole 82 of
                    // the upper band to 12.1.
                    radio1=(highestValue-lowestValue)/20f*line2
                    radio2=(90-highestValue)/20f*line2+line1
                }
                val width=if (data.size == 7) dp2px(9f) else dp2px(4f)
                val layoutParams = llFather.layoutParams as FrameLayout.LayoutParams
                layoutParams.width = width
                // Equal values draw a square dot as tall as the bar is wide.
                layoutParams.height = if (highestValue!=lowestValue) dp2px(radio1) else width
                layoutParams.setMargins(0, dp2px(radio2),0,0)
                llFather.layoutParams=layoutParams


            val shapeViewNormal = helper.getView<ShapeTextView>(R.id.tvNameNormal)
            val shapeViewDarkWarming = helper.getView<ShapeTextView>(R.id.tvNameDarkWarning)
            val shapeViewWarming = helper.getView<ShapeTextView>(R.id.tvNameWarning)
            val shapeViewError = helper.getView<ShapeTextView>(R.id.tvNameError)

                if (highestValue>=95){
                    shapeViewNormal.visible()
                }else{
                    shapeViewNormal.gone()
                }

                if (highestValue>=90){
                    shapeViewDarkWarming.visible()
                }else{
                    shapeViewDarkWarming.gone()
                }

                if (highestValue>=80){
                    shapeViewWarming.visible()
                }else{
                    shapeViewWarming.gone()
                }

                if (lowestValue<80){
                    shapeViewError.visible()
                }else{
                    shapeViewError.gone()
                }

                // These two checks override the earlier visibility set for the same views. As a
                // result, warning shows only when lowest < 90 and highest ≥ 80, and dark warning
                // only when lowest < 95 and highest ≥ 90.
                if (lowestValue<90&&highestValue>=80){
                    shapeViewWarming.visible()
                }else{
                    shapeViewWarming.gone()
                }

                if (lowestValue<95&&highestValue>=90){
                    shapeViewDarkWarming.visible()
                }else{
                    shapeViewDarkWarming.gone()
                }

                // Each band's top margin is the distance from the bar top down to that band's
                // threshold; for a highest of 98 the dark-warning band starts 3 / 10 × 82 = 24.6
                // down.
                val parWarmStart1 = if (highestValue>=95) {
                    (highestValue-95)/10*line1
                } else  { 0f }

                val parWarmStart2=if (highestValue>=90f&&highestValue<95f){
                    0f
                }else{
                    parWarmStart1
                }
                val parWarningStart1 =  if (highestValue>=90) {
                    (highestValue-90)/10*line1
                } else  { 0f }

                // When highest is from 80 up to 90, the bar starts inside the warning range, so
                // that band's offset is zero.
                val parWarningStart2=if (highestValue>=80f&&highestValue<90f){
                    0f
                }else{
                    parWarningStart1
                }

                val parErrorStart1 = if (highestValue>=80) {
                    // Above 90 the error offset adds a fixed 101 or 61 to the part above the
                    // threshold. From 80 to 90 it uses the lower scale, so 85 gives 30.25.
                    if (highestValue>=95f) 101+(highestValue-95f)/10f*line1
                    else if (highestValue>=90f) (highestValue-90f)/10f*line1+61
                    else if (highestValue>=80f) (highestValue-80)/ 20*line2
                    else { 0f }
                } else  { 0f }

                // Highest values above 70 and below 82 pin the error band to the bar top.
                val parErrorStart2=if (highestValue>70f&&highestValue<82f){
                    0f
                }else{
                    parErrorStart1
                }

                val layoutParamsDarkWarming = shapeViewDarkWarming.layoutParams as FrameLayout.LayoutParams
                layoutParamsDarkWarming.setMargins( 0, dp2px(parWarmStart2), 0, 0)
                shapeViewDarkWarming.layoutParams=layoutParamsDarkWarming
                val layoutParamsWarming = shapeViewWarming.layoutParams as FrameLayout.LayoutParams
                layoutParamsWarming.setMargins(0, dp2px(parWarningStart2), 0, 0)
                shapeViewWarming.layoutParams=layoutParamsWarming
                val layoutParamsError = shapeViewError.layoutParams as FrameLayout.LayoutParams
                layoutParamsError.setMargins(0,  dp2px(parErrorStart2), 0, 0)
                shapeViewError.layoutParams=layoutParamsError
            }
        }
    }
}
