/*
 * Inflates its layout binding into itself on construction and adds no behaviour of its own.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.norvefen.uhealth.databinding.RespiratoryriskviewBinding

//呼吸道风险评估视图
class RespiratoryRiskView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {
    /**
     * attachToParent is true, so the inflated views become children of this FrameLayout.
     */
    private val binding: RespiratoryriskviewBinding = RespiratoryriskviewBinding.inflate(LayoutInflater.from(context), this, true)

}
