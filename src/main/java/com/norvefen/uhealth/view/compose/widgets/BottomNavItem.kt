package com.norvefen.uhealth.view.compose.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One entry of the floating bottom navigation: label, optional label colour and icon, an optional
 * badge image (e.g. a warning) or a red dot, and the click action.
 */
data class BottomNavItem(
    val label: String,
    val color: Color? = null,
    @DrawableRes val icon: Int? = null,
    @DrawableRes val badge: Int? = null,
    val showDot: Boolean = false,
    val onClick: () -> Unit
)

/** Badge of the classic bar: the badge image, else a red dot when showDot. */
@Composable
fun badgeOf(item: BottomNavItem) {
    when {
        item.badge != null -> Image(
            painter = painterResource(item.badge),
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
        item.showDot -> Badge(containerColor = Color(0xFFF85757), modifier = Modifier.size(6.dp))
    }
}

/** Content of the classic bar: icon (if any) beside the label. */
@Composable
fun iconOf(item: BottomNavItem) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        item.icon?.let {
            Image(painter = painterResource(it), contentDescription = item.label, modifier = Modifier.size(20.dp))
            Spacer(modifier = Modifier.width(4.dp))
        }
        Text(text = item.label, color = item.color ?: Color(0xFF333333), fontSize = 14.sp)
    }
}

/** Badge of the new bar, same rules as badgeOf. */
@Composable
fun newBadgeOf(item: BottomNavItem) {
    badgeOf(item)
}

/** Icon of the new bar; the label is drawn under it by the bar. */
@Composable
fun newIconOf(item: BottomNavItem) {
    item.icon?.let {
        Image(painter = painterResource(it), contentDescription = item.label, modifier = Modifier.size(28.dp))
    }
}
