/*
 * One chart sample: main value, optional second value, time label.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

data class ChartDataPoint(
    val value: Float,  // 主值（血氧/脉率）
    val value2: Float = 0f,  // 辅助值（多色时使用）
    val time: String  // 时间标签
)
