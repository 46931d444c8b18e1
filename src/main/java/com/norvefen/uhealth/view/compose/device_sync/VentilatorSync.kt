/*
 * Holds one ventilator usage record for a user and device, with every reading and time kept as a
 * string.
 */
package com.norvefen.uhealth.view.compose.device_sync

/**
 * All fields are val, so an update needs copy(), and equality compares every field listed.
 */
data class VentilatorSync(
    val id: Long,
    val userId: Long, //用户id
    val sn: String, //设备sn
    val breathDeviceType: String,
    val useDate: String,
    val useDurationHour: String,
    val useDurationMinute: String,
    val startTime: String,
    val startTimeStr: String,
    val endTime: String,
    val endTimeStr: String,
    val avgAhi: String,
    val avgLeak: String,
    val maxLeak: String,
    val avgCai: String,
    val avgOai: String,
    val avgHi: String,
    val treatmentResult: String,
    val treatmentResultStr: String,
    val treatmentSuggestionTip: String,
    val equipment: String
)
