/*
 * Handles a click in the lazy list by making the clicked item the only chosen entry in
 * familyItems, then calls onItemClick.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.runtime.MutableState
import com.norvefen.uhealth.viewModel.model.FamilyUser

internal class FamilyItemListViewLazyClickHandler(
    private val onItemClick: (FamilyUser) -> Unit,
    private val familyItems: MutableState<List<FamilyUser>>,
) : (FamilyUser) -> Unit {
    override fun invoke(clickedItem: FamilyUser) {
        // Only the clicked item stays selected
        familyItems.value = familyItems.value.map { item ->
            item.copy(chose = item.id == clickedItem.id)
        }
        // The selection is written first, so onItemClick runs against the updated list.
        onItemClick(clickedItem)
    }
}
