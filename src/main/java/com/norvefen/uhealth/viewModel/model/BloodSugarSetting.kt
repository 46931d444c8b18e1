/*
 * Serializable record whose properties all have defaults, so it can be built without arguments.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

data class BloodSugarSetting(
    var dictLabel: String = "",
    var dictValueMin: Float = 0F,
    var dictValueMx: Float = 0F,
    var value1: Float = 0F,
    var value2: Float = 0F
): Serializable
