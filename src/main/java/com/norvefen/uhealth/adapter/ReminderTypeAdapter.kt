/*
 * Shows reminder type names as a single-choice row of labels. The label at the stored position is
 * drawn bold, white on bt_normal, and every other label is normal weight in textColor on white.
 * setSelectedPos moves the choice and rebinds every label so the old and new ones both update.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.color

class ReminderTypeAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    var position: Int = 0
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        val tvName = holder.getView<ShapeTextView>(R.id.tvName)
        item?.apply {
            tvName.text = this
            if (this@ReminderTypeAdapter.position == position) {
                tvName.setTypeface(null, Typeface.BOLD)
            } else {
                tvName.setTypeface(null, Typeface.NORMAL)
            }
        }

        // This sits outside item?.apply, so a null item still gets the chosen or unchosen
        // background and text colour, while its text and typeface are left as they were.
        setViewBg(tvName, this@ReminderTypeAdapter.position == position);
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_raminder_type, parent)
    }

    /**
     * Sets the fill colour through the shape builder and the text colour to match, so that the
     * selection state is readable against the background.
     */
    fun setViewBg(view: ShapeTextView, chose: Boolean) {
        if (chose) {
            view.shapeDrawableBuilder
                .setSolidColor(view.color(R.color.bt_normal))
                .intoBackground()
            view.setTextColor(view.color(R.color.white))
        } else {
            view.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#ffffff"))
                .intoBackground()
            view.setTextColor(view.color(R.color.textColor))
        }
    }

    /**
     * An index outside the list leaves no label chosen.
     */
    fun setSelectedPos(pos: Int) {
        this.position = pos
        notifyDataSetChanged()
    }
}
