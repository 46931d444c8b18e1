/*
 * Binds each ReportDataBean row: the report date, shown as empty text when the item or its date is
 * null, and a divider hidden only where position equals itemCount - 1. With 3 items, only position
 * 2 hides its line.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.viewModel.model.ReportDataBean

/**
 * 健康报告时间选择列表：每行显示一份报告的日期，最后一行不显示分割线
 */
class ReportTimeSelectAdapter : BaseQuickAdapter<ReportDataBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ReportDataBean?) {
        holder.getView<TextView>(R.id.tv_time).text = item?.reportDate ?: ""
        holder.getView<View>(R.id.view_line).visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_report_time_layout, parent)
    }
}
