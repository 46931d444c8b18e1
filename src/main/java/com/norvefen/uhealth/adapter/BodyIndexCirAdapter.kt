/*
 * Binds each AnnularChartVos into an item_body_cir row with the exceptionType label, the count and
 * the percentage. For example, times 3 and percentage 25 give "3次" and "25%". The shapeView swatch
 * is filled through getGradeColorByType(exceptionTypeCode), the same mapping the record adapters
 * use for their badges.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.getGradeColorByType
import com.norvefen.uhealth.viewModel.model.AnnularChartVos

class BodyIndexCirAdapter : BaseQuickAdapter<AnnularChartVos, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AnnularChartVos?) {
        // A null item leaves the recycled row unchanged.
        item?.let {
            holder.setText(R.id.tvLable1, it.exceptionType)
                .setText(R.id.tvTime1, "${it.times}次")
                .setText(R.id.tvpercent1, "${it.percentage}%")
            // Color.parseColor throws if the returned colour string cannot be parsed.
            holder.getView<ShapeTextView>(R.id.shapeView).shapeDrawableBuilder
                .setSolidColor(Color.parseColor(getGradeColorByType(it.exceptionTypeCode)))
                .intoBackground()
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = QuickViewHolder(R.layout.item_body_cir, parent)
}
