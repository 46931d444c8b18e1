/*
 * Draws a white rounded card holding a row of equal-width tappable slots, one per BottomNavItem,
 * with each tap wrapped by rememberThrottledClick before reaching the item's onClick. The first
 * composable shows only a badged icon per slot and puts thin grey dividers between slots. The
 * second is taller and stacks a badged icon over the label text, with no dividers and no
 * elevation. The preview renders the second variant over a grey backdrop. Both draw the list as
 * given, so an empty list yields an empty card.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvefen.uhealth.R

/**
 * 底部悬浮导航底部容器
 * @param list 导航项列表
 */
@Composable
fun NorveFenBottomFloatingNavContainer(modifier: Modifier = Modifier,
                            list: List<BottomNavItem> = emptyList()) {

    // The same shape is passed to the border and to the Card, so the 0.5dp outline follows the
    // card's 12dp corners.
    val shape = RoundedCornerShape(12.dp)
    Card(modifier = modifier
        .fillMaxWidth()
        .height(50.dp)
        .border(width = 0.5.dp, color = Color(0x0A000000), shape = shape),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // The index is used only to place dividers, so n items get n-1 dividers. With 4 items,
            // the slots split the row width minus 3dp of dividers equally, because each slot has
            // weight 1f.
            list.forEachIndexed { index, item ->
                Box(modifier = Modifier.weight(1f).fillMaxHeight().clickable(interactionSource = null, indication = null,
                        onClick = rememberThrottledClick { item.onClick() }),
                    contentAlignment = Alignment.Center) {
                    // The whole item is passed to both badgeOf and iconOf, so any badge rule lives
                    // in those helpers.
                    BadgedBox(
                        badge = { badgeOf(item) },
                        content = { iconOf(item) }
                    )
                }
                // Add divider except for the last item
                if(index < list.size - 1) {
                    // This 20dp bar sits inside the 50dp row and is centred by the Row's vertical
                    // alignment.
                    Box(modifier = Modifier
                        .width(1.dp)
                        .height(20.dp)
                        .background(Color(0xFFE6E6E6))
                    )
                }
            }
        }
    }
}

/**
 * The four sample items include two identical ones and one built with positional arguments that
 * add a colour and a second mipmap resource.
 */
@Preview
@Composable
fun NorveFenBottomFloatingNavContainerPreView() {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF0F0F0))
            .padding(bottom = 24.dp),
            contentAlignment = Alignment.BottomCenter) {
            // The preview shows the New variant, not NorveFenBottomFloatingNavContainer.
            NorveFenBottomFloatingNavContainerNew(
                modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 40.dp),
                list = listOf(
                    BottomNavItem(label = "首页", icon = R.mipmap.icon_bluetooth_connected, onClick = {}),
                    BottomNavItem(label = "首页", icon = R.mipmap.icon_bluetooth_connected, onClick = {}),
                    BottomNavItem("设备设备", Color(0xFFF85757), R.mipmap.icon_bluetooth_connected,
                        R.mipmap.icon_error_warn, onClick = {}),
                    BottomNavItem(label = "服务", icon = R.mipmap.icon_bluetooth_connected, onClick = {})
                )

            )
        }
}


/**
 * This variant is 82dp tall, with 24dp corners and zero elevation.
 */
@Composable
fun NorveFenBottomFloatingNavContainerNew(modifier: Modifier = Modifier,
                                     list: List<BottomNavItem> = emptyList()) {

    val shape = RoundedCornerShape(24.dp)
    Card(modifier = modifier
        .fillMaxWidth()
        .height(82.dp),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // No dividers are drawn here, so the index is ignored and every slot gets an equal
            // share of the full width.
            list.forEachIndexed { _, item ->
                Box(modifier = Modifier.weight(1f).fillMaxHeight().clickable(interactionSource = null, indication = null,
                        onClick = rememberThrottledClick { item.onClick() }),
                    contentAlignment = Alignment.Center) {
                    Column(modifier = Modifier,
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        // 本页面使用icon
                        item.icon?.let {
                            // This block runs only when item.icon is non-null. Without an icon,
                            // the column holds just the spacer and label, so that label sits at a
                            // different height from labels in slots that have icons.
                            BadgedBox(
                                badge = { newBadgeOf(item) },
                                content = { newIconOf(item) }
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        // No line limit is set, so a long label such as "设备设备" may wrap within its
                        // narrow equal-width slot.
                        Text(text = item.label,
                            color = Color(0xFF666666),
                            fontSize = 13.sp)
                    }
                }
            }
        }
    }
}
