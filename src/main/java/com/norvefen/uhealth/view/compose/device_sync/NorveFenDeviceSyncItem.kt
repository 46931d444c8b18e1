/*
 * Renders the rows of a device sync list with Jetpack Compose. RecyclerViewItem checks the runtime
 * type of each record and hands it to one of five row composables, together with the selection,
 * swipe, delete, sync and check callbacks; any other type draws nothing. Each row wraps its
 * content in SwipeableItem and tells the caller which item id is open through
 * currentlySwipingItemCallback. Each row also passes its sync image click through
 * rememberThrottledClick. The glucose row keeps a remembered tab index and writes the matching
 * survey-point code into the record it shows, and the private helpers at the end forward record
 * ids and flags to callbacks the way the rows do.
 */
package com.norvefen.uhealth.view.compose.device_sync

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norvefen.uhealth.viewModel.model.BatchSaveArteriotony
import com.norvefen.uhealth.viewModel.model.BatchSaveScale
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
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
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.style.TextAlign
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.norvefen.uhealth.view.compose.widgets.NorveFenFlowLayout

// Row of the device sync list: picks the item view that matches the kind of synced record.
@Composable
fun RecyclerViewItem(
    modifier: Modifier,
    data: Any,
    selected: Boolean,
    swiping: Boolean,
    onDelete: (Any) -> Unit,
    syncClick:(Any) -> Unit,
    swipingItemId: Long?,
    currentlySwipingItemCallback : (Long?) -> Unit,
    choseOnClick:(Boolean, Long) -> Unit
    ){
    // Dispatch is by runtime type, and the first matching branch wins; a record of any type not
    // listed renders nothing and takes no space. selected and swiping go positionally as the third
    // and fourth arguments, so each row's own parameter names for those slots decide how they are
    // used.
    when (data) {
        is GlucoseSync -> { GlucoseItem(modifier,data,selected,swiping,onDelete,syncClick,swipingItemId,currentlySwipingItemCallback,choseOnClick) }
        is ArteriotonySysc -> { ArteriotonyItem(modifier,data,selected,swiping,onDelete,syncClick,swipingItemId,currentlySwipingItemCallback,choseOnClick) }
        is VentilatorSync -> { VentilatorItem(modifier,data,selected,swiping,onDelete,syncClick,swipingItemId,currentlySwipingItemCallback,choseOnClick) }
        is BatchSaveArteriotony -> { VentilatorBluetoothItem(modifier,data,selected,swiping,onDelete,syncClick,swipingItemId,currentlySwipingItemCallback,choseOnClick) }
        is BatchSaveScale -> { ScaleBluetoothItem(modifier,data,selected,swiping,onDelete,syncClick,swipingItemId,currentlySwipingItemCallback,choseOnClick) }
        else -> { }
    }
}

