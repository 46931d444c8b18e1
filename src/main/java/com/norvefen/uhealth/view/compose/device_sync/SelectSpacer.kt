/*
 * Adds 80 dp of empty space as a list item only while selection mode is on. It reads the shared
 * showSelect state, so the spacer appears or vanishes when that state flips.
 */
package com.norvefen.uhealth.view.compose.device_sync

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SelectSpacer(
    private val showSelect: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Content() {
        if (showSelect.value) {
            Spacer(Modifier.height(80.dp))
        }
    }
}
