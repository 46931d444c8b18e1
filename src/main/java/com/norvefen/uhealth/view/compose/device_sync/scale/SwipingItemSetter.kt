/*
 * Callback that writes the given id, or null, into the shared swiping-item state.
 */
package com.norvefen.uhealth.view.compose.device_sync.scale

import androidx.compose.runtime.MutableState

internal class SwipingItemSetter(
    private val currentlySwipingItem: MutableState<Long?>
) : (Long?) -> Unit {
    override fun invoke(id: Long?) {
        currentlySwipingItem.value = id
    }
}
