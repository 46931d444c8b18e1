/*
 * Holds the computed oxygen and pulse statistics as one value record; the hourly drop count is its
 * only Double field.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

data class OxiPulseResult(
    val oxiBelow90Seconds: Int,
    val oxiDownGreater4Count: Int,
    val oxiDownGreater4ByHourCount: Double,
    val averageOxi: Int,
    val maxOxi: Int,
    val minOxi: Int,
    val oxiLevel: Float,
    val averagePulse: Int,
    val maxPulse: Int,
    val minPulse: Int,
    val over100PulseMins: Int
)
