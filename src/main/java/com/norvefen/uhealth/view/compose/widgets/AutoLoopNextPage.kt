/*
 * Animates the given pager forward one page with a tween of animationDurationMillis, suspending
 * until the scroll finishes.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

suspend fun autoLoopNextPage(
    pagerState: PagerState,
    animationDurationMillis: Int
) {
    pagerState.animateScrollToPage(
        page = pagerState.currentPage + 1,
        animationSpec = tween(
            durationMillis = animationDurationMillis,
        ),
    )
}
