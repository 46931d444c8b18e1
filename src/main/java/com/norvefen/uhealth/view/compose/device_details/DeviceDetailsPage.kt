/*
 * Renders a device details screen in which a background page hosts caller-supplied content, with a
 * floating bottom navigation bar, an optional device image and badge, and a device name/icon row
 * stacked over it in a Box. A dropdown menu, a loading overlay and a confirmation dialog are
 * composed after the Box. The caller owns the loading, dialog and menu-item state through
 * parameters. Only the popup's open flag is held locally.
 */
package com.norvefen.uhealth.view.compose.device_details

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.ComposeTipsDialog
import com.norvefen.uhealth.view.compose.widgets.DeviceIconNameIcon
import com.norvefen.uhealth.view.compose.widgets.DeviceImageConnectionBadge
import com.norvefen.uhealth.view.compose.widgets.DropdownMenuItem
import com.norvefen.uhealth.view.compose.widgets.SimpleLoadingAnimation
import com.norvefen.uhealth.view.compose.widgets.NorveFenBottomFloatingNavContainer
import com.norvefen.uhealth.view.compose.widgets.NorveFenDeviceDetailsBackground
import com.norvefen.uhealth.view.compose.widgets.NorveFenDropdownMenuItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenMenu

@Composable
fun DeviceDetailsPage(
    deviceTypeName: String,
    connected: Boolean,
    deviceName: String,
    imageUrl: String?,
    isLoading: Boolean,
    onBack: () -> Unit = {},
    deviceStatus: String="",
    connectionType: String="",
    deviceId: String = "",
    nameColor: Color = Color(0xFF08CFEB),
    onIconClick: (() -> Unit)? = null,
    isSelected: Boolean = false,
    maxLines: Int = 2,
    currentIndex: Int = 0,
    onMenuSelect: (Int) -> Unit = {},
    menuItems: List<DropdownMenuItem> = emptyList(),
    showDialog: Boolean = false,
    onDialogConfirm: () -> Unit = {},
    onDialogDismiss: () -> Unit = {},
    showBottomNav: Boolean = true,
    bottomNavItems: List<BottomNavItem> = emptyList(),
    showBadge: Boolean = false,
    isOnline: Boolean = false,
    connectedIcon: Int? = null,
    disconnectedIcon: Int? = null,
    imageWidth: Dp = 120.dp,
    imageHeight: Dp = 90.dp,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Remembered across recompositions. The background's menu click sets it true, and both the
    // menu's dismissal callback and any item click set it false.
    val showPopup = remember { mutableStateOf(false) }
    Box {
        // The caller's onBack runs before the hosting activity is finished. bottomBar is left
        // empty because the bottom navigation is drawn as a separate overlay in this Box.
        NorveFenDeviceDetailsBackground(
            onBack = {
                onBack()
                (context as Activity).finish()
            },
            onMenuClick = { showPopup.value = true },
            content = { content() },
            bottomBar = {}
        )
        // Composed after the background, so it sits above the page content, aligned to the bottom
        // with 15dp side and 20dp bottom insets.
        if (showBottomNav) {
            NorveFenBottomFloatingNavContainer(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 20.dp),
                list = bottomNavItems
            )
        }
        // A null, empty or whitespace-only URL skips both the image and its badge.
        if (!imageUrl.isNullOrBlank()) {
            // size(imageWidth) makes the box square, while imageHeight serves only as the top
            // padding. With the defaults, the box is 120dp square and placed 90dp below the top.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = imageHeight, end = 30.dp)
                    .size(imageWidth)
            ) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = "网络图片",
                    modifier = Modifier.matchParentSize()
                )
                // The badge needs both flags. Its x offset scales with the image width, so the
                // badge keeps the same relative position: a 120dp width gives 69dp, and a 240dp
                // width gives 138dp.
                if (showBadge && isOnline) {
                    DeviceImageConnectionBadge(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .offset(x = imageWidth*69/120, y = 0.dp)
                    )
                }
            }
        }
        // An empty status places the name row at 98dp, and any status places it at 86dp.
        val topOffset = if (deviceStatus.isEmpty()) 98.dp else 86.dp
        // An explicit icon overrides the lookup. "4G" uses the same icon for both states, and any
        // other unrecognised type yields null.
        val resolvedConnectedIcon = connectedIcon ?: when (connectionType) {
            "4G" -> R.mipmap.icon_4gbg
            "BLUETOOTH" -> R.mipmap.icon_bluetooth_connected
            else -> null
        }
        val resolvedDisconnectedIcon = disconnectedIcon ?: when (connectionType) {
            "4G" -> R.mipmap.icon_4gbg
            "BLUETOOTH" -> R.mipmap.icon_bluetooth_unconnect
            else -> null
        }
        // For "BLUETOOTH" the tag is forced empty, so deviceStatus is not shown. nameColor is
        // applied to the tag rather than to the name.
        DeviceIconNameIcon(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 15.dp, top = topOffset),
            device = deviceTypeName,
            connected = connected,
            name = deviceName,
            tag = if (connectionType == "BLUETOOTH") "" else deviceStatus,
            connectedIcon = resolvedConnectedIcon,
            unconnectedIcon = resolvedDisconnectedIcon,
            sn = deviceId,
            tagColor = nameColor,
            onIssueClick = onIconClick,
        )
    }
    // Placed outside the Box at a fixed offset. Its visibility follows showPopup, and its
    // dismissal callback closes it.
    NorveFenMenu(
        expanded = showPopup.value,
        x = (-12).dp,
        y = 83.dp,
        callback = { showPopup.value = false },
        content = {
            Column(
                modifier = Modifier
                    .width(130.dp)
                    .shadow(elevation = 2.dp, shape = RoundedCornerShape(18.dp))
                    .background(Color.White, RoundedCornerShape(18.dp))
            ) {
                // Each click closes the popup first and then runs that item's own handler.
                menuItems.forEachIndexed { index, item ->
                    NorveFenDropdownMenuItem(
                        text = item.text,
                        onClick = {
                            showPopup.value = false
                            item.onClick()
                        },
                    )
                    // Dividers go only between items, so n items produce n−1 dividers. An empty
                    // list renders an empty column.
                    if (index < menuItems.lastIndex) {
                        HorizontalDivider(modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp), thickness = 0.5.dp, color = Color(0x1A000000))
                    }
                }
            }
        }
    )
    // Composed after the page and menu, so it draws over them while isLoading is true.
    if (isLoading) {
        SimpleLoadingAnimation()
    }
    // Always composed, with visibility controlled by showDialog. Confirm and dismiss are forwarded
    // unchanged, so the caller must clear showDialog itself.
    ComposeTipsDialog(
        modifier = Modifier.width(270.dp),
        content = "确定解绑该设备？",
        show = showDialog,
        onConfirm = onDialogConfirm,
        onDismiss = onDialogDismiss
    )
}

@Preview
@Composable
fun DeviceDetailsPagePreView() {
    // The blank imageUrl means the image branch is skipped. The default empty lists leave the menu
    // and navigation bar without items.
    DeviceDetailsPage(
        deviceTypeName = "",
        connected = true,
        deviceName = "",
        imageUrl = "",
        isLoading = false,
        content = {}
    )
}
