/*
 * Adapts a per-item content type function to the index-based form by reading items at that index.
 */
package com.norvefen.uhealth.view.compose.widgets

import com.norvefen.uhealth.viewModel.model.FamilyUser

class FamilyItemListViewGridContentTypeLookup(
    private val contentType: (FamilyUser) -> Any?,
    private val items: List<FamilyUser>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