// Glucose sync row with swipe actions, a measurement value and a row of
// selectable survey-point tabs.
@Composable
fun GlucoseItem(
    modifier: Modifier,
    item: GlucoseSync,
    isSwoped : Boolean,
    isChecked: Boolean,
    onDelete : (GlucoseSync) -> Unit,
    syncClick: (GlucoseSync) -> Unit,
    currentlySwipingId: Long?,
    currentlySwipingItemCallback: (Long) -> Unit,
    choseOnClick: (Boolean,Long) -> Unit,
){
    // This is also the display order: the first four labels fill the upper tab row and the last
    // four the lower row, so reordering here also changes which code from idx each label maps to.
    val tabs = arrayOf("随机", "早餐后", "午餐前", "睡前", "午餐后", "晚餐前", "晚餐后", "空腹")

    // Survey-point codes matching the tabs above, index for index
    val idx = arrayOf("0", "3", "4", "8", "5", "6", "7", "2")

    // Holds an index into tabs and idx, not a survey-point code; it starts at 0, so a fresh row
    // shows the first tab selected. remember has no key, so the index stays with this composition
    // slot across recompositions even if a different item is passed in.
    var surveyPoint by remember { mutableIntStateOf(0) }

    // Runs on every composition, so the record carries the code of the selected tab even before
    // any tap: with surveyPoint at 0 it is set to idx[0], which is "0".
    item.surveyPoint = idx[surveyPoint]

    // The container gets the record for the open-row check. isExpanded is true only for the row
    // whose id equals currentlySwipingId, and both swipe start and swipe change report this row's
    // id back to the caller.
    SwipeableItem(
        modifier= modifier,
        item = item,
        isSwoped = isSwoped,
        isChecked = isChecked,
        onDelete = { onDelete(item) },
        onCheckedChange = {choseOnClick(it,item.id)},
        isExpanded = currentlySwipingId == item.id,
        onSwipeStart = { currentlySwipingItemCallback(item.id) },
        onSwipeChange = { currentlySwipingItemCallback(item.id) }
    )
    {
        // Card content, from top to bottom: a header with time and sync icon, the glucose label
        // and value, then two rows of four survey-point tabs.
        Column(modifier = Modifier
            .padding(20.dp)
            .fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // 测量时间
                Text(text = item.surveyTime,
                    color = Color(0xFF999999),
                    fontSize = 13.sp,)
                // The sync icon is the only tap target in the header; its click goes through
                // rememberThrottledClick before syncClick receives the whole record.
                Image(
                    painter = painterResource(id = R.mipmap.device_sync_go_sync),
                    contentDescription = "",
                    modifier = Modifier
                        .height(20.dp)
                        .clickable(
                            onClick = rememberThrottledClick {
                                syncClick(item)
                            }
                        ))
            }
            Spacer(modifier = Modifier.height(20.dp))
            Text(text = "血糖",
                color = textColor_222,
                fontSize = 12.sp)

            Spacer(modifier = Modifier.height(8.dp))

            // Bottom alignment puts the small unit text level with the bottom of the large value,
            // and the 3dp bottom padding on the unit lifts it slightly.
            Row (verticalAlignment = Alignment.Bottom){
                // surveyValue goes through a string template, so it is shown in its toString form
                // whatever its type.
                Text(text = "${item.surveyValue}",
                    color = textColor_222,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold)
                Text(text = " mmol/L",
                    color = textColor_222_60T,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(bottom = 3.dp))
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Upper row: here the forEachIndexed index equals the position in tabs and idx (0
                // to 3). The click sets item.surveyPoint at once instead of waiting for the next
                // composition to run the assignment above.
                tabs.take(4).forEachIndexed { index, tab ->
                    TabItem(
                        text = tab,
                        selected = surveyPoint == index,
                        onClick = {
                            surveyPoint = index
                            item.surveyPoint = idx[index]
                        }
                    )
                    // The spacer follows every tab, including the last one, so SpaceBetween
                    // spreads eight children in this row, not four.
                    Spacer(modifier = Modifier.width(6.dp))
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Lower row: drop(4) restarts the index at 0, so 4 is added back before comparing
                // with surveyPoint or reading idx. For example, tapping the second tab here gives
                // index 1, surveyPoint 5 and item.surveyPoint idx[5], which is "6".
                tabs.drop(4).forEachIndexed { index, tab ->
                    TabItem(
                        text = tab,
                        selected = surveyPoint == index + 4,
                        onClick = {
                            surveyPoint = index + 4
                            item.surveyPoint = idx[index + 4]
                        }
                    )
                    // Same trailing spacer as the upper row, but 5dp wide.
                    Spacer(modifier = Modifier.width(5.dp))
                }
            }
        }
    }

}

/**
 * Reads the int held by the state; a read made during composition subscribes the caller, so it
 * recomposes when the value changes.
 */
private fun MutableIntState.getGlucoseItemIntValue(): Int {
    return intValue
}

/**
 * Passes only the record id to click, not the record itself.
 */
private fun onGlucoseSyncClick(sync: GlucoseSync, click: (recordId: Long) -> Unit) {
    click.invoke(sync.id)
}

/**
 * For any offset, slideDeleting receives sync.id.
 */
private fun onGlucoseSliderChange(
    offset: Float,
    sync: GlucoseSync,
    slideDeleting: (recordId: Long) -> Unit
) {
    if (offset < -60f) {
        slideDeleting.invoke(sync.id)
    } else {
        slideDeleting.invoke(sync.id)
    }
}

/**
 * Forwards the checked flag first and the record id second, the order the toggle callback
 * declares.
 */
private fun onGlucoseToggle(
    sync: GlucoseSync,
    checked: Boolean,
    toggle: (delete: Boolean, recordId: Long) -> Unit
) {
    toggle.invoke(checked, sync.id)
}

/**
 * Survey-point chip used by GlucoseItem. It has a fixed 68 by 33 dp size, and the selected flag
 * switches background, border and text colour together.
 */
@Composable
fun TabItem(text: String, selected: Boolean, onClick: () -> Unit) {
    // Modifier order matters here. The size comes first, so background, border and click area all
    // cover the full 68 by 33 dp box, and wrapContentSize comes last to center the text inside
    // that box. When not selected, the border has the background colour, so it is not seen but
    // still takes its 1dp.
    Text(
        text = text,
        modifier = Modifier
            .width(68.dp)
            .height(33.dp)
            .background(
                if (selected) Color(0xFFF5FEFF) else Color(0xFFF6F7FB),
                shape = RoundedCornerShape(6.dp)
            )
            .border(
                width = 1.dp,
                color = if (selected) enabledButtonColor else Color(0xFFF6F7FB),
                shape = RoundedCornerShape(6.dp)
            )
            .clickable(onClick = onClick)
            .wrapContentSize(Alignment.Center),
        color = if (selected) enabledButtonColor else textColor_222,
        textAlign = TextAlign.Center
    )
}

/**
 * Blood-pressure sync row. The header holds the time, exception tags and sync icon, followed by
 * two equal-weight columns: pressure as sbp/dbp in mmHg, and the pulse rate.
 */
@Composable
fun ArteriotonyItem(modifier: Modifier, item: ArteriotonySysc,swipeEnabled: Boolean,isSelected: Boolean,onDelete: ( ArteriotonySysc) -> Unit,syncClick:(ArteriotonySysc) -> Unit,currentSwipingId: Long?,currentlySwipingItemCallback: ( Long?) -> Unit,choseOnClick:(Boolean, Long) -> Unit) {
    // True for the row whose id equals the id the caller reports as open.
    val isSwiping = currentSwipingId == item.id
    // Unlike the glucose row, the value callback here can clear the open id. A value below -60f,
    // such as -75f, reports item.id, while -30f reports null, which equals no row's id.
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
                // A value of exactly -60f also lands here, because the test is a strict less-than.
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
                        // operateException goes through parseToIntList and then buildTagList. If
                        // either returns null an empty list is used instead, so the flow layout
                        // then gets no tags.
                        NorveFenFlowLayout(
                            tags = DeviceStateUtil.buildTagList(DeviceStateUtil.parseToIntList(item.operateException) ?: listOf()) ?: listOf()
                        )
                    }
                    // SpaceBetween in the parent row keeps this icon at the right edge, while the
                    // time and tags stay grouped on the left.
                    Image(painter = painterResource(id = R.mipmap.device_sync_go_sync),
                        contentDescription = "",
                        modifier = Modifier
                            .height(20.dp)
                            .clickable(onClick = rememberThrottledClick {
                                // The whole record goes to syncClick, as in the other rows.
                                syncClick(item)
                            })
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // Each label has weight 1f, the same as each value group below, so every label
                // sits above its own value.
                Row(horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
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
                        // Both numbers are joined with a slash: sbp 120 and dbp 80 show as
                        // "120/80".
                        Text(
                            text = "${item.sbp}/${item.dbp}",
                            fontSize = 21.sp,
                            fontWeight = FontWeight.Bold,
                            color = textColor_222
                        )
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
                        // pulseRate is used directly as the text here, whereas the Bluetooth
                        // blood-pressure row falls back to an empty string for null.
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
    // Because of the null check, a null currentlySwipingId never marks this row as open; the row
    // counts as open only when the two ids are equal and present.
    val isCurrentlySwiping = currentlySwipingId != null && currentlySwipingId == item.id
    // onRelease always reports this item as open, whereas onSwipe reports it only for an offset
    // below -60f and otherwise clears the open id with null.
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
                currentlySwipingItemCallback(item.id)
            } else {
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
                // The two time strings are joined with a tilde and no spaces; an empty end string
                // leaves a trailing tilde.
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
                            // The click goes through rememberThrottledClick before syncClick
                            // receives the record.
                            syncClick(item)
                        }),
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The labels use weights 1.5, 1 and 1, the same as the three value groups below, so
            // each label lines up with its value. The duration column, which holds two
            // number-and-unit pairs, gets 1.5 of 3.5 parts of the width, about 43 percent.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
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
                // Hours and minutes arrive as separate strings. For example "7" and "30" render as
                // bold 7, small hour unit, bold 30, small minute unit, all bottom-aligned.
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
                    // The quality column holds one text with no unit, at 18sp instead of the 21sp
                    // used for the numbers.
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
                    // avgAhi is shown as given, followed by a small per-hour unit.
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
    // isChecked comes from the open-row match, not from a selection flag. It is true when
    // currentlySwipedId equals item.id, and it goes to SwipeableItem as checked.
    val isChecked = currentlySwipedId == item.id
    // onSwipe always reports this id. onSwipedOffsetChanged reports it only below -60f, so -80f
    // keeps this row open and -20f sends null.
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
                currentlySwipingItemCallback(item.id)
            } else {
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
                    // surveyTime is shown as given; this inner row groups the time with the 6dp
                    // spacer after it.
                    Text(
                        text = item.surveyTime,
                        color = Color(0xFF999999),
                        fontSize = 13.sp,
                    )

                    Spacer(modifier = Modifier.width(6.dp))
                }
                // The icon is the right-hand child of the SpaceBetween row, so it stays at the
                // right edge.
                Image(
                    modifier = Modifier
                        .height(20.dp)
                        .clickable(
                            onClick = rememberThrottledClick {
                                // The whole batch record goes to syncClick after the throttled
                                // click wrapper.
                                syncClick(item)
                            }
                        ),
                    painter = painterResource(id = R.mipmap.device_sync_go_sync),
                    contentDescription = ""
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The labels use weight 1f each, the same as the value groups below, which keeps the
            // pressure and pulse columns aligned.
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
                    // sbp and dbp are joined with a slash in a string template, so a null in
                    // either shows as the text "null".
                    Text(
                        text = "${item.sbp}/${item.dbp}",
                        color = textColor_222,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Bold
                    )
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
                    // A null pulseRate shows as an empty text, which leaves only the unit visible
                    // in this column.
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
    currentlySwipingItemCallback: (Long?) -> Unit,
    choseOnClick: (Boolean, Long) -> Unit
) {
    // If item.id is null, the null check keeps a null swipingItemId from matching it and marking
    // the row as open.
    val isSwiping = swipingItemId != null && swipingItemId == item.id
    // Both swipe callbacks send item.id whatever the drag distance; dragDistance is not read. For
    // the check callback, a null id is passed on as 0L.
    SwipeableItem(
        modifier = modifier,
        itemData = item,
        isMenuExpand = isMenuExpand,
        swipeEnabled = swipeEnabled,
        deleteClick = { onDelete(item) },
        choseOnClick = { checked -> choseOnClick(checked, item.id ?: 0L) },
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
                // The header row uses SpaceBetween: the date group stays on the left and the claim
                // action on the right.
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
                        // This text is not clickable; only the arrow image below reacts to taps.
                        Text(
                            text = "去认领",
                            color = Color(0xFF08CFEB),
                            fontSize = 13.sp,
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                        // The arrow image is the row's only tap target, and its click goes through
                        // rememberThrottledClick before syncClick receives the record.
                        Image(
                            painter = painterResource(R.mipmap.icon_blue_right_arrows),
                            contentDescription = "",
                            modifier = Modifier
                                .height(20.dp)
                                .clickable(
                                    onClick = rememberThrottledClick {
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
                // The value and the unit are bottom-aligned, with 3dp padding under the unit, as
                // in the other rows.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // weight is divided by 100 and shown with one decimal, so 7250 becomes "72.5",
                    // 6512 becomes "65.1", and a null weight shows "0.0". String.format without a
                    // Locale uses the default one, so the decimal separator follows the device
                    // locale.
                    val s =
                        item.weight?.let { String.format("%.1f", it.toDouble() / 100.toDouble()) } ?: "0.0"
                    Text(
                        text = s,
                        color = textColor_222,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Bold
                    )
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

// Callback helpers used by the scale and glucose device sync items.
@Suppress("SameParameterValue")
private fun onScaleSelected(
    selectCallback: (Long?) -> Unit,
    scale: BatchSaveScale
) {
    // Sends scale.id as it is, so a null id reaches the callback as null.
    selectCallback.invoke(scale.id)
}

// Selects the scale record once the value drops below -60, otherwise clears the selection.
@Suppress("SameParameterValue")
private fun onScaleWeightChanged(
    selectCallback: (Long?) -> Unit,
    scale: BatchSaveScale,
    newWeight: Float
) {
    // The comparison is against -60f, the same threshold the swipe callbacks above use: -61f sends
    // scale.id, while -60f or any higher value sends null.
    if (newWeight < -60f)
        selectCallback.invoke(scale.id)
    else
        selectCallback.invoke(null)
}

/**
 * A null scale.id becomes 0L, the same fallback ScaleBluetoothItem uses for choseOnClick.
 */
@Suppress("SameParameterValue")
private fun onScaleCheckedChanged(
    checkedCallback: (Boolean, Long) -> Unit,
    scale: BatchSaveScale,
    isChecked: Boolean
) {
    checkedCallback.invoke(
        isChecked,
        scale.id ?: 0L
    )
}

/**
 * Writing intValue updates snapshot state, so composables that read this state recompose with
 * newValue.
 */
@Suppress("SameParameterValue")
private fun setGlucoseValue(value: MutableIntState, newValue: Int) {
    value.intValue = newValue
}
