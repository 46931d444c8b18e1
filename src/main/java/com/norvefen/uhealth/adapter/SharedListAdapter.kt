/*
 * Binds share targets into item_shared_ring rows, each showing an icon and its appName as text.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.utils.ShareImageUtils

class SharedListAdapter : BaseQuickAdapter<ShareImageUtils.ShareAppInfo, QuickViewHolder>() {


    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ShareImageUtils.ShareAppInfo?,
    ) {
        item?.let { data ->

            val icon = when (data.appName) {
                "微信" -> R.mipmap.wechat
                "微信朋友圈" -> R.mipmap.weichat_py
                "微博" -> R.mipmap.weibo
                "更多" -> R.mipmap.more_shared
                "下载" -> R.mipmap.download_image

               else -> {0}
            }

            holder.setImageResource(R.id.iv_shared_icon,icon)
            holder.setText(R.id.tv_type, data.appName)
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_shared_ring, parent)
    }

}
