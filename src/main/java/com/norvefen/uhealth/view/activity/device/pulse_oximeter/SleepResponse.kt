package com.norvefen.uhealth.view.activity.device.pulse_oximeter

/**
 * 睡眠数据响应体
 */
data class SleepResponse(
    // 响应ID
    val calculationId: String,
    // 处理时间（毫秒）
    val processTimeMs: Int,
    // 睡眠周期
    val result: List<SleepResult>
)
