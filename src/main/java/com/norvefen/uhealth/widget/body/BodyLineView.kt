/*
 * Shows a five-label value scale beside a chart and offsets the chart container inside this frame.
 * showDivision writes the labels and setMargins changes the container's layout params. The two
 * calls are independent and can come in either order.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutPulseRateLineBinding
import com.norvefen.uhealth.ext.visible

/// 曲线刻度视图
class BodyLineView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    private val mBinding = LayoutPulseRateLineBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun showDivision(max: Int = 180, split: Int = 4, uInt: String = "", min: Int = 0) {
        mBinding.tvDivision0.visible()
        mBinding.tvDivision1.visible()
        mBinding.tvDivision2.visible()
        mBinding.tvDivision3.visible()
        mBinding.tvDivision4.visible()

        // The step is an integer division. The defaults give (180 - 0) / 4 = 45, so the labels
        // read 0, 45, 90, 135 and 180 from bottom to top. The top label is always min plus four
        // steps, and a split of 0 throws ArithmeticException.
        val value = (max - min) / split
        mBinding.tvDivision4.text = "$min$uInt"
        mBinding.tvDivision3.text = "${value + min}$uInt"
        mBinding.tvDivision2.text = "${value * 2 + min}$uInt"
        mBinding.tvDivision1.text = "${value * 3 + min}$uInt"
        mBinding.tvDivision0.text = "${value * 4 + min}$uInt"
    }

    fun setMargins(
        left: Float = 0F, top: Float = 0F, right: Float = 0F, bottom: Float = 0F
    ) {
        mBinding.run {
            val father = chartFather
            val lp = father.layoutParams as LayoutParams
            lp.setMargins(dp2px(left), top.toInt(), dp2px(right), bottom.toInt())
            father.layoutParams = lp
        }
    }
}
