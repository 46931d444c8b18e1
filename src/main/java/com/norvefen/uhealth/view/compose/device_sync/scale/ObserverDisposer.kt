/*
 * Disposal result for a DisposableEffect: when the effect leaves composition or restarts, it
 * removes the given observer from the owner's lifecycle.
 */
package com.norvefen.uhealth.view.compose.device_sync.scale

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ObserverDisposer(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() = lifecycleOwner.lifecycle.removeObserver(observer)
}
