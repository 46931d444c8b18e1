/*
 * Holds one property report record, mostly nullable text, number and flag fields, as a Kotlin data
 * class whose parameters all have defaults.
 */
package com.norvefen.uhealth.viewModel.model

import com.google.gson.JsonElement

/**
 * With every parameter defaulted, Kotlin adds a no-argument constructor, so a JSON parser can fill
 * in only the fields it receives. The three JsonElement fields keep raw JSON of any shape, default
 * to null, and leave interpretation to the reader.
 */
data class OxiDevicePropertyReportBean(
    val id: String? = "",
    val userId: String? = "",
    val deviceId: String? = "",
    val batchId: Int? = 0,
    val propertyType: Int? = 0,
    val lastDeviceStatus: Int = 0,
    val reportTime: String? = "",
    val property: OxiDevicePropertyBean? = OxiDevicePropertyBean(),
    val deviceStatus: Boolean? = false,
    val rssi: Int? = 0,
    val mnc: String? = "",
    val cellid: String? = "",
    val mcc: String? = "",
    val lac: String? = "",
    val deviceBindIccId: String? = "",
    val faultCode: String? = "",
    val oxygenFlow: Double? = 0.0,
    val oxygenFlowGear:String?="",
    val oxygenModel:JsonElement?=null,
    val deviceTemperature: JsonElement? = null,
    val batteryPower: JsonElement? = null,
    val oxygenConcentration: String? = "",
    val oxygenPressure: String? = "",
    val heartRate: Int? = 0,
    val bload: String? = "",
    val runningStatus: Boolean? = false,
    val timing: Int? = 0,
    val totalTime: Int? = 0,
    val maxBload: String? = "",
    val minBload: String? = "",
    val avgBload: String? = "",
    val reachBloadPerCent: String? = "",
    val oxyList: List<OxyBeanItem> = listOf(),
    val equipmentUserId: String? = "",
    val consumableStatus: Int? = 0
)
