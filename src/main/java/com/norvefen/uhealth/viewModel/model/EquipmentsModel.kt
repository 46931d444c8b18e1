/*
 * A mutable data holder that pairs a sysModel string with an sn string.
 */
package com.norvefen.uhealth.viewModel.model

data class EquipmentsModel(
    var sysModel:String,
    var sn:String
)
