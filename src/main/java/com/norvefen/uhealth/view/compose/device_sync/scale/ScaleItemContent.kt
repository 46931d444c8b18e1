/*
 * Builds one row of the scale sync list from a list index, reading the shared selection, swipe and
 * navigation states and passing them, with per-row callbacks, to RecyclerViewItem. The states are
 * held as MutableState fields, so reading their values inside Content makes the row recompose when
 * they change.
 */
package com.norvefen.uhealth.view.compose.device_sync.scale

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.norvefen.uhealth.view.compose.device_sync.DeviceSyncData
import com.norvefen.uhealth.view.compose.device_sync.RecyclerViewItem

internal class ScaleItemContent(
    private val items: List<DeviceSyncData>,
    private val context: Context,
    private val viewModel: ScaleSynchronizationViewModel,
    private val showSelect: MutableState<Boolean>,
    private val selectedIds: MutableState<Set<Long>>,
    private val currentlySwipingItem: MutableState<Long?>,
    private val canNavigate: MutableState<Boolean>
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Throws if index is outside items.
        val item = items[index]

        val modifier = Modifier.animateItem()
        val data = item.data
        val selecting = showSelect.value
        val selected = selectedIds.value.contains(item.id)
        // These callbacks are remembered and rebuilt only when context or viewModel change, so
        // RecyclerViewItem gets the same instances across recompositions.
        val onDelete = remember(context, viewModel) {
            DeleteItemAction(context, viewModel, currentlySwipingItem)
        }
        val onSync = remember(context, viewModel) {
            SyncItemAction(context, viewModel, canNavigate, currentlySwipingItem)
        }
        val swipingItem = currentlySwipingItem.value
        // No keys are given here because these wrap only the shared state objects, so one instance
        // lasts for the row.
        val onSwiping = remember { SwipingItemSetter(currentlySwipingItem) }
        val choseData = remember { ChoseDataAction(selectedIds) }

        RecyclerViewItem(
            modifier,
            data,
            selecting,
            selected,
            onDelete,
            onSync,
            swipingItem,
            onSwiping,
            choseData
        )
    }
}
