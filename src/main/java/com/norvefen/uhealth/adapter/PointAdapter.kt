/*
 * Draws a row of page-indicator dots. The item data is never read, and the dot whose index equals
 * the stored position is filled with bt_normal while every other dot is white.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.viewModel.model.AISmartIdBean

class PointAdapter : BaseQuickAdapter<AISmartIdBean, QuickViewHolder>() {
    /**
     * Index of the highlighted dot, 0 by default. Inside onBindViewHolder the parameter of the
     * same name hides it, so the code there reaches it as this.position.
     */
    var position: Int = 0
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AISmartIdBean?) {
        val tvName = holder.getView<ShapeTextView>(R.id.tvName)
        if (position == this.position) {
            tvName.shapeDrawableBuilder
                .setSolidColor(tvName.color(R.color.bt_normal))
                .intoBackground()
        } else {
            tvName.shapeDrawableBuilder
                .setSolidColor(tvName.color(R.color.white))
                .intoBackground()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_point, parent)
    }

    /**
     * Both the old and the new dot need repainting, so every row is rebound. An index outside the
     * list leaves no dot highlighted.
     */
    fun setSelectedPos(pos: Int) {
        this.position = pos
        notifyDataSetChanged()
    }
}
