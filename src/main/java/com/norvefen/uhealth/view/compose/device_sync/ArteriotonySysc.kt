/*
 * Immutable record of one synced blood pressure reading, with systolic, diastolic, pulse rate and
 * arrhythmia held as strings, plus the user id, survey time, device serial, battery, mnc, lac, cid
 * and equipment fields, and optional exception text.
 */
package com.norvefen.uhealth.view.compose.device_sync

data class ArteriotonySysc(  val id: Long,
                             val userId: Long,
                             val surveyTime: String,
                             val sbp: String,          // 收缩压
                             val dbp: String,          // 舒张压
                             val pulseRate: String,    // 脉率
                             val arrhythmia: String, // 脉律不齐
                             val sn: String,
                             val deviceUser: String,
                             val deviceBattery: String,
                             val mnc: String,
                             val lac: String,
                             val cid: String,
                             val equipment: String,
                             val operateException: String?
)
