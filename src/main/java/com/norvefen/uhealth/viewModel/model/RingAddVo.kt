/*
 * Holds a set of values that are all nullable strings: a sync time, chat and record ids, an
 * answer, a path, and SpO2 and pulse-rate figures. The class is Serializable, so it can be passed
 * as one object.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * Every parameter defaults to an empty string, so RingAddVo() starts with all fields empty; a
 * field is null only when null is passed explicitly.
 */
data class RingAddVo(
    val lastSyncTime: String? = "",
    val chatRecordId: String? = "",
        val answer: String? = "",
        val recordId: String? = "",
    val lineRingPath: String? = "",
        val surveyDuration: String? = "",
        val spo2BelowNinetyDuration: String? = "",
        val spo2DropOverFourCount: String? = "",
        val spo2DropOverFourPerHour: String? = "",
        val avgSpo2: String? = "",
        val minSpo2: String? = "",
        val spo2Score: String? = "",
        val avgPulseRate: String? = "",
        val pulseRateOverHundred: String? = ""
) :Serializable{
}
