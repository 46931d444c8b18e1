/*
 * Groups five text values, each defaulting to an empty string when omitted.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

data class Sp6Cards(
    val gear: String = "",
    val model: String = "",
    val totalTime: String = "",
    val temperature: String = "",
    val battery: String = ""
)
