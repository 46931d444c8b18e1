/*
 * Holds one sleep record as a Serializable value. Times, durations, scores, stage ratios and
 * vital-sign averages are all nullable strings, so callers must parse any number or date from
 * text.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * Each field has a default, so SleepAddVo() with no arguments is valid. Most default to an empty
 * string or a new detail object, but avgSleepMovementDetail and sourcePathList default to null.
 * Explicitly passed nulls are kept, so readers must handle both null and empty. sourcePathList
 * alone is a var and can be reassigned after construction.
 */
data class SleepAddVo(
    val lastSyncTime: String? = "",
    val chatRecordId: String? = "",
    val answer: String? = "",
    val recordId: String? = "",
    val lineSleepPath: String? = "",
    //睡眠起始时间 Y-m-d H:i:s  开始时间
    val sleepStartTime: String? = "",
    //睡眠结束时间 Y-m-d H:i:s
    val sleepEndTime: String? = "",
    //睡眠时长(分)
    val sleepDuration: String? = "",
    //分数
    val sleepScore: String? = "",
    //分数结果
    val sleepScoreResult: String? = "",
    //分数描述
    val sleepScoreDesc: String? = "",
    //深睡时长(分)
    val deepSleepDuration: String? = "",
    //深睡占比
    val deepSleepRatio: String? = "",
    //浅睡时长(分)
    val lightSleepDuration: String? = "",
    //浅睡占比
    val lightSleepRatio: String? = "",
    //快速眼动睡眠时长(分)
    val remSleepDuration: String? = "",
    //快速眼动睡眠占比
    val remSleepRatio: String? = "",
    val awakeDuration: String? = "",
    val awakeRatio: String? = "",

    //睡眠心率低氧指数 正常/轻度/中度/重度
    val sleepOdi: String? = "",
    val sleepOdiLevel: String? = "",
    /**
     * 平均呼吸频率(次/分)
     */
    val avgRespiratoryRate: String? = "",
    val avgRespiratoryRateDetail: AvgRespiratoryRateDetail? = AvgRespiratoryRateDetail(),

    /**
     * 平均睡眠体动(次/小时)
     */
    val avgSleepMovement: String? = "",
    val avgSleepMovementDetail: Map<String, Any>? = null,

    /**
     * 平均血氧
     */
    val avgSleepSpo2: String? = "",
    val avgSpo2Detail: AvgSpo2Detail? = AvgSpo2Detail(),
    /**
     * 睡眠平均心率
     */
    val avgSleepPulseRate: String? = "",
    val avgPulseRateDetail: AvgPulseRateDetail? = AvgPulseRateDetail(),


    //原始数据地址
    var sourcePathList: List<String>? = null,
) : Serializable
