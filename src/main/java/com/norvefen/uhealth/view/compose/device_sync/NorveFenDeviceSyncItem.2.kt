package com.norvefen.uhealth.view.compose.device_sync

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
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
    // Display order differs from code order. idx supplies the code for each position, so
    // reordering one array needs the same change in the other.
    val tabs = arrayOf("随机", "早餐后", "午餐前", "睡前", "午餐后", "晚餐前", "晚餐后", "空腹")

    // Survey-point codes matching the tabs above, index for index
    val idx = arrayOf("0", "3", "4", "8", "5", "6", "7", "2")

    // Index into tabs/idx, not a survey code. It is remembered by call position, not by item.id,
    // and starts at 0 (随机).
    var surveyPoint by remember { mutableIntStateOf(0) }

    // Runs on every recomposition, so the item's surveyPoint is always overwritten from the
    // selected tab. Any value set on the item elsewhere is lost, and a fresh row reports code "0"
    // until a tab is picked.
    item.surveyPoint = idx[surveyPoint]

    // Both swipe callbacks report this id, and a row shows as expanded only when the parent's
    // currentlySwipingId matches it.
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
                Image(
                    painter = painterResource(id = R.mipmap.device_sync_go_sync),
                    contentDescription = "",
                    modifier = Modifier
                        .height(20.dp)
                        .clickable(
                            onClick = rememberThrottledClick {
                                // surveyPoint is already written onto item above, so the sync
                                // callback sees the currently selected code.
                                syncClick(item)
                            }
                        ))
            }
            Spacer(modifier = Modifier.height(20.dp))
            Text(text = "血糖",
                color = textColor_222,
                fontSize = 12.sp)

            Spacer(modifier = Modifier.height(8.dp))

            Row (verticalAlignment = Alignment.Bottom){
                Text(text = "${item.surveyValue}",
                    color = textColor_222,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold)
                // Bottom padding lifts the small unit text toward the baseline of the larger
                // value.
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
                // First row holds global indices 0 to 3, and index is used unchanged.
                tabs.take(4).forEachIndexed { index, tab ->
                    TabItem(
                        text = tab,
                        isSelected = surveyPoint == index,
                        onClick = {
                            surveyPoint = index
                            item.surveyPoint = idx[index]
                        }
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // drop(4) restarts index at 0, so 4 is added back for selection and lookup. For
                // example, 晚餐前 has local index 1, global index 5 and code "6".
                tabs.drop(4).forEachIndexed { index, tab ->
                    TabItem(
                        text = tab,
                        isSelected = surveyPoint == index + 4,
                        onClick = {
                            surveyPoint = index + 4
                            item.surveyPoint = idx[index + 4]
                        }
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                }
            }
        }
    }

}
