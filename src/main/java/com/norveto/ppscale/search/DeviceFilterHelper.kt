package com.norveto.ppscale.search

import com.dornenex.bluetooth.library.search.SearchResult
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.PPScaleDefine
import com.norveto.ppscale.PPBluetoothKit

/**
 * Recognises scales in scan results: by the loaded device configuration (PPBluetoothKit.initSdk)
 * first, then by the built-in models (CF597BLE and BFC-2: weight, 4-electrode fat, heart rate and
 * history, 0.01 kg).
 */
object DeviceFilterHelper {
    private val builtIn = mapOf(
        "CF597BLE" to PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate,
        "BFC-2" to PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate,
    )

    /** The scale model of the result, or null when it is not a known scale. */
    @JvmStatic
    fun getDeviceModel(searchResult: SearchResult?): PPDeviceModel? {
        val name = searchResult?.name ?: return null
        if (name.isEmpty()) return null
        val model = PPDeviceModel(searchResult.address, name)
        model.rssi = searchResult.rssi
        val config = PPBluetoothKit.deviceConfigVos?.firstOrNull { it.deviceName == name }
        if (config != null) {
            model.deviceSettingId = config.id
            model.deviceFuncType = config.deviceFuncType
            model.deviceAccuracyType = PPScaleDefine.PPDeviceAccuracyType.fromType(config.deviceAccuracyType)
            model.deviceCalcuteType = PPScaleDefine.PPDeviceCalcuteType.fromType(config.deviceCalcuteType)
            return model
        }
        val key = builtIn.keys.firstOrNull { name == it || name.contains(it) } ?: return null
        model.deviceFuncType = PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeWeight.type or
            PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeFat.type or
            PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHeartRate.type or
            PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type
        model.deviceAccuracyType = PPScaleDefine.PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01
        model.deviceCalcuteType = builtIn.getValue(key)
        return model
    }
}
