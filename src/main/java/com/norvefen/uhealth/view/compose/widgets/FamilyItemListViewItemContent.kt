/*
 * Draws one lazy row entry: the item at the index is rendered with FamilyItem, and its remembered
 * click handler makes that entry the only chosen one. After every entry but the last it adds a 12
 * dp horizontal gap.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norvefen.uhealth.viewModel.model.FamilyUser

class FamilyItemListViewItemContent(
    private val items: List<FamilyUser>,
    private val onItemClick: (FamilyUser) -> Unit,
    private val familyItems: MutableState<List<FamilyUser>>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The handler is rebuilt only when onItemClick changes.
        val handleClick = remember(onItemClick) {
            FamilyItemListViewClickHandler(onItemClick, familyItems)
        }

        FamilyItem(
            item = item,
            onItemClick = handleClick
        )

        // Gap between items, none after the last one
        if (index < familyItems.value.size - 1) {
            // The last index is taken from familyItems, not items. With three entries, indexes 0
            // and 1 get the gap and index 2 does not.
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}
