/*
 * Holds four non-null strings: the survey start and end times, plus two line paths.
 */
package com.norvefen.uhealth.viewModel.model

data class TContinueOxyRecordDayVo(
    val surveyStartTime:String,
    val surveyEndTime:String,
    val lineSpoPath:String,
    val linePulseRatePath:String,
)
