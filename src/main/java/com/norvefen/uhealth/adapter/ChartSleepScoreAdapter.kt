/*
 * Draws one score bar per ChartTestModel: its height is scaled from the value, and its fill colour
 * and divider line are set by the chosen flag.
 */
package com.norvefen.uhealth.adapter

import android.graphics.Color
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.viewModel.model.ChartTestModel

class ChartSleepScoreAdapter(data:ArrayList<ChartTestModel>) :
    BaseQuickAdapter<ChartTestModel, BaseViewHolder>(R.layout.item_chart_day_score, data) {
    override fun convert(helper: BaseViewHolder, item: ChartTestModel?) {
        if (item!=null){
        val view = helper.getView<ShapeTextView>(R.id.tvScore)
            val params = view.layoutParams as FrameLayout.LayoutParams
            // Height maps 0–100 onto 0–182dp, so a value of 50 gives 91dp; values above 100 make
            // the bar taller than that.
            params.height=dp2px(182*(item.value/100f))
            params.width=if (data.size == 7) dp2px(9f) else dp2px(4f)
            view.layoutParams=params
            // The divider is hidden for the chosen item, which gets the first fill colour; every
            // other item gets the second.
            helper.setGone(R.id.line,item.chose)
            if (item.chose) {
                view.shapeDrawableBuilder.setSolidColor(Color.parseColor("#08CFEB"))
                    .intoBackground()
            }else{
                view.shapeDrawableBuilder.setSolidColor(Color.parseColor("#A2F2FB"))
                    .intoBackground()
            }
        }
    }
}
