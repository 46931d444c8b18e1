/*
 * Renders past-history entries as chips from item_area. Each chip shows the entry's disease, and
 * its chose flag picks between a bordered, tinted style and a flat grey one.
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
import com.norvefen.uhealth.viewModel.model.PastHistoryType

class AiJiWangshiAdapter : BaseQuickAdapter<PastHistoryType, QuickViewHolder>() {

    /**
     * Binding never reads this; the highlight comes from each item's chose flag.
     */
    var position: Int = 0

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PastHistoryType?) {
        val tvName: ShapeTextView = holder.getView(R.id.tvName)
        item?.run {
            tvName.text = disease
            if (chose) {
                tvName.shapeDrawableBuilder.setStrokeColor(tvName.color(R.color.bt_normal))
                    .setStrokeWidth(dp2px(1f)).setSolidColor(Color.parseColor("#F5FEFF"))
                tvName.shapeDrawableBuilder.intoBackground()
                tvName.setTextColor(tvName.color(R.color.bt_normal))
            } else {
                // The stroke matches the fill here, so an unselected chip shows no border.
                tvName.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#F6F7FB"))
                    .setSolidColor(Color.parseColor("#F6F7FB"))
                tvName.shapeDrawableBuilder.intoBackground()
                tvName.setTextColor(tvName.color(R.color.textColor))
            }
        }
    }

    /**
     * Stores the index and then rebinds every row. The chips' look still follows their chose
     * flags, which the caller has to set.
     */
    fun setSelectedPos(pos: Int) {
        position = pos
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_area, parent)
    }
}
