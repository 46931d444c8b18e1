/*
 * Key function that ignores its argument and always returns null.
 */
package com.norvefen.uhealth.view.compose.device_sync

internal object ItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
