/*
 * Shows one uploaded image, or a row of thumbnails, from a single path string, and opens
 * ImagePreviewActivity on tap. The constructor splits the string on ASCII or full-width commas.
 * With a comma it hides the single-image slot and adds one rounded thumbnail per entry to
 * sllImageMore. Otherwise it hides that row and loads the path into firstItem, whose loading bar
 * stays visible until setImageState runs. Every click handler checks isAllow when tapped, so
 * setImageState can block previews after construction.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutSseImageBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.view.activity.ImagePreviewActivity

class SseUploadImageView : FrameLayout {
    private val binding: LayoutSseImageBinding = LayoutSseImageBinding.inflate(
        LayoutInflater.from(
            context
        ), this, true
    )
    /**
     * Read at tap time by every click handler, so a later change applies to the next tap.
     */
    var isAllow = true


    @JvmOverloads
    constructor(
        context: Context,
        imagePath: String,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        // A blank path matches neither branch, so nothing is loaded and both the slot and the row
        // stay as inflated.
        when {
            !imagePath.isBlank() && (imagePath.contains(",") || imagePath.contains("，")) -> { //多图
                binding.firstItem.rlImage.visibility = View.GONE
                // Either separator splits the string, so "a.jpg，b.jpg,c.jpg" yields three
                // thumbnails.
                imagePath.split(",", "，").forEach { imageUrl ->
                    val superImg = SuperImageView(context)
                    superImg.scaleType = ImageView.ScaleType.FIT_XY
                    superImg.shapeType = 2
                    superImg.radius = dp2px(12f).toFloat()
                    superImg.onClick {
                        if (!isAllow) return@onClick
                        val bundle = Bundle()
                        bundle.putString("imageUrl", imageUrl)
                        // The tapped entry goes in imageUrl, and the whole unsplit string goes in
                        // filePath.
                        bundle.putString("filePath", imagePath)
                        ActivityUtils.startActivity(
                            ImagePreviewActivity::class.java,
                            bundle
                        )
                    }
                    // Each thumbnail is a 55dp square with a 12dp gap on its right.
                    val itemParams = LinearLayout.LayoutParams(dp2px(55f), dp2px(55f))
                    itemParams.setMargins(0, 0, dp2px(12f), 0)
                    superImg.layoutParams = itemParams

                    Glide.with(context)
                        .load(imageUrl)
                        .into(superImg)
                    binding.sllImageMore.addView(superImg)
                }
            }
            !imagePath.isBlank() -> { //单图
                binding.sllImageMore.visibility = GONE
                // checkState false leaves the progress bar visible after the load starts.
                setImageView(imagePath, false)
            }
        }

        // The whole-view tap passes the raw string as imageUrl through a plain Intent, without a
        // filePath extra.
        this.onClick {
            if (isAllow) {
                val intent = Intent(context, ImagePreviewActivity::class.java)
                intent.putExtra("imageUrl", imagePath)
                context.startActivity(intent)
            }
        }
    }

    private fun setImageView(imagePath: String, checkState: Boolean) {
        Glide.with(context)
            .load(imagePath)
            .into(binding.firstItem.ivImage)

        binding.firstItem.ivImage.onClick {
            if (!isAllow) return@onClick
            val bundle = Bundle()
            bundle.putString("imageUrl", imagePath)
            bundle.putString("filePath", imagePath)
            ActivityUtils.startActivity(ImagePreviewActivity::class.java, bundle)
        }
        binding.firstItem.pbLoading.visibility = if (checkState) {
            GONE
        } else {
            VISIBLE
        }
    }

    /**
     * The not-allowed drawable and warning icon affect only the single-image slot; thumbnails keep
     * their loaded images. The progress bar is hidden in both cases.
     */
    fun setImageState(isAllow: Boolean) {
        this.isAllow = isAllow
        if (!isAllow) {
            binding.firstItem.ivWarn.visibility = VISIBLE
            binding.firstItem.ivImage.setImageResource(R.mipmap.icon_image_not_allow)
        }
        binding.firstItem.pbLoading.visibility = GONE
    }

}
