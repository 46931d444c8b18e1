/*
 * Holds one sleep summary as an immutable data class: timing, score, stage durations and ratios,
 * and average respiratory, movement, SpO2 and pulse values, some with a detail object. Every field
 * is nullable and defaulted, so callers can pass only the named arguments they have.
 */
package com.norvefen.uhealth.viewModel.model

/**
 * Scores, durations and ratios are kept as strings, not numbers. The three Bo detail fields
 * default to fresh default instances, while avgSleepMovementDetail defaults to null.
 */
data class SleepAddVoBody(

    //上次同步时间
    val lastSyncTime:String?="",

    //聊天记录id
    val chatRecordId:String?="",

    val answer:String?="",

    val recordId:String?="",

    //心率波形路径
    val lineSleepPath:String?="",

    //睡眠开始时间
    val sleepStartTime:String?="",

    //	睡眠结束时间
    val sleepEndTime:String?="",

    //	睡眠时长
    val sleepDuration:String?="",

    //	睡眠得分
    val sleepScore:String?="",
    //得分等级
    val sleepScoreResult :String?="",
    //得分说明
    val sleepScoreDesc :String?="",

    //深睡时长
    val deepSleepDuration:String?="",

    //深睡占比
    val deepSleepRatio:String?="",

    //浅睡时长
    val lightSleepDuration:String?="",

    //浅睡占比
    val lightSleepRatio:String?="",

    //REM时长
    val remSleepDuration:String?="",

    //REM占比
    val remSleepRatio:String?="",

    //清醒时长
    val awakeDuration:String?="",

    //清醒占比
    val awakeRatio:String?="",

    //终点血氧饱和度
    val sleepOdi:String?="",

    //	终点血氧饱和度分级
    val sleepOdiLevel:String?="",

    //平均呼吸率
    val avgRespiratoryRate:String?="",

    val  avgRespiratoryRateDetailBo: AvgRespiratoryRateDetail? = AvgRespiratoryRateDetail(),

    //平均体动
    val avgSleepMovement:String?="",

    val  avgSleepMovementDetail: Map<String,Any>?=null,

    //平均血氧
    val avgSleepSpo2:String?="",

    val  avgSpo2DetailBo: AvgSpo2Detail? = AvgSpo2Detail(),

    //平均心率
    val avgSleepPulseRate:String?="",

    val  avgPulseRateDetailBo: AvgPulseRateDetail? = AvgPulseRateDetail(),
)
