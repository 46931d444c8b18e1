/*
 * Wraps a list of AddScaleData records so that several readings travel as one object.
 */
package com.norvefen.uhealth.viewModel.model

data class AddScaleDataList(
    val list: List<AddScaleData>
)
