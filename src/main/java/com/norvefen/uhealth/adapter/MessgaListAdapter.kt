/*
 * Binds MessageModel entries into item_messageactivity rows that show the type, content, time and
 * a status marker.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.viewModel.model.MessageModel

class MessgaListAdapter : BaseQuickAdapter<MessageModel, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MessageModel?) {
      if (item != null) {
          // The time text replaces every hyphen with a slash, so a-b-c becomes a/b/c.
          holder.setText(R.id.messageType, item.messageType.toString())
              .setText(R.id.messageContent,item.messageContent)
              .setText(R.id.messageTime,item.createTime.replace("-","/"))
          // The status view shows only when status is exactly "0". Any other value, such as "1",
          // hides it with GONE.
          holder.setGone(R.id.status,item.status != "0")
      }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_messageactivity, parent)
    }
}
