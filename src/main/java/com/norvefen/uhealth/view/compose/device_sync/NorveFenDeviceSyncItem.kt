package com.norvefen.uhealth.view.compose.device_sync

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norvefen.uhealth.viewModel.model.BatchSaveArteriotony
import com.norvefen.uhealth.viewModel.model.BatchSaveScale

// Row of the device sync list: picks the item view that matches the kind of synced record.
@Composable
fun RecyclerViewItem(
    modifier: Modifier,
    data: Any,
    selected: Boolean,
    swiping: Boolean,
    onDelete: (Any) -> Unit,
    syncClick:(Any) -> Unit,
    swipingItemId: Long?,
    currentlySwipingItemCallback : (Long) -> Unit,
    choseOnClick:(Boolean, Long) -> Unit
    ){
    // Branches are tried top to bottom and the first matching type wins, so a subtype must come
    // before its supertype. Any other data type falls to the empty else branch and the row draws
    // nothing. Every callback and flag is passed through unchanged.
    when (data) {
        is GlucoseSync -> { GlucoseItem(modifier,data,selected,swiping,onDelete,syncClick,swipingItemId,currentlySwipingItemCallback,choseOnClick) }
        is ArteriotonySysc -> { ArteriotonyItem(modifier,data,selected,swiping,onDelete,syncClick,swipingItemId,currentlySwipingItemCallback,choseOnClick) }
        is VentilatorSync -> { VentilatorItem(modifier,data,selected,swiping,onDelete,syncClick,swipingItemId,currentlySwipingItemCallback,choseOnClick) }
        is BatchSaveArteriotony -> { VentilatorBluetoothItem(modifier,data,selected,swiping,onDelete,syncClick,swipingItemId,currentlySwipingItemCallback,choseOnClick) }
        is BatchSaveScale -> { ScaleBluetoothItem(modifier,data,selected,swiping,onDelete,syncClick,swipingItemId,currentlySwipingItemCallback,choseOnClick) }
        else -> { }
    }
}
