/*
 * Settles the vertical offset onto a page's resting position with a 300 ms tween animation.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun animatePageOffset(
    currentPage: Page,
    screenHeight: Float,
    offsetY: Animatable<Float, AnimationVector1D>,
) {
    // Every page other than Page.A maps to -screenHeight, so a height of 2000 gives -2000.
    val targetY = if (currentPage == Page.A) 0f else -screenHeight
    offsetY.animateTo(
        targetY,
        animationSpec = tween(durationMillis = 300, delayMillis = 0),
    )
}
