/*
 * Draws the list row at a given index as a swipeable item and keeps swipe state consistent across
 * rows. A shared MutableState holds the id of the single row left open, and each row compares it
 * with its own bean id. A device-connect request raises the dialog flag, and a row click forwards
 * the bean id.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.norvefen.uhealth.view.compose.fetus_voice_meter.data.FetusVoiceMeterItemBean
import com.norvefen.uhealth.view.compose.widgets.SwipeableItem

internal class FetusVoiceMeterItemContent(
    private val items: List<FetusVoiceMeterItemBean>,
    private val itemOnClick: (Long) -> Unit,
    private val currentlySwipingItem: MutableState<Long?>,
    private val showDialog: MutableState<Boolean>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within the bounds of items; a stale index throws.
        val bean = items[index]
        SwipeableItem(
            modifier = with(scope) { Modifier.animateItem() },
            bean = bean,
            showUnreadMessageTip = false,
            showUploadRecordTip = false,
            connectDevice = remember {
                {
                    showDialog.value = true
                }
            },
            updateSwipingOffset = remember { {} },
            isSwiping = currentlySwipingItem.value == bean.id,
            startSwiping = remember(bean) {
                {
                    // Claiming the shared slot makes isSwiping false for every other row on the
                    // next recomposition.
                    currentlySwipingItem.value = bean.id
                }
            },
            finishSwiping = remember(bean) {
                {
                    // A final offset past -60 keeps this row open. For example, -75 stores
                    // bean.id, while -30 stores null and leaves no row open.
                    currentlySwipingItem.value = if (it < -60f) {
                        bean.id
                    } else {
                        null
                    }
                }
            },
            swipeActionContent = SwipeActionContent(bean),
            onItemClick = remember(itemOnClick, bean) {
                {
                    itemOnClick(bean.id)
                }
            }
        )
    }
}
