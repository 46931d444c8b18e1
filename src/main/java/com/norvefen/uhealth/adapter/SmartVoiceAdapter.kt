/*
 * Binds voice entries into rows showing the name, a delete button reported through the adapter's
 * child-click listener, and a state icon. A chosen entry shows ivChose and an animated GIF, while
 * the others show a static icon. Every row except the last shows a divider.
 */
package com.norvefen.uhealth.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.viewModel.model.SmartVoiceBean

class SmartVoiceAdapter(layoutResId: Int, data: MutableList<SmartVoiceBean>) :
    BaseQuickAdapter<SmartVoiceBean, BaseViewHolder>(layoutResId,data) {
    override fun convert(holder: BaseViewHolder, item: SmartVoiceBean?) {
        holder.addOnClickListener(R.id.iv_delete)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val mView = holder.getView<View>(R.id.view_line)
        item?.let {
            tvTitle.text = item.voiceName
            // In this holder, setGone(id, true) makes the view visible and false makes it gone, so
            // ivChose shows only for the chosen entry.
            holder.setGone(R.id.ivChose,item.chose)
            if(item.chose){
                holder.setGone(R.id.iv_type,false)
                holder.setGone(R.id.ivGif,true)
                // The GIF is loaded from a drawable resource with the decoded result disk-cached,
                // and each bind of a chosen row starts the load again.
                Glide.with(mContext)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(R.drawable.icon_voice_open)
                    .into(holder.getView<ImageView>(R.id.ivGif))
            }else{
                holder.setGone(R.id.iv_type,true)
                holder.setGone(R.id.ivGif,false)
                holder.setImageResource(R.id.iv_type,R.mipmap.icon_voice_man)
            }

        }
        // Only the last row hides its divider; recycled rows must show it again
        mView.visibility = if(holder.bindingAdapterPosition == data.size-1) View.GONE else View.VISIBLE

    }
}
