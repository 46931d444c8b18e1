/*
 * Shows type labels in item_bodt_index_type cells with a single selected index. setSelectedPos
 * stores that index and redraws every cell. onBindViewHolder compares each bound position against
 * it to switch bold text and to call setViewBg, which paints the selected cell with bt_normal and
 * white text and all others with a white fill and textColor.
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

class BodyIndexTypeAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    /**
     * Starts at 0, so the first cell is selected until setSelectedPos is called. The property
     * shares its name with onBindViewHolder's parameter, which is why that method writes
     * this.position.
     */
    var position = 0

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        val textView = holder.getView<ShapeTextView>(R.id.tvName)
        item?.let {
            textView.text = it
            if (this.position == position) {
                textView.setTypeface(null, Typeface.BOLD)
            } else {
                textView.setTypeface(null, Typeface.NORMAL)
            }
        }
        // This call sits outside the null check, so even a cell with a null item gets its
        // background from the selection.
        setViewBg(textView, this.position == position)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = QuickViewHolder(R.layout.item_bodt_index_type, parent)


    fun setSelectedPos(pos: Int) {
        position = pos
        // A full refresh is used because both the newly selected cell and the previously selected
        // cell must be rebound.
        notifyDataSetChanged()
    }

    fun setViewBg(view: ShapeTextView, chose: Boolean) {
        if (chose) {
            view.shapeDrawableBuilder.setSolidColor(view.color(R.color.bt_normal)).intoBackground()
            view.setTextColor(view.color(R.color.white))
        } else {
            view.shapeDrawableBuilder.setSolidColor(Color.parseColor("#ffffff")).intoBackground()
            view.setTextColor(view.color(R.color.textColor))
        }
    }
}
