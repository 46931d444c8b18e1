/*
 * Pairs an id with an untyped payload for device sync data.
 */
package com.norvefen.uhealth.view.compose.device_sync

data class DeviceSyncData(val id: Long, val data: Any)
