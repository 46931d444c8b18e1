/*
 * Holds one fetus voice meter list entry: record id, average value, exception type and time, plus
 * six nullable relationship and profile strings.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter.data

data class FetusVoiceMeterItemBean(
    val id: Long,
    val avgValue: Int,
    val exceptionType: String,
    val exceptionTypeCode: String,
    val surveyTimeStr: String,
    val relationship: String?,
    val relationshipCode: String?,
    val avatar: String?,
    val nickName: String?,
    val sex: String?,
    val birthday: String?
)
