/*
 * Releases the MediaPlayer held in mediaPlayer, stopping it first if isPlaying, sets the state to
 * null, then animates the pager back one page over animationDurationMillis.
 */
package com.norvefen.uhealth.view.compose.widgets

import android.media.MediaPlayer
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

suspend fun autoLoopPreviousPage(
    pagerState: PagerState,
    animationDurationMillis: Int,
    mediaPlayer: MutableState<MediaPlayer?>,
    isPlaying: Boolean,
) {
    mediaPlayer.value?.apply {
        // An IllegalStateException from stop() is printed and swallowed so release() still runs.
        try {
            if (isPlaying) {
                stop()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        release()
    }
    mediaPlayer.value = null
    pagerState.animateScrollToPage(
        page = pagerState.currentPage - 1,
        animationSpec = tween(
            durationMillis = animationDurationMillis,
        ),
    )
}
