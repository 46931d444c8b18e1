/*
 * Lists dictionary labels and highlights one row at a time. The highlighted row shows the theme
 * colour in bold, and every other row shows the normal text colour in regular weight.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.viewModel.model.DictLabelModel

class DeviceBodyTypeAdapter : BaseQuickAdapter<DictLabelModel, QuickViewHolder>() {
    /**
     * The index of the highlighted row. The bind parameter shadows it, so the bind code reads it
     * as this.position.
     */
    var position: Int = 0
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DictLabelModel?) {
        holder.getView<TextView>(R.id.tvName)?.let { tvName ->
            item?.let {
                tvName.text = item.dictLabel
                tvName.setTextColor(
                    context.getColor(
                        if (this.position == position) R.color.themeColor
                        else R.color.textColor
                    )
                )
                tvName.setTypeface(null, if (this.position == position) Typeface.BOLD else Typeface.NORMAL)//设置粗体
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_devicebodtypedialog, parent)
    }

    fun setSelectedPos(pos: Int) {
        position = pos
        // Rebinds all rows so the old selection is reset and the new one is highlighted.
        notifyDataSetChanged()
    }
}
