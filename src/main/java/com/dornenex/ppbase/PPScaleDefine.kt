package com.dornenex.ppbase

/**
 * Scale capability and calculation constants.
 */
object PPScaleDefine {

    /** Function bits of PPDeviceModel.deviceFuncType. */
    enum class PPDeviceFuncType(val type: Int) {
        PPDeviceFuncTypeWeight(0x01),
        PPDeviceFuncTypeFat(0x02),
        PPDeviceFuncTypeHeartRate(0x04),
        PPDeviceFuncTypeHistory(0x08),
        PPDeviceFuncTypeSafe(0x10),
        PPDeviceFuncTypeWifi(0x20),
    }

    /** Body composition calculation of a model (number of electrodes and algorithm). */
    enum class PPDeviceCalcuteType(val type: Int) {
        PPDeviceCalcuteTypeInScale(0),
        PPDeviceCalcuteTypeDirect(1),
        PPDeviceCalcuteTypeAlternate(2),
        PPDeviceCalcuteTypeAlternate4_1(4),
        PPDeviceCalcuteTypeAlternate8(8);

        companion object {
            @JvmStatic
            fun fromType(type: Int): PPDeviceCalcuteType = values().firstOrNull { it.type == type } ?: PPDeviceCalcuteTypeAlternate
        }
    }

    /** Weight resolution: type is the number of decimals of the kilogram value. */
    enum class PPDeviceAccuracyType(val type: Int) {
        PPDeviceAccuracyTypePoint1(1),
        PPDeviceAccuracyTypePoint01(2);

        companion object {
            @JvmStatic
            fun fromType(type: Int): PPDeviceAccuracyType = values().firstOrNull { it.type == type } ?: PPDeviceAccuracyTypePoint01
        }
    }
}
