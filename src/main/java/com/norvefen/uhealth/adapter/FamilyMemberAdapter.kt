/*
 * Binds family members to an avatar, a name and a selection circle. The record whose relationship
 * code equals ME's is shown as the user: their avatar URL is loaded if non-empty, otherwise a
 * default logo is used, and the name is a fixed label. Any other member gets an image chosen from
 * the member by DictLabelManger, plus their nickname.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode

/**
 *Description 家庭成员
 *
 */
class FamilyMemberAdapter : BaseQuickAdapter<FamilyUser, QuickViewHolder>(){
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_family_member, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FamilyUser?) {
        item?.let {
            val viewCircle=holder.getView<View>(R.id.view_circle)
            // The user's own record is recognised only by its relationship code, not by position
            // in the list.
            if (it.relationshipCode == RelationshipCode.ME.relationshipCode){
                if (AtyUtils.isStringNotEmpty(it.avatar)){
                    GlideImageUtils.loadImage(it.avatar,holder.getView(R.id.ivHeadIcon))
                }else{
                    holder.setImageResource(R.id.ivHeadIcon, DictLabelManger.getInstance().getUserLogo())
                }
                holder.setText(R.id.tvName,"本人")
            }else{
                val bg=DictLabelManger.getInstance().getUserMemberHomeMineBg(it)
                holder.setImageResource(R.id.ivHeadIcon,bg)
                holder.setText(R.id.tvName,it.nickName)
            }
            // Both branches set visibility explicitly, so a recycled holder never keeps the
            // previous member's selection circle.
            if (it.chose){
                viewCircle.visibility=View.VISIBLE

            }else{
                viewCircle.visibility=View.GONE
            }
        }
    }
}
