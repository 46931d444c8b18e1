package com.norvefen.uhealth.view.activity.device

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.DeviceDetailsPage
import com.norvefen.uhealth.view.compose.device_details.NorveFen4GDeviceViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel
import com.norvefen.uhealth.view.compose.device_sync.DeviceStateUtil
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.DeviceSynchronizationLabel
import com.norvefen.uhealth.view.compose.widgets.DropdownMenuItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenDeviceDetailsAIFlow
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_13Sp_60T
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.view.compose.widgets.NorveFenTowLabelButton
import unnamed.DeviceInformationBean

/**
 * 4G 血压计：设备数据经云端同步（同步条显示待同步条数，可进入同步页），
 * 展示最近一次血压与脉率及 AI 解读（血压/脉率两个标签）。
 */
@Composable
fun BloodPressure4GPage(
    deviceId: String,
    deviceDetailViewModel: NorveFenDeviceDetailViewModel = hiltViewModel(),
    aiFlowViewModel: NorveFenDeviceDetailsAIFlowViewModel = hiltViewModel(),
    model4G: NorveFen4GDeviceViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val deviceInformationBean = deviceDetailViewModel.deviceInformationBean.collectAsState()
    val isLoading = deviceDetailViewModel.isLoading.collectAsState()
    val answerFirst = deviceDetailViewModel.answerQAFirst.collectAsState()
    val answerSecond = deviceDetailViewModel.answerQASecond.collectAsState()
    val recordFirst = deviceDetailViewModel.chatRecordIdQAFirst.collectAsState()
    val recordSecond = deviceDetailViewModel.chatRecordIdQASecond.collectAsState()
    val syncState = model4G.syncState.collectAsState()
    val deviceSyncNumber = model4G.deviceSyncNumber.collectAsState()
    val hasValidData = remember(deviceInformationBean.value) {
        mutableStateOf(!deviceInformationBean.value?.pulseRateVo?.highArteriotony.isNullOrEmpty())
    }
    val selectedTab = remember { mutableIntStateOf(0) }
    val showUnbind = remember { mutableStateOf(false) }
    val chatRecordIdQAFirst = remember { derivedStateOf { recordFirst.value ?: "" } }
    val chatRecordIdQASecond = remember { derivedStateOf { recordSecond.value ?: "" } }

    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> deviceDetailViewModel.initDeviceId(deviceId)
                Lifecycle.Event.ON_RESUME -> {
                    deviceDetailViewModel.getHistoricalData()
                    model4G.querySyncCount(deviceId)
                }
                else -> {}
            }
        }
        owner.lifecycle.addObserver(observer)
        BloodPressure4GObserverDisposable(owner, observer)
    }
    // 待同步条数为 0 时开始轮询同步进度，否则停止
    LaunchedEffect(deviceSyncNumber.value) {
        deviceSyncNumber.value?.let { if (it == 0) model4G.startTimer(deviceId) else model4G.stopTimer() }
    }
    LaunchedEffect(deviceInformationBean.value) {
        val info = deviceInformationBean.value
        deviceDetailViewModel.onDeviceInformationChanged(info, { recordId ->
            val vo = info?.pulseRateVo ?: return@onDeviceInformationChanged
            aiFlowViewModel.saveInitChatToService(
                recordId,
                "帮我分析最近一次的血压测量结果及近七日趋势:\n收缩压: ${vo.highArteriotony}mmHg，舒张压: ${vo.lowArteriotony}mmHg。",
                "bloodPressure",
                aiText = { deviceDetailViewModel.updateAnswerQAFirst(it) },
                readyQACallback = { deviceDetailViewModel.resetAnswerFirst() },
                saveChatDataToServiceSuccess = { deviceDetailViewModel.setRecordIdQAFirst(it) }
            )
        }, { recordId ->
            val vo = info?.pulseRateVo ?: return@onDeviceInformationChanged
            aiFlowViewModel.saveInitChatToService(
                recordId,
                "帮我分析最近一次的脉率测量结果及近七日趋势:\n脉率：${vo.pulse}次/分。",
                "heartRate",
                aiText = { deviceDetailViewModel.updateAnswerQASecond(it) },
                readyQACallback = { deviceDetailViewModel.resetAnswerSecond() },
                saveChatDataToServiceSuccess = { deviceDetailViewModel.setRecordIdQASecond(it) }
            )
        })
    }

    val info = deviceInformationBean.value
    DeviceDetailsPage(
        deviceTypeName = info?.secondCategoryName ?: "血压计",
        connected = info != null,
        deviceName = info?.sysModel ?: "",
        imageUrl = info?.picturePath,
        isLoading = isLoading.value,
        connectionType = "4G",
        menuItems = listOf(DropdownMenuItem("解绑设备") { showUnbind.value = true }),
        showDialog = showUnbind.value,
        onDialogDismiss = { showUnbind.value = false },
        onDialogConfirm = {
            showUnbind.value = false
            unbindDeviceAndFinish(context, deviceDetailViewModel, deviceId)
        },
        bottomNavItems = listOf(
            BottomNavItem("测量记录", onClick = {
                DeviceAgentActivityNavigator.gotoMeasuringRecord(context, "bloodPressure", deviceId)
            }),
            BottomNavItem("血压趋势", onClick = {
                DeviceAgentActivityNavigator.gotoMetricDetailActivity(context, "bloodPressure")
            }),
            deviceHelpNavItem(context, info),
        ),
    ) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(130.dp))
            Box(Modifier.padding(horizontal = 20.dp, vertical = 6.dp)) {
                DeviceSynchronizationLabel(deviceSyncNumber.value ?: 0, syncState.value) {
                    when (it) {
                        1 -> model4G.startTimer(deviceId)
                        2 -> DeviceAgentActivityNavigator.gotoDeviceSyncActivity(context, "ARTERIOTONY")
                    }
                }
            }
            if (info != null) {
                BloodPressure4GPage7Content(
                    if (selectedTab.intValue == 0) answerFirst.value ?: "" else answerSecond.value ?: "",
                    hasValidData,
                    rememberUpdatedState(info),
                    selectedTab,
                    chatRecordIdQAFirst,
                    chatRecordIdQASecond
                ).Content()
            }
            Spacer(Modifier.height(90.dp))
        }
    }
}

