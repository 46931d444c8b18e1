/*
 * Holds one fetus voice meter record as an immutable value. It carries the record id, equipment,
 * user, survey reading, audio and audit fields. Data class equality compares every property, and
 * only five string fields may be null.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter.data

/**
 * Both surveyTime and surveyTimeStr are plain strings, so building an instance neither parses nor
 * checks either time.
 */
data class FetusVoiceMeterDetailsBean(
    val id: Long,
    val chatRecordId: Long,
    val myEquipmentId: Long,
    val sn: String,
    val userId: Long,
    val surveyValue: String,
    val avgValue: Int,
    val dataType: String,
    val platformType: String,
    val exceptionType: String,
    val exceptionTypeCode: String,
    val heartAudio: String,
    val surveyTime: String,
    val surveyTimeStr: String,
    val remark: String,
    val equipment: String,
    val createBy: String,
    val createTime: String,
    val updateBy: String,
    val updateTime: String,
    val delFlag: String,
    val answer: String?,
    val heartDataType: String?,
    val relationShipCode: String?,
    val filePath: String?,
    val measureLength: Int,
    val nickName: String?
)
