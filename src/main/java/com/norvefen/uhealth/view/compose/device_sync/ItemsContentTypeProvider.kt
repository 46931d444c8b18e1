/*
 * Turns a per-item content-type function into an index lookup over a fixed list.
 */
package com.norvefen.uhealth.view.compose.device_sync

internal class ItemsContentTypeProvider(
    private val contentType: (DeviceSyncData) -> Any?,
    private val items: List<DeviceSyncData>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
