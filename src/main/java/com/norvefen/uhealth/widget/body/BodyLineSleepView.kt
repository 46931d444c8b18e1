package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norvefen.uhealth.databinding.LayoutSleepLineBinding
import com.norvefen.uhealth.ext.visible

/// 睡眠图表的曲线刻度视图
class BodyLineSleepView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    private val mBinding = LayoutSleepLineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Five labels from min (bottom, tvDivision4) up to max (top, tvDivision0) in split steps, each
     * followed by the unit; e.g. max 12, split 4, "h" gives 0h 3h 6h 9h 12h.
     */
    fun showDivision(max: Int = 180, split: Int = 4, uInt: String = "", min: Int = 0) {
        mBinding.tvDivision0.visible()
        mBinding.tvDivision1.visible()
        mBinding.tvDivision2.visible()
        mBinding.tvDivision3.visible()
        mBinding.tvDivision4.visible()
        val value = (max - min) / split
        mBinding.tvDivision4.text = "$min$uInt"
        mBinding.tvDivision3.text = "${value + min}$uInt"
        mBinding.tvDivision2.text = "${value * 2 + min}$uInt"
        mBinding.tvDivision1.text = "${value * 3 + min}$uInt"
        mBinding.tvDivision0.text = "${value * 4 + min}$uInt"
    }
}
