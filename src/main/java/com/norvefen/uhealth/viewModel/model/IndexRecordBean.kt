/*
 * Holds one measurement record as plain text: weight, BMI, pulse, blood sugar, oxygen and body
 * composition values with their exception labels, plus person fields such as nickName, sex and
 * birthday. No parsing or validation happens here. The class is Serializable and every property is
 * a String or Boolean, so Java serialization can write a whole instance. It also fills the chose
 * and showDelete properties that BaseRecordBean requires.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

import unnamed.BaseRecordBean

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including chose and
 * showDelete, so setting chose on one of two otherwise identical records makes them unequal.
 * Because every property is a var, changing one after the object is put in a hash-based set or map
 * changes its hash. The first thirty-three properties must be non-null, while those from
 * oxygenTherapyDuration on accept null. Only chose and showDelete have defaults, both false.
 */
data class IndexRecordBean(var id: String,
                           var weight: String,
                           var userId: String,
                           var surveyValue: String,
                           var surveyPoint: String,
                           var surveyTime: String,
                           var bmi: String,
                           var surveyTimeStr: String,
                           var surveyTimeStr2: String,
                           var exceptionTypeCode: String,
                           var exceptionType: String,
                           var dataType: String,
                           var oai: String,
                           var hi: String,
                           var cai: String,
                           var type: String,
                           var dictLabel: String,
                           var reportTimeStart: String,
                           var reportTimeEnd: String,
                           var exceptionTypeCode2: String,
                           var exceptionType2: String,
                           var pulseExceptionTypeCode: String,
                           var pulseExceptionType: String,
                           var bloodExceptionType: String,
                           var bloodExceptionTypeCode: String,
                           var pulse: String,
                           var bloodSugar: String,
                           var relationship: String,
                           var relationshipCode: String,
                           var avatar: String,
                           var nickName: String,
                           var sex: String,
                           var birthday: String,
                           var oxygenTherapyDuration: String?,
                           var oxygenConcentration: String?,
                           var fileUrl: String?,
                           var oxygenFlow: String?,
                           var avgHeartRate: String?,
                           var minBload: String?,
                           var maxBload: String?,
                           var avgBload: String?,
                           var reachBload: String?,
                           var oxygenFlowGear: String?,
                           var targetBload: String?,
                           var weightExceptionType: String?,
                           var bmiExceptionType: String?,
                           var bmiExceptionTypeCode: String?,
                           var muscleMass: String?,
                           var muscleMassExceptionType: String?,
                           var bodyFatRate: String?,
                           var bodyFatRateExceptionType: String?,
                           override var chose: Boolean = false,
                           override var showDelete: Boolean = false) : Serializable, BaseRecordBean
