/*
 * Wraps Material 3's ModalBottomSheet so that a caller shows or hides it with a boolean flag and
 * supplies the body as a composable slot. The caller owns the visibility state. The sheet only
 * reports dismissal through onDismiss, and it leaves composition only when the caller sets visible
 * to false. The preview shows this pattern with local state, a button and a clickable body.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NorveFenModalBottomSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {

    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open straight to its full expanded height
    // instead of stopping at a half-height state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp

    Box(contentAlignment = Alignment.TopStart) {
        // When visible turns false, the sheet is dropped from composition directly, and no hide
        // animation is run through sheetState.
        if(visible){
            // The sheet fills the parent's width and height less the 75 dp top padding, so its top
            // edge sits 75 dp below the parent's top.
            ModalBottomSheet(
                onDismissRequest = {
                    onDismiss()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(top = 75.dp)
                    .align(Alignment.BottomCenter),
                sheetState = sheetState,
                containerColor = Color.White,
                scrimColor = Color.Black.copy(alpha = 0.5f),

                ){
                content()
            }
        }
    }
}


@Preview
@Composable
fun MyBottomSheetScreenPreview() {
    // The button sets this flag to true. A dismissal request and a tap on the sheet's body both
    // set it back to false.
    var showBottomSheet by remember { mutableStateOf(false) }

    // Box 中包含按钮
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // 按钮
        Button(onClick = { showBottomSheet = true }) {
            Text("点击底部出现")
        }
    }

    // 调用封装的底部 UI 组件
    NorveFenModalBottomSheet(
        visible = showBottomSheet,
        onDismiss = { showBottomSheet = false }
    ) {
        // 底部 UI 的内容
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .clickable {
                    // 点击内容区域时关闭底部 UI
                    showBottomSheet = false
                },
            contentAlignment = Alignment.Center
        ) {
            Text("这是底部 UI 的内容")
        }
    }
}
