/*
 * Holds a label and its Compose color as one immutable value pair.
 */
package com.norvefen.uhealth.view.activity.device.bfs

import androidx.compose.ui.graphics.Color

data class SemiCircularArcData(
    val name: String,
    val color: Color
)
