/*
 * Shows dictionary labels as toggleable chips. Each item's chose flag decides between a
 * highlighted and a plain chip style, and tapping a chip flips that flag on the item itself. After
 * a tap the whole list is redrawn, and the optional listener set through setonNotifyItemChanged is
 * told the position and item, so the caller can read the new selection from the items.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.model.DictLabelModel

class AllergiesAdapter() : BaseQuickAdapter<DictLabelModel, QuickViewHolder>() {
    /**
     * Replaces any earlier listener. With no listener set, taps still toggle the flag and redraw
     * the list.
     */
    fun setonNotifyItemChanged(listener: (Int, DictLabelModel) -> Unit) {
        onNotifyItemChanged = listener
    }

    /**
     * 局部刷新回调
     */
    private var onNotifyItemChanged: ((Int, DictLabelModel) -> Unit)? = null
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DictLabelModel?) {
        val tvName = holder.getView<ShapeTextView>(R.id.tvName)
        item?.let { data->
            tvName.setText(data.dictLabel)

            // Selected chips get a 1dp accent border, a light fill and accent text. Unselected
            // chips use one color for both border and fill, so no border shows.
            if (data.chose) {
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

            holder.getView<View>(R.id.tvName).onClick {
                data.chose = !data.chose
                notifyDataSetChanged()
                // The position passed here is the one captured when this row was last bound.
                onNotifyItemChanged?.invoke(position,data)
            }

        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_allergies, parent)
    }
}
