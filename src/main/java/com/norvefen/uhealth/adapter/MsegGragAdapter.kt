/*
 * Binds MessageModel entries into item_mes_fragment rows, wraps the type in 【】 brackets, and
 * rebuilds the creation time from a parsed Date.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.ViewGroup

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.formatD
import com.norvefen.uhealth.base.formatH
import com.norvefen.uhealth.base.formatM
import com.norvefen.uhealth.base.formatMM
import com.norvefen.uhealth.viewModel.model.MessageModel

class MsegGragAdapter : BaseQuickAdapter<MessageModel, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MessageModel?) {
        item?.let {
            // TimeUtils.string2Date parses createTime with the library's default pattern, so the
            // string must follow that layout.
            val date = TimeUtils.string2Date(it.createTime)
            // The time text joins four formatted parts of that date as a/b  c:d, with two spaces
            // between the date pair and the time pair.
            holder.setText(R.id.tvType, "【" + it.messageType + "】")
                .setText(R.id.messageContent, it.messageContent)
                .setText(
                    R.id.messageTime,
                    "${date.formatM()}/${date.formatD()}" + "  " + "${date.formatH()}:${date.formatMM()}"
                )
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mes_fragment, parent)
    }
}
