/*
 * Builds a paged guide from parallel arrays, with one page for each image. Each page is inflated
 * from item_guide_pub_view and filled with an image, a title, a description and an "(n/total)"
 * counter. The pages go to DeviceDetectionAdapter on the ViewPager, and the left and right buttons
 * step one page. The buttons only get handlers in setGuideData, and each call adds one more page
 * listener.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.DeviceDetectionAdapter
import com.norvefen.uhealth.databinding.ViewSlideViewPagerBinding
import com.norvefen.uhealth.ext.onClick

class SlideViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: ViewSlideViewPagerBinding =
        ViewSlideViewPagerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned only by setGuideData and replaced on every call.
     */
    private lateinit var deviceDetectionAdapter: DeviceDetectionAdapter

    /**
     * 设置引导页数据
     */
    fun setGuideData(
        imageArray: IntArray,
        guideDes: Array<String>,
        guideDesTitle: Array<String>
    ) {
        // pos is 1-based, so three images give "(1/3)", "(2/3)" and "(3/3)" and read texts at
        // indexes 0 to 2. Each text array must have at least as many entries as imageArray.
        var pos = 0
        val viewArray = ArrayList<View>()
        imageArray.forEach {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.item_guide_pub_view, null)
            // !! throws if the item layout lacks any of these ids.
            val ivGuide: ImageView = view.findViewById(R.id.iv_guide)!!
            val tvDescTitle: TextView = view.findViewById(R.id.tv_desc_title)!!
            val tvDesc: TextView = view.findViewById(R.id.tv_desc)!!
            val tvCurrentNum: TextView = view.findViewById(R.id.tv_current_num)!!

            pos += 1
            tvCurrentNum.text = "(" + pos + "/" + imageArray.size + ")"

            tvDescTitle.text = guideDesTitle[pos - 1]
            tvDesc.text = guideDes[pos - 1]

            ivGuide.setImageResource(it)

            viewArray.add(view)
        }


        deviceDetectionAdapter = DeviceDetectionAdapter(viewArray)

        binding.deviceDetectionViewPager.adapter = deviceDetectionAdapter


        binding.deviceDetectionViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                val pos = position % imageArray.size
            }
        })

        // ViewPager clamps currentItem to the adapter's range, so a step past the first or last
        // page leaves the page where it is.
        binding.rlGuideRight.onClick {
            binding.deviceDetectionViewPager.currentItem =
                binding.deviceDetectionViewPager.currentItem + 1
        }
        binding.rlGuideLeft.onClick {
            binding.deviceDetectionViewPager.currentItem =
                binding.deviceDetectionViewPager.currentItem - 1
        }
    }

}
