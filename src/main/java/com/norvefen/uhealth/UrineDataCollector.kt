/*
 * Each non-null urine reading opens the detail page of listed devices whose non-null sn matches
 * the connected bound device. A null reading or an empty list does nothing.
 */
package com.norvefen.uhealth

import com.norvefen.bluetooth.le.device.gls.UrineData
import com.norvefen.uhealth.blue.goDeviceDetail
import kotlinx.coroutines.flow.FlowCollector

class UrineDataCollector(
    private val activity: MainActivity,
) : FlowCollector<UrineData?> {
    override suspend fun emit(value: UrineData?) {
        value?.let {
            activity.mViewModel.deviceList.value?.forEach {
                if (it.sn != null && it.sn == activity.blueDeviceManager.connectBindDevice.value?.sn) {
                    goDeviceDetail(it, false, true)
                }
            }
        }
    }
}
