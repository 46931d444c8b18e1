/*
 * Builds the 4G oxygen concentrator detail screen from OxygenPlant4GViewModel and the device
 * detail view model. The device id, resume events and loaded device info feed the view models, and
 * once info exists the view model picks the page from the bound user and the connection state. The
 * screen itself keeps fault labels deduplicated by code, a fault dialog, two picker sheets for
 * flow and target oxygen, and the unbind dialog. It also tracks an offline phase that turns to a
 * failure message if the device is still offline 10 seconds after a reconnect attempt.
 * OxygenPlant4GPageContent supplies the page body, and the composables below render each page, its
 * cards and the picker.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.DeviceDetailsPage
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.DeviceWarnLabel
import com.norvefen.uhealth.view.compose.widgets.DeviceWarnLabelItem
import com.norvefen.uhealth.view.compose.widgets.DialogTitleWarn
import com.norvefen.uhealth.view.compose.widgets.DropdownMenuItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenModalBottomSheet
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.view.compose.widgets.NorvefenButtonBlue
import com.norvefen.uhealth.view.compose.widgets.WheelPickerItem
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_222
import com.seldalia.mydemo.ui.theme.textColor_999
import kotlinx.coroutines.delay

/**
 * 4G 制氧机详情。页面状态（由 view model 决定）：0 使用引导/配网，1 设置使用者与目标，
 * 2 设备离线，3 在线监测（氧浓度、流量、时长、血氧脉率）。
 */
