/*
 * Lists BodyModel entries in item_body_model cells and highlights the one whose tag equals
 * position. The match is by tag, not by adapter index. uploadPosition stores a new tag and rebinds
 * every cell. The highlighted cell gets one fixed fill and text colour, and every other cell gets
 * a second fixed pair.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.activity.NewBodyFatScaleRecordDetail

class BodyModelAdapter :
    BaseQuickAdapter<NewBodyFatScaleRecordDetail.BodyModel, QuickViewHolder>() {

    /**
     * Starts at -1, so no cell is highlighted until uploadPosition is called, unless some item's
     * tag is -1.
     */
    var position = -1

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: NewBodyFatScaleRecordDetail.BodyModel?
    ) {
        // A null item sets the label text to null.
        holder.getView<TextView>(R.id.stvItemName).text = item?.type

        // A null item, or a tag that does not match, falls to the default colours. Both branches
        // set text and fill on every bind because cells are recycled.
        if (item != null && this.position == item.tag) {
            //当前模块
            val view = holder.getView<ShapeTextView>(R.id.stvItemName)
            view.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#CCCCCC"))
                .intoBackground()
            view.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            val view = holder.getView<ShapeTextView>(R.id.stvItemName)
            view.setTextColor(Color.parseColor("#222222"))
            view.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#F7F8FA"))
                .intoBackground()
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = QuickViewHolder(R.layout.item_body_model, parent)

    fun uploadPosition(position: Int) {
        this.position = position
        // A full refresh clears the old highlight as well as drawing the new one.
        notifyDataSetChanged()
    }
}
