/*
 * Inflates the TopdaytableviewBinding layout into itself and adds no behavior of its own.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norvefen.uhealth.databinding.TopdaytableviewBinding

class CopyView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    private val binding = TopdaytableviewBinding.inflate(
        LayoutInflater.from(context), this, true
    )
}
