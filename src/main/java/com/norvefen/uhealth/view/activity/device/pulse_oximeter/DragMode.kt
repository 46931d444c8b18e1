package com.norvefen.uhealth.view.activity.device.pulse_oximeter

/**
 * What a drag on the linked charts moves: nothing, the cursor line, the visible window, or the
 * window pinned at its start or end.
 */
enum class DragMode{
        NONE, DRAG_CURSOR, DRAG_VIEWPORT, LOCK_VIEWPORT_AT_START, LOCK_VIEWPORT_AT_END
}
