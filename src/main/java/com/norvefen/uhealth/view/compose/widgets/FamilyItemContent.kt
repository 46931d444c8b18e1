/*
 * Supplies the item composable for a lazy family list, drawing one FamilyUser row per index and a
 * gap after each row but the last; its click listener gets the shared familyItems state.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norvefen.uhealth.viewModel.model.FamilyUser

// Row content of the family list; rows are separated by a spacer except after the last one.
private class FamilyItemContent(
    private val items: List<FamilyUser>,
    private val onItemClick: (FamilyUser) -> Unit,
    private val familyItems: MutableState<List<FamilyUser>>
) :
    @Composable ((LazyItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        FamilyItemTwo(
            item, remember(onItemClick) {
                // Rebuilt only when onItemClick changes, so the listener keeps the familyItems
                // state object it first received.
                FamilyItemClickListener(onItemClick, familyItems)
            })
        // The spacer is decided by familyItems' current size rather than items; with 3 entries,
        // indices 0 and 1 get a gap and index 2 does not.
        if (index < familyItems.value.size - 1) {
            Spacer(Modifier.height(8.dp))
        }
    }
}