@Composable
fun OxygenPlant4GPage(
    deviceId: String,
    viewModel: OxygenPlant4GViewModel = hiltViewModel(),
    deviceDetailViewModel: NorveFenDeviceDetailViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val deviceInformationBean = deviceDetailViewModel.deviceInformationBean.collectAsState()
    val isLoading = deviceDetailViewModel.isLoading.collectAsState()
    val currentState = viewModel.currentState.collectAsState()
    val oxygenFlowValue = viewModel.oxygenFlowValue.collectAsState()
    val oxygenTargetValue = viewModel.oxygenTargetValue.collectAsState()
    val productDemoVideo = viewModel.productDemoVideo.collectAsState()
    val curFamily = viewModel.curFamily.collectAsState()
    val familyList = viewModel.familyList.collectAsState()
    val isSp6 = viewModel.isSp6.collectAsState()
    val sp6Cards = viewModel.sp6Cards.collectAsState()
    val isConnectDevice = viewModel.isConnectDevice.collectAsState()
    val isRunningState = viewModel.isRunningState.collectAsState()
    val oxygenConcentration = viewModel.oxygenConcentration.collectAsState()
    val oxygenConcentrationUpdateText = viewModel.oxygenConcentrationUpdateText.collectAsState()
    val oxygenFlow = viewModel.oxygenFlow.collectAsState()
    val currRunTime = viewModel.currRunTime.collectAsState()
    val timing = viewModel.timing.collectAsState()
    val bload = viewModel.bload.collectAsState()
    val heartRate = viewModel.heartRate.collectAsState()
    val bloadList = viewModel.bloadList.collectAsState()
    val heartRateList = viewModel.heartRateList.collectAsState()
    val maxBload = viewModel.maxBload.collectAsState()
    val minBload = viewModel.minBload.collectAsState()
    val avgBload = viewModel.avgBload.collectAsState()
    val reachBload = viewModel.reachBload.collectAsState()
    val equipmentUserId = viewModel.equipmentUserId.collectAsState()
    val oxiErrorDialogItem = viewModel.oxiErrorDialogItem.collectAsState()
    // Fault labels shown above the monitoring page, one per warning code, emptied when the device
    // stops running.
    val warnLabelList = remember { mutableStateListOf<DeviceWarnLabelItem>() }
    val warnDialog = remember { mutableStateOf<DeviceWarnLabelItem?>(null) }
    val showOxygenFlowDialog = remember { mutableStateOf(false) }
    val showOxygenTargetDialog = remember { mutableStateOf(false) }
    // Starts as the plain offline message; the timer effect moves it to ConnectFailed and a
    // connection moves it back.
    val offlinePhase = remember { mutableStateOf(OxygenOfflineUiPhase.DeviceOffline) }
    // Counts reconnect attempts. 0 means none yet, and each change restarts the 10-second check
    // below.
    val offlineConnectAttempt = remember { mutableIntStateOf(0) }
    val showUnbind = remember { mutableStateOf(false) }

    // Runs on first composition and again only if deviceId changes.
    LaunchedEffect(deviceId) {
        deviceDetailViewModel.initDeviceId(deviceId)
        viewModel.initEquipmentId(deviceId)
    }
    DisposableEffect(owner) {
        // An observer added while the owner is already resumed still gets ON_RESUME, because the
        // lifecycle replays missed events, so the first display also loads history and status.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                deviceDetailViewModel.initDeviceId(deviceId)
                deviceDetailViewModel.getHistoricalData()
                viewModel.refreshStatusOnResume()
            }
        }
        owner.lifecycle.addObserver(observer)
        // The last expression is the effect's dispose result, run when the owner changes or the
        // page leaves composition.
        OxygenPlant4GPageOnDispose(owner, observer)
    }
    LaunchedEffect(deviceInformationBean.value) {
        // Waits for device info. Each new info value re-sends the serial and model, reloads
        // members and the demo video, and passes on the run record's user id and values when a
        // record exists.
        val info = deviceInformationBean.value ?: return@LaunchedEffect
        viewModel.initDeviceSn(info.sn, info.sysModel)
        info.ywOxygeneratorRunRecordVo?.let {
            viewModel.initEquipmentUserId(it.equipmentUserId)
            viewModel.updateInfoMessage(it)
        }
        viewModel.queryMemberList()
        viewModel.productDemoVideo(info.firstCategoryName ?: "", info.secondCategoryName, info.sysModel)
    }
    // 绑定使用者与在线状态决定显示配网页、离线页还是监测页
    LaunchedEffect(equipmentUserId.value, isConnectDevice.value, deviceInformationBean.value) {
        if (deviceInformationBean.value != null) {
            // Page choice waits for loaded info, and a change in the bound user id or the
            // connection state runs it again.
            viewModel.syncMainPageByBindAndConnect(equipmentUserId.value, isConnectDevice.value)
        }
        // Once connected, the offline phase is reset, so a later disconnect shows the plain
        // offline message rather than an old failure.
        if (isConnectDevice.value) offlinePhase.value = OxygenOfflineUiPhase.DeviceOffline
    }
    // 重新连接后一段时间仍未上线，提示连接失败
    LaunchedEffect(offlineConnectAttempt.intValue) {
        if (offlineConnectAttempt.intValue == 0) return@LaunchedEffect
        // A new attempt cancels the running delay, e.g. attempts at 0 s and 4 s give a single
        // check at 14 s.
        delay(10_000)
        // Reads the connection state as it is when the delay ends.
        if (!isConnectDevice.value) offlinePhase.value = OxygenOfflineUiPhase.ConnectFailed
    }
    LaunchedEffect(oxiErrorDialogItem.value) {
        val item = oxiErrorDialogItem.value ?: return@LaunchedEffect
        DeviceLog.i("[制氧机] 故障 ${item.warnCode} ${item.title}")
        // A repeated code adds no second label, e.g. code "2" twice leaves one label, but each
        // item flagged for a dialog still opens it.
        if (warnLabelList.none { it.warnCode == item.warnCode }) warnLabelList.add(item)
        if (item.isShowDialog) warnDialog.value = item
        // The view model is told only after the label and dialog have been updated from this item.
        viewModel.consumeOxiErrorDialog()
    }
    LaunchedEffect(isRunningState.value) {
        // Also runs on first composition, when the list is still empty.
        if (!isRunningState.value) warnLabelList.clear()
    }

    val info = deviceInformationBean.value
    // The bottom bar appears only on states 2 and 3, the offline and monitoring pages, and its
    // user-settings entry returns to state 1.
    DeviceDetailsPage(
        deviceTypeName = info?.secondCategoryName ?: "制氧机",
        connected = isConnectDevice.value,
        deviceName = info?.sysModel ?: "",
        imageUrl = info?.picturePath,
        isLoading = isLoading.value,
        deviceStatus = when {
            // Offline takes precedence over running, so a device last reported running but now
            // disconnected shows 离线.
            !isConnectDevice.value -> "离线"
            isRunningState.value -> "运行中"
            else -> "待机"
        },
        connectionType = "4G",
        menuItems = listOf(DropdownMenuItem("解绑设备") { showUnbind.value = true }),
        showDialog = showUnbind.value,
        onDialogDismiss = { showUnbind.value = false },
        onDialogConfirm = {
            showUnbind.value = false
            deviceDetailViewModel.unbindDevice(deviceId, {}) {
                (context as Activity).finish()
                // The context is cast to Activity, so the page must be hosted directly by one; the
                // screen is finished before the success toast is shown.
                ToastUtils.show("解绑成功")
            }
        },
        showBottomNav = currentState.value >= 2,
        bottomNavItems = listOf(
            BottomNavItem("使用记录", onClick = {
                DeviceAgentActivityNavigator.gotoMeasuringRecord(context, "oxygen", deviceId)
            }),
            BottomNavItem("使用者设置", onClick = { viewModel.setCurrentState(1) }),
            BottomNavItem("使用帮助", onClick = {
                info?.let {
                    // Help opens only once device info has loaded; before that the entry does
                    // nothing.
                    DeviceAgentActivityNavigator.gotoDeviceUseHelpActivity(
                        context, it.sysModel, it.firstCategoryName, it.secondCategoryName
                    )
                }
            }),
        ),
    ) {
        // The content receives State holders, not values, so it reads current values whenever it
        // composes.
        val content = OxygenPlant4GPageContent(
            viewModel, oxygenFlowValue, oxygenTargetValue, deviceInformationBean, warnLabelList,
            currentState, productDemoVideo, curFamily, familyList, showOxygenFlowDialog,
            showOxygenTargetDialog, offlinePhase, offlineConnectAttempt, isSp6, sp6Cards,
            isConnectDevice, isRunningState, oxygenConcentration, oxygenConcentrationUpdateText,
            oxygenFlow, currRunTime, timing, bload, heartRate, bloadList, heartRateList,
            maxBload, minBload, avgBload, reachBload,
        )
        // 引导页自身是可滚动列表，其余状态在此滚动
        if (currentState.value == 0) content.invoke() else Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(130.dp))
            // Warning labels sit above the content only on the monitoring page.
            if (currentState.value == 3 && warnLabelList.isNotEmpty()) {
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each label is drawn from a copy whose click reopens the dialog with the
                    // original item.
                    warnLabelList.forEach { item ->
                        DeviceWarnLabel(item.copy(onClick = { warnDialog.value = item }))
                    }
                }
            }
            content.invoke()
            Spacer(Modifier.height(90.dp))
        }
    }
    // Both sheets stay in the composition and show or hide through their flags; picking a value
    // stores it in the view model and then closes the sheet.
    OxygenPickerSheet("氧流量", oxygenFlowItems, oxygenFlowValue.value, showOxygenFlowDialog.value,
        onDismiss = { showOxygenFlowDialog.value = false }) {
        viewModel.setOxygenFlowValue(it)
        showOxygenFlowDialog.value = false
    }
    OxygenPickerSheet("目标血氧", oxygenTargetItems, oxygenTargetValue.value, showOxygenTargetDialog.value,
        onDismiss = { showOxygenTargetDialog.value = false }) {
        viewModel.setOxygenTargetValue(it)
        showOxygenTargetDialog.value = false
    }
    // The dialog shows the display code when there is one, e.g. "E2" for code "2", and falls back
    // to the raw code when it is blank; both buttons just close it.
    warnDialog.value?.let { item ->
        DialogTitleWarn(
            title = item.title,
            titleIcon = item.titleIcon,
            warnCode = item.warnCodeString.ifBlank { item.warnCode },
            content = item.content,
            show = true,
            onDismiss = { warnDialog.value = null },
            onConfirm = { warnDialog.value = null }
        )
    }
}

