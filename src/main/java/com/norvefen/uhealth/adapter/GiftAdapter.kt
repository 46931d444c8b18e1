/*
 * Shows gift choices where the chose flag picks both the name colour, dark or grey, and which of
 * the item's two images is drawn.
 */
package com.norvefen.uhealth.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.viewModel.model.GiftModel

class GiftAdapter(data: ArrayList<GiftModel>) :
    BaseQuickAdapter<GiftModel, BaseViewHolder>(R.layout.item_gift, data) {
    override fun convert(helper: BaseViewHolder, item: GiftModel?) {
        item?.let {
            helper.setText(R.id.tvName, it.name)
                .setTextColor(R.id.tvName, Color.parseColor(if (it.chose) "#222222" else "#999999"))
            // src1 is shown for a chosen gift and src2 for any other.
            helper.setImageResource(R.id.ivBgGift, if (it.chose) it.src1 else it.src2)
        }

    }
}
