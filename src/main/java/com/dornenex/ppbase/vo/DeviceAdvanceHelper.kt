/*
 * Null-safe readers for a DeviceAdvancedConfig: each getter returns the config's field, or 0 when
 * the config or the field is null, and the two support checks return false for a null config.
 */
package com.dornenex.ppbase.vo

object DeviceAdvanceHelper {

    fun isSupportHistory(config: DeviceAdvancedConfig?): Boolean {
        return config?.supportHistory == 1
    }

    fun getHistoricalType(config: DeviceAdvancedConfig?): Int {
        return config?.historicalType ?: 0
    }

    fun getHistoricalDays(config: DeviceAdvancedConfig?): Int {
        return config?.historicalDays ?: 0
    }

    fun isSupportNickname(config: DeviceAdvancedConfig?): Boolean {
        // Nickname support requires exactly 2, while history support requires exactly 1; any other
        // value or a null field gives false.
        return config?.supportNickname == 2
    }

    fun getSelectUserOrder(config: DeviceAdvancedConfig?): Int {
        return config?.selectUserOrder ?: 0
    }

    fun getBodyAgeType(config: DeviceAdvancedConfig?): Int {
        return config?.bodyAgeType ?: 0
    }

    fun getSyncTarget(config: DeviceAdvancedConfig?): Int {
        return config?.syncTarget ?: 0
    }

    fun getTypeCanvasWidth(config: DeviceAdvancedConfig?): Int {
        return config?.typeCanvasWidth ?: 0
    }

    fun getTypeCanvasHeight(config: DeviceAdvancedConfig?): Int {
        return config?.typeCanvasHeight ?: 0
    }
}
