/*
 * Pointer-input step that reads one event per call. While any row id is stored as swiping, it
 * consumes every change in that event.
 */
package com.norvefen.uhealth.view.compose.device_sync

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.consumeAllChanges

internal class SwipeResetHandler(
    private val currentlySwipingItem: MutableState<Long?>,
) {
    // While an item is swiped open, swallow the touch; a press closes it.
    suspend fun AwaitPointerEventScope.resetOnPress() {
        val event = awaitPointerEvent()
        if (currentlySwipingItem.value != null) {
            event.changes.forEach { it.consumeAllChanges() }
            // Only a press clears the open row. Moves and releases are still consumed but leave
            // the row open.
            if (event.type == PointerEventType.Press) {
                currentlySwipingItem.value = null
            }
        }
    }
}
