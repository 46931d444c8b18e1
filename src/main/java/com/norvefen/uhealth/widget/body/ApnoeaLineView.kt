/*
 * Frame whose whole content comes from the inflated apnoea layout; it has no methods or state of
 * its own.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norvefen.uhealth.databinding.LayoutApnoeaBinding

/// 呼吸暂停图表的刻度线背景
class ApnoeaLineView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    /**
     * Inflating with attachToParent true adds the layout's views under this frame during
     * construction.
     */
    private val mBinding = LayoutApnoeaBinding.inflate(LayoutInflater.from(context), this, true)
}
