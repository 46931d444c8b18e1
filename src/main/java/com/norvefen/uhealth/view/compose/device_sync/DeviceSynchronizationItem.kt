package com.norvefen.uhealth.view.compose.device_sync

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** 同步列表中的一行（滑动删除、同步、多选） */
@Composable
internal fun LazyItemScope.DeviceSynchronizationItem(
    item: DeviceSyncData,
    context: Context,
    viewModel: DeviceSynchronizationViewModel,
    showSelect: MutableState<Boolean>,
    selectedIds: MutableState<Set<Long>>,
    currentlySwipingItem: MutableState<Long?>,
) {
    with(ItemContent(listOf(item), context, viewModel, showSelect, selectedIds, currentlySwipingItem)) { Content(0) }
}

/** 列表底部：多选时留出底部操作栏的高度 */
@Composable
internal fun LazyItemScope.ListFooter(showSelect: MutableState<Boolean>) {
    with(SelectSpacer(showSelect)) { Content() }
}
