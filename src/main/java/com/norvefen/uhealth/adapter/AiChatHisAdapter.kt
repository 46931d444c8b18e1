/*
 * Renders chat history entries as item_ai_chat rows that show the title and tint the row's shape
 * background by the entry's longClick flag.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.norvefen.uhealth.R
import com.norvefen.uhealth.viewModel.model.AiChatHistoryChildModel

class AiChatHisAdapter :  BaseQuickAdapter<AiChatHistoryChildModel, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AiChatHistoryChildModel?) {
        if (item != null) {
            val view : ShapeLinearLayout = holder.getView(R.id.llFather)
            // Kotlin's toString turns a null title into the text "null".
            holder.setText(R.id.title,item.title.toString())
            // Both branches set the colour and reapply the background, because a recycled row
            // keeps whatever its builder last held. The long-click colour is black at alpha 0x0D,
            // about 5 percent.
            if(item.longClick) {
                view.shapeDrawableBuilder.setSolidColor(Color.parseColor("#0D000000"))
                view.shapeDrawableBuilder.intoBackground()
            }else{
                view.shapeDrawableBuilder.setSolidColor(Color.parseColor("#F7F8FA"))
                view.shapeDrawableBuilder.intoBackground()
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_ai_chat, parent)
    }
}
