package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * Every reading is a String defaulting to empty, so only type must be given; unset readings stay
 * empty.
 */
data class HealthDataBean(
    // 类型
    var type: String,

    //检测时间
    var surveyTime: String = "",

    //检测时段
    var survyPoint: String = "",
    //体重
    var weight: String = "",

    //体温
    var bodyTemperature: String = "",
    //心率
    var heartRate: String = "",

    //AHI
    var ahi: String = "",

    //血糖
    var bloodSugar: String = "",
    //血尿酸
    var bloodUricAcid: String = "",


    //高压
    var highArteriotony: String = "",
    //低压
    var lowArteriotony: String = "",

    //血氧
    var bloodOxygenSaturation: String = ""


) : Serializable
