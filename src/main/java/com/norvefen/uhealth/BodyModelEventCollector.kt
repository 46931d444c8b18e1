/*
 * Each non-null body model event opens the detail page of every listed device whose sn equals the
 * connected bound device's sn. The event's payload is never read.
 */
package com.norvefen.uhealth

import com.dornenex.ppbase.PPBodyBaseModel
import com.norvefen.uhealth.blue.goDeviceDetail
import com.norvefen.uhealth.utils.KotlinUtils
import kotlinx.coroutines.flow.FlowCollector

class BodyModelEventCollector(
    private val activity: MainActivity,
) : FlowCollector<KotlinUtils.Event<out PPBodyBaseModel?>?> {
    override suspend fun emit(value: KotlinUtils.Event<out PPBodyBaseModel?>?) {
        value?.let {
            activity.mViewModel.deviceList.value?.forEach {
                // With no connected device the right side is null, and the non-null sn check then
                // never matches.
                if (it.sn != null && it.sn == activity.blueDeviceManager.connectBindDevice.value?.sn) {
                    goDeviceDetail(it, false, true)
                }
            }
        }
    }
}
