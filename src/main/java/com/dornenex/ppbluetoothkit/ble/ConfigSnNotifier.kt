/*
 * Runnable passing a serial number and device to the hub's Wi-Fi config listener, if set.
 */
package com.dornenex.ppbluetoothkit.ble

import com.dornenex.ppbase.PPDeviceModel

class ConfigSnNotifier(
    val hub: CallbackHub,
    val sn: String,
    val model: PPDeviceModel
) : Runnable {
    override fun run() {
        hub.configWifiListener?.monitorConfigSn(sn, model)
    }
}
