package com.norvefen.uhealth.view.compose.device_sync.scale

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType

// While an item is swiped open, swallow pointer input and close it on the next press.
internal class CancelSwipeOnPress(
    private val currentlySwipingItem: MutableState<Long?>
) {
    suspend fun AwaitPointerEventScope.invoke() {
        val event = awaitPointerEvent()
        if (currentlySwipingItem.value != null) {
            event.changes.forEach { it.consume() }
            // Every change is consumed, so children get no input while an item is open, but only a
            // press closes it.
            if (event.type == PointerEventType.Press) {
                currentlySwipingItem.value = null
            }
        }
    }
}
