/*
 * Shows a full-screen pager of images whose URLs arrive together as one comma-separated filePath
 * extra. initView splits that string into imageResList, hands the list to ImagePagerAdapter and,
 * if an imageUrl extra matches an entry, moves the ViewPager2 to that page. Each page loads its
 * URL with Glide, and tapping an image closes the screen.
 */
package com.norvefen.uhealth.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseDataBindActivity
import com.norvefen.uhealth.databinding.ActivityImagePreviewBinding
import com.norvefen.uhealth.ext.onClick

class ImagePreviewActivity: BaseDataBindActivity<ActivityImagePreviewBinding>() {
    private val imageResList: ArrayList<String> = arrayListOf()
    override fun initView(savedInstanceState: Bundle?) {
        val imageUrl = intent.getStringExtra("imageUrl")
        val filePath = intent.getStringExtra("filePath")
        // A missing filePath leaves the list empty, so the pager has no pages.
        filePath?.split(",")?.let { imageResList.addAll(it) }
        val adapter = ImagePagerAdapter(imageResList)
        mBinding.viewPager2.adapter = adapter
        if (imageResList.isNotEmpty()) {
            // Every match sets currentItem, so with duplicate URLs the last match wins; with no
            // match the pager stays on page 0.
            imageResList.forEachIndexed { index, s ->
                if (imageUrl == s) {
                    mBinding.viewPager2.currentItem = index
                }
            }
        }

    }
    class ImagePagerAdapter(private val imageList: ArrayList<String>?) : RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.preview_item_image, parent, false)
            return ImageViewHolder(view)
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            Glide.with(holder.ivImage.context)
                .load(imageList?.get(position))
                .into(holder.ivImage) // 加载图片
            // A tap on any page finishes the activity that hosts the pager, reached through the
            // item view's context.
            holder.ivImage.onClick {
                (holder.ivImage.context as Activity).finish()
            }
        }

        override fun getItemCount(): Int = imageList!!.size

        inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivImage: ImageView = itemView.findViewById(R.id.iv_preview)!!
        }
    }

}
