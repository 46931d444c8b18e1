/*
 * Serializable record that ties a user id to five min/max string bounds plus data and platform
 * type strings.
 */
package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * No field has a default, so every one must be passed.
 */
data class GoalSettingModel(
        var id: String,
        var userId: String,
        var minKf: String,
        var maxKf: String,
        var minCq: String,
        var maxCq: String,
        var minCh: String,
        var maxCh: String,
        var minSq: String,
        var maxSq: String,
        var minSj: String,
        var maxSj: String,
        var dataType: String,
        var platformType: String) : Serializable
