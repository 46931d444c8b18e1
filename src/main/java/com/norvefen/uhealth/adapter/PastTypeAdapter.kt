/*
 * Binds past-history conditions as a checklist the user can edit. Tapping the check area flips the
 * item's chose flag, and the time row is shown only while chose is true. Tapping the time row
 * opens PastTimeDialog, which writes the picked start and end dates back into the same item. Items
 * are changed in place. The host is told through onNotifyItemChanged only when a condition is
 * checked or unchecked, not when its dates change.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.norvefen.uhealth.R
import com.norvefen.uhealth.dialog.PastTimeDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.model.PastHistoryType

class PastTypeAdapter : BaseQuickAdapter<PastHistoryType, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PastHistoryType?) {
        item?.apply {
            holder.setText(R.id.tvName, disease)
            holder.getView<View>(R.id.llLinerChose).onClick {
                // Flips the flag on the item itself and rebinds this row so the check icon and the
                // time row match. The listener then gets the position captured at bind time
                // together with the changed item.
                chose = !chose
                notifyItemChanged(position)
                onNotifyItemChanged?.invoke(position, this)
            }
            holder.getView<View>(R.id.llLinerTime).onClick {
                val build = PastTimeDialog.Build(context)
                // The dialog callback stores both dates in the item and rebinds the row. No
                // listener is called here, so the host must read the dates from the item.
                build.showChoseItem(this) { startDateT: String, endDateT: String ->
                    startDate= startDateT
                    endDate=endDateT
                    notifyItemChanged(position)
                }
                build.show()
            }
            // Only startDate is checked. An empty or null start shows the placeholder 请选择 even if
            // an end date exists.
            if (!startDate.isNullOrEmpty()) {
                holder.setText(R.id.tvTime, "${startDate}-${endDate}")
            } else {
                holder.setText(R.id.tvTime, "请选择")
            }
            // Hiding the time row for unchecked conditions means dates can only be picked for
            // checked ones.
            holder.getView<ShapeLinearLayout>(R.id.llLinerTime).visibility =
                if (chose) View.VISIBLE else View.GONE
            if (chose) {
                holder.getView<ImageView>(R.id.ivCheck).setImageResource(R.mipmap.icon_b_chose)
            } else {
                holder.getView<ImageView>(R.id.ivCheck).setImageResource(R.mipmap.icon_w_chose)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_past_history, parent)
    }

    /**
     * Optional listener for check toggles; while it is null a toggle only updates the row itself.
     */
    private var onNotifyItemChanged: ((position: Int, item: PastHistoryType) -> Unit)? = null

    fun setonNotifyItemChanged(listener: (position: Int, item: PastHistoryType) -> Unit) {
        onNotifyItemChanged = listener
    }
}
