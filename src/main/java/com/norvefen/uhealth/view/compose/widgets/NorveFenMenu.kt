/*
 * Compose widgets for popup menus: two text item composables for menu rows, and several wrappers
 * that show a Popup only while an expanded flag is true. Dismissal goes back to the caller through
 * a callback. Position comes from one of three sources: a measured anchor, which the two demo
 * composables read from the button's window bounds in onGloballyPositioned and keep in remembered
 * state until the popup opens; dp offsets converted to pixels with the current density; or an
 * alignment inside a full-screen box. The reusable wrappers don't own the expanded flag, so the
 * caller must set it false in onDismiss.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import com.seldalia.mydemo.ui.theme.TextColor_222

/**
 * Menu row with an optional drawable before the label. The row is fixed at 124 by 42 dp and
 * centers its children, and the 9 dp spacer is placed even when icon is null. Only the Text gets
 * the caller's modifier and the click handler, so taps on the icon or on the row's empty area do
 * nothing.
 */
@Composable
fun NorveFenDropdownMenuItem(
    text: String,
    @DrawableRes icon: Int? = null,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        Modifier
            .width(124.dp)
            .height(42.dp)
            .padding(horizontal = 0.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon?.let {
            Image(painter = painterResource(it), "")
        }
        Spacer(Modifier.width(9.dp))
        Text(
            text = text,
            modifier = modifier.clickable(onClick = onClick),
            color = Color(0xFF666666),
            fontSize = 13.sp
        )
    }
}

/**
 * A call that passes only text, onClick and optionally modifier resolves to this overload, since
 * Kotlin prefers the candidate that needs no default arguments; the icon overload is chosen only
 * when icon is passed.
 */
@Composable
fun NorveFenDropdownMenuItem(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Padding follows clickable in the chain, so the 17 by 20 dp padding lies inside the clickable
    // area and taps on it still fire onClick.
    Text(
        text = text,
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 17.dp, vertical = 20.dp),
        color = TextColor_222,
        fontSize = 16.sp
    )
}

@Composable
fun AccuratePopupUnderButton() {
    // showPopup is set by the button click and cleared by the popup's dismiss request;
    // anchorOffset is rewritten each time the button is laid out.
    var showPopup by remember { mutableStateOf(false) }
    var anchorOffset by remember { mutableStateOf(Offset.Zero) }
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Button(
            onClick = { showPopup = true },
            modifier = Modifier.onGloballyPositioned { coordinates ->
                // 获取按钮在窗口中的位置和尺寸
                val bounds = coordinates.boundsInWindow()
                // 将Popup设置在按钮的左下角
                anchorOffset = Offset(
                    x = bounds.left,
                    y = bounds.bottom
                )
            },
        ) { }
        if (showPopup) {
            // Example: if the button's window bounds have left 100.5 and bottom 300.0 px, toInt
            // truncates to 100 and 300 before the adjustments, giving an offset of (80, 308).
            Popup(
                offset = IntOffset(
                    x = anchorOffset.x.toInt() - 20, // 微调X轴位置
                    y = anchorOffset.y.toInt() + 8 // 微调Y轴位置
                ),
                onDismissRequest = { showPopup = false }
            ) {

            }
        }
    }
}

@Composable
fun ResponsivePopupWithDensity() {
    var showPopup by remember { mutableStateOf(false) }
    var anchorOffset by remember { mutableStateOf(IntOffset.Zero) }
    val density = LocalDensity.current
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // 锚点元素
        Button(
            onClick = { showPopup = true },
            modifier = Modifier.onGloballyPositioned { coordinates ->
                val bounds = coordinates.boundsInWindow()
                // The dp adjustments are converted to pixels with the current density before
                // adding them, so at density 2.0 a button with left 100 and bottom 300 gives (236,
                // 356).
                anchorOffset = IntOffset(
                    x = bounds.left.toInt() + with(density) { 68.dp.roundToPx() },
                    y = bounds.bottom.toInt() + with(density) { 28.dp.roundToPx() }
                )
            }
        ) { }

        // 弹窗内容
        if (showPopup) {
            Popup(
                offset = anchorOffset,
                onDismissRequest = { showPopup = false }
            ) {

            }
        }
    }
}

