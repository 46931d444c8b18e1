/*
 * Lists plain strings in item_report_interpret rows, each with a divider line under the text that
 * is hidden on the final row.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R

class IndexInterpretAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        val str1 = holder.getView<TextView>(R.id.tv_type)
        val line = holder.getView<View>(R.id.line)
        item?.let {
            str1.text = item
        }
        // Both branches set visibility because rows are recycled. With 3 items, position 2 hides
        // the line and positions 0 and 1 show it.
        if(position==itemCount-1){
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_report_interpret, parent)
    }
}
