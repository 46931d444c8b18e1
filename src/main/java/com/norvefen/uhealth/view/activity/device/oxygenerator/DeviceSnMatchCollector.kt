package com.norvefen.uhealth.view.activity.device.oxygenerator

import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-applies the stored SP6 state when the emitted serial matches
 * [OxygenPlant4GViewModel.deviceSn].
 */
internal class DeviceSnMatchCollector(
    private val viewModel: OxygenPlant4GViewModel,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Serials of other devices are ignored, so only the open device re-applies SP6 state.
        if (value == viewModel.deviceSn) {
            viewModel.applySp6FromStore()
        }
    }
}
