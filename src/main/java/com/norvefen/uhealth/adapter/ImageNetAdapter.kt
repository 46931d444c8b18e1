/*
 * Feeds a banner carousel of BannerModel entries: each page inflates item_banner, loads the
 * entry's image URL through GlideImageUtils, and passes taps on the image to the submit callback
 * along with the entry and its position.
 */
package com.norvefen.uhealth.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.viewModel.model.BannerModel

class ImageNetAdapter(data: ArrayList<BannerModel>): BannerAdapter<BannerModel, RecyclerView.ViewHolder>(data) {
    /**
     * Set by the host. While it is null, taps on banner images do nothing.
     */
    var submit: ((BannerModel?,Int) -> Unit)? = null
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = BannerUtils.getView(parent, R.layout.item_banner)
        return ImageHolder(view)
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, data: BannerModel?, position: Int, size: Int) {
        with(holder as ImageHolder) {
            val imageUrl =data?.imageUrl?:""
            GlideImageUtils.loadImage(imageUrl, imageView)
            imageView.onClick {
                submit?.invoke(data,position)
            }
        }
    }
}
