/*
 * Groups sleep summary values held as strings with a list of SleepWeekScoreModel entries, an
 * optional SleepAddVoBody and optional source paths.
 */
package com.norvefen.uhealth.viewModel.model

/**
 * No parameter has a default, so every call must pass all fields; date and charMap also cannot be
 * null.
 */
data class SleepWeekModel(
    val date: String,
    val breathPauseRiskNo: String?,
    val breathPauseRiskMiddle: String?,
    val breathPauseRiskLow: String?,
    val breathPauseRisk: String?,
    val avgSleepScoreRiseNum: String?,
    val avgSleepScoreRise: String?,
    val avgSleepScore: String?,
    val avgSleepDurationRiseNum: String?,
    val avgSleepDurationRise: String?,
    val avgSleepDuration: String?,
    val charMap: ArrayList<SleepWeekScoreModel>,
    val charSleep: SleepAddVoBody?,
    val sourcePathList: ArrayList<String>?,
           )
