/*
 * Binds the context, view model, navigation flag and swiping-item state into a one-argument sync
 * callback that forwards each data value to syncData.
 */
package com.norvefen.uhealth.view.compose.device_sync.scale

import android.content.Context
import androidx.compose.runtime.MutableState

internal class SyncItemAction(
    private val context: Context,
    private val viewModel: ScaleSynchronizationViewModel,
    private val canNavigate: MutableState<Boolean>,
    private val currentlySwipingItem: MutableState<Long?>
) : (Any) -> Unit {
    override fun invoke(data: Any) =
        syncData(context, viewModel, canNavigate, currentlySwipingItem, data)
}
