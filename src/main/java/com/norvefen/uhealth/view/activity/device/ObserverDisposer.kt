/*
 * Returned from a DisposableEffect so that, when the effect leaves composition or restarts, the
 * given observer is removed from its owner's lifecycle.
 */
package com.norvefen.uhealth.view.activity.device

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** 用于 DisposableEffect 返回，在 dispose 时移除已注册的 LifecycleObserver。 */
internal class ObserverDisposer(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
