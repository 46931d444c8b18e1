/*
 * Adapts a per-item content-type function to list indices; an index outside items throws
 * IndexOutOfBoundsException.
 */
package com.norvefen.uhealth.view.compose.device_sync.scale

import com.norvefen.uhealth.view.compose.device_sync.DeviceSyncData

internal class ItemContentTypeLookup(
    private val contentType: (DeviceSyncData) -> Any?,
    private val items: List<DeviceSyncData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
