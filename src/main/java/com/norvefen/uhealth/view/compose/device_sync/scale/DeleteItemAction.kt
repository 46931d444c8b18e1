/*
 * Binds the context, view model and swiping-item state into a one-argument delete callback, whose
 * invoke passes each data value on to deleteData.
 */
package com.norvefen.uhealth.view.compose.device_sync.scale

import android.content.Context
import androidx.compose.runtime.MutableState

internal class DeleteItemAction(
    private val context: Context,
    private val viewModel: ScaleSynchronizationViewModel,
    private val currentlySwipingItem: MutableState<Long?>
) : (Any) -> Unit {
    override fun invoke(data: Any) =
        deleteData(context, viewModel, currentlySwipingItem, data)
}
