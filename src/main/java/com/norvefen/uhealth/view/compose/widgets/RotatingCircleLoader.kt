/*
 * Draws a loading indicator: a full-size Box centres a rounded, tinted 90dp square that holds a
 * white 38dp circular progress indicator. SimpleLoadingAnimation takes no parameters and holds no
 * state, so every call looks the same. LoadingArcAnimationPreView only places it inside a
 * top-start Column.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 *
 * 加载动画
 *
 */
@Composable
fun SimpleLoadingAnimation() {
    // The outer Box fills whatever space its parent gives; its clickable modifier is built with
    // enabled = false and an empty onClick, so no click handler ever runs.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                enabled = false,
                onClick = {}
            )
    ) {
        // The square has a fixed 90dp size and is centred in the outer Box, and the Column's
        // centred arrangement and alignment put the indicator in its middle.
        Column(
            modifier = Modifier
                .size(90.dp)
                .background(
                    color = Color(0xE608CFEB),
                    shape = RoundedCornerShape(15.dp)
                )
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No progress value is passed, so this Material3 indicator is indeterminate and keeps
            // spinning.
            CircularProgressIndicator(
                modifier = Modifier.size(38.dp),
                color = Color.White,
                strokeWidth = 3.5.dp
            )
        }
    }
}

@Composable
fun LoadingArcAnimationPreView() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SimpleLoadingAnimation()
    }
}
