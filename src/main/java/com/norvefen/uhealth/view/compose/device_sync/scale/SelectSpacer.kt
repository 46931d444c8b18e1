package com.norvefen.uhealth.view.compose.device_sync.scale

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Trailing space at the end of the list while selection mode is shown.
internal class SelectSpacer(private val showSelect: MutableState<Boolean>) {

    @Composable
    fun LazyItemScope.Content() {
        // Adds 80 dp only while selecting; otherwise this item emits nothing and takes no height.
        if (showSelect.value) Spacer(Modifier.height(80.dp))
    }
}
