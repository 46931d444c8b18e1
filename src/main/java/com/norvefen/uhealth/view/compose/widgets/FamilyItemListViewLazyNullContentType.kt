package com.norvefen.uhealth.view.compose.widgets

import com.norvefen.uhealth.viewModel.model.FamilyUser

class FamilyItemListViewLazyNullContentType(
    private val items: List<FamilyUser>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read only for the index check; there is no content type
        items[index]
        // Every index gets the same null content type, but only after the bounds check.
        return null
    }
}
