/*
 * Draws one lazy grid cell by taking the item at the given index from items and rendering it with
 * FamilyItem. Its click handler rewrites familyItems so that only the clicked entry is chosen, and
 * then it calls onItemClick.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.norvefen.uhealth.viewModel.model.FamilyUser

class FamilyItemListViewGridItem(
    private val items: List<FamilyUser>,
    private val onItemClick: (FamilyUser) -> Unit,
    private val familyItems: MutableState<List<FamilyUser>>,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // The handler is remembered and rebuilt only when onItemClick changes, so it keeps the
        // familyItems it captured when it was built.
        val handleClick = remember(onItemClick) {
            FamilyItemListViewGridClickHandler(onItemClick, familyItems)
        }

        FamilyItem(
            item = item,
            onItemClick = handleClick
        )
    }
}
