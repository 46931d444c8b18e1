package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * SpO2 summary: drop counts are never null; avg, max and min can be.
 */
data class AvgSpo2Detail(
    var spo2DropOver4Count: String =  "",//SpO2 下降超过 4% 统计
    var spo2DropOver4PerHour: String = "",//下降≥4%的统计总计（每小时）
    var avgSpO2: String? = "",//平均值
    var maxSpO2: String? = "",//最高值
    var minSpO2: String ? = "",//最低值
    var spo2RangeList: List<Spo2Range> = listOf()//数据截取 spo2
): Serializable
