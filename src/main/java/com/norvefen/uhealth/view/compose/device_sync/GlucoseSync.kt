/*
 * One glucose reading synced from a device, carrying the measurement, device state and network
 * cell fields, with surveyPoint as its only mutable field.
 */
package com.norvefen.uhealth.view.compose.device_sync

data class GlucoseSync(
    val id:Long,
    val userId:Long,
    val surveyTime:String,
    var surveyPoint:String,
    val surveyValue:String,
    val sn:String,
    val deviceUser:String,
    val deviceBattery:String,
    val mnc:String,
    val lac:String,
    val cid:String,
    val equipment:String,
)
