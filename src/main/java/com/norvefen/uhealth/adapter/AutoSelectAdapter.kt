/*
 * Shows a list of labels where one position can be emphasized. setSelectPosition stores the index
 * and redraws every row, and binding draws that row in larger bold text. Rows with an empty label
 * stay in the list but hide their text.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.string
import com.norvefen.uhealth.ext.invisible
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.AtyUtils

class AutoSelectAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

    /**
     * -1 matches no row, so nothing is emphasized until setSelectPosition is called.
     */
    private var selectPosition=-1


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        if (item!=null){
            val tvCunt =  holder.getView<TextView>(R.id.tvCunt)
            tvCunt.setText(item)
            // An empty label hides the text view through invisible(), and the row itself stays in
            // the list.
            if (AtyUtils.isStringNotEmpty(item)){
                tvCunt.visible()
                holder.setGone(R.id.tvPop,false)
            }else{
                tvCunt.invisible()
                holder.setGone(R.id.tvPop,true)
            }
            if (item == context.string(R.string.check_tongue_coating)){
                holder.setGone(R.id.tvPop,true)
            }else{
                holder.setGone(R.id.tvPop,true)
            }
            // The selected row gets 18dp bold text. All other rows reset to 16dp regular text, so
            // a recycled holder does not keep the bold style.
            if (selectPosition==position){
                tvCunt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f)
                tvCunt.typeface=Typeface.DEFAULT_BOLD
            }else{
                tvCunt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
                tvCunt.typeface=Typeface.DEFAULT
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_auto_select_h, parent)
    }

    fun setSelectPosition(cposition: Int) {
        selectPosition=cposition
        notifyDataSetChanged()
    }

}
