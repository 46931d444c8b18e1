/*
 * Draws one chart column per SleepWeekScoreModel. The column has a coloured marker chosen by the
 * item's sleepOdiLevel and a divider line tied to the chosen flag. Each marker's width depends on
 * how many items the list holds.
 */
package com.norvefen.uhealth.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.viewModel.model.SleepWeekScoreModel

class ChartSleepApnoeaAdapter(data:ArrayList<SleepWeekScoreModel>) :
    BaseQuickAdapter<SleepWeekScoreModel, BaseViewHolder>(R.layout.item_chart_apnoea, data) {
    override fun convert(helper: BaseViewHolder, item: SleepWeekScoreModel?) {
        if (item!=null){
            // At most one marker is visible: levels "4" to "1" map to tvRed, tvYellow,
            // tvDarkYellow and tvGreen, and any other level shows none.
            item.charSleep?.let {
                helper.setVisible(R.id.tvRed ,(it.sleepOdiLevel == "4"))
                helper.setVisible(R.id.tvYellow ,( it.sleepOdiLevel == "3"))
                helper.setVisible(R.id.tvDarkYellow ,( it.sleepOdiLevel == "2"))
                helper.setVisible(R.id.tvGreen ,( it.sleepOdiLevel == "1"))
                helper.setGone(R.id.line,item.chose)
            }?: let {
                helper.setGone(R.id.line,false)
                helper.setVisible(R.id.tvRed ,false)
                helper.setVisible(R.id.tvYellow ,false)
                helper.setVisible(R.id.tvDarkYellow ,false)
                helper.setVisible(R.id.tvGreen ,false)
            }
            setWight(helper.getView(R.id.tvRed))
            setWight(helper.getView(R.id.tvYellow))
            setWight(helper.getView(R.id.tvDarkYellow))
            setWight(helper.getView(R.id.tvGreen))
        }
    }

    /**
     * Width is 9dp when the list holds exactly seven items and 4dp otherwise. The view must sit in
     * a LinearLayout, or the cast throws.
     */
    fun setWight(view:View){
        val layoutParams = view.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = if (data.size == 7) dp2px(9f) else dp2px(4f)
        view.layoutParams=layoutParams
    }
}
