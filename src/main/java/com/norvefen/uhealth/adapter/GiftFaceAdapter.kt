/*
 * Draws FeedBackModel items as chips in the item_area_w layout. Chosen items get a 1dp bt_normal
 * border, a pale fill and bt_normal text. Other items get a grey border and fill of the same
 * colour and textColor text. The styling is reapplied in full on every bind, so a recycled holder
 * shows only the current item's choose state.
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
import com.norvefen.uhealth.viewModel.model.FeedBackModel

class GiftFaceAdapter : BaseQuickAdapter<FeedBackModel, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_area_w, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FeedBackModel?) {
        // Fetched outside the null check, so a null item leaves the chip unchanged.
        val tvName = holder.getView<ShapeTextView>(R.id.tvName)
        item?.let {
            tvName.text = it.string
            if (it.choose){
                tvName.shapeDrawableBuilder
                    .setStrokeColor(tvName.color(R.color.bt_normal))
                    .setStrokeWidth(1f.dp2px())
                    .setSolidColor(Color.parseColor("#F5FEFF"))
                    .intoBackground()
                tvName.setTextColor(tvName.color(R.color.bt_normal))
            }else{
                tvName.shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#F6F7FB"))
                    .setSolidColor(Color.parseColor("#F6F7FB"))
                    .intoBackground()
                tvName.setTextColor(tvName.color(R.color.textColor))
            }
        }
    }
}