/** 最近一次血压记录与 AI 解读，标签 0 为血压、1 为脉率 */
@Composable
fun BloodPressure4GItem(
    info: DeviceInformationBean,
    aiText: String,
    selectedTab: Int,
    chatRecordIdQAFirst: String,
    chatRecordIdQASecond: String,
    onTabSelected: (Int) -> Unit,
) {
    val context = LocalContext.current
    val vo = info.pulseRateVo
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            NorveFenText222C_Bold("最近一次测量", fontSize = 18.sp)
            NorveFenText222C_13Sp_60T("${vo?.meaDate ?: ""} ${vo?.meaTime ?: ""}")
        }
        Spacer(Modifier.height(15.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            DeviceValueCard("血压", "${vo?.highArteriotony ?: "--"}/${vo?.lowArteriotony ?: "--"}", "mmHg", vo?.exceptionType)
            DeviceValueCard("脉率", vo?.pulse, "次/分", vo?.pulseExceptionType)
        }
        DeviceStateUtil.parseToIntList(vo?.operateException).orEmpty().forEach {
            Spacer(Modifier.height(8.dp))
            androidx.compose.material3.Text(
                DeviceStateUtil.getBloodPressureWarnStateStr(it),
                color = DeviceStateUtil.getBloodPressureWarnStateColor(it), fontSize = 14.sp
            )
        }
        Spacer(Modifier.height(25.dp))
        NorveFenTowLabelButton("血压解读", "脉率解读", selectedTab, onTabSelected)
        Spacer(Modifier.height(15.dp))
        val chatId = if (selectedTab == 0) chatRecordIdQAFirst else chatRecordIdQASecond
        Box(modifier = Modifier.fillMaxWidth()) {
            NorveFenDeviceDetailsAIFlow(aiText, chatId.isNotEmpty(), Modifier.align(Alignment.Center)) {
                DeviceAgentActivityNavigator.gotoChatActivity(context, chatId)
            }
        }
    }
}
