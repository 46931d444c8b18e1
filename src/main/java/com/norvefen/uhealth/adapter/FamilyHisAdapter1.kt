/*
 * Shows family-history entries read-only, with disease, age, kinship and a numbered label, and
 * offers no edit or delete actions.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.viewModel.model.FamilyHistoryModel

/**
 *Description 家族病历
 *
 */
class FamilyHisAdapter1 : BaseQuickAdapter<FamilyHistoryModel,QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_family_history1, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FamilyHistoryModel?) {
        item?.let {
            holder.setText(R.id.tvName, it.disease)
            holder.setText(R.id.tvAge, it.age)
            holder.setText(R.id.tvKinship, it.relation)
            // The label counts from one, so position 0 shows number 1.
            holder.setText(R.id.tvNumer,"家族患病${position+1}")
        }
    }

}