/**
 * The alignment argument places only the inner content box; the outer box and the inner box's
 * contentAlignment stay TopStart.
 */
@Composable
fun NorveFenPopup(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    expanded: Boolean,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    if (expanded) {
        Popup(
            onDismissRequest = onDismiss
        ) {
            // This full-size clickable layer calls onDismiss on a tap, so a tap on the empty area
            // closes the popup in addition to the Popup's own dismiss request.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.TopStart
            ) {
                // The caller's modifier is applied here, so padding in it shifts the content away
                // from the chosen corner, as the menu preview does with TopEnd and 80 dp of top
                // and end padding.
                Box(
                    modifier = modifier
                        .align(alignment),
                    contentAlignment = Alignment.TopStart,
                ) {
                    content()
                }
            }
        }
    }
}
@Composable
fun NorveFenPopupTwo(modifier: Modifier = Modifier,xOffset:Dp,yOffset:Dp,expanded: Boolean, onDismiss: () -> Unit, content: @Composable () -> Unit) {


    var density = LocalDensity.current
    // roundToPx rounds to whole pixels on every composition, so at density 2.75 a yOffset of 60 dp
    // becomes 165 px.
    var offset = IntOffset(with(density) { xOffset.roundToPx() }, with(density) { yOffset.roundToPx() })
    if (expanded) {
        // No alignment is given, so the offset is measured from the Popup's default top-start
        // position relative to its parent.
        Popup(offset = offset,onDismissRequest = onDismiss) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart,
            ) {

                content()

            }
        }

    }



}

/**
 * Two buttons open the two popup kinds independently, each through its own flag; both popup calls
 * sit outside the Column and get empty content.
 */
@Preview
@Composable
fun NorveFenPopupPreView() {
    var showPopup by remember { mutableStateOf(false) }
    var showPopup2 by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 锚点元素
        Button(
            onClick = { showPopup = true },
            modifier = Modifier.padding(100.dp)
        ) {
        }
        Button(
            onClick = { showPopup2 = true },
            modifier = Modifier.padding(100.dp)
        ) {
        }
    }

    NorveFenPopup(

        expanded = showPopup,
        onDismiss = { showPopup = false },
    ) {

    }

    NorveFenPopupTwo(
        xOffset = 200.dp,
        yOffset = 60.dp,
        expanded = showPopup2,
        onDismiss = { showPopup2 = false },
    ) {


    }
}

/**
 * Unlike NorveFenPopup there is no full-screen dismiss layer: the Popup is placed by alignment,
 * TopEnd by default, and then shifted by x and y in pixels, and callback serves as its dismiss
 * request.
 */
@Composable
fun NorveFenMenu(
    expanded: Boolean,
    x: Dp,
    y: Dp,
    alignment: Alignment = Alignment.TopEnd,
    callback: () -> Unit,
    content: @Composable () -> Unit
) {

    // offset lives in remembered state but is reassigned from x, y and density on every
    // composition, so it follows the latest arguments.
    var offset by remember {
        mutableStateOf(IntOffset.Zero)
    }
    var density = LocalDensity.current
    offset = IntOffset(with(density) { x.roundToPx() }, with(density) { y.roundToPx() })
    if (expanded) {
        Popup(
            alignment = alignment,
            offset = offset,
            onDismissRequest = callback
        ) {
            content()
        }
    }
}

/**
 * Shows the aligned popup with two text-only items; each item's click only sets showPopup false,
 * which hides the menu on the next composition.
 */
@Preview
@Composable
fun NorveFenMenuPreview() {
    var showPopup by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Button(onClick = {showPopup = true}) {  }
        NorveFenPopup(
            modifier = Modifier.padding(top = 80.dp,end = 80.dp),
            alignment = Alignment.TopEnd,
            expanded = showPopup,
            onDismiss = { showPopup = false },
        ) {
            Column(
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .shadow(2.dp, shape = RoundedCornerShape(18.dp))
                    .background(Color.White, shape = RoundedCornerShape(18.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                NorveFenDropdownMenuItem(
                    text = "收藏",
                    onClick = { showPopup = false}
                )
                NorveFenDropdownMenuItem(
                    text = "编辑",
                    onClick = { showPopup = false}
                )
            }
        }
    }

}
