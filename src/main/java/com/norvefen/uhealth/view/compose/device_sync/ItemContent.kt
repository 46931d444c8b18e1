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
        // index must lie within items, or the lookup throws.
        val item = items[index]
        // Every row shares currentlySwipingItem, so opening one row replaces the previously open
        // row's id; selection is looked up by item.id, not by index.
        RecyclerViewItem(
            modifier = Modifier.animateItem(),
            data = item.data,
            showSelect = showSelect.value,
            selected = selectedIds.value.contains(item.id),
            deleteData = { deleteData(context, viewModel, currentlySwipingItem, it) },
            syncData = { syncData(context, viewModel, currentlySwipingItem, it) },
            currentlyOpenItemId = currentlySwipingItem.value,
            onSwipeOpen = { currentlySwipingItem.value = it },
            choseData = { selected, id -> choseData(selectedIds, selected, id) },
        )
    }
}
