/*
 * Each non-null glucose reading opens the detail page of listed devices whose non-null sn matches
 * the connected bound device. A null reading or an empty list does nothing.
 */
package com.norvefen.uhealth

import com.norvefen.bluetooth.le.device.gls.GlucoseData
import com.norvefen.uhealth.blue.goDeviceDetail
import kotlinx.coroutines.flow.FlowCollector

class GlucoseDataCollector(
    private val activity: MainActivity,
) : FlowCollector<GlucoseData?> {
    override suspend fun emit(value: GlucoseData?) {
        value?.let {
            activity.mViewModel.deviceList.value?.forEach {
                if (it.sn != null && it.sn == activity.blueDeviceManager.connectBindDevice.value?.sn) {
                    goDeviceDetail(it, false, true)
                }
            }
        }
    }
}
