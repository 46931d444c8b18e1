/*
 * String constants whose values equal their own names, for use as shared keys; the trailing
 * comments give the meaning of some, such as family history, allergens and region.
 */
package com.norvefen.uhealth.base

const val userInfo = "userInfo"

const val ttsType = "ttsType"

const val AiSmartData = "AiSmartData"

const val sys_activity = "sys_activity"

const val sys_family = "sys_family"//家族史

const val sys_illness_age = "sys_illness_age"

const val sys_allergy = "sys_allergy"//过敏源

const val sys_allergy_not = "sys_allergy_not"//无过敏源

const val sys_past_illness = "sys_past_illness"//既往病史
const val sys_region = "sys_region"//地区
const val sys_exercise_frequency = "sys_exercise_frequency"//运动频率
const val feed_back = "feed_back"//意见反馈
