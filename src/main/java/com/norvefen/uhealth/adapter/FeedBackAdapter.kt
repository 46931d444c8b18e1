/*
 * Shows feedback options as selectable chips, using the text from the item's string field. Its
 * choose flag picks between a bordered bt_normal style with a pale fill and a borderless grey
 * style. Both text colour and background are set on every bind, so recycled holders pick up the
 * new item's state.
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
import com.norvefen.uhealth.viewModel.model.FeedBackModel

/**
 *Description 意见反馈
 *
 */
class FeedBackAdapter : BaseQuickAdapter<FeedBackModel, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_feedback, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FeedBackModel?) {
        // The chip is looked up before the null check, so a null item keeps the previous content.
        val tvName = holder.getView<ShapeTextView>(R.id.tvName)
        item?.let {
            tvName.text = it.string
            if (it.choose){
                tvName.shapeDrawableBuilder
                    .setStrokeColor(tvName.color(R.color.bt_normal))
                    .setStrokeWidth(1f.dp2px())
                    .setSolidColor(Color.parseColor("#F5FEFF"))
                    .intoBackground()
                tvName.setTextColor(tvName.color(R.color.bt_normal))
            }else{
                // Matching stroke and fill colours give the unchosen chip no visible border.
                tvName.shapeDrawableBuilder
                    .setStrokeColor(Color.parseColor("#F6F7FB"))
                    .setSolidColor(Color.parseColor("#F6F7FB"))
                    .intoBackground()
                tvName.setTextColor(tvName.color(R.color.textColor))
            }
        }
    }
}
