package com.dornenex.ppbase

object PPScaleHelper {
    /**
     * True for the eight-electrode calculation (type 8).
     */
    @JvmStatic
    fun isCalcute8(calculateType: Int): Boolean =
        calculateType == PPScaleDefine.PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate8.type
}
