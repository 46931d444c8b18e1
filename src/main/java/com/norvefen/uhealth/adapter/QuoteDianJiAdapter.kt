/*
 * Shows a numbered list of quotes: each row has its 1-based number and title, and below that the
 * quote's reference after a "#".
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.viewModel.model.NetModeQuoteBean

class QuoteDianJiAdapter : BaseQuickAdapter<NetModeQuoteBean.QuoteBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: NetModeQuoteBean.QuoteBean?) {
        val tvNum = holder.getView<TextView>(R.id.tv_quote_title)
        val tvFrom = holder.getView<TextView>(R.id.tv_from)
        // Adds 1 to the zero-based position, so the first row reads "1  title", with two spaces
        // between the number and the title.
        tvNum.text = "${position+1}  ${item?.title}"
        tvFrom.text = "#${item?.reference}"
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_quote, parent)
    }
}
