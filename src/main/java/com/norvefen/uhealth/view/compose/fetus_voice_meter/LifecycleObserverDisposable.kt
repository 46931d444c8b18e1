/*
 * Returned from a DisposableEffect, so leaving composition removes the given observer from the
 * owner's lifecycle.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
