/*
 * Reads capability bits from a scale's function type value.
 */
package com.norveto.ppscale.business.ble

import com.dornenex.ppbase.PPScaleDefine

object PPScaleHelper {
    /**
     * True only when every bit of the flag is set; a null funcType gives false. E.g. 0b0110 with
     * flag 0b0100 gives true.
     */
    private fun has(funcType: Int?, type: PPScaleDefine.PPDeviceFuncType) =
        funcType != null && (funcType and type.type) == type.type

    @JvmStatic
    fun isSupportHistoryData(funcType: Int?): Boolean = has(funcType, PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory)

    @JvmStatic
    fun isFuncTypeWifi(funcType: Int?): Boolean = has(funcType, PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeWifi)
}
