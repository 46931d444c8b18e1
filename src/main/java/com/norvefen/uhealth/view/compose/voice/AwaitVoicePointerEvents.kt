/*
 * Turns raw pointer input into voice-overlay actions, driven by the integer state read from
 * updatedInternalVoiceTextState. In state 0, a press inside the bottom-bar voice rectangle starts
 * voice input if the record-audio permission is held, and otherwise asks for it. In state 1, a
 * held pointer updates three mutually exclusive hover flags, and a release picks confirm, cancel,
 * empty-text confirm or dismissal by where it lands. Every hit test maps the pointer from the
 * input node's local space to root coordinates, so the bound rectangles are compared as root-space
 * rectangles.
 */
package com.norvefen.uhealth.view.compose.voice

import android.Manifest
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.core.content.ContextCompat

/**
 * Handles pointer events for the voice input overlay using [viewModel]. Loops while [enabled].
 */
internal suspend fun AwaitPointerEventScope.awaitVoicePointerEvents(
    enabled: Boolean,
    viewModel: NorveFenVoiceToTextViewModel,
    context: Context,
    startVoiceOnClick: () -> Unit,
    requestRecordAudioWithReason: () -> Unit,
    actualOnDismiss: () -> Unit,
    actualOnVoiceConfirm: (String) -> Unit,
    updatedInternalVoiceTextState: State<Int>,
    bottomBarVoice: MutableState<Rect?>,
    pointerInputNodeCoordinates: MutableState<LayoutCoordinates?>,
    micDeniedDontAskAgain: MutableState<Boolean>,
    confirmButtonBounds: MutableState<Rect?>,
    cancelButtonBounds: MutableState<Rect?>,
    bottomBarBounds: MutableState<Rect?>,
    isConfirmButtonHoveredState: MutableState<Boolean>,
    isCancelButtonHoveredState: MutableState<Boolean>,
    isBottomBarHoveredState: MutableState<Boolean>,
) {
    // enabled is a plain parameter, so the condition never changes during one call; the loop ends
    // only when the suspending await is cancelled or something throws.
    while (enabled) {
        val event = awaitPointerEvent()
        // Only the first pointer change is examined; first() throws if the change list is empty.
        val pointerEvent = event.changes.first()
        val pointerLocalPos = pointerEvent.position
        when (updatedInternalVoiceTextState.value) {
            0 -> {
                val topBarRect = bottomBarVoice.value
                val rootCoordinates = pointerInputNodeCoordinates.value
                // Logs the four conditions tested on the next line: press type, bar bounds
                // present, coordinates present and attached.
                viewModel.log("${event.type == PointerEventType.Press} ${topBarRect != null} ${rootCoordinates != null} ${rootCoordinates?.isAttached}")

                if (event.type == PointerEventType.Press && topBarRect != null && rootCoordinates != null && rootCoordinates.isAttached) {
                    // Example: local point (10, 5) on a node whose root offset is (0, 600) maps to
                    // (10, 605), which is then tested against the bar rectangle.
                    val pointerInRoot = rootCoordinates.localToRoot(pointerLocalPos)
                    if (topBarRect.contains(pointerInRoot)) {
                        val granted = ContextCompat.checkSelfPermission(
                            context, Manifest.permission.RECORD_AUDIO
                        ) == android.content.pm.PackageManager.PERMISSION_GRANTED
                        if (!granted) {
                            requestRecordAudioWithReason()
                        } else {
                            // Holding the permission clears the flag that records a permanent
                            // denial.
                            micDeniedDontAskAgain.value = false
                            if (event.type == PointerEventType.Press) {
                                startVoiceOnClick()
                            }
                        }
                    }
                } else {
                    // Reached by every non-press event, such as moves and releases, as well as by
                    // presses that arrive before the bounds or attached coordinates are known.
                    viewModel.updateInternalVoiceTextState(0)
                }
            }

            1 -> {
                if (pointerEvent.pressed) {
                    val pointerInRoot = pointerInputNodeCoordinates.value?.localToRoot(pointerLocalPos)
                    // A null mapped point or null bounds counts as outside that target.
                    val inConfirm = pointerInRoot != null && confirmButtonBounds.value?.contains(pointerInRoot) == true
                    val inCancel = pointerInRoot != null && cancelButtonBounds.value?.contains(pointerInRoot) == true
                    val inBottomBar = pointerInRoot != null && bottomBarBounds.value?.contains(pointerInRoot) == true
                    // Priority is confirm, then cancel, then bottom bar, so at most one flag is
                    // true when rectangles overlap; a point inside both confirm and bar lights
                    // only confirm.
                    isConfirmButtonHoveredState.value = inConfirm
                    isCancelButtonHoveredState.value = !inConfirm && inCancel
                    isBottomBarHoveredState.value = !inConfirm && !inCancel && inBottomBar
                } else {
                    // Non-pressed events that are not releases, such as hover moves, choose no
                    // action but still reset the hover flags below.
                    if (event.type == PointerEventType.Release) {
                        val pointerInRoot = pointerInputNodeCoordinates.value?.localToRoot(pointerLocalPos)
                        val releaseInConfirm = pointerInRoot != null && confirmButtonBounds.value?.contains(pointerInRoot) == true
                        if (releaseInConfirm) {
                            // Confirm calls no callback here; it moves the state to 2, which the
                            // final branch of this loop handles.
                            viewModel.updateInternalVoiceTextState(2)
                        } else {
                            val releaseInCancel = pointerInRoot != null && cancelButtonBounds.value?.contains(pointerInRoot) == true
                            if (releaseInCancel) {
                                actualOnDismiss()
                            } else {
                                val releaseInBottomBar = pointerInRoot != null && bottomBarBounds.value?.contains(pointerInRoot) == true
                                if (releaseInBottomBar) {
                                    // A release on the bottom bar confirms with an empty string.
                                    actualOnVoiceConfirm("")
                                } else {
                                    // Reached when the release lands outside all three targets or
                                    // the coordinates are unknown.
                                    actualOnDismiss()
                                }
                            }
                        }
                    }
                    isConfirmButtonHoveredState.value = false
                    isCancelButtonHoveredState.value = false
                    isBottomBarHoveredState.value = true
                }
                // In state 1 the change is consumed whether pressed or not; state 0 events are
                // never consumed.
                pointerEvent.consume()
            }

            else -> {
                // States other than 0 and 1, such as 2, take no action and leave events
                // unconsumed.
                if (event.type == PointerEventType.Release) { }
            }
        }
    }
}
