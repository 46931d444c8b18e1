/*
 * Private helper that suspends while the passed Material 3 sheet state hides its sheet.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun hideFamilySheetNested(sheetState: SheetState) {
    sheetState.hide()
}
