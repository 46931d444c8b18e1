/*
 * Moves the offset at once by one drag delta, clamped to the allowed range.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun snapOffsetForPageA(
    currentOffset: Float,
    delta: Float,
    minimumOffset: Float,
    maximumOffset: Float,
    offsetY: Animatable<Float, AnimationVector1D>,
) {
    // With a range of -2000..0, offset -1990 and delta -30 give -2020, clamped to -2000.
    val newOffset = (currentOffset + delta).coerceIn(minimumOffset, maximumOffset)
    offsetY.snapTo(newOffset)
}
