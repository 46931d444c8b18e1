/*
 * Removes a lifecycle observer from its owner when a Compose DisposableEffect is disposed, so the
 * observer stops getting lifecycle events once the effect leaves composition.
 */
package com.norvefen.uhealth.view.activity.device

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.norvefen.uhealth.log.model.DeviceLog

class BloodPressure4GObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
): DisposableEffectResult {
    /**
     * Compose calls this when the effect's keys change or the composable leaves composition.
     */
    override fun dispose() {
        DeviceLog.i("BloodPressure4GPage lifecycleOwner removeObserver")
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
