package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/*
* 平均呼吸详情
* */
data class AvgRespiratoryRateDetail(
    var avgRespiratoryRate: String? = "",//平均值
    var maxRespiratoryRate: String? = "",//最高值
    var minRespiratoryRate: String? = ""//最低值
): Serializable
