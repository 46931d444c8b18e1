/*
 * Stores each new bound-device value on FloatButtonManager before acting on it. On null it stops
 * the float button and tells the Bluetooth manager to disconnect; otherwise it connects to the
 * device.
 */
package com.norvefen.uhealth

import com.norvefen.uhealth.utils.floatbutton.FloatButtonManager
import com.norvefen.uhealth.viewModel.model.BindDevice
import kotlinx.coroutines.flow.FlowCollector

class BindDeviceCollector(
    private val activity: MainActivity,
) : FlowCollector<BindDevice?> {

    override suspend fun emit(value: BindDevice?) {
        FloatButtonManager.bindDevice = value
        if (value == null) {
            FloatButtonManager.stop()
            activity.blueDeviceManager.disconnected()
        } else {
            activity.blueDeviceManager.connected(value)
        }
    }
}
