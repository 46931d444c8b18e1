/*
 * Index-based key function that always returns null, after indexing items, so an out-of-range
 * index throws.
 */
package com.norvefen.uhealth.view.compose.device_sync

internal class ItemsIndexedDefaultKey(
    private val items: List<TopNavButtonsItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
