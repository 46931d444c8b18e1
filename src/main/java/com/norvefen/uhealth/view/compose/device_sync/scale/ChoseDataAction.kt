/*
 * Wraps the shared selected-id set as a (checked, id) callback that forwards both arguments to
 * choseData.
 */
package com.norvefen.uhealth.view.compose.device_sync.scale

import androidx.compose.runtime.MutableState

internal class ChoseDataAction(
    private val selectedIds: MutableState<Set<Long>>
) : (Boolean, Long) -> Unit {
    override operator fun invoke(checked: Boolean, id: Long) =
        choseData(selectedIds, checked, id)
}
