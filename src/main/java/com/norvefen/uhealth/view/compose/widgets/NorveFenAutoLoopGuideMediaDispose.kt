/*
 * Compose disposal callback that, when its effect leaves composition or its keys change, stops the
 * held MediaPlayer if isPlaying was true at construction, releases it and nulls the shared state.
 */
package com.norvefen.uhealth.view.compose.widgets

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class NorveFenAutoLoopGuideMediaDispose(
    private val mediaPlayerState: MutableState<MediaPlayer?>,
    private val isPlaying: Boolean
) : DisposableEffectResult {
    override fun dispose() {
        mediaPlayerState.value?.apply {
            try {
                if (isPlaying) {
                    stop()
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            release()
        }
        mediaPlayerState.value = null
    }
}
