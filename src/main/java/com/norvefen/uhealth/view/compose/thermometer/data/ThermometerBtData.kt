/*
 * Holds one thermometer reading with its unit, body-temperature flag and optional device MAC id.
 */
package com.norvefen.uhealth.view.compose.thermometer.data

data class ThermometerBtData(
    val value: Double,
    val unit: Int,
    //是否是体温
    val isBodyTemp: Boolean,
    val macId:String?
)
