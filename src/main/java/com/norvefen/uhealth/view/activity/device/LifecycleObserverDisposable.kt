/*
 * Wraps a lifecycle observer as a Compose effect result, so the observer is removed from its
 * owner's lifecycle when the effect is disposed.
 */
package com.norvefen.uhealth.view.activity.device

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * Compose calls this when the effect leaves composition or its keys change; otherwise the
     * observer would keep receiving lifecycle events.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
