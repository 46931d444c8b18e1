package com.norvefen.uhealth.viewModel.model

import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData

import java.util.ArrayList

/**
 * 血氧脉率数据响应实体类
 */
data class OxiPulseResponseModel(
    val endTime: String,
    val startTime: String,
    val items: ArrayList<PulseOxiData>
) {
}
