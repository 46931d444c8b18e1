/*
 * Content-type function that ignores its item and gives null for every one.
 */
package com.norvefen.uhealth.view.compose.device_sync.scale

internal object DefaultItemContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