/** 选择氧流量或目标血氧 */
@Composable
private fun OxygenPickerSheet(
    title: String,
    items: List<WheelPickerItem>,
    selected: WheelPickerItem,
    visible: Boolean,
    onDismiss: () -> Unit,
    onSelected: (WheelPickerItem) -> Unit,
) {
    NorveFenModalBottomSheet(visible = visible, onDismiss = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
            NorveFenText222C_Bold(title, fontSize = 18.sp)
            Spacer(Modifier.height(10.dp))
            LazyColumn {
                // Rows are matched to the current choice by value, e.g. selected value "3"
                // highlights 3L/min; a tap passes the row up, and the caller closes the sheet.
                items(items) { item ->
                    Text(
                        item.displayText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelected(item) }
                            .padding(vertical = 14.dp),
                        color = if (item.value == selected.value) enabledButtonColor else textColor_222,
                        fontSize = 16.sp
                    )
                }
            }
        }
    }
}

/** 演示视频地址：接口未返回时为空（只显示占位，不可播放） */
fun resolveOxygenProductDemoVideoUrl(productDemoVideo: String?, sysModel: String?): String {
    // Surrounding whitespace is trimmed and null becomes empty, e.g. "  " gives "", and an empty
    // result is logged together with the model.
    val url = productDemoVideo?.trim().orEmpty()
    if (url.isEmpty()) DeviceLog.i("[制氧机] 型号 ${sysModel.orEmpty()} 暂无演示视频")
    return url
}

