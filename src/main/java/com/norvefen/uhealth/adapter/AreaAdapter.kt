/*
 * Shows area names as chips where at most one index is highlighted. setSelectedPos stores that
 * index and redraws every row, so the old and the new chips both restyle.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px

class AreaAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    /**
     * Index of the highlighted row. It starts at 0, so the first chip is selected before any call,
     * and it shadows the position parameter inside onBindViewHolder.
     */
    var position: Int = 0
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        val tvName = holder.getView<ShapeTextView>(R.id.tvName)
        item?.let { data ->
            tvName.setText(data)
        }
        // Compares the stored index with this row's index. For example, after setSelectedPos(2)
        // only the third chip takes the accent style.
        if (this.position == position) {
            tvName.shapeDrawableBuilder.setStrokeColor(tvName.color(R.color.bt_normal))
                .setStrokeWidth(dp2px(1f))
                .setSolidColor(Color.parseColor("#F5FEFF"))
                .intoBackground()
            tvName.setTextColor(tvName.color(R.color.bt_normal))
        } else {
            tvName.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#F6F7FB"))
                .setSolidColor(Color.parseColor("#F6F7FB"))
                .intoBackground()
            tvName.setTextColor(tvName.color(R.color.textColor))
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_area, parent)
    }

    fun setSelectedPos(pos: Int) {
        position = pos
        notifyDataSetChanged()
    }

}
