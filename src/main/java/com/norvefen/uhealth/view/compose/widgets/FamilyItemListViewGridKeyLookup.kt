/*
 * Adapts an item-based key function to the index-based form, reading the item from items.
 */
package com.norvefen.uhealth.view.compose.widgets

import com.norvefen.uhealth.viewModel.model.FamilyUser

class FamilyItemListViewGridKeyLookup(
    private val key: (FamilyUser) -> Any,
    private val items: List<FamilyUser>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
