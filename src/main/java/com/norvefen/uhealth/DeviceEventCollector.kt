/*
 * Every string event opens the detail page for each listed device whose non-null sn equals the
 * connected bound device's sn. The event text is ignored.
 */
package com.norvefen.uhealth

import com.norvefen.uhealth.blue.goDeviceDetail
import com.norvefen.uhealth.utils.KotlinUtils
import kotlinx.coroutines.flow.FlowCollector

class DeviceEventCollector(
    private val activity: MainActivity,
) : FlowCollector<KotlinUtils.Event<String>> {
    override suspend fun emit(value: KotlinUtils.Event<String>) {
        activity.mViewModel.deviceList.value?.forEach {
            if (it.sn != null && it.sn == activity.blueDeviceManager.connectBindDevice.value?.sn) {
                goDeviceDetail(it, false, true)
            }
        }
    }
}
