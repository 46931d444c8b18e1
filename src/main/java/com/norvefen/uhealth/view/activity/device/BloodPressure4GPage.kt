/*
 * Renders the detail screen of a cloud-connected blood pressure meter. It collects device
 * information, the loading flag, the AI answers and the pending-sync count as Compose state from
 * three view models, and wraps the content in the shared DeviceDetailFrame. On first creation it
 * registers the device id, and on every resume it reloads history and asks how many records still
 * wait to sync. Each new device information value triggers askBloodPressureAi, whose answers are
 * written back through the detail view model. The tab index then picks which answer and chat id
 * are shown in BloodPressure4GItem.
 */
package com.norvefen.uhealth.view.activity.device

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.NorveFen4GDeviceViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel
import com.norvefen.uhealth.view.compose.device_sync.DeviceStateUtil
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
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
    val deviceInformationBean = deviceDetailViewModel.deviceInformationBean.collectAsState()
    val isLoading = deviceDetailViewModel.isLoading.collectAsState()
    val qa = rememberDeviceQaStates(deviceDetailViewModel)
    val syncState = model4G.syncState.collectAsState()
    val deviceSyncNumber = model4G.deviceSyncNumber.collectAsState()
    // Recreated whenever the device information changes; true only when the latest record has a
    // non-empty systolic value, so a null bean, a null pulseRateVo and an empty string all count
    // as no data.
    val hasValidData = remember(deviceInformationBean.value) {
        mutableStateOf(!deviceInformationBean.value?.pulseRateVo?.highArteriotony.isNullOrEmpty())
    }
    // Tab index shared with the content: 0 selects the blood pressure answer and chat id, and 1
    // selects the pulse answer and chat id.
    val selectedTab = remember { mutableIntStateOf(0) }

    // Creation only registers the id, while the resume work runs each time the screen returns to
    // the foreground, so history and the sync count refresh after coming back from another screen
    // such as the sync page.
    DeviceLifecycleEffect({ deviceDetailViewModel.initDeviceId(deviceId) }, {
        deviceDetailViewModel.getHistoricalData()
        model4G.querySyncCount(deviceId)
    }, ::BloodPressure4GObserverDisposable)
    // 待同步条数为 0 时开始轮询同步进度，否则停止
    LaunchedEffect(deviceSyncNumber.value) {
        // A null count, meaning none has been received yet, does nothing; exactly 0 starts the
        // timer for this device, and any other count, e.g. 3 pending records, stops it.
        deviceSyncNumber.value?.let { if (it == 0) model4G.startTimer(deviceId) else model4G.stopTimer() }
    }
    LaunchedEffect(deviceInformationBean.value) {
        // Keyed on the bean, so every refreshed record asks again; the question callbacks in
        // askBloodPressureAi return without asking when the bean or its pulseRateVo is null.
        askBloodPressureAi(deviceInformationBean.value, deviceDetailViewModel, aiFlowViewModel)
    }

    val info = deviceInformationBean.value
    // The connected flag handed to the frame is true once device information has loaded; it is not
    // a live link state.
    DeviceDetailFrame(
        info, "血压计", info != null, isLoading.value, "4G", deviceId, deviceDetailViewModel,
        listOf(
            BottomNavItem("测量记录", onClick = {
                DeviceAgentActivityNavigator.gotoMeasuringRecord(context, "bloodPressure", deviceId)
            }),
            BottomNavItem("血压趋势", onClick = {
                DeviceAgentActivityNavigator.gotoMetricDetailActivity(context, "bloodPressure")
            }),
        ),
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        // The label reports an action code: 1 starts the timer for this device, 2 opens the sync
        // page for the ARTERIOTONY type, and any other code is ignored.
        DeviceSyncCountLabel(deviceSyncNumber.value, syncState.value) {
            when (it) {
                1 -> model4G.startTimer(deviceId)
                2 -> DeviceAgentActivityNavigator.gotoDeviceSyncActivity(context, "ARTERIOTONY")
            }
        }
        // Content is drawn only after info loads; the answer text is chosen here by selectedTab,
        // while both chat ids are passed on so the item can choose its own.
        if (info != null) {
            BloodPressure4GPage7Content(
                if (selectedTab.intValue == 0) qa.answerFirst.value else qa.answerSecond.value,
                hasValidData,
                rememberUpdatedState(info),
                selectedTab,
                qa.recordFirst,
                qa.recordSecond
            ).Content()
        }
        Spacer(Modifier.height(90.dp))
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
    // Any tab other than 0 uses the second chat id; an empty id turns off the chat entry through
    // the hasSession argument.
    val chatId = if (selectedTab == 0) chatRecordIdQAFirst else chatRecordIdQASecond
    Device4GLatest("最近一次测量", vo, aiText, chatId.isNotEmpty(), { DeviceAgentActivityNavigator.gotoChatActivity(context, chatId) }) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Each side falls back to "--" on its own, so systolic 128 with no diastolic shows
            // "128/--", and a null vo shows "--/--".
            DeviceValueCard("血压", "${vo?.highArteriotony ?: "--"}/${vo?.lowArteriotony ?: "--"}", "mmHg", vo?.exceptionType)
            DeviceValueCard("脉率", vo?.pulse, "次/分", vo?.pulseExceptionType)
        }
        // operateException is parsed into state codes, and a null result becomes an empty list so
        // that no warnings are drawn; each code adds an 8 dp gap and one coloured line.
        DeviceStateUtil.parseToIntList(vo?.operateException).orEmpty().forEach {
            Spacer(Modifier.height(8.dp))
            Text(DeviceStateUtil.getBloodPressureWarnStateStr(it), color = DeviceStateUtil.getBloodPressureWarnStateColor(it), fontSize = 14.sp)
        }
        Spacer(Modifier.height(25.dp))
        // The selected index goes back through onTabSelected; the caller owns the tab state.
        NorveFenTowLabelButton("血压解读", "脉率解读", selectedTab, onTabSelected)
        Spacer(Modifier.height(15.dp))
    }
}
