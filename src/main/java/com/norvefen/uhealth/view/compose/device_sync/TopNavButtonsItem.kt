/*
 * One top-nav button's label, its count and the device type it selects.
 */
package com.norvefen.uhealth.view.compose.device_sync

data class TopNavButtonsItem(
    val text: String,
    val number: Int,
    val deviceType: String,
)
