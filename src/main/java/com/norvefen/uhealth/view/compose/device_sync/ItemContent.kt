/*
 * Renders one row of a lazy list of DeviceSyncData by passing RecyclerViewItem the item's data and
 * callbacks. The callbacks are bound to three shared states: selection mode, the selected ids, and
 * the single item being swiped.
 */
package com.norvefen.uhealth.view.compose.device_sync

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class ItemContent(
    private val items: List<DeviceSyncData>,
    private val context: Context,
    private val viewModel: DeviceSynchronizationViewModel,
    private val showSelect: MutableState<Boolean>,
    private val selectedIds: MutableState<Set<Long>>,
    private val currentlySwipingItem: MutableState<Long?>,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index comes from the lazy list and must be within items, or this throws.
        val item = items[index]
        // Selection is looked up by item id, not by index. The swipe callback overwrites one
        // shared Long?, so opening a row replaces whichever id was open before.
        RecyclerViewItem(
            Modifier.animateItem(),
            item.data,
            showSelect.value,
            selectedIds.value.contains(item.id),
            { deleteData(context, viewModel, currentlySwipingItem, it) },
            { syncData(context, viewModel, currentlySwipingItem, it) },
            currentlySwipingItem.value,
            { currentlySwipingItem.value = it },
            { selected, id -> choseData(selectedIds, selected, id) },
        )
    }
}
