/*
 * Immutable value pairing a tag's text, icon integer and colour.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.ui.graphics.Color

data class Tag(
    val text: String,
    val icon: Int,
    val color: Color
)
