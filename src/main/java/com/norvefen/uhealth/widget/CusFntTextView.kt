/*
 * Text view that loads a semibold font from the app's assets while it is being built, and skips
 * this step in the layout editor preview.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class CusFntTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (!isInEditMode) {
            initFont()
        }
    }

    private fun initFont() {
        try {
            setTypeface(
                Typeface.createFromAsset(
                    context.assets,
                    "fonts/Montserrat-SemiBold.otf"
                )
            )
        } catch (e: Exception) {
            // If the asset is missing or cannot be read, the view keeps its default typeface.
            e.printStackTrace()
        }
    }
}
