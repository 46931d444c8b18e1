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
import com.norvefen.uhealth.view.compose.widgets.NorveFenFlowLayout
import com.norvefen.uhealth.view.compose.widgets.rememberThrottledClick

/**
 * One blood-pressure record row with swipe-to-delete and selection. The parent owns which item is
 * open through currentSwipingId, so only one row can be open at a time.
 */
@Composable
fun ArteriotonyItem(modifier: Modifier, item: ArteriotonySysc,swipeEnabled: Boolean,isSelected: Boolean,onDelete: ( ArteriotonySysc) -> Unit,syncClick:(ArteriotonySysc) -> Unit,currentSwipingId: Long?,currentlySwipingItemCallback: ( Long?) -> Unit,choseOnClick:(Boolean, Long) -> Unit) {
    // This row shows as open only while the shared id equals its own, so opening another row
    // closes this one.
    val isSwiping = currentSwipingId == item.id
    SwipeableItem(
        modifier = modifier,
        item,
        swipeEnabled = swipeEnabled,
        isSelected = isSelected,
        onDelete = { onDelete(item) },
        onSelected = { choseOnClick(it, item.id)},
        isSwiping = isSwiping,
        onStartSwiping = {
            currentlySwipingItemCallback(item.id)
        },
        onSelectSwiping = {
            // swiped far enough to the left: this item becomes the open one
            if (it < -60f) {
                currentlySwipingItemCallback(item.id)
            } else {
                // Any offset at or above -60f, such as -40f or a swipe to the right, clears the
                // shared id to null. That closes whichever row was open, not just this one.
                currentlySwipingItemCallback(null)
            }
        },
        content = {
            Column(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = item.surveyTime,
                            fontSize = 13.sp,
                            color = Color(0xFF999999)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        // The tags come from the codes in item.operateException, which are parsed
                        // to ints and then mapped by DeviceStateUtil.
                        NorveFenFlowLayout(
                            stateList = DeviceStateUtil.buildTagList(DeviceStateUtil.parseToIntList(item.operateException))
                        )
                    }
                    Image(painter = painterResource(id = R.mipmap.device_sync_go_sync),
                        contentDescription = "",
                        modifier = Modifier
                            .height(20.dp)
                            .clickable(onClick = rememberThrottledClick {
                                // The whole item is passed on, so the caller decides what to sync.
                                syncClick(item)
                            })
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                Row(horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // Each label takes weight 1f, which matches the weights of the value rows
                    // below. Each column gets half the width, so a label sits over its value;
                    // change both rows together.
                    Text(text = "血压",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        color =textColor_222
                    )
                    Text(text = "脉率",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        color =textColor_222
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top)
                {
                    Row(modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom) {
                        // Shows systolic over diastolic, for example sbp 120 and dbp 80 give
                        // "120/80".
                        Text(
                            text = "${item.sbp}/${item.dbp}",
                            fontSize = 21.sp,
                            fontWeight = FontWeight.Bold,
                            color = textColor_222
                        )
                        // The row is bottom-aligned, and the 3dp bottom padding lifts the small
                        // unit text toward the baseline of the 21sp number.
                        Text(
                            text = " mmHg",
                            modifier = Modifier.padding(bottom = 3.dp),
                            fontSize = 12.sp,
                            color = textColor_222_60T
                        )
                    }
                    Row(modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom) {
                        Text(
                            text = item.pulseRate,
                            fontSize = 21.sp,
                            fontWeight = FontWeight.Bold,
                            color = textColor_222
                        )
                        Text(
                            text = "次/分",
                            modifier = Modifier.padding(bottom = 3.dp),
                            fontSize = 12.sp,
                            color = textColor_222_60T
                        )
                    }
                }
            }
        }
    )
}
