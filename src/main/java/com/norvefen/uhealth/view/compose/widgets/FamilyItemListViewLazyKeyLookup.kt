/*
 * Adapts an index-and-item key function to the index-only form that lazy lists take.
 */
package com.norvefen.uhealth.view.compose.widgets

import com.norvefen.uhealth.viewModel.model.FamilyUser

class FamilyItemListViewLazyKeyLookup(
    private val key: (Int, FamilyUser) -> Any,
    private val items: List<FamilyUser>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
