package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiDataGroup

/**
 * 血氧脉率计算服务 响应数据类
 */
data class OxiPulseResponse(
    val calculationId: String,
    val processTimeMs: Int,
    val result: OxiPulseResult,
    var originData: PulseOxiDataGroup?=null,
    var groupId:String=""
)
