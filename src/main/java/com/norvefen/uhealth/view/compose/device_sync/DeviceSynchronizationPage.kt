/*
 * Shows a device record list in Compose. On entry it asks the view model to load records for the
 * given type and serial, then collects four record flows and turns the list for the selected type
 * into DeviceSyncData rows. Tab switching, selection mode with select-all, batch delete or sync,
 * and single-item helpers all share MutableState holders: the selected type, the selecting flag,
 * the selected ids and the swiped-open row id. Every action opens a dialog first and calls the
 * view model only on confirmation. Selection or the swiped row is cleared in the completion
 * callback.
 */
package com.norvefen.uhealth.view.compose.device_sync

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.hjq.toast.ToastUtils
import com.seldalia.mydemo.ui.theme.textColor_222
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.widgets.ComposeTipsDialog
import com.norvefen.uhealth.view.compose.widgets.FamilyDialog
import com.norvefen.uhealth.view.compose.widgets.SimpleLoadingAnimation
import com.norvefen.uhealth.view.compose.widgets.TitleBar
import com.norvefen.uhealth.view.compose.widgets.NorvefenButtonBlue

@Composable
fun DeviceSynchronizationPage(
    deviceType: String,
    deviceSn: String,
    viewModel: DeviceSynchronizationViewModel = hiltViewModel()
){
    val context = LocalContext.current
    // Keyed on Unit, so loading runs once when the page enters composition; later changes to
    // deviceType or deviceSn do not reload.
    LaunchedEffect(Unit) {
        viewModel.initDeviceData(deviceType,deviceSn)
    }
    val isLoading by viewModel.isLoading.collectAsState()
    // Starts at the deviceType argument and afterwards changes only through the tab callback,
    // while the title, tab visibility and initial scroll index keep using the argument.
    val selectedDeviceType = remember { mutableStateOf(deviceType) }
    val glucometer by viewModel.glucometer.collectAsState()
    val arteriotony by viewModel.arteriotony.collectAsState()
    val ventilator by viewModel.ventilator.collectAsState()
    val arteriotonyBluetooth by viewModel.arteriotonyBluetooth.collectAsState()

    val combinedData = remember { mutableStateOf<List<DeviceSyncData>>(emptyList()) }
    // 当需要更新合并数据时
    LaunchedEffect(selectedDeviceType.value, glucometer, arteriotony, ventilator, arteriotonyBluetooth) {
        // Restarts whenever the selected type or any of the four lists changes. "VENTILATOR_BT"
        // takes its rows from arteriotonyBluetooth, and an unknown type yields an empty list,
        // which shows the no-data view.
        combinedData.value = when (selectedDeviceType.value) {
            "GLUCOSE" -> glucometer.map { DeviceSyncData(it.id, it) }
            "ARTERIOTONY" -> arteriotony.map { DeviceSyncData(it.id, it) }
            "VENTILATOR" -> ventilator.map { DeviceSyncData(it.id, it) }
            "VENTILATOR_BT" -> arteriotonyBluetooth.map { DeviceSyncData(it.id, it) }
            else -> arrayListOf()
        }
    }

    val isSelecting = remember { mutableStateOf(false) }
    // Replaced with a new set on every change so Compose sees a new value and recomposes.
    val selectedIds = remember { mutableStateOf<Set<Long>>(setOf()) }
    // Id of the row whose swipe actions are open, or null when none is; rows and the outer column
    // share it.
    val currentlySwipingItem = remember { mutableStateOf<Long?>(null) }

    // Each tab's count is the size of its collected list; there is no tab for "VENTILATOR_BT".
    val navItems = listOf(
        TopNavButtonsItem("血糖仪", glucometer.size, "GLUCOSE"),
        TopNavButtonsItem("血压计", arteriotony.size, "ARTERIOTONY"),
        TopNavButtonsItem("呼吸机", ventilator.size, "VENTILATOR"),
    )
    val index = when(deviceType){
        "GLUCOSE" -> 0
        "ARTERIOTONY" -> 1
        "VENTILATOR" -> 2
        "VENTILATOR_BT" -> 4
        else -> 0
    }

    Column(verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(Color(0xFFF7F8FA))
            .clickable(
                interactionSource = null,
                indication = null,
                enabled = currentlySwipingItem.value == null
            ) {
                println("Column clicked")
            }
            .pointerInput(currentlySwipingItem.value) {
                while (true) {
                    awaitPointerEventScope {
                        // 按下时收起正在滑动的条目
                        val event = awaitPointerEvent()
                        if (event.type == PointerEventType.Press && currentlySwipingItem.value != null) {
                            currentlySwipingItem.value = null
                        }
                    }
                }
            }) {
        TitleBar(
            title = if (deviceType == "VENTILATOR_BT") "血压计" else "设备同步",
            rightText = if (isSelecting.value) "取消" else "选择",
            rightClick = {
                isSelecting.value = !isSelecting.value
                if(!isSelecting.value){
                    resetSelectData(selectedIds)
                }
            },
            leftClick = { (context as Activity).finish() })
        // The tab row is hidden for "VENTILATOR_BT", so that page stays on its single list.
        if(deviceType != "VENTILATOR_BT"){
            // A tab change leaves selection mode and clears the selected ids, because ids chosen
            // in one list do not belong to another.
            TopNavButtons(selectedDeviceType.value,navItems,index) {
                selectedDeviceType.value = it
                isSelecting.value = false
                resetSelectData(selectedIds)
            }
        }
        Box(modifier = Modifier.weight(1f)    // 剩余空间分配给 LazyColumn
            , contentAlignment = Alignment.TopStart
        ){
            if(combinedData.value.isEmpty()){
                Column(modifier = Modifier
                    .fillMaxSize(),horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(Modifier.height(80.dp))
                    Image(painter = painterResource(id = R.mipmap.device_details_no_data), contentDescription = "")
                    Spacer(Modifier.height(12.dp))
                    Text("暂无数据", color = textColor_222, fontSize = 16.sp, lineHeight = 24.sp)
                }
            }else{
                LazyColumn(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .align(Alignment.TopCenter)
                ){
                    // Rows are keyed by id so Compose keeps each row's state attached to the same
                    // record when the list changes.
                    items(combinedData.value, key = {it.id}) { data ->
                        DeviceSynchronizationItem(data,context,viewModel,isSelecting, selectedIds, currentlySwipingItem)
                    }
                    item { ListFooter(isSelecting) }
                }
                if(isSelecting.value){
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .height(94.dp)
                        .background(Color.White)
                        .align(Alignment.BottomCenter),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,) {
                        // The filled icon shows only when every listed row is selected; with 3
                        // rows and 2 selected the empty icon is used.
                        Image(painter = painterResource(
                            if(combinedData.value.isNotEmpty() && selectedIds.value.size == combinedData.value.size) R.mipmap.icon_b_chose else R.mipmap.icon_w_chose
                        ),
                            contentDescription = "选择",modifier = Modifier
                                .padding(start = 36.dp,end = 9.dp)
                                .size(18.dp)
                                .clickable {
                                    // Toggles by count: with 3 rows, 3 selected clears the set,
                                    // while 0 to 2 selected selects all 3 ids.
                                    selectedIds.value = if(selectedIds.value.size == combinedData.value.size) setOf() else combinedData.value.map { it.id }.toSet()
                                })
                        Text("全选")
                        Spacer(Modifier.width(27.dp))
                        val size = selectedIds.value.size
                        NorvefenButtonBlue(
                            modifier = Modifier
                                .width(110.dp)
                                .height(35.dp),
                            text = "批量删除($size)",
                            bordered = true
                        ) {
                            // With nothing selected only a toast is shown and no dialog opens.
                            if(size == 0){
                                ToastUtils.show("请选择数据")
                            }else{
                                // Deletion runs only after confirmation, for the currently
                                // selected type; the selected set is cleared after the success
                                // toast in the view model's callback.
                                ComposeTipsDialog(context,"确定删除选择的数据吗？"){
                                    viewModel.batchDeleteData(selectedDeviceType.value,selectedIds.value){
                                        ToastUtils.show("批量删除成功")
                                        resetSelectData(selectedIds)
                                    }
                                }
                            }
                        }
                        Spacer(Modifier.width(12.dp))
                        NorvefenButtonBlue(
                            modifier = Modifier
                                .width(110.dp)
                                .height(35.dp),
                            text = "批量同步($size)",
                            enabled = true
                        ) {
                            if(size == 0){
                                ToastUtils.show("请选择数据")
                            }else{
                                // The family dialog supplies the user id the batch sync is sent
                                // for; selection is cleared only once the view model reports
                                // completion.
                                FamilyDialog(context, viewModel){userId ->
                                    viewModel.batchSyncData(selectedDeviceType.value,selectedIds.value,userId){
                                        ToastUtils.show("批量同步成功")
                                        resetSelectData(selectedIds)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Placed after the column so the loading animation is layered over the page while isLoading is
    // true.
    if(isLoading){
        SimpleLoadingAnimation()
    }
}

private fun resetSelectData(selectedIds: MutableState<Set<Long>>){
    selectedIds.value = setOf()
}

/**
 * Asks for confirmation, then removes one record through the view model; the callback closes the
 * swiped row by clearing its id. The record is passed as Any and handled by deleteSingleItem.
 */
internal fun deleteData(
    context: Context, model: DeviceSynchronizationViewModel, swipingItemId: MutableState<Long?>, it: Any
) {
    ComposeTipsDialog(context,"确定删除选择的数据吗？"){
        model.deleteSingleItem(it){
            swipingItemId.value = null
        }
    }
}

/**
 * Lets the user pick a user id in FamilyDialog, then syncs one record for it and closes the swiped
 * row when the view model calls back.
 */
internal fun syncData(
    context: Context, model: DeviceSynchronizationViewModel, swipingItemId: MutableState<Long?>, it: Any
) {
    FamilyDialog(context, model){userId ->
        model.syncSingleItem(it,userId){
            swipingItemId.value = null
        }
    }
}

/**
 * Adding an existing id or removing an absent one leaves the contents unchanged, e.g. {1, 2} plus
 * 2 stays {1, 2}.
 */
internal fun choseData(
    selectedIds: MutableState<Set<Long>>,
    isSelected: Boolean,
    id: Long
) {
    selectedIds.value = if (isSelected) {
        selectedIds.value + id
    } else {
        selectedIds.value - id
    }
}

/**
 * Draws a scrolling row of tab labels, highlighting the one whose deviceType equals
 * selectedDeviceType and passing the clicked tab's deviceType to onClick.
 */
@Composable
fun TopNavButtons(
    selectedDeviceType: String,
    items: List<TopNavButtonsItem>,
    index: Int,
    onClick: (String) -> Unit
) {
    val lazyListState = rememberLazyListState()
    // 初始时滚动到当前设备类型对应的按钮
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the scroll happens once and later changes to index do not move the
        // row.
        lazyListState.scrollToItem(index)
    }
    LazyRow(modifier = Modifier.padding(15.dp), state = lazyListState) {
        itemsIndexed(items) { itemIndex, item ->
            val selected = item.deviceType == selectedDeviceType
            // Appends the count in parentheses, e.g. a tab with 3 records ends in "(3)". Padding
            // comes after background and clickable, so the color and click area cover the padded
            // box.
            Text(
                text = "${item.text}(${item.number})",
                color = if (selected) Color.White else textColor_222,
                fontSize = 14.sp,
                modifier = Modifier
                    .background(if (selected) Color(0xFF1E7EFF) else Color.White)
                    .clickable { onClick(item.deviceType) }
                    .padding(horizontal = 14.dp, vertical = 6.dp)
            )
            // Spacing goes only between tabs, not after the last one.
            if (itemIndex != items.lastIndex) {
                Spacer(Modifier.width(10.dp))
            }
        }
    }
}

@Composable
fun DeviceSynchronizationPagePreview() {
    // Builds the view model directly rather than through Hilt and passes an empty serial.
    DeviceSynchronizationPage("ARTERIOTONY", "", DeviceSynchronizationViewModel())
}
