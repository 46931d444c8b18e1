package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.runtime.MutableState
import com.norvefen.uhealth.viewModel.model.FamilyUser

/**
 * Click on a family row: only the clicked member stays selected, then onItemClick runs.
 */
internal class FamilyItemClickListener(
    private val onItemClick: (FamilyUser) -> Unit,
    private val familyItems: MutableState<List<FamilyUser>>,
) : (FamilyUser) -> Unit {
    override fun invoke(clickedItem: FamilyUser) {
        familyItems.value = familyItems.value.map { item ->
            item.copy(chose = item.id == clickedItem.id)
        }
        onItemClick(clickedItem)
    }
}
