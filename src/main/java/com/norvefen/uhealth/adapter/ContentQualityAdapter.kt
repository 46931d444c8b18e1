/*
 * Shows each dislike-feedback option as a ShapeTextView holding the item's content. Its background
 * marks whether the option is chosen: a cyan stroke on a pale fill when selected, and matching
 * grey stroke and fill otherwise.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R

import unnamed.DislikeFeedBackBean

class ContentQualityAdapter : BaseQuickAdapter<DislikeFeedBackBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DislikeFeedBackBean?) {
        holder.getView<ShapeTextView>(R.id.stv_ljnl)?.let { stvLjnl ->
            stvLjnl.text = item?.content
            // A null item or a false choose both fall through to the unselected grey style.
            if (item?.choose == true) {
                stvLjnl.shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#08CFEB"))
                    .setSolidColor(Color.parseColor("#F5FEFF"))
                    .intoBackground()
            } else {
                // Stroke and solid share one colour here, so the border blends into the fill.
                stvLjnl.shapeDrawableBuilder
                    .setSolidColor(Color.parseColor("#F6F7FB"))
                    .setStrokeColor(Color.parseColor("#F6F7FB"))
                    .intoBackground()
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_ljnl, parent)
    }

}