/** 0：使用引导（演示视频与配件），完成后进入使用者设置 */
@Composable
fun OxygenPlant4GPage0(productDemoVideoUrl: String, sysModel: String?, onAddDeviceClick: () -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item { Spacer(Modifier.height(130.dp)) }
        // An unknown model is passed as an empty string.
        item { OxygenPlant4GPage0Item(productDemoVideoUrl, sysModel ?: "", R.mipmap.oxy_prepare_image_1_s5gw) }
        item {
            NorvefenButtonBlue(
                Modifier.padding(horizontal = 25.dp, vertical = 20.dp).fillMaxWidth().height(50.dp),
                "设备已开机联网，下一步",
                enabled = true,
                onClick = onAddDeviceClick
            )
        }
        item { Spacer(Modifier.height(90.dp)) }
    }
}

/** SP6 机型需准备的配件 */
@Composable
fun Sp6PrepareComponents() {
    val parts = listOf(
        R.mipmap.oxy_prepare_sp6_adapter, R.mipmap.oxy_prepare_sp6_battery, R.mipmap.oxy_prepare_sp6_cable,
        R.mipmap.oxy_prepare_sp6_cannula, R.mipmap.oxy_prepare_sp6_backpack,
    )
    Column(verticalArrangement = Arrangement.spacedBy(15.dp)) {
        // Parts are laid out two per row. With five parts the last row holds one image plus a
        // spacer of equal weight, so that image keeps half the width.
        parts.chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(15.dp)) {
                row.forEach {
                    Image(painterResource(it), contentDescription = "", modifier = Modifier.weight(1f))
                }
                if (row.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}

/** 1：选择使用者、完善资料、设置氧流量与目标血氧 */
@Composable
fun OxygenPlant4GPage1(
    familyList: List<FamilyUser>,
    currentFamily: FamilyUser,
    onCurrentFamilyChanged: (FamilyUser) -> Unit,
    onEditProfileClick: (FamilyUser) -> Unit,
    oxygenFlowValue: WheelPickerItem,
    showOxygenFlowDialog: () -> Unit,
    oxygenTargetValue: WheelPickerItem,
    showOxygenTargetDialog: () -> Unit,
    onNextClick: (FamilyUser) -> Unit,
) {
    val context = LocalContext.current
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        NorveFenText222C_Bold("选择使用者", fontSize = 18.sp)
        Spacer(Modifier.height(12.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Chips compare members by id, so a refreshed copy of the current member stays
            // highlighted.
            items(familyList) { member ->
                val selected = member.id == currentFamily.id
                Text(
                    member.nickName ?: "",
                    modifier = Modifier
                        .border(
                            BorderStroke(1.dp, if (selected) enabledButtonColor else Color(0x1A000000)),
                            RoundedCornerShape(18.dp)
                        )
                        .clickable { onCurrentFamilyChanged(member) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = if (selected) enabledButtonColor else textColor_222,
                    fontSize = 14.sp
                )
            }
        }
        Spacer(Modifier.height(20.dp))
        OxygenSettingRow("性别", OxygenMemberEditHelper.formatSexText(currentFamily.sex)) {
            // Sex can be edited only when the relationship code allows it; otherwise the row
            // ignores taps. An edit passes a changed copy of the member up rather than altering
            // currentFamily.
            if (OxygenMemberEditHelper.isGenderEditable(currentFamily.relationshipCode)) {
                OxygenMemberEditHelper.showSexDialog(context, currentFamily.sex) {
                    onEditProfileClick(currentFamily.copy(sex = it))
                }
            }
        }
        OxygenSettingRow("年龄", OxygenMemberEditHelper.formatAgeText(currentFamily.birthday, currentFamily.age)) {
            // The chosen birthday likewise goes up in a copy of the member, leaving currentFamily
            // as it is until the caller replaces it.
            OxygenMemberEditHelper.showBirthdayPicker(context, currentFamily.birthday) {
                onEditProfileClick(currentFamily.copy(birthday = it))
            }
        }
        OxygenSettingRow("氧流量", oxygenFlowValue.displayText, showOxygenFlowDialog)
        OxygenSettingRow("目标血氧", oxygenTargetValue.displayText, showOxygenTargetDialog)
        Spacer(Modifier.height(30.dp))
        NorvefenButtonBlue(Modifier.fillMaxWidth().height(50.dp), "保存并进入设备", enabled = true) {
            // Both picker values must be non-blank before the member is passed on; otherwise only
            // a toast is shown.
            if (oxygenFlowValue.value.isBlank() || oxygenTargetValue.value.isBlank()) {
                ToastUtils.show("请设置氧流量和目标血氧")
            } else {
                onNextClick(currentFamily)
            }
        }
    }
}

@Composable
private fun OxygenSettingRow(title: String, value: String, onClick: () -> Unit) {
    // The first padding sits outside the white rounded background and leaves gaps between rows.
    // The click area covers the background, and the inner padding stays inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 15.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, color = textColor_222, fontSize = 15.sp, modifier = Modifier.weight(1f))
        // Values are followed by two spaces and ">", e.g. "3L/min  >".
        Text("$value  >", color = textColor_999, fontSize = 14.sp)
    }
}

/** 2：设备离线，可重新连接 */
@Composable
fun OxygenPlant4GPage2(sysModel: String?, phase: OxygenOfflineUiPhase, onReconnectClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(R.mipmap.icon_4gempty), contentDescription = "")
        Spacer(Modifier.height(15.dp))
        NorveFenText222C_Bold(
            when (phase) {
                OxygenOfflineUiPhase.Connecting -> "正在连接设备…"
                OxygenOfflineUiPhase.ConnectFailed -> "连接失败"
                OxygenOfflineUiPhase.DeviceOffline -> "设备已离线"
            },
            fontSize = 18.sp
        )
        Spacer(Modifier.height(8.dp))
        Text(
            "请确认${sysModel.orEmpty()}制氧机已开机，且所在位置4G信号良好",
            color = textColor_999, fontSize = 14.sp
        )
        Spacer(Modifier.height(30.dp))
        // While a connection is in progress the reconnect button is hidden, so this page cannot
        // start a second attempt on top of it.
        if (phase != OxygenOfflineUiPhase.Connecting) {
            NorvefenButtonBlue(Modifier.width(200.dp).height(45.dp), "重新连接", enabled = true, onClick = onReconnectClick)
        }
    }
}

