/*
 * Pairs a platform BluetoothDevice with a name and a MAC string.
 */
package com.norvefen.uhealth.viewModel.model

import android.bluetooth.BluetoothDevice

data class BtDeviceModel(
    var deviceName: String,
    var mac: String,
    var btDevice: BluetoothDevice
) {
    // Devices are identified by their MAC address only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BtDeviceModel) return false
        if (mac != other.mac) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes mac alone to stay consistent with equals, so two models with the same MAC
        // collapse into one entry in hash sets.
        return mac.hashCode()
    }
}
