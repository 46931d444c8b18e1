/*
 * Shows DislikeFeedBackBean options as shaped text rows whose background marks whether each option
 * is chosen.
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

class LijieNengLiAdapter : BaseQuickAdapter<DislikeFeedBackBean, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: DislikeFeedBackBean?
    ) {
        val stvLJNL: ShapeTextView = holder.getView(R.id.stv_ljnl)
        stvLJNL.text = item?.content
        // A chosen item gets a stroke color that differs from its fill. Anything else, including a
        // null item, gets one color for both stroke and fill, so no border shows. Both branches
        // set both colors because recycled views keep the last drawable settings.
        if (item != null && item.choose) {
            stvLJNL.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#08CFEB"))
                .setSolidColor(Color.parseColor("#F5FEFF")).intoBackground()
        } else {
            stvLJNL.shapeDrawableBuilder.setSolidColor(Color.parseColor("#F6F7FB"))
                .setStrokeColor(Color.parseColor("#F6F7FB")).intoBackground()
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
