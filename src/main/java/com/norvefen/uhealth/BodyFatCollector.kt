/*
 * Each non-null body fat result opens the detail page of every listed device whose sn equals that
 * result's macId.
 */
package com.norvefen.uhealth

import com.norvefen.uhealth.blue.goDeviceDetail
import com.norvefen.uhealth.viewModel.model.fat.BodyFat
import kotlinx.coroutines.flow.FlowCollector

class BodyFatCollector(
    private val activity: MainActivity,
) : FlowCollector<BodyFat?> {
    override suspend fun emit(value: BodyFat?) {
        value?.let { fat ->
            activity.mViewModel.deviceList.value?.forEach {
                // This matches on the result's own macId rather than on the connected bound
                // device.
                if (it.sn == fat.macId) {
                    goDeviceDetail(it, false, true)
                }
            }
        }
    }
}
