/*
 * Each non-null blood oxygen reading opens the detail page for every listed device whose sn equals
 * the connected bound device's sn. A null reading or an empty device list does nothing.
 */
package com.norvefen.uhealth

import com.norvefen.bluetooth.le.device.oxi.BloodOxygenData
import com.norvefen.uhealth.blue.goDeviceDetail
import kotlinx.coroutines.flow.FlowCollector

class BloodOxygenDataCollector(
    private val activity: MainActivity,
) : FlowCollector<BloodOxygenData?> {
    override suspend fun emit(value: BloodOxygenData?) {
        value?.let {
            activity.mViewModel.deviceList.value?.forEach {
                // The non-null check keeps a missing serial from matching a missing connected
                // device.
                if (it.sn != null && it.sn == activity.blueDeviceManager.connectBindDevice?.value?.sn) {
                    goDeviceDetail(it, false, true)
                }
            }
        }
    }
}
