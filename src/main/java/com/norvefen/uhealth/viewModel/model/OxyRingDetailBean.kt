/*
 * Holds one sleep blood-oxygen device record, with device and category fields that default to
 * empty strings and optional ring and sleep sub-records, and is Java-serializable. The extension
 * below builds the sleep sub-record type from its body counterpart.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * 睡眠血氧
 */
data class OxyRingDetailBean(
    val secondCategoryName : String? ="", //二级分类
    val firstCategoryName:  String? = "", //一级分类
    val sysModel:  String? = "",//设备名称
    val fromType : String? = "",//类型
    val picturePath : String? = "", //设备图标
    val sn : String? = "",
    val ringAddVo: RingAddVo? = null,
    val sleepAddVo : SleepAddVo?  = null,
    val equipmentUserId: String? = ""
) : Serializable


/**
 * Copies every field of the body into a new SleepAddVo, with no transformation or null handling.
 */
fun SleepAddVoBody.toSleepAddVo() : SleepAddVo {
    // Arguments are passed by position, so their order must match SleepAddVo's constructor
    // exactly; if two same-typed parameters were reordered, values would be swapped without a
    // compile error.
    return SleepAddVo(
        lastSyncTime,
        chatRecordId,
        answer,
        recordId,
        lineSleepPath,
        sleepStartTime,
        sleepEndTime,
        sleepDuration,
        sleepScore,
        sleepScoreResult,
        sleepScoreDesc,
        deepSleepDuration,
        deepSleepRatio,
        lightSleepDuration,
        lightSleepRatio,
        remSleepDuration,
        remSleepRatio,
        awakeDuration,
        awakeRatio,
        sleepOdi,
        sleepOdiLevel,
        avgRespiratoryRate,
        avgRespiratoryRateDetailBo,
        avgSleepMovement,
        avgSleepMovementDetail,
        avgSleepSpo2,
        avgSpo2DetailBo,
        avgSleepPulseRate,
        avgPulseRateDetailBo
    )
}
