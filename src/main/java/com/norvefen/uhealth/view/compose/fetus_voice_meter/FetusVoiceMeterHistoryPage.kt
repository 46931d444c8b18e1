/*
 * Shows the fetus voice meter history as a list of cards, with a family dropdown above it and a
 * delete confirmation dialog. initData runs once on entry, and the list, family list, current
 * family and loading flag are read from the view model's state flows. A delete starts at a row's
 * swipe button (SwipeActionContent), which reaches the page's onDelete through LocalSwipeDelete.
 * onDelete stores the record id in currentlySwipingItem and opens the dialog. Confirming passes
 * that id to viewModel.deleteData and clears it.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.fetus_voice_meter.data.FetusVoiceMeterItemBean
import com.norvefen.uhealth.view.compose.widgets.DialogContentTwoButton
import com.norvefen.uhealth.view.compose.widgets.SimpleLoadingAnimation
import com.norvefen.uhealth.view.compose.widgets.TitleBar
import com.seldalia.mydemo.ui.theme.textColor_222

/**
 * 胎心记录列表：按家人筛选，点击进入结果页，左滑删除。
 * showHistory 为 true 时本页是入口（从设备列表进入），可去测量，返回即关闭页面。
 */
@Composable
fun FetusVoiceMeterHistoryPage(
    navCtrl: NavController,
    showHistory: Boolean,
    viewModel: FetusVoiceMeterHistoryViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val list = viewModel.fetusVoiceMeterListBean.collectAsState()
    val familyList = viewModel.familyListBean.collectAsState()
    val currFamily = viewModel.currFamily.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val showPopup = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    // Id of the record waiting for delete confirmation, or null when none is pending. The same
    // state is also handed to FetusVoiceMeterItemContent.
    val currentlySwipingItem = remember { mutableStateOf<Long?>(null) }

    // Keyed on Unit, so initData runs once when the page enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.initData() }

    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFF7F8FA))) {
        Column {
            // If popBackStack returns false, this page is the bottom of the back stack and the
            // hosting Activity is finished instead. The cast expects LocalContext to be an
            // Activity.
            TitleBar(
                title = "历史记录",
                rightText = if (showHistory) "去测量" else "",
                leftClick = { if (!navCtrl.popBackStack()) (context as Activity).finish() },
                rightClick = { if (showHistory) navCtrl.navigate("fetus_voice_meter") }
            )
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 8.dp)
                    .clickable { showPopup.value = !showPopup.value },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A blank id on the current family means no member is chosen, so the label reads
                // "全部". A null nickname shows as empty text.
                Text(currFamily.value.let { if (it.id.isBlank()) "全部" else it.nickName.orEmpty() }, color = textColor_222, fontSize = 16.sp)
                Text(if (showPopup.value) " ▲" else " ▼", color = textColor_222, fontSize = 12.sp)
            }
            Box(modifier = Modifier.weight(1f)) {
                // The placeholder needs both an empty list and no load in progress. An empty list
                // during loading shows the spinner instead of "暂无数据".
                if (list.value.isEmpty() && !isLoading.value) {
                    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Spacer(Modifier.height(80.dp))
                        Image(painterResource(R.mipmap.device_details_no_data), contentDescription = "")
                        Spacer(Modifier.height(12.dp))
                        Text("暂无数据", color = textColor_222, fontSize = 16.sp)
                    }
                } else {
                    val items = list.value
                    val content = FetusVoiceMeterItemContent(
                        items,
                        { id -> navCtrl.navigate("fetus_voice_meter_result/$id") },
                        currentlySwipingItem,
                        showDialog
                    )
                    // 左滑后点删除：记下该条并弹出确认框
                    val onDelete: (Long) -> Unit = { id ->
                        currentlySwipingItem.value = id
                        showDialog.value = true
                    }
                    // Supplies onDelete to every row below, so SwipeActionContent needs only the
                    // bean and no callback parameter.
                    CompositionLocalProvider(LocalSwipeDelete provides onDelete) {
                        LazyColumn(
                            modifier = Modifier.padding(horizontal = 15.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // Each row's key comes from its record id, and each row is drawn by
                            // calling content with the row index.
                            items(
                                count = items.size,
                                key = ItemKeyAt({ it.id }, items),
                                contentType = ItemContentTypeAt({ null }, items)
                            ) { index -> content.invoke(this, index) }
                            // The trailing spacer keeps the last card clear of the bottom edge.
                            item { Spacer(Modifier.height(30.dp)) }
                        }
                    }
                }
                // The popup is drawn after the list in the same Box, so it covers the top of the
                // list instead of pushing it down.
                if (showPopup.value) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
                    ) {
                        item { FamilyLabelItemContent(familyList, viewModel, showPopup)(this) }
                    }
                }
            }
        }
        // The spinner is the last child of the outer Box, so it is drawn over the title bar and
        // the list.
        if (isLoading.value) SimpleLoadingAnimation()
    }
    // The dialog sits outside the Box and is controlled only by showDialog. Dismissing it keeps
    // the pending id until the next delete tap overwrites it. Confirming deletes only when an id
    // is set.
    DialogContentTwoButton(
        content = "确定删除该条记录吗？",
        show = showDialog.value,
        onDismiss = { showDialog.value = false },
        onConfirm = {
            showDialog.value = false
            currentlySwipingItem.value?.let { viewModel.deleteData(it) }
            currentlySwipingItem.value = null
        }
    )
}

/**
 * The default is a no-op, so a swipe button composed outside the provider ignores taps.
 */
private val LocalSwipeDelete = staticCompositionLocalOf<(Long) -> Unit> { {} }

/** 左滑露出的删除按钮 */
internal fun SwipeActionContent(bean: FetusVoiceMeterItemBean): @Composable () -> Unit = {
    val onDelete = LocalSwipeDelete.current
    Column(
        modifier = Modifier
            .width(72.dp)
            .fillMaxHeight()
            .background(Color(0xFFF85757))
            .clickable { onDelete(bean.id) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The description gives screen readers a label for the delete icon.
        Image(painterResource(R.mipmap.slide_delete_icon), contentDescription = "删除")
        Text("删除", color = Color.White, fontSize = 13.sp)
    }
}
