/*
 * Lists suggestion strings as numbered rows separated by divider lines. Each row shows its
 * zero-based adapter position next to its text, and the divider is hidden only under the last row.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R

class HealthReportSuggestAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        var tvDesc = holder.getView<TextView>(R.id.tv_position);
        var tv_desc = holder.getView<TextView>(R.id.tv_desc);
        var vLineInt = holder.getView<View>(R.id.line);
        if(item!=null){
            // Prints the raw adapter position, so the first row shows "0".
            tvDesc.text = position.toString()
            tv_desc.text = item
        }
        // With 4 items, only position 3 hides its divider. The else branch restores it on recycled
        // rows.
        if(position == itemCount-1){
            vLineInt.visibility = View.GONE;
        } else {
            vLineInt.visibility = View.VISIBLE;
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_health_suggest, parent)
    }

}
