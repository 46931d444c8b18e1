/*
 * Frames the oxygen chart with fixed scale labels: setMargins both reveals the five division
 * labels and offsets the chart container.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutOxRateLineBinding
import com.norvefen.uhealth.ext.visible

class BodyOxLineView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    private val mBinding = LayoutOxRateLineBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    // 显示刻度并设置图表边距
    fun setMargins(
        left: Float = 0F, top: Float = 0F, right: Float = 0F, bottom: Float = 0F
    ) {
        mBinding.run {
            tvDivision0.visible()
            tvDivision1.visible()
            tvDivision2.visible()
            tvDivision3.visible()
            tvDivision4.visible()
            val father = chartFather
            val lp = father.layoutParams as LayoutParams
            // Left and right go through dp2px, while top and bottom are truncated and used as
            // given. Reassigning layoutParams requests a new layout, which is what makes the
            // margins take effect.
            lp.setMargins(dp2px(left), top.toInt(), dp2px(right), bottom.toInt())
            father.layoutParams = lp
        }
    }
}
