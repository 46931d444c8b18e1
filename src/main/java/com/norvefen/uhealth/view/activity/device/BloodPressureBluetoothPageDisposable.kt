/*
 * Undoes a lifecycle registration when the effect that created it leaves composition, logging the
 * removal and then detaching the given observer from the owner's lifecycle.
 */
package com.norvefen.uhealth.view.activity.device

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.norvefen.uhealth.log.model.DeviceLog

class BloodPressureBluetoothPageDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
): DisposableEffectResult {

    override fun dispose() {
        DeviceLog.i("BloodPressureBluetoothPage lifecycleOwner removeObserver")
        lifecycleOwner.lifecycle.removeObserver(observer)
    }

}
