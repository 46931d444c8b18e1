package com.dornenex.ppbase

/**
 * A scale found in a scan or connected: its identity, capabilities and the information read from
 * it after connecting.
 */
class PPDeviceModel(
    var deviceMac: String = "",
    var deviceName: String = "",
) {
    /** Bits of PPScaleDefine.PPDeviceFuncType. */
    var deviceFuncType: Int = PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeWeight.type
    var deviceAccuracyType = PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01
    var deviceCalcuteType = PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate
    var rssi: Int = 0
    /** Battery percent, 0 until read. */
    var devicePower: Int = 0
    var mtu: Int = 20
    var modelNumber: String? = null
    var serialNumber: String? = null
    var firmwareVersion: String? = null
    var hardwareVersion: String? = null
    var softwareVersion: String? = null
    var deviceSettingId: Int = 0

    override fun toString() = "PPDeviceModel(name=$deviceName, mac=$deviceMac, func=$deviceFuncType, " +
        "accuracy=$deviceAccuracyType, calc=$deviceCalcuteType, power=$devicePower)"
}
