package com.norvefen.uhealth.view.compose.device_sync

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seldalia.mydemo.ui.theme.textColor_222
import com.seldalia.mydemo.ui.theme.textColor_222_60T
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.widgets.SwipeableItem
import com.norvefen.uhealth.view.compose.widgets.rememberThrottledClick
import com.norvefen.uhealth.viewModel.model.BatchSaveScale

// Draws one swipeable row for a scale record: the date, a claim action, the weight and its unit.
@Composable
fun ScaleBluetoothItem(
    modifier: Modifier,
    item: BatchSaveScale,
    isMenuExpand: Boolean,
    swipeEnabled: Boolean,
    onDelete: (BatchSaveScale) -> Unit,
    syncClick: (BatchSaveScale) -> Unit,
    swipingItemId: Long?,
    currentlySwipingItemCallback: (Long) -> Unit,
    choseOnClick: (Boolean, Long) -> Unit
) {
    // True only for the row whose id matches the shared swipingItemId. A null id marks no row as
    // swiping.
    val isSwiping = swipingItemId == item.id
    // Both the swipe start and every drag step report this row's id. The parent's single
    // swipingItemId therefore follows whichever row is being dragged.
    SwipeableItem(
        modifier = modifier,
        itemData = item,
        isMenuExpand = isMenuExpand,
        swipeEnabled = swipeEnabled,
        deleteClick = { onDelete(item) },
        choseOnClick = { checked -> choseOnClick(checked, item.id) },
        isCurrentlySwiping = isSwiping,
        onSwipeStart = {
            currentlySwipingItemCallback(item.id)
        },
        onSwipeDragging = { dragDistance ->
            currentlySwipingItemCallback(item.id)
        },
        content = {
            Column(
                modifier = Modifier
                    .padding(all = 20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = item.dateStr.toString(),
                            color = Color(0xFF999999),
                            fontSize = 13.sp
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "去认领",
                            color = Color(0xFF08CFEB),
                            fontSize = 13.sp,
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                        // Only this arrow image carries the click handler. The "去认领" label beside
                        // it has none, so tapping the text does nothing.
                        Image(
                            painter = painterResource(R.mipmap.icon_blue_right_arrows),
                            contentDescription = "",
                            modifier = Modifier
                                .height(20.dp)
                                .clickable(
                                    onClick = rememberThrottledClick {
                                        // The throttled wrapper is remembered across
                                        // recompositions. Repeated taps on the arrow all go
                                        // through the same wrapper before syncClick receives this
                                        // item.
                                        syncClick(item)
                                    }
                                )
                        )
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = "体重",
                    color = textColor_222,
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Weight is stored in hundredths of a kilogram and shown with one decimal:
                    // 6543 becomes 65.43, printed as "65.4". A null weight shows "0.0".
                    // String.format without a Locale uses the device's default locale, so some
                    // locales print a comma as the decimal separator.
                    val s =
                        item.weight?.let { String.format("%.1f", it.toDouble() / 100.toDouble()) } ?: "0.0"
                    Text(
                        text = s,
                        color = textColor_222,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The row aligns children at the bottom. The 3dp bottom padding lifts the
                    // smaller unit text relative to the larger bold number.
                    Text(
                        text = " kg",
                        modifier = Modifier.padding(bottom = 3.dp),
                        color = textColor_222_60T,
                        fontSize = 12.sp
                    )
                }
            }
        }
    )
}