/** 3：在线监测 */
@Composable
fun OxygenPlant4GPage3(
    warnLabelCount: Int,
    isSp6: Boolean,
    sp6Cards: Sp6Cards?,
    oxygenConcentration: Int,
    oxygenConcentrationUpdateText: String?,
    oxygenFlow: Float,
    currRunTime: Int,
    timing: Int,
    bload: Int,
    heartRate: Int,
    bloadList: List<Int>,
    heartRateList: List<Int>,
    maxBload: Int,
    minBload: Int,
    avgBload: Int,
    reachBload: Int,
) {
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        // A positive count adds a banner, e.g. 2 gives 设备有2项告警，请及时处理.
        if (warnLabelCount > 0) {
            Text("设备有${warnLabelCount}项告警，请及时处理", color = Color(0xFFFAAA2B), fontSize = 13.sp)
            Spacer(Modifier.height(10.dp))
        }
        // SP6 cards need both the flag and a non-null card set; otherwise the concentration, flow
        // and time cards are shown. Blank SP6 fields show "-".
        if (isSp6 && sp6Cards != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                OxygenCard("档位") { NorveFenText222C_Bold(sp6Cards.gear.ifBlank { "-" }, fontSize = 21.sp) }
                OxygenCard("模式") { NorveFenText222C_Bold(sp6Cards.model.ifBlank { "-" }, fontSize = 21.sp) }
            }
            Spacer(Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                OxygenCard("累计时长") { NorveFenText222C_Bold(sp6Cards.totalTime.ifBlank { "-" }, fontSize = 21.sp) }
                OxygenCard("温度") { NorveFenText222C_Bold(sp6Cards.temperature.ifBlank { "-" }, fontSize = 21.sp) }
                OxygenCard("电量") { NorveFenText222C_Bold(sp6Cards.battery.ifBlank { "-" }, fontSize = 21.sp) }
            }
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                OxygenCard("氧浓度", oxygenConcentrationUpdateText) { OxygenConcentrationContent(oxygenConcentration) }
                OxygenCard("流量") { OxygenFlowContent(oxygenFlow) }
            }
            Spacer(Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                OxygenCard("本次运行") { RunTimeHoursMinutes(currRunTime) }
                OxygenCard("定时剩余") { TimingHoursMinutes(timing) }
            }
        }
        Spacer(Modifier.height(25.dp))
        Row(verticalAlignment = Alignment.Bottom) {
            Text("血氧", color = textColor_222, fontSize = 14.sp, modifier = Modifier.weight(1f).padding(bottom = 3.dp))
            NorveFenText222C_Bold(KotlinUtils.formatNumberOrDash(bload), fontSize = 35.sp)
            OxygenCardUnit("%")
        }
        OxygenPlantChartOxiArea(dataList = bloadList, height = 600)
        Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
            OxygenStat("最高", maxBload)
            OxygenStat("最低", minBload)
            OxygenStat("平均", avgBload)
            OxygenStat("达标", reachBload)
        }
        Spacer(Modifier.height(15.dp))
        Row(verticalAlignment = Alignment.Bottom) {
            Text("脉率", color = textColor_222, fontSize = 14.sp, modifier = Modifier.weight(1f).padding(bottom = 3.dp))
            NorveFenText222C_Bold(KotlinUtils.formatNumberOrDash(heartRate), fontSize = 35.sp)
            OxygenCardUnit("次/分")
        }
        OxygenPlantChartPulseArea(dataList = heartRateList, height = 600)
    }
}

