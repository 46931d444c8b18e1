/*
 * Binds selectable check-time options into rows of the item_time_select layout, each showing the
 * bean's checkTime text. The bean's choose flag decides between a highlighted outlined style and a
 * flat grey one. The adapter only reads that flag, and a new look appears only after the row is
 * bound again.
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
import unnamed.GrCheckTimeBean

class GrCheckTimeAdapter : BaseQuickAdapter<GrCheckTimeBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GrCheckTimeBean?) {
        val tvName = holder.getView<ShapeTextView>(R.id.tvName)

        if(item !=null){
            tvName.text = item.checkTime
            // Both branches rebuild the whole background and text color, because a recycled holder
            // would otherwise keep the previous row's selected look.
            if (item.choose) {
                tvName.shapeDrawableBuilder
                    .setStrokeColor(tvName.color(R.color.bt_normal))
                    .setStrokeWidth(1f.dp2px())
                    .setSolidColor(Color.parseColor("#F5FEFF"))
                    .intoBackground();
                tvName.setTextColor(tvName.color(R.color.bt_normal))
            }else{
                // The unselected style uses one grey for both stroke and fill, so no border shows.
                tvName.shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#F6F7FB"))
                    .setSolidColor(Color.parseColor("#F6F7FB"))
                    .intoBackground();
                tvName.setTextColor(tvName.color(R.color.textColor))
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_time_select, parent)
    }

}
