/*
 * Adapts a per-item key function to list indices, so index 2 yields key(items[2]); out-of-range
 * indices throw.
 */
package com.norvefen.uhealth.view.compose.device_sync.scale

import com.norvefen.uhealth.view.compose.device_sync.DeviceSyncData

internal class ItemKeyLookup(
    private val key: (DeviceSyncData) -> Any,
    private val items: List<DeviceSyncData>
) : (Int) -> Any {
    override operator fun invoke(index: Int) = key(items[index])
}
