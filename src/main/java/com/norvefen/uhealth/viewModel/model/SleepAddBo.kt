/*
 * Holds one sleep record as a mutable bag of string fields (times, durations, ratios, score and
 * averaged readings) plus three nested detail objects and a list of path strings, with no logic of
 * its own.
 */
package com.norvefen.uhealth.viewModel.model

/**
 * Every property has a default, so SleepAddBo() starts with empty strings, fresh detail objects
 * and an empty list, yet each type is nullable and may still hold null; the three detail
 * properties are val and cannot be reassigned.
 */
data class SleepAddBo(
    var sleepSurveyTime: String? = "",
    var lineSleepPath: String? = "",
    var sleepStartTime: String? = "",
    var sleepEndTime: String? = "",
    var sleepDuration: String? = "",
    var sleepScore: String? = "",
    var sleepScoreResult: String? = "",
    var sleepScoreDesc: String? = "",
    var deepSleepDuration: String? = "",
    var deepSleepRatio: String? = "",
    var lightSleepDuration: String? = "",
    var lightSleepRatio: String? = "",
    var remSleepDuration: String? = "",
    var remSleepRatio: String? = "",
    var awakeDuration: String? = "",
    var awakeRatio: String?  = "",
    var sleepOdi: String?  = "",
    var sleepOdiLevel: String?  = "",
    var avgRespiratoryRate: String?  = "",
    @Deprecated("")
    var sleepParamPath: String? = "",
    val avgRespiratoryRateDetail: AvgRespiratoryRateDetail? = AvgRespiratoryRateDetail(),
    var avgSleepMovement: String?  = "",
    var avgSleepSpo2: String?  = "",
    val avgSpo2Detail: AvgSpo2Detail? = AvgSpo2Detail(),
    var avgSleepPulseRate: String?  = "",
    val avgPulseRateDetail: AvgPulseRateDetail? = AvgPulseRateDetail(),
    var sourcePathList: List<String?>? = arrayListOf()
) {
}
