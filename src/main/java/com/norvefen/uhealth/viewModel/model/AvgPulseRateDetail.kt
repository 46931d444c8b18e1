package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/*
* 平均脉率详情
* */
data class AvgPulseRateDetail(
    var avgPulseRate: String? = "",//平均值
    var maxPulseRate: String? = "",//最高值
    var minPulseRate: String ? = "",//最低值
    var pulseRateRangeList: List<PulseRateRange> = listOf()//脉率分布统计
): Serializable
