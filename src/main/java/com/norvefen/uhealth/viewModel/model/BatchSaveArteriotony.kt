/*
 * Holds one reading: userId and surveyTime are required, id defaults to 0, and the other fields
 * may be null.
 */
package com.norvefen.uhealth.viewModel.model

data class BatchSaveArteriotony(
    val id: Long = 0,
    val userId: String,
    val surveyTime: String,

    val sbp: String?,
    val dbp: String?,
    val pulseRate: String?,
    val meanArteriaPressure: String?,
    val sn: String?
)
