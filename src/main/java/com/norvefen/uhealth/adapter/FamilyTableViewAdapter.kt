/*
 * Binds family members in the older adapter API, which takes its layout and list through the
 * constructor. The chosen member gets the ivBg background visible and a bold name. The ME record
 * shows the user's avatar, or the default logo when the avatar is empty, plus a fixed label.
 * Others show a nickname passed through replaceMiddleIfLong and a member image from
 * DictLabelManger.
 */
package com.norvefen.uhealth.adapter

import android.graphics.Typeface
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.replaceMiddleIfLong
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode

/**
 *Description 家庭成员
 *
 */
class FamilyTableViewAdapter(layoutResId: Int, data: ArrayList<FamilyUser>) :BaseQuickAdapter<FamilyUser, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, item: FamilyUser?) {
        item?.let {
            val tvName=helper.getView<TextView>(R.id.tvName)

            helper.setVisible(R.id.ivBg, it.chose)
            // Passing a null typeface with a style applies bold or normal to the default family.
            tvName.setTypeface(null, if (it.chose) Typeface.BOLD else Typeface.NORMAL)
            if (it.relationshipCode == RelationshipCode.ME.relationshipCode){
                if (AtyUtils.isStringNotEmpty(it.avatar)){
                    GlideImageUtils.loadImage(it.avatar,helper.getView(R.id.ivLogo))
                }else{
                    helper.setImageResource(R.id.ivLogo, DictLabelManger.getInstance().getUserLogo())
                }
                helper.setText(R.id.tvName,"本人")
            }else{
                // The nickname is force-unwrapped, so a non-ME member with a null nickname throws
                // here.
                helper.setText(R.id.tvName,it.nickName!!.replaceMiddleIfLong())
                val bg=DictLabelManger.getInstance().getUserMemberHomeMineBg(it)
                helper.setImageResource(R.id.ivLogo,bg)
            }
        }

    }
}
