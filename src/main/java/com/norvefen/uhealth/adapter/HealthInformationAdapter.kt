/*
 * Lists a user's uploaded health documents in rows that open a detail screen when tapped. Each row
 * shows a type icon: a fixed icon for pdf or Word files, or otherwise a rounded thumbnail of the
 * first image URL. When filePath holds several comma-separated images, the row also shows an image
 * count. A tap on the delete icon goes to the adapter's item-child click listener instead of being
 * handled here.
 */
package com.norvefen.uhealth.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.view.activity.HealthInformationDetailActivity
import com.norvefen.uhealth.viewModel.model.UserInformationBean

class HealthInformationAdapter(layoutResId: Int, data: List<UserInformationBean>?) :
    BaseQuickAdapter<UserInformationBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: UserInformationBean?) {
        // The position is read from bindingAdapterPosition when the tap happens, not when the row
        // is bound, so the detail screen gets the row's current index even after inserts or
        // removals. docId is put in the bundle even when it is null.
        holder.getView<View>(R.id.ll_left).onClick{
            val bundle = Bundle()
            bundle.putString("docId",item?.docId)
            bundle.putInt("position",holder.bindingAdapterPosition)
            val intent = Intent(mContext, HealthInformationDetailActivity::class.java)
            intent.putExtras(bundle)
            mContext.startActivity(intent)
        }

        // Routes taps on the delete icon to the adapter's item-child click listener rather than
        // handling them in this method.
        holder
            .addOnClickListener(R.id.iv_delete);
        val ivType = holder.getView<ImageView>(R.id.iv_type)
        val tv_title = holder.getView<TextView>(R.id.tv_title);
        val tv_desc = holder.getView<TextView>(R.id.tv_desc);
        val tvTime = holder.getView<TextView>(R.id.tv_time);
        tv_title.text = "报告单"
        tvTime.text = item?.createTime;
        // Hides the count label first so a recycled row does not keep a previous item's count.
        // Only the image branch below turns it on again.
        holder.setGone(R.id.tvUrlSize,false)
        when(item?.docType){
            "pdf" -> ivType.setImageResource(R.mipmap.icon_pdf)
            "docx", "doc" -> ivType.setImageResource(R.mipmap.icon_word)
            else -> {
                if (item?.filePath != null) {
                    // split always returns at least one element, so the list check passes for any
                    // non-null filePath. For example, "a.jpg,b.jpg,c.jpg" yields 3 URLs: a.jpg
                    // becomes the thumbnail, with corners rounded by 30 px, and the label reads
                    // "3张".
                    val strings = item.filePath.split(",")
                    if (AtyUtils.isListNotEmpty(strings)) {
                        Glide.with(this.mContext).load(strings[0]).apply(RequestOptions().transform(RoundedCorners(30))).into(ivType)
                        if (strings.size>1){
                            holder.setGone(R.id.tvUrlSize,true)
                            holder.setText(R.id.tvUrlSize,"${strings.size}张")
                        }
                    }
                }
            }
        }

    }
}
