/*
 * Shows family members as selectable tiles from item_chosefamily_add, each with the member's
 * relationship label and a built-in avatar chosen from the member. The chose flag on each member
 * toggles both the background and check-mark views. Selection only changes on screen after the
 * caller updates chose and the adapter is notified.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.viewModel.model.FamilyUser

class FamilyAddAdapter : BaseQuickAdapter<FamilyUser,QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FamilyUser?) {
        item?.run {
            holder.setText(R.id.tvName,relationship)
            // 加载内置本地头像
            holder.setImageResource(R.id.ivLogo, DictLabelManger.getInstance().getUserMemberHomeMineBg(item))
            holder.setVisible(R.id.ivBG,chose)
            holder.setVisible(R.id.ivChose,chose)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = QuickViewHolder(
        R.layout.item_chosefamily_add, parent)
}
