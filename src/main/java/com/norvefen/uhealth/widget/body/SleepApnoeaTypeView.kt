/*
 * A FrameLayout that inflates its layout into itself once, at construction, and lets callers fill
 * in an image with a title and a separate value text.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.norvefen.uhealth.databinding.LayoutSleepApnoeTypeBinding

class SleepApnoeaTypeView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    private val binding =
        LayoutSleepApnoeTypeBinding.inflate(LayoutInflater.from(context), this, true)

    fun setImage(resId: Int, titile: String) {
        binding.ivImage.setImageResource(resId);
        binding.tvTitle.setText(titile)
    }

    fun setValue(value: String?) {
        // A null value is shown as "--" rather than leaving the text blank.
        binding.tvValue.setText(value ?: "--")
    }
}
