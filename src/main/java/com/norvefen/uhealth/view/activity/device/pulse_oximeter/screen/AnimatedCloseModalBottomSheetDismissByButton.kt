/*
 * Suspends until the bottom sheet's hide animation has finished and only then runs the close
 * callback, so removal never interrupts the animation.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/** 先收起底部弹窗，收起后再回调关闭 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideSheetThenClose(
    sheetState: SheetState,
    closeCallback: () -> Unit,
) {
    sheetState.hide()   //  suspend 等到收起结束
    closeCallback()     //  再真正移除
}
