package com.dornenex.ppbase.vo

/**
 * One scale model of the device configuration list (PPBluetoothKit.initSdk): which advertised
 * name it matches and how its readings are to be read.
 */
data class DeviceConfigVo(
    var id: Int = 0,
    var deviceName: String? = null,
    var deviceFuncType: Int = 0,
    var deviceAccuracyType: Int = 0,
    var deviceCalcuteType: Int = 0,
    var advancedConfig: DeviceAdvancedConfig? = null,
)
