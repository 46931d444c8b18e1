/*
 * Draws relationship options as shape-backed text chips. A chosen item gets a 1dp bt_normal
 * stroke, a pale fill and bt_normal text. An unchosen item uses the same grey for both stroke and
 * fill, so no border shows, and its text is in textColor. The background is rebuilt on every bind,
 * so the look follows the item's chose flag and not the holder's history.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.viewModel.model.FamilyUser

/**
 *Description 家庭关系
 *
 */
class FamilyRelationshipAdapter : BaseQuickAdapter<FamilyUser,QuickViewHolder>() {


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_area, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FamilyUser?) {
        // The view is fetched before the null check, so a null item leaves the chip showing
        // whatever it was last bound to.
        val tvName = holder.getView<ShapeTextView>(R.id.tvName)
        item?.let {
            tvName.text = it.relationship
            if (it.chose){
                tvName.shapeDrawableBuilder
                    .setStrokeColor(tvName.color(R.color.bt_normal))
                    .setStrokeWidth(1f.dp2px())
                    .setSolidColor(Color.parseColor("#F5FEFF"))
                    .intoBackground()
                tvName.setTextColor(tvName.color(R.color.bt_normal))
            }else{
                // A stroke colour equal to the fill makes the border blend into the background.
                tvName.shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#F6F7FB"))
                    .setSolidColor(Color.parseColor("#F6F7FB"))
                    .intoBackground()
                tvName.setTextColor(tvName.color(R.color.textColor))
            }
        }
    }
}
