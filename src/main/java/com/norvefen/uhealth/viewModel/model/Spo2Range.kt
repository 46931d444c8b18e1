/*
 * Every field defaults to an empty string, and only spo2Range may be null.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

data class Spo2Range(
    val spo2Range:String?="",
    val rangeRatio:String="",
    val durationMin:String="",
):Serializable
