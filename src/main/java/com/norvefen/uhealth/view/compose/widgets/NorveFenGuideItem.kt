/*
 * Holds one guide entry's image and text, plus an optional voice clip and title.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

data class NorveFenGuideItem(
    @DrawableRes val imageRes: Int,
    val description: String,
    @RawRes val voiceRes: Int? = null,
    val title: String? = null
)
