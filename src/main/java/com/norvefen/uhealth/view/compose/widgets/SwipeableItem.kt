/*
 * Builds swipe-to-reveal list cards for several record types on one private SwipeRow. SwipeRow
 * stacks an action strip behind a white card and shifts the card sideways with an Animatable
 * offset. Dragging sets the offset directly, while a release or a change of open animates it. The
 * public SwipeableItem overloads only map their own flags and callbacks onto SwipeRow's
 * parameters, and the last one also lays out a fetal heart record as the card. The caller owns
 * which card is open through open, and SwipeRow keeps only the offset.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvefen.uhealth.view.compose.device_sync.ArteriotonySysc
import com.norvefen.uhealth.view.compose.device_sync.GlucoseSync
import com.norvefen.uhealth.view.compose.device_sync.VentilatorSync
import com.norvefen.uhealth.view.compose.fetus_voice_meter.data.FetusVoiceMeterItemBean
import com.norvefen.uhealth.viewModel.model.BatchSaveArteriotony
import com.norvefen.uhealth.viewModel.model.BatchSaveScale
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_222
import com.seldalia.mydemo.ui.theme.textColor_999
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * This is the width of the default action area and the farthest the card can slide left.
 */
private val ACTION_WIDTH = 72.dp

/**
 * A list card that slides left to uncover actions (by default a red "删除" button). open makes the
 * card show its actions (the list keeps at most one card open); a drag reports its start, every
 * offset (negative = left) and the offset at release, after which the card snaps open when it was
 * dragged past half the action width. In select mode the card cannot slide and shows a check box
 * instead.
 */
@Composable
private fun SwipeRow(
    modifier: Modifier,
    selectMode: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    open: Boolean,
    onSwipeStart: () -> Unit,
    onSwipeOffset: (Float) -> Unit,
    onRelease: (Float) -> Unit,
    onDelete: () -> Unit,
    onClick: (() -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val actionWidthPx = with(LocalDensity.current) { ACTION_WIDTH.toPx() }
    // The offset is remembered per row and starts closed at 0. Negative values move the card left.
    val offset = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // This runs only when open or selectMode changes, and it animates the card fully open or fully
    // closed. Entering select mode always closes the card.
    LaunchedEffect(open, selectMode) {
        offset.animateTo(if (open && !selectMode) -actionWidthPx else 0f)
    }
    Box(modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))) {
        // The strip is the card's size and aligned to the end, so moving the card left by
        // ACTION_WIDTH uncovers exactly the 72dp delete button.
        Row(modifier = Modifier.matchParentSize(), horizontalArrangement = Arrangement.End) {
            if (actions != null) {
                actions()
            } else {
                Box(
                    modifier = Modifier
                        .width(ACTION_WIDTH)
                        .fillMaxHeight()
                        .background(Color(0xFFF85757))
                        .clickable(onClick = rememberThrottledClick { onDelete() }),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "删除", color = Color.White, fontSize = 14.sp)
                }
            }
        }
        // offset comes before background, so the white card moves as a whole and hides the strip
        // while it is closed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(offset.value.roundToInt(), 0) }
                .background(Color.White, RoundedCornerShape(12.dp))
                .pointerInput(selectMode) {
                    // pointerInput is keyed on selectMode, so the detector restarts when the mode
                    // changes, and in select mode no drag is detected.
                    if (selectMode) return@pointerInput
                    // Each drag step is clamped to [-ACTION_WIDTH, 0], snapped into place and
                    // reported. On release the card opens only if it is past half the action
                    // width. At density 3, 72dp is 216px, so a release at -120px (below -108)
                    // opens to -216, while a release at -100px closes to 0. A cancelled drag
                    // closes the card without calling onRelease.
                    detectHorizontalDragGestures(
                        onDragStart = { onSwipeStart() },
                        onDragEnd = {
                            val end = offset.value
                            onRelease(end)
                            scope.launch { offset.animateTo(if (end < -actionWidthPx / 2) -actionWidthPx else 0f) }
                        },
                        onDragCancel = { scope.launch { offset.animateTo(0f) } },
                        onHorizontalDrag = { change, dragAmount ->
                            change.consume()
                            val next = (offset.value + dragAmount).coerceIn(-actionWidthPx, 0f)
                            scope.launch { offset.snapTo(next) }
                            onSwipeOffset(next)
                        }
                    )
                }
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The check box appears only in select mode, to the left of the content, and the
            // content takes the remaining width.
            if (selectMode) {
                Checkbox(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    colors = CheckboxDefaults.colors(checkedColor = enabledButtonColor),
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
            Box(modifier = Modifier.weight(1f)) { content() }
        }
    }
}

