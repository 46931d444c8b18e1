/*
 * Draws a stacked sleep-stage bar per SleepWeekScoreModel. Total sleep sets the bar's height as a
 * share of allTime on a 182dp scale. Nested views are then sized as cumulative shares of that
 * height for light, REM and awake time, and frameFather is lifted by the deep-sleep share. Items
 * without charSleep hide the bar and stop before any sizing.
 */
package com.norvefen.uhealth.adapter

import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.viewModel.model.SleepWeekScoreModel

/**
 * allTime is the total that fills the full 182dp height, in the same units as the durations after
 * they are divided by 60.
 */
class ChartZhuAdapter(val allTime:Float=8f,data:ArrayList<SleepWeekScoreModel>) :
    BaseQuickAdapter<SleepWeekScoreModel, BaseViewHolder>(R.layout.item_chart_day_z, data) {
    override fun convert(helper: BaseViewHolder, item: SleepWeekScoreModel?) {
        if (item!=null){
            if (item.charSleep!=null){
                helper.setVisible(R.id.llFather,true)
                helper.setGone(R.id.line,item.chose)
            }else{
                helper.setVisible(R.id.llFather,false)
                helper.setVisible(R.id.line,false)
                // Returning here keeps the !! reads below from running on a null charSleep.
                return
            }
            val sleepAll = item.charSleep!!.sleepDuration/60f
            val deepSleepAll = item.charSleep!!.deepSleepDuration/60f
            val lightSleepAll = item.charSleep!!.lightSleepDuration/60f
            val remSleepAll = item.charSleep!!.remSleepDuration/60f
            val awakeAll = item.charSleep!!.awakeDuration / 60f
            // The stage sum is only logged next to the total; the sizing below uses sleepDuration,
            // not this sum.
            val i=deepSleepAll+lightSleepAll+remSleepAll+awakeAll
            LogT.i("$i***sleepDuration:$sleepAll")
            val line1=182f
            // Example: a sleepDuration of 360 gives 6, and 6 / 8 = 0.75 of 182 gives 136.5, which
            // is passed to dp2px.
            val radio=sleepAll/allTime
            val width=if (data.size == 7) dp2px(9f) else dp2px(4f)
            val heigh=dp2px(line1*radio)

            val shapeView = helper.getView<ShapeTextView>(R.id.tvName)
            val shapeVieFather = helper.getView<FrameLayout>(R.id.llFather)
            val layoutParams = shapeView.layoutParams as FrameLayout.LayoutParams
            layoutParams.height = heigh
            shapeView.layoutParams=layoutParams
            val layoutParamsFather = shapeVieFather.layoutParams as FrameLayout.LayoutParams
            layoutParamsFather.width = width
            layoutParamsFather.height = heigh
            shapeVieFather.layoutParams=layoutParamsFather

            val shapeView4 = helper.getView<ShapeTextView>(R.id.tvName4)
            val shapeView3 = helper.getView<ShapeTextView>(R.id.tvName3)
            val shapeView2 = helper.getView<ShapeTextView>(R.id.tvName2)
            val frameLayout = helper.getView<FrameLayout>(R.id.frameFather)

            val layoutParams5 = frameLayout.layoutParams as FrameLayout.LayoutParams
            // The shares are cumulative. With 6 total, 1 deep, 3 light, 1.5 REM and 0.5 awake over
            // a 120px bar, frameFather rises 20px, and tvName2, tvName3 and tvName4 get 60, 90 and
            // 100px.
            layoutParams5.bottomMargin=((deepSleepAll/sleepAll)*heigh).toInt()
            frameLayout.layoutParams=layoutParams5
            val layoutParams2 = shapeView2.layoutParams as FrameLayout.LayoutParams
            layoutParams2.height=((lightSleepAll/sleepAll)*heigh).toInt()
            shapeView2.layoutParams=layoutParams2
            val layoutParams3 = shapeView3.layoutParams as FrameLayout.LayoutParams
            layoutParams3.height=(((remSleepAll+lightSleepAll)/sleepAll)*heigh).toInt()
            shapeView3.layoutParams=layoutParams3
            val layoutParams4 = shapeView4.layoutParams as FrameLayout.LayoutParams
            layoutParams4.height=(((awakeAll+remSleepAll+lightSleepAll)/sleepAll)*heigh).toInt()
            shapeView4.layoutParams=layoutParams4
        }
    }
}
