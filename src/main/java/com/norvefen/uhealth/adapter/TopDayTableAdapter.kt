/*
 * Renders DictLabelModel entries as item_table_day labels. The chosen entry is bold on a white
 * background, and the others are normal weight on bg_color.
 */
package com.norvefen.uhealth.adapter

import android.graphics.Color
import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.viewModel.model.DictLabelModel

class TopDayTableAdapter(data: ArrayList<DictLabelModel>) : BaseQuickAdapter<DictLabelModel, BaseViewHolder>(R.layout.item_table_day, data){

    override fun convert(helper: BaseViewHolder, item: DictLabelModel?) {
        item?.let{
            val mTxt = helper.getView<ShapeTextView>(R.id.tvName)
            mTxt.text = item.dictValue
            mTxt.setTypeface(null,if(item.chose)Typeface.BOLD else Typeface.NORMAL)

            // Both branches set the background and the text colour, so a recycled view from the
            // other state is fully repainted; a change to chose shows only after the row is
            // rebound.
            if (item.chose){
                mTxt.shapeDrawableBuilder.setSolidColor(Color.parseColor("#ffffff")).intoBackground()
                mTxt.setTextColor(mTxt.color(R.color.textColor))
            }else{
                mTxt.shapeDrawableBuilder.setSolidColor(mTxt.color(R.color.bg_color)).intoBackground()
                mTxt.setTextColor(mTxt.color(R.color.color_9))
            }
        }

    }

}
