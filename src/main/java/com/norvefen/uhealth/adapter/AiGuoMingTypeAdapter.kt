/*
 * Renders dictionary labels as chips from item_text_radio. A chip with chose set is drawn bordered
 * and tinted; otherwise it is flat grey. The caller changes chose, as AiFamilyHisAdapter does.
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
import com.norvefen.uhealth.viewModel.model.DictLabelModel

class AiGuoMingTypeAdapter : BaseQuickAdapter<DictLabelModel, QuickViewHolder>() {


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DictLabelModel?) {
        val tvName: ShapeTextView = holder.getView(R.id.tvName)
        item?.run {
            tvName.text = dictLabel
            // Each branch rewrites the colours because recycled chips keep their builder's
            // previous state. Unselected chips get a stroke equal to their fill, so no border
            // shows.
            if (chose) {
                tvName.shapeDrawableBuilder.setStrokeColor(tvName.color(R.color.bt_normal))
                    .setStrokeWidth(dp2px(1f)).setSolidColor(Color.parseColor("#F5FEFF"))
                tvName.shapeDrawableBuilder.intoBackground()
                tvName.setTextColor(tvName.color(R.color.bt_normal))
            } else {
                tvName.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#F6F7FB"))
                    .setSolidColor(Color.parseColor("#F6F7FB"))
                tvName.shapeDrawableBuilder.intoBackground()
                tvName.setTextColor(tvName.color(R.color.textColor))
            }

            // This runs after the chose colours, so a non-null enable overrides the text colour:
            // true gives dark text and false grey. Null keeps the chose colour.
            enable?.let {
                if (it) {
                    holder.setTextColor(R.id.tvName,Color.parseColor("#222222"))
                }else{
                    holder.setTextColor(R.id.tvName,Color.parseColor("#CCCCCC"))
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_text_radio, parent)
    }


}
