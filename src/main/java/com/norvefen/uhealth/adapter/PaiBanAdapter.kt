/*
 * Shows DislikeFeedBackBean entries as text chips whose look depends on each entry's choose flag.
 * A chosen entry gets a cyan outline on a light fill, and any other gets no outline on a grey
 * fill.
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

class PaiBanAdapter : BaseQuickAdapter<DislikeFeedBackBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DislikeFeedBackBean?) {
        val tvName = holder.getView<ShapeTextView>(R.id.stv_ljnl)
        // A null item leaves the chip with null text, which clears it.
        tvName.text = item?.content
        // A null item or a choose flag that is not true counts as unselected. Both branches
        // rebuild the background, so a recycled chip never keeps the previous row's selected look.
        if (item?.choose==true){
            tvName.shapeDrawableBuilder
                .setStrokeColor(Color.parseColor("#08CFEB"))
                .setSolidColor(Color.parseColor("#F5FEFF"))
                .intoBackground()
        }else{
            tvName.shapeDrawableBuilder
                .setStrokeColor(Color.TRANSPARENT)
                .setSolidColor(Color.parseColor("#F6F7FB"))
                .intoBackground()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_ljnl, parent)
    }
}
