package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.ScrollState

/**
 * Animates a scrolling column to its end, e.g. to follow a growing answer.
 */
suspend fun scrollToBottom(scrollState: ScrollState) {
    scrollState.animateScrollTo(scrollState.maxValue)
}
