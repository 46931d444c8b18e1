/*
 * Lists past medical history entries for display only, each showing the disease name and its date
 * range.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.viewModel.model.PastHistoryType

class PastNewItemAdapter : BaseQuickAdapter<PastHistoryType, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PastHistoryType?) {
        item?.apply {
            holder.setText(R.id.tvTitle, disease)
            // The two dates are shown exactly as stored, joined by a hyphen, for example
            // "2020-2022".
            holder.setText(R.id.tvTime, "${startDate}-${endDate}")
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_new_history, parent)
    }
}
