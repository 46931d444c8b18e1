package com.norvefen.uhealth.view.activity.device.pulse_oximeter

/**
 * 睡眠构成
 */
data class SleepArchitecture(
    // 开始时间
    var startTime: String,
    // 结束时间
    var endTime: String,
    // 持续时长
    val durationMins: String,
    // 睡眠部分
    val state: String
)