@Composable
private fun OxygenStat(title: String, value: Int) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Zero or negative stats show "-", e.g. 0 gives "-" while 95 gives "95%".
        NorveFenText222C_Bold(if (value <= 0) "-" else "$value%", fontSize = 16.sp)
        Text(title, color = textColor_999, fontSize = 12.sp)
    }
}

@Composable
private fun RowScope.OxygenCard(title: String, subTitle: String? = null, content: @Composable () -> Unit) {
    // weight(1f), available through the RowScope receiver, gives every card in a row an equal
    // share of its width, e.g. three cards get a third each.
    Card(
        modifier = Modifier.weight(1f),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 12.dp)) {
            Text(title, color = textColor_222, fontSize = 14.sp)
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.Bottom) { content() }
            // The subtitle line is left out when it is null or blank.
            if (!subTitle.isNullOrBlank()) Text(subTitle, color = textColor_999, fontSize = 11.sp)
        }
    }
}

/** 数值卡片的单位 */
@Composable
fun OxygenCardUnit(text: String) {
    // The bottom padding lifts the unit off the bottom edge, next to the larger number in
    // bottom-aligned rows.
    Text(text, color = textColor_999, fontSize = 14.sp, modifier = Modifier.padding(bottom = 6.dp))
}

/** 时长卡片中"小时""分钟"单位 */
@Composable
fun OxygenCardTimeUnit(unit: String) {
    // The end padding keeps a gap between the unit and whatever follows it in the row.
    Text(unit, color = textColor_999, fontSize = 12.sp, modifier = Modifier.padding(end = 4.dp, bottom = 3.dp))
}
