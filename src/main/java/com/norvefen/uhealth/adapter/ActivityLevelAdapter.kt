/*
 * Binds a single-choice list of activity levels. Each DictLabelModel fills a name and a subtitle.
 * The row at the stored position gets an outlined, tinted highlight and the other rows get a flat
 * gray one. setSelectedPos moves the highlight by changing that position and rebinding every row.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.viewModel.model.DictLabelModel

class ActivityLevelAdapter: BaseQuickAdapter<DictLabelModel, QuickViewHolder>() {

    /**
     * Index of the highlighted row. It starts at 0, so the first row is selected until
     * setSelectedPos is called. It is not checked against the item count, so an out-of-range value
     * highlights no row.
     */
    var position = 0

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DictLabelModel?) {

        val tvName: TextView = holder.getView(R.id.tvName)
        val tvSuTitle: TextView = holder.getView(R.id.tvSuTitle)
        val llFather: ShapeLinearLayout = holder.getView(R.id.llFather)

        // With a null item the texts keep whatever the recycled holder showed before, but the
        // colors below are still reset.
        if (null != item) {
            // dictLabel holds "name|subtitle". For example, "Light|Desk work" gives the name
            // "Light" and the subtitle "Desk work". Without "|", the subtitle is left empty.
            val labels = item.dictLabel.split("|")
            tvName.text = labels[0]
            if (labels.size > 1) {
                tvSuTitle.text = labels[1]
            } else {
                tvSuTitle.text = ""
            }
        }

        // This compares the field with the position parameter it shadows.
        if (this.position == position) {
            llFather.shapeDrawableBuilder
                .setStrokeColor(context.color(R.color.bt_normal))
                .setStrokeWidth(dp2px(1f))
                .setSolidColor(Color.parseColor("#F5FEFF"))
                .intoBackground()
            tvName.setTextColor(context.color(R.color.bt_normal))
            tvSuTitle.setTextColor(context.color(R.color.bt_normal))
        }else {
            // Every bind restyles the row because holders are recycled. Without this branch, a
            // reused row would keep the highlight.
            llFather.shapeDrawableBuilder
                .setStrokeColor(Color.parseColor("#F6F7FB"))
                .setSolidColor(Color.parseColor("#F6F7FB"))
                .intoBackground()
            tvName.setTextColor(context.color(R.color.textColor))
            tvSuTitle.setTextColor(Color.parseColor("#ff888888"))
        }
    }

    /**
     * Every viewType inflates item_activity_level.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_activity_level, parent)
    }

    /**
     * notifyDataSetChanged rebinds all rows. Moving from 0 to 2 repaints row 0 gray and row 2
     * highlighted.
     */
    fun setSelectedPos(pos: Int ) {
        position = pos
        notifyDataSetChanged()
    }
}
