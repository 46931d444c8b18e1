package com.dornenex.ppbase.vo

/**
 * Optional features of a scale model from the device configuration (see DeviceAdvanceHelper).
 */
data class DeviceAdvancedConfig(
    var supportHistory: Int = 0,
    var historicalType: Int = 0,
    var historicalDays: Int = 0,
    var supportNickname: Int = 0,
    var selectUserOrder: Int = 0,
    var bodyAgeType: Int = 0,
    var syncTarget: Int = 0,
    var typeCanvasWidth: Int = 0,
    var typeCanvasHeight: Int = 0,
)
