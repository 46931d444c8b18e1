/*
 * Unregisters a lifecycle observer when the Compose effect that returns this object is disposed.
 */
package com.norvefen.uhealth.view.activity.device.bfs

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.norvefen.uhealth.log.model.DeviceLog

class OnDisposeObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        DeviceLog.i("BFPage lifecycleOwner removeObserver")
        // Logs first, then detaches the observer so it receives no further lifecycle events.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
