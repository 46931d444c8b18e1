/*
 * Holds one weight record's fields as strings plus an id, each defaulting to empty or zero.
 */
package com.norvefen.uhealth.view.activity.device.fat

data class ResponsesWeightRecordDataList(
    val id: Int = 0,
    val surveyValue: String = "",
    val bmi: String = "",
    val surveyTimeStr: String = "",
    val surveyTimeStr2: String = "",
    val exceptionTypeCode: String = "",
    val exceptionType: String = "",
    val dataType: String = ""
)
