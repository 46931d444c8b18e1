/*
 * Serves as the result of a Compose DisposableEffect: when the effect leaves composition, it logs
 * and detaches the lifecycle observer.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.norvefen.uhealth.log.model.DeviceLog

class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        DeviceLog.i("BFPage lifecycleOwner removeObserver")
        // After removal, the observer gets no further lifecycle events from this owner.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
