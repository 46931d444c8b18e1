/*
 * Turns an (index, item) key function into an index-only lookup by fetching the TopNavButtonsItem
 * at that index.
 */
package com.norvefen.uhealth.view.compose.device_sync

internal class ItemsIndexedKeyProvider(
    private val key: (Int, TopNavButtonsItem) -> Any,
    private val items: List<TopNavButtonsItem>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
