/*
 * Ends a Compose disposable effect by removing the given lifecycle observer from its owner's
 * lifecycle when the effect leaves composition.
 */
package com.norvefen.uhealth.view.activity.device

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class Spo2ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
