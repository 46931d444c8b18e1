/*
 * Handles a battery characteristic read: the bytes become a hex string, then an integer level,
 * which is stored on the current device and reported to the mode listener when it is in range.
 */
package com.dornenex.ppbluetoothkit.ble

import com.dornenex.bluetooth.library.connect.response.BleReadResponse
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.business.ble.listener.PPTorreDeviceModeChangeInterface
import com.norveto.ppscale.util.ByteUtil

class BatteryReadResponse(
    val deviceHolder: BleDeviceHolder,
    val deviceModeListener: PPTorreDeviceModeChangeInterface?
) : BleReadResponse {

    /**
     * The status code is ignored; the payload alone decides the outcome.
     */
    override fun onResponse(code: Int, data: ByteArray?) {
        handleBatteryData(data)
    }

    fun handleBatteryData(dataByte: ByteArray?) {
        val device = deviceHolder.currentDevice
        // Without a current device nothing is stored or reported.
        if (device == null) return

        val dataString = ByteUtil.byteToString(dataByte)
        val batteryPower = ByteUtil.hexToTen(dataString)

        // Only 1 to 100 is accepted; 0 or anything above 100 leaves devicePower unchanged and the
        // listener gets -1.
        if (batteryPower in 1..100) {
            Logger.d("batteryRead 电量 hex=$dataString batteryPower:$batteryPower")
            device.devicePower = batteryPower
            deviceModeListener?.readDevicePower(batteryPower)
        } else {
            Logger.e("batteryRead read 电量 异常 hex=$dataString")
            deviceModeListener?.readDevicePower(-1)
        }
    }
}
