/*
 * Frames a device detail page: a full-size box with a vertical gradient holds a column made of a
 * top bar, a content area and an optional bottom bar. The two top icons report taps through onBack
 * and onMenuClick, with no ripple. The caller supplies everything shown below them.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norvefen.uhealth.R

/**
 * Frame of the device detail pages: a light cyan gradient behind a bar with the back button
 * (left) and the menu button (right), then the page content filling the rest, and a bottom bar.
 */
@Composable
fun NorveFenDeviceDetailsBackground(
    onBack: () -> Unit,
    onMenuClick: () -> Unit,
    content: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The three colours are spread evenly over the height, so the cyan fades into grey by halfway
    // and the lower half stays flat grey.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFFD7F7FC), Color(0xFFF6F7FB), Color(0xFFF6F7FB))))
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 36.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // tint is Unspecified, so the mipmap is drawn in its own colours. The 18dp padding
                // comes before clickable, so it spaces the icon but lies outside the tappable
                // area, and only the icon itself takes taps.
                Icon(
                    painterResource(R.mipmap.icon_black_finish),
                    contentDescription = "返回",
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .padding(18.dp)
                        .clickable(interactionSource = null, indication = null, onClick = rememberThrottledClick { onBack() })
                )
                Icon(
                    painterResource(R.mipmap.icon_more),
                    contentDescription = "菜单",
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .padding(18.dp)
                        .clickable(interactionSource = null, indication = null, onClick = rememberThrottledClick { onMenuClick() })
                )
            }
            // weight(1f) gives content the height left over once the top bar and bottomBar are
            // measured. A tall bottomBar therefore shrinks the content area rather than being
            // pushed off screen.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                content()
            }
            bottomBar()
        }
    }
}
