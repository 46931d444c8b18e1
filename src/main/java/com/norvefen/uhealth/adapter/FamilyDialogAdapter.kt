/*
 * Shows family members as selectable rows in item_chosefamily_dialog. The chose flag sets the
 * row's border, fill and text color. The ME member appears as 本人 and may show an uploaded avatar,
 * while every other member shows their nickname and a built-in image chosen from the member.
 * Selection changes appear only after the caller updates chose and notifies the adapter.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode

class FamilyDialogAdapter  : BaseQuickAdapter<FamilyUser,QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FamilyUser?) {
        item?.run {
            val keyText =  holder.getView<ShapeLinearLayout>(R.id.llFather)
            val textView =  holder.getView<TextView>(R.id.tvName)

            // A selected row gets a 1dp stroke and text in bt_normal over a pale fill. An
            // unselected row uses the same grey for both stroke and fill, so its border blends
            // into the background.
            if (item.chose){
                keyText.shapeDrawableBuilder.setStrokeColor(keyText.color(R.color.bt_normal))
                    .setStrokeWidth(1f.dp2px())
                    .setSolidColor(Color.parseColor("#F5FEFF"))
                    .intoBackground()
                textView.setTextColor(keyText.color(R.color.bt_normal))
            }else{
                keyText.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#F6F7FB"))
                    .setSolidColor(Color.parseColor("#F6F7FB"))
                    .intoBackground()

                textView.setTextColor(keyText.color(R.color.textColor))
            }

            // 判断是否是我本人的自己，展示头像
            if(item?.relationshipCode == RelationshipCode.ME.relationshipCode){
                if (AtyUtils.isStringNotEmpty(avatar)) {
                    //加载网络头像
                    GlideImageUtils.loadImage(avatar, holder.getView(R.id.ivLogo))
                } else {
                    //加载内置本地头像
                    holder.setImageResource(
                        R.id.ivLogo,
                        DictLabelManger.getInstance().userLogo
                    )
                }
                holder.setText(R.id.tvName,"本人")
            }else{
                holder.setText(R.id.tvName,nickName)
                holder.setImageResource(R.id.ivLogo, DictLabelManger.getInstance().getUserMemberHomeMineBg(item))
            }
        }
    }
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = QuickViewHolder(
        R.layout.item_chosefamily_dialog, parent)
}
