/*
 * Wraps a lifecycle observer as the result of a Compose DisposableEffect, so that disposing the
 * effect logs and detaches that observer from the owner's lifecycle.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.norvefen.uhealth.log.model.DeviceLog

internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        DeviceLog.i("BFPage lifecycleOwner removeObserver")
        // Without this removal the observer would keep receiving lifecycle events after the effect
        // leaves composition.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
