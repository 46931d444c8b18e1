/*
 * Compose disposal callback that detaches the given LifecycleEventObserver from lifecycleOwner's
 * lifecycle when its effect is disposed, so the observer stops receiving events.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class NorveFenAutoLoopGuidePlayingButtonDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
