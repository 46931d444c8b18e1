package com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.compose.rememberNavController
import com.norvefen.uhealth.widget.MotionView
import kotlinx.coroutines.delay

// This part of the screen file holds the preview and motion composables.

@Preview(showBackground = true, widthDp = 430, heightDp = 932)
@Composable
fun BloodOxygenRingMainScreenPreView() {
    // The dialog flag lives in the preview so the delayed effect can raise it and the dismiss
    // callback can clear it; the content only reads it.
    var showSyncTipsDialog by remember { mutableStateOf(false) }

    // Show the sync tips dialog two seconds after the preview starts
    LaunchedEffect(Unit) {
        delay(2000)
        showSyncTipsDialog = true
    }

    rememberNavController()
    BloodOxygenRingMainContent(
        isPreview = true,
        onSyncClick = {},
        bottomNavItems = emptyList(), // 传入底部导航栏项
        showSyncTipsDialog = showSyncTipsDialog,
        onDismissSyncTipsDialog = {
            showSyncTipsDialog = false
        },
        onSettingsClick = {}
    )
}

@Composable
fun MotionScreen2() {
    // The factory runs only when this view first enters composition, so one MotionView is kept
    // across recompositions; with no update block, nothing changes it afterwards.
    AndroidView(
        factory = { context ->

            MotionView(context)


        },
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
fun PreviewMotionScreen() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MotionScreen2()
    }
}
