/*
 * Same single-choice activity-level list as ActivityLevelAdapter, but each row is built from
 * item_activity_level1. Each label fills a name and a subtitle. The row whose index matches the
 * stored position is outlined and tinted, and every other row is drawn flat gray. Calling
 * setSelectedPos changes the position and rebinds the whole list.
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

class ActivityLevelAdapter1: BaseQuickAdapter<DictLabelModel, QuickViewHolder>() {

    /**
     * Highlighted row index. It defaults to 0 so the first row starts selected, and it is not
     * range-checked, so a value past the end leaves every row unhighlighted.
     */
    var position = 0

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DictLabelModel?) {

        val tvName: TextView = holder.getView(R.id.tvName)
        val tvSuTitle: TextView = holder.getView(R.id.tvSuTitle)
        val llFather: ShapeLinearLayout = holder.getView(R.id.llFather)

        // A null item skips the text update, so a recycled holder shows its previous texts with
        // freshly set colors.
        if (null != item) {
            // dictLabel is split at "|". For example, "Heavy|Manual labour" gives the name "Heavy"
            // and the subtitle "Manual labour". A label without "|" sets the name and clears the subtitle.
            val labels = item.dictLabel.split("|")
            tvName.text = labels[0]
            if (labels.size > 1) {
                tvSuTitle.text = labels[1]
            } else {
                tvSuTitle.text = ""
            }
        }

        // The field this.position is the selection and the shadowing parameter is the row being
        // bound.
        if (this.position == position) {
            llFather.shapeDrawableBuilder
                .setStrokeColor(context.color(R.color.bt_normal))
                .setStrokeWidth(dp2px(1f))
                .setSolidColor(Color.parseColor("#F5FEFF"))
                .intoBackground()
            tvName.setTextColor(context.color(R.color.bt_normal))
            tvSuTitle.setTextColor(context.color(R.color.bt_normal))
        }else {
            // Both branches set the background and text colors each time, because a recycled
            // holder may still carry the other state.
            llFather.shapeDrawableBuilder
                .setStrokeColor(Color.parseColor("#F6F7FB"))
                .setSolidColor(Color.parseColor("#F6F7FB"))
                .intoBackground()
            tvName.setTextColor(context.color(R.color.textColor))
            tvSuTitle.setTextColor(Color.parseColor("#ff888888"))
        }
    }

    /**
     * item_activity_level1 is used for every viewType.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_activity_level1, parent)
    }

    /**
     * All rows are rebound, so selecting 3 after 1 clears row 1 and highlights row 3.
     */
    fun setSelectedPos(pos: Int ) {
        position = pos
        notifyDataSetChanged()
    }
}
