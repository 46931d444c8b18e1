/*
 * Binds chart segment rows: a label from exceptionType, percentage passed through toInt() with "%"
 * appended, the times value, and a swatch filled with the segment's colour string.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.viewModel.model.AnnularChartVos

class SleepDetailCirAdapter : BaseQuickAdapter<AnnularChartVos, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_sleep_cir, parent)

    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: AnnularChartVos?
    ) {
        item?.let { data ->
            try {

                holder.setText(R.id.tvLable1, data.exceptionType)
                    .setText(R.id.tvRadio, "${data.percentage.toInt()}%")
                    .setText(R.id.tvStateTime, "${data.times}")
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // otherwise; the catch then leaves the texts above already set.
                holder.getView<ShapeTextView>(R.id.shapeView).shapeDrawableBuilder.setSolidColor(
                    Color.parseColor(data.colour)
                ).intoBackground()

            } catch (e: Exception) {

            }
        }
    }
}
