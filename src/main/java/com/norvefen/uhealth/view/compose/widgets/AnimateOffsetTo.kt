/*
 * Animates the shared vertical offset to the given target over 300 ms, with tween's default easing
 * and no delay.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun animateOffsetTo(offsetY: Animatable<Float, AnimationVector1D>, targetY: Float) {
    offsetY.animateTo(targetY, animationSpec = tween(durationMillis = 300, delayMillis = 0))
}