// The device-sync rows: the third argument is the list's select mode, the fourth the row's check.

@Composable
fun SwipeableItem(
    modifier: Modifier = Modifier,
    item: GlucoseSync,
    isSwoped: Boolean,
    isChecked: Boolean,
    onDelete: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    isExpanded: Boolean,
    onSwipeStart: () -> Unit,
    onSwipeChange: (Float) -> Unit,
    content: @Composable () -> Unit,
) {
    // isSwoped becomes select mode, isChecked the check and isExpanded open. onSwipeChange gets
    // every drag offset, and the release offset is dropped.
    SwipeRow(modifier, isSwoped, isChecked, onCheckedChange, isExpanded, onSwipeStart, onSwipeChange, {}, onDelete, content = content)
}

/**
 * swipeEnabled is passed as select mode, isSelected as the check and isSwiping as open. Drag
 * offsets are dropped, and onSelectSwiping receives only the offset at release.
 */
@Composable
fun SwipeableItem(
    modifier: Modifier = Modifier,
    item: ArteriotonySysc,
    swipeEnabled: Boolean,
    isSelected: Boolean,
    onDelete: () -> Unit,
    onSelected: (Boolean) -> Unit,
    isSwiping: Boolean,
    onStartSwiping: () -> Unit,
    onSelectSwiping: (Float) -> Unit,
    content: @Composable () -> Unit,
) {
    SwipeRow(modifier, swipeEnabled, isSelected, onSelected, isSwiping, onStartSwiping, {}, onSelectSwiping, onDelete, content = content)
}

/**
 * isEnabled is select mode, isSwipeable the check and isCurrentlySwiping open. The drag start
 * reports nothing, onSwipe gets every offset, and onRelease runs at release without the offset.
 */
@Composable
fun SwipeableItem(
    modifier: Modifier = Modifier,
    item: VentilatorSync,
    isEnabled: Boolean,
    isSwipeable: Boolean,
    onDelete: () -> Unit,
    onChoseClick: (Boolean) -> Unit,
    isCurrentlySwiping: Boolean,
    onRelease: () -> Unit,
    onSwipe: (Float) -> Unit,
    content: @Composable () -> Unit,
) {
    SwipeRow(modifier, isEnabled, isSwipeable, onChoseClick, isCurrentlySwiping, {}, onSwipe, { onRelease() }, onDelete, content = content)
}

/**
 * activeOnCome is select mode, enableSwipe the check and checked open. onSwipe marks the drag
 * start, onSwipedOffsetChanged gets the release offset, and content is given item.
 */
@Composable
fun SwipeableItem(
    modifier: Modifier = Modifier,
    item: BatchSaveArteriotony,
    activeOnCome: Boolean,
    enableSwipe: Boolean,
    onDeleteButtonClick: () -> Unit,
    onCheckBoxChanged: (Boolean) -> Unit,
    checked: Boolean,
    onSwipe: () -> Unit,
    onSwipedOffsetChanged: (Float) -> Unit,
    content: @Composable (BatchSaveArteriotony) -> Unit,
) {
    SwipeRow(modifier, activeOnCome, enableSwipe, onCheckBoxChanged, checked, onSwipe, {}, onSwipedOffsetChanged, onDeleteButtonClick) {
        content(item)
    }
}

