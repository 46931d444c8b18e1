/*
 * Looks up the image view once when the holder is created; the !! throws if the layout has no
 * R.id.image.
 */
package com.norvefen.uhealth.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.norvefen.uhealth.R

/**
 * 轮播图单页的 ViewHolder（item_banner：根布局就是图片）
 */
class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.image)!!
}
