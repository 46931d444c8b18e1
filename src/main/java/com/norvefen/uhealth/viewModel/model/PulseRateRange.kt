/*
 * Serializable holder of range, ratio and duration strings; every field has a default, so it can
 * be built with no arguments.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

data class PulseRateRange(
    var pulseRateRange: String? = "",
    var rangeRatio: String? = "",
    var durationMin: String = ""
):Serializable
