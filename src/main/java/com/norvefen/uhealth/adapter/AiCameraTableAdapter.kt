/*
 * Shows each question entry as a tile from item_ai_table, with the entry's name as the title and
 * an icon chosen by that name.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.viewModel.model.QuestionListModel

class AiCameraTableAdapter : BaseQuickAdapter<QuestionListModel, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QuestionListModel?) {
        item?.run {
            holder.setText(R.id.tvTitle, itemName)
            // The icon is picked by exact match on the name. Only the three literal names below
            // set an image; for any other name ivLogo is left as it was.
            when(itemName) {
                "记录指标" -> {
                    holder.setImageResource(R.id.ivLogo, R.mipmap.icon_ai_camera7)
                }
                "设备绑定" -> {
                    holder.setImageResource(R.id.ivLogo, R.mipmap.icon_ai_camera6)
                }
                "售后维修" -> {
                    holder.setImageResource(R.id.ivLogo, R.mipmap.icon_ai_camera8)
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_ai_table, parent)
    }
}
