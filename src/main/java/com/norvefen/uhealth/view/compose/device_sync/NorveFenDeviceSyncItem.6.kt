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
import com.norvefen.uhealth.viewModel.model.BatchSaveArteriotony

// Ventilator bluetooth item of the device sync list.
// It lays out one swipeable row: the survey time, a sync button, then the
// blood pressure and pulse readings for the given item.
@Composable
fun VentilatorBluetoothItem(
    modifier: Modifier,
    item: BatchSaveArteriotony,
    isAllButtonsActivate: Boolean,
    enableSwipe: Boolean,
    onDelete: (BatchSaveArteriotony) -> Unit,
    syncClick: (BatchSaveArteriotony) -> Unit,
    currentlySwipedId: Long?,
    currentlySwipingItemCallback: (Long?) -> Unit,
    choseOnClick: (Boolean, Long) -> Unit

) {
    // Only the item whose id equals currentlySwipedId shows as checked. When that id is null, no
    // item matches, so none is checked.
    val isChecked = currentlySwipedId == item.id
    // onSwipe always reports this item's id. onSwipedOffsetChanged may later replace it with null
    // once the offset settles back.
    SwipeableItem(
        modifier = modifier,
        item = item,
        activeOnCome = isAllButtonsActivate,
        enableSwipe = enableSwipe,
        onDeleteButtonClick = { onDelete(item) },
        onCheckBoxChanged = { choseOnClick(it, item.id) },
        checked = isChecked,
        onSwipe = { currentlySwipingItemCallback(item.id) },
        onSwipedOffsetChanged = {
            // Swiped far enough to the left: mark this item as the swiped one
            if (it < -60f) {
                // The threshold is strictly below -60f. For example, an offset of -75f marks this
                // item, while -60f or -40f does not.
                currentlySwipingItemCallback(item.id)
            } else {
                // Any offset of -60f or more reports null, including a right drag. This clears the
                // shared swiped id, so no item stays checked.
                currentlySwipingItemCallback(null)
            }
        }
    ) { _ ->

        Column (
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween keeps the time on the start side and pushes the sync image to the end
            // edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item.surveyTime,
                        color = Color(0xFF999999),
                        fontSize = 13.sp,
                    )

                    Spacer(modifier = Modifier.width(6.dp))
                }
                Image(
                    modifier = Modifier
                        .height(20.dp)
                        .clickable(
                            onClick = rememberThrottledClick {
                                syncClick(item)
                            }
                        ),
                    painter = painterResource(id = R.mipmap.device_sync_go_sync),
                    contentDescription = ""
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // Both labels take weight 1f. This splits the row in half so they line up with the two
            // value groups below, which use the same weights.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "血压",
                    modifier = Modifier.weight(1f),
                    color = textColor_222,
                    fontSize = 12.sp
                )
                Text(
                    text = "脉率",
                    modifier = Modifier.weight(1f),
                    color = textColor_222,
                    fontSize = 12.sp
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Systolic comes first and diastolic second, joined by a slash. For example,
                    // 120 and 80 show as "120/80".
                    Text(
                        text = "${item.sbp}/${item.dbp}",
                        color = textColor_222,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // With Alignment.Bottom, the 3dp bottom padding lifts the smaller unit text
                    // off the row bottom next to the 21sp value.
                    Text(
                        text = " mmHg",
                        modifier = Modifier.padding(bottom = 3.dp),
                        color = textColor_222_60T,
                        fontSize = 12.sp
                    )
                }
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // A null pulse rate shows an empty value. The weighted row still keeps its
                    // half width, so the layout does not shift.
                    Text(
                        text = item.pulseRate ?: "",
                        color = textColor_222,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "次/分",
                        modifier = Modifier.padding(bottom = 3.dp),
                        color = textColor_222_60T,
                        fontSize = 12.sp
                    )
                }
            }
        }

    }
}
