/*
 * A FrameLayout that only inflates its bound layout into itself and exposes no setters, so
 * everything it shows comes from the layout.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.norvefen.uhealth.databinding.SleepqualityviewBinding

class SleepQualityView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    /**
     * Inflating with attachToRoot true adds the layout as this view's child.
     */
    private val binding =
        SleepqualityviewBinding.inflate(LayoutInflater.from(context), this, true)
}
