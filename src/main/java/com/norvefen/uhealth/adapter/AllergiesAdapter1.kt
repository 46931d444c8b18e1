/*
 * Shows allergy entries read-only, putting each item's content into the same chip layout that
 * AllergiesAdapter uses, with no selection styling or click handling.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.viewModel.model.Allergy

class AllergiesAdapter1 : BaseQuickAdapter<Allergy, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Allergy?) {
        val tvName = holder.getView<ShapeTextView>(R.id.tvName)
        // A null item leaves the recycled chip's previous text in place.
        item?.let { data ->
            tvName.setText(data.content)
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