/**
 * isMenuExpand is select mode, swipeEnabled the check and isCurrentlySwiping open. onSwipeDragging
 * gets every drag offset, and the release is ignored.
 */
@Composable
fun SwipeableItem(
    modifier: Modifier = Modifier,
    itemData: BatchSaveScale,
    isMenuExpand: Boolean,
    swipeEnabled: Boolean,
    deleteClick: () -> Unit,
    choseOnClick: (Boolean) -> Unit,
    isCurrentlySwiping: Boolean,
    onSwipeStart: () -> Unit,
    onSwipeDragging: (Float) -> Unit,
    content: @Composable () -> Unit,
) {
    SwipeRow(modifier, isMenuExpand, swipeEnabled, choseOnClick, isCurrentlySwiping, onSwipeStart, onSwipeDragging, {}, deleteClick, content = content)
}

/**
 * A fetal heart record card: time, average rate with its grade, and the member; swiping uncovers
 * swipeActionContent. The tips show an unread dot and an upload hint (which calls connectDevice).
 */
@Composable
fun SwipeableItem(
    modifier: Modifier = Modifier,
    bean: FetusVoiceMeterItemBean,
    showUnreadMessageTip: Boolean,
    showUploadRecordTip: Boolean,
    connectDevice: () -> Unit,
    updateSwipingOffset: (Float) -> Unit,
    isSwiping: Boolean,
    startSwiping: () -> Unit,
    finishSwiping: (Float) -> Unit,
    swipeActionContent: @Composable () -> Unit,
    onItemClick: () -> Unit,
) {
    // Select mode is fixed off, so this card can always slide. swipeActionContent replaces the
    // delete button, so the no-op onDelete is never reached. onItemClick makes the whole card
    // clickable.
    SwipeRow(
        modifier, selectMode = false, checked = false, onCheckedChange = {}, open = isSwiping,
        onSwipeStart = startSwiping, onSwipeOffset = updateSwipingOffset, onRelease = finishSwiping,
        onDelete = {}, onClick = onItemClick, actions = swipeActionContent
    ) {
        Column(modifier = Modifier.padding(20.dp).fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = bean.surveyTimeStr, color = textColor_999, fontSize = 13.sp)
                if (showUnreadMessageTip) {
                    Spacer(modifier = Modifier.width(6.dp))
                    // A 6dp square with 3dp corners is a full circle, and it marks an unread
                    // record.
                    Box(modifier = Modifier.width(6.dp).height(6.dp).background(Color(0xFFF85757), RoundedCornerShape(3.dp)))
                }
                Spacer(modifier = Modifier.weight(1f))
                // The name falls back from nickName to relationship, and to an empty string when
                // both are null.
                Text(text = bean.nickName ?: bean.relationship ?: "", color = textColor_999, fontSize = 13.sp)
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Bottom alignment plus 3dp of bottom padding on the small labels lines them up near
            // the base of the larger 21sp value.
            Row(verticalAlignment = Alignment.Bottom) {
                Text(text = "${bean.avgValue}", color = textColor_222, fontSize = 21.sp, fontWeight = FontWeight.Bold)
                Text(text = " 次/分", color = textColor_999, fontSize = 12.sp, modifier = Modifier.padding(bottom = 3.dp))
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = bean.exceptionType, color = enabledButtonColor, fontSize = 12.sp, modifier = Modifier.padding(bottom = 3.dp))
            }
            // Only the hint text calls connectDevice. As the inner clickable, it takes taps on
            // itself instead of passing them to onItemClick.
            if (showUploadRecordTip) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "记录未上传，连接设备后上传",
                    color = enabledButtonColor,
                    fontSize = 12.sp,
                    modifier = Modifier.clickable(onClick = connectDevice)
                )
            }
        }
    }
}
