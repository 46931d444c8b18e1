/*
 * Each non-null blood pressure reading opens the detail page of listed devices whose non-null sn
 * matches the connected bound device. The reading's fields are not used.
 */
package com.norvefen.uhealth

import com.norvefen.uhealth.blue.goDeviceDetail
import kotlinx.coroutines.flow.FlowCollector
import unnamed.BpDeviceBean

class BpDataCollector(
    private val activity: MainActivity,
) : FlowCollector<unnamed.BpDeviceBean?> {
    override suspend fun emit(value: BpDeviceBean?) {
        value?.let {
            activity.mViewModel.deviceList.value?.forEach {
                if (it.sn != null && it.sn == activity.blueDeviceManager.connectBindDevice?.value?.sn) {
                    goDeviceDetail(it, false, true)
                }
            }
        }
    }
}
