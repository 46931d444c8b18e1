/*
 * Handles a device-information characteristic read: the bytes become a hex string and then text,
 * which is stored on the current device in the field chosen by the characteristic id. The listener
 * is notified only when that id equals the string form of the given GATT characteristic's UUID.
 */
package com.dornenex.ppbluetoothkit.ble

import com.dornenex.bluetooth.library.connect.response.BleReadResponse
import com.dornenex.bluetooth.library.model.BleGattCharacter
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.business.ble.listener.PPTorreDeviceModeChangeInterface
import com.norveto.ppscale.util.ByteUtil

/**
 * 设备信息特征值读取回调
 */
class DeviceInfoReadResponse(
    val deviceHolder: BleDeviceHolder,
    val characterId: String,
    val gattCharacter: BleGattCharacter,
    val deviceInfoListener: PPTorreDeviceModeChangeInterface?
) : BleReadResponse {

    override fun onResponse(code: Int, data: ByteArray?) {
        handleDeviceInfoData(data)
    }

    fun handleDeviceInfoData(dataByte: ByteArray?) {
        val device = deviceHolder.currentDevice
        // Reads arriving with no current device are dropped.
        if (device == null) return

        val dataString = ByteUtil.byteToString(dataByte)
        Logger.d("特征值返回 = $dataString" + "characterID = $characterId")
        val dataContent = ByteUtil.hexStringToString(dataString)
        Logger.d("特征值返回字符串切换 = $dataContent  characterID = $characterId")

        // Ids are matched by lowercase substring; an id matching none of the five updates no field
        // but can still trigger the notification below.
        when {
            characterId.contains("00002a24") -> {
                Logger.d("modelNumber = $dataContent")
                // Model number alone falls back to an empty string when the text is null; the
                // other four fields take null as is.
                if (null == dataContent) {
                    device.modelNumber = ""
                } else {
                    device.modelNumber = dataContent
                }
            }
            characterId.contains("00002a25") -> {
                Logger.d("serialNumber = $dataContent")
                device.serialNumber = dataContent
            }
            characterId.contains("00002a26") -> {
                Logger.d("firmwareRevision = $dataContent")
                device.firmwareVersion = dataContent
            }
            characterId.contains("00002a27") -> {
                Logger.d("hardwareRevision = $dataContent")
                device.hardwareVersion = dataContent
            }
            characterId.contains("00002a28") -> {
                Logger.d("softwareRevision = $dataContent")
                device.softwareVersion = dataContent
            }
        }

        // Exact string comparison, unlike the substring checks above, so an id differing in case
        // or format never notifies.
        if (gattCharacter.uuid.toString() == characterId) {
            if (deviceInfoListener != null) {
                deviceInfoListener.onReadDeviceInfo(device)
            } else {
                Logger.e("readDeviceInfoFromCharcter deviceInfoInterface is null")
            }
        }
    }
}
