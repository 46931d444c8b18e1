/*
 * Draws one 110 by 35 dp top-nav button for a lazy list item, with its count in the label and a
 * gap before the next button.
 */
package com.norvefen.uhealth.view.compose.device_sync

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norvefen.uhealth.view.compose.widgets.NorvefenButtonBlue

@Composable
fun LazyItemScope.TopNavButtonsItemContent(
    index: Int,
    items: List<TopNavButtonsItem>,
    selectedDeviceType: String,
    onClick: (TopNavButtonsItem) -> Unit,
    allItems: List<TopNavButtonsItem>,
) {
    // index must be within items, or this lookup throws.
    val item = items[index]
    val modifiers = Modifier
        .width(110.dp)
        .height(35.dp)
    // For text "Glucose" and number 3, the label reads "Glucose(3)".
    val text = "${item.text}(${item.number})"
    // Only the button whose deviceType equals selectedDeviceType is enabled, and the click lambda
    // is remembered per onClick and item so recomposition reuses it.
    NorvefenButtonBlue(
        modifier = modifiers,
        text = text,
        enabled = selectedDeviceType == item.deviceType,
        onClick = remember(onClick, item) { { onClick(item) } }
    )
    // Spacing between buttons, but not after the last one
    if (index < allItems.size - 1) {
        // With three entries in allItems, indices 0 and 1 get the gap and index 2 does not.
        Spacer(modifier = Modifier.width(9.dp))
    }
}
