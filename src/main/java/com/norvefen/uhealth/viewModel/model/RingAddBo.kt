package com.norvefen.uhealth.viewModel.model

/**
 * Every field defaults to an empty string, so RingAddBo() needs no arguments; numeric readings are
 * held as text and may still be set to null.
 */
data class RingAddBo(
    var oxySurveyTime: String? = "", //测量时间
    var lineRingPath: String? = "", //血氧数据
    var surveyDuration: String? = "", //测量时长
    var spo2BelowNinetyDuration: String? = "", //血氧饱和度低于90%的时间
    var spo2DropOverFourCount: String? = "", //血氧饱和度降低超过4%的次数
    var spo2DropOverFourPerHour: String? = "", // 血氧饱和度降低超过4%的次数/时
    var avgSpo2: String? = "", // 平均血氧饱和度
    var minSpo2: String? = "", // 最低血氧饱和度
    var spo2Score: String? = "", // 血氧值评分
    var maxSpo2: String? = "", // 最高血氧饱和度
    var minPulseRate: String? = "", //  最低脉率
    var maxPulseRate: String? = "", //   最高脉率
    var avgPulseRate: String? = "", // 平均脉率
    var pulseRateOverHundred: String? = "", //  脉率 > 100 bpm 的秒数
    var oxyStartTime: String? = "",
    var oxyEndTime: String? = ""
)
