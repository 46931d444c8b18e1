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

// Draws one ventilator sync row inside a swipe container: time range,
// go-sync button and the sleep figures.
@Composable
fun VentilatorItem(
    modifier: Modifier,
    item: VentilatorSync,
    isEnabled: Boolean,
    isSwipeable: Boolean,
    onDelete: (item: VentilatorSync) -> Unit,
    syncClick: (item: VentilatorSync) -> Unit,
    currentlySwipingId: Long?,
    currentlySwipingItemCallback: (Long?) -> Unit,
    choseOnClick: (isChose: Boolean, id: Long) -> Unit
) {
    // A row counts as swiping only when the shared id from the caller equals its own id, so at
    // most one row in the list is marked open at a time.
    val isCurrentlySwiping = currentlySwipingId != null && currentlySwipingId == item.id
    // Releasing always reports this row's id, whatever the offset at release.
    SwipeableItem(
        modifier = modifier,
        item = item,
        isEnabled = isEnabled,
        isSwipeable = isSwipeable,
        onDelete = { onDelete(item) },
        onChoseClick = { isChose -> choseOnClick(isChose, item.id) },
        isCurrentlySwiping = isCurrentlySwiping,
        onRelease = { currentlySwipingItemCallback(item.id) },
        onSwipe = { swipedOffset ->
            if (swipedOffset < -60f) {
                // Dragging more than 60 left (offset below -60, e.g. -80) claims the shared slot
                // for this row, which marks any other open row as no longer swiping.
                currentlySwipingItemCallback(item.id)
            } else {
                // A smaller drag (e.g. -30) or a drag to the right sets the shared id to null,
                // clearing it even if a different row held it.
                currentlySwipingItemCallback(null)
            }
        }
    ) {
        Column(
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.startTimeStr + "~" + item.endTimeStr,
                    fontSize = 13.sp,
                    color = Color(0xFF999999),
                )
                // 去同步 按钮
                Image(
                    painter = painterResource(id = R.mipmap.device_sync_go_sync),
                    contentDescription = "",
                    modifier = Modifier
                        .height(20.dp)
                        .clickable(onClick = rememberThrottledClick {
                            // The tap is routed through rememberThrottledClick rather than calling
                            // syncClick directly, so rapid repeated taps are held back.
                            syncClick(item)
                        }),
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The label weights of 1.5:1:1 must match the value columns below so each label
                // sits over its value. In a 7-part row that gives 3/7, 2/7 and 2/7 of the width.
                Text(
                    text = "睡眠时长",
                    fontSize = 12.sp,
                    color = textColor_222,
                    modifier = Modifier.weight(1.5f)
                )
                Text(
                    text = "睡眠质量",
                    fontSize = 12.sp,
                    color = textColor_222,
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = "AHI",
                    fontSize = 12.sp,
                    color = textColor_222,
                    modifier = Modifier.weight(1f)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Bottom alignment plus the 3dp bottom padding on the 12sp unit texts keeps each
                // unit near the baseline of the 21sp number beside it.
                Row(
                    modifier = Modifier.weight(1.5f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = item.useDurationHour,
                        fontSize = 21.sp,
                        color = textColor_222,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = " 小时",
                        fontSize = 12.sp,
                        color = textColor_222_60T,
                        modifier = Modifier.padding(bottom = 3.dp)
                    )
                    Text(
                        text = item.useDurationMinute,
                        fontSize = 21.sp,
                        color = textColor_222,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = " 分钟",
                        fontSize = 12.sp,
                        color = textColor_222_60T,
                        modifier = Modifier.padding(bottom = 3.dp)
                    )
                }
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // This value uses 18sp, not 21sp, and has no unit text.
                    Text(
                        text = item.treatmentResultStr,
                        fontSize = 18.sp,
                        color = textColor_222,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = item.avgAhi,
                        fontSize = 21.sp,
                        color = textColor_222,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "次/小时",
                        fontSize = 12.sp,
                        color = textColor_222_60T,
                        modifier = Modifier.padding(bottom = 3.dp)
                    )
                }
            }
        }
    }
}
