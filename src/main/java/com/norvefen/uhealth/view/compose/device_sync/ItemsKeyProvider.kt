/*
 * Turns a per-item key function into an index lookup over the DeviceSyncData list.
 */
package com.norvefen.uhealth.view.compose.device_sync

internal class ItemsKeyProvider(
    private val key: (DeviceSyncData) -> Any,
    private val items: List<DeviceSyncData>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
