/*
 * Lists family members by name in a popup, drawing the chosen one in the bt_normal colour and the
 * others in textColor. The ME entry shows a fixed label, and other entries show their nickname
 * passed through replaceMiddleIfLong.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.replaceMiddleIfLong
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode

class FamilyPopAdapter : BaseQuickAdapter<FamilyUser,QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_chosefamily_pop, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FamilyUser?) {
        item?.let {
            val tvName = holder.getView<TextView>(R.id.tvName)
            if (it.chose) {
                tvName.setTextColor(tvName.color(R.color.bt_normal))
            }else{
                tvName.setTextColor(tvName.color(R.color.textColor))
            }
            if (it.relationshipCode == RelationshipCode.ME.relationshipCode){
                holder.setText(R.id.tvName,"本人")
            }else{
                // The nickname is force-unwrapped, so binding a non-ME member whose nickname is
                // null throws.
                holder.setText(R.id.tvName,it.nickName!!.replaceMiddleIfLong())
            }
        }
    }
}
