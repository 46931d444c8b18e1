/*
 * Plain data class holding two strings, isBind and bindStatus.
 */
package com.norvefen.uhealth.viewModel.model

data class CgmEquipment(
    var isBind: String,
    var bindStatus: String
)
