/*
 * Immutable pair of flags recording whether continuous data and point data are present.
 */
package com.norvefen.uhealth.viewModel.model

data class HealthHomeSpo2Vo(
    val hasContinuousData: Boolean,
    val hasPointData: Boolean
)
