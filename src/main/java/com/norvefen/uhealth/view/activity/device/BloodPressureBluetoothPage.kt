/*
 * Drives the Bluetooth blood pressure meter screen as a small state machine held in
 * BloodPressureViewModel.currentState, and each numbered page composable draws one state.
 * Lifecycle and LaunchedEffect blocks move between states: a live connection forces state 1 and
 * starts data collection, and a received BPM reading forces state 4. A disconnect during state 1
 * or 3 falls back to 2 or 0, depending on whether history exists, and loaded device information
 * can lift state 0 to 2. A bound device from the Bluetooth view model replaces the id and serial
 * number used for history and sync queries. AI questions go out only while state 2 is current.
 */
package com.norvefen.uhealth.view.activity.device

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.norvefen.bluetooth.le.device.bpm.BPMData
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel
import com.norvefen.uhealth.view.compose.device_sync.DeviceStateUtil
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenAiButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenAutoLoopGuidePlayingButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenGuideItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.view.compose.widgets.PlayGif
import com.norvefen.uhealth.viewModel.model.ChartVoModel
import com.seldalia.mydemo.ui.theme.textColor_999
import unnamed.DeviceInformationBean

/**
 * 蓝牙血压计。页面状态：0 使用引导，1 测量中（5 分钟超时进入 3），2 最近记录（图表与 AI 解读），
 * 3 测量超时，4 本次结果（选择家人后上传）。连接后同步设备中的记忆数据。
 */
@Composable
fun BloodPressureBluetoothPage(
    deviceId: String,
    isMeasure: Boolean = false,
    viewModel: BloodPressureViewModel = hiltViewModel(),
    deviceDetailViewModel: NorveFenDeviceDetailViewModel = hiltViewModel(),
    aiFlowViewModel: NorveFenDeviceDetailsAIFlowViewModel = hiltViewModel(),
    bluetoothViewModel: NorveFenDeviceDetailBluetoothViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val deviceInformationBean = deviceDetailViewModel.deviceInformationBean.collectAsState()
    val isLoading = deviceDetailViewModel.isLoading.collectAsState()
    val isInitVoicePlaying = deviceDetailViewModel.isInitVoicePlaying.collectAsState()
    val qa = rememberDeviceQaStates(deviceDetailViewModel)
    val isBluetoothConnect = bluetoothViewModel.isBluetoothConnect.collectAsState()
    val bindDevice = bluetoothViewModel.bindDevice.collectAsState()
    // Every transition below goes through setCurrentState on this view model; the values follow
    // the doc comment above.
    val currentState = viewModel.currentState.collectAsState()
    val bpmData = viewModel.bPMData.collectAsState()
    val syncState = viewModel.syncState.collectAsState()
    val deviceSyncNumber = viewModel.deviceSyncNumber.collectAsState()
    // True only when the latest record carries a non-empty systolic value; it decides whether a
    // disconnect and the guide page lead to the record page 2 or the guide 0.
    val hasValidData = remember(deviceInformationBean.value) {
        mutableStateOf(!deviceInformationBean.value?.pulseRateVo?.highArteriotony.isNullOrEmpty())
    }
    // Starts true, so the guide voice loops on first display; it is held as a MutableState handed
    // to the page body.
    val isShowVoice = remember { mutableStateOf(true) }
    // Starts from isMeasure; while true it stops the first device information update from moving
    // state 0 to 2, and that update then clears it.
    var measureMode by remember { mutableStateOf(isMeasure) }

    // On creation this sets the Bluetooth device type and the initial id; on each resume it
    // reloads history and the pending sync count.
    DeviceLifecycleEffect({
        bluetoothViewModel.initDeviceType("ARTERIOTONY")
        deviceDetailViewModel.initDeviceId(deviceId)
    }, {
        deviceDetailViewModel.getHistoricalData()
        viewModel.querySyncCount()
    }, ::BloodPressureBluetoothPageDisposable)
    // A bound device's id and serial replace those from the intent, and history is reloaded for
    // that id; a null value, with nothing bound, does nothing.
    LaunchedEffect(bindDevice.value) {
        bindDevice.value?.let {
            deviceDetailViewModel.initDeviceId(it.id)
            viewModel.initDeviceSn(it.sn)
            deviceDetailViewModel.getHistoricalData()
        }
    }
    // Connecting always enters state 1 and starts collecting, whatever the current state. Losing
    // the link changes only states 1 and 3: with history the page shows 2, without it the guide 0.
    // States 2 and 4 stay unchanged.
    LaunchedEffect(isBluetoothConnect.value) {
        if (isBluetoothConnect.value) {
            viewModel.setCurrentState(1)
            viewModel.initDataCollect()
        } else if (currentState.value == 1 || currentState.value == 3) {
            viewModel.setCurrentState(if (hasValidData.value) 2 else 0)
        }
    }
    // Any non-null reading switches to the result page 4; because the effect is keyed on the
    // reading, an equal reading arriving again does not restart it.
    LaunchedEffect(bpmData.value) {
        if (bpmData.value != null) viewModel.setCurrentState(4)
    }
    LaunchedEffect(deviceInformationBean.value) {
        // Nothing runs until device information arrives.
        val info = deviceInformationBean.value ?: return@LaunchedEffect
        // The serial is taken from the bean only when no bound device has supplied one, and then
        // the sync count is queried again with it.
        if (viewModel.deviceSn.isEmpty()) {
            viewModel.initDeviceSn(info.sn)
            viewModel.querySyncCount()
        }
        // Loads the blood pressure chart first and the heart rate chart second, matching the first
        // and second DeviceTrend on page 2.
        deviceDetailViewModel.getChartModelFirst("bloodPressure")
        deviceDetailViewModel.getChartModelSecond("heartRate")
        // Only an idle guide page is replaced, and only when history exists and measure mode is
        // off. Every other case clears measureMode, so only the first update after a measure-mode
        // entry is held back.
        if (currentState.value == 0 && !measureMode) {
            if (hasValidData.value) viewModel.setCurrentState(2)
        } else {
            measureMode = false
        }
    }
    // Keyed on both state and bean, so the AI is asked on entering state 2 and again whenever the
    // record changes while 2 is shown; other states never ask.
    LaunchedEffect(currentState.value, deviceInformationBean.value) {
        if (currentState.value == 2) askBloodPressureAi(deviceInformationBean.value, deviceDetailViewModel, aiFlowViewModel)
    }

    Box {
        // Here connected is the live Bluetooth flag, and the bottom navigation is hidden during
        // measurement (1) and on the result page (4). The record item uses
        // deviceDetailViewModel.deviceId, so after binding it follows the bound device.
        DeviceDetailFrame(
            deviceInformationBean.value, "血压计", isBluetoothConnect.value, isLoading.value, "BLUETOOTH", deviceId, deviceDetailViewModel,
            listOf(
                BottomNavItem("测量记录", onClick = {
                    DeviceAgentActivityNavigator.gotoMeasuringRecord(context, "bloodPressure", deviceDetailViewModel.deviceId)
                }),
                BottomNavItem("血压趋势", onClick = {
                    DeviceAgentActivityNavigator.gotoMetricDetailActivity(context, "bloodPressure", hardwareType = "ARTERIOTONY")
                }),
            ),
            showBottomNav = currentState.value != 1 && currentState.value != 4,
        ) {
            // 设备中的记忆数据：有待同步时可进入同步页
            if (isBluetoothConnect.value || (deviceSyncNumber.value ?: 0) > 0) {
                // A null count counts as 0, so the label appears only while connected or when at
                // least one record waits. Only action code 2 responds: it opens the sync page with
                // the type VENTILATOR_BT, this meter's serial and the current id.
                DeviceSyncCountLabel(deviceSyncNumber.value, syncState.value) {
                    if (it == 2) {
                        DeviceAgentActivityNavigator.gotoDeviceSyncActivity(
                            context, "VENTILATOR_BT", viewModel.deviceSn, deviceDetailViewModel.deviceId, true
                        )
                    }
                }
            }
            // The body is built from State holders and invoked at once with the trailing
            // parentheses; passing the State objects instead of their values moves the reads into
            // the body.
            BloodPressureBluetoothPageBody(
                viewModel, bpmData, context, deviceInformationBean, deviceDetailViewModel, hasValidData,
                currentState, qa.answerFirst, isShowVoice, isInitVoicePlaying, qa.chartFirst, qa.chartSecond,
                qa.answerSecond, qa.recordFirst, qa.recordSecond
            )()
        }
    }
}

/** 血压与脉率两条 AI 解读（蓝牙与 4G 血压计共用） */
internal fun askBloodPressureAi(
    info: DeviceInformationBean?,
    detail: NorveFenDeviceDetailViewModel,
    ai: NorveFenDeviceDetailsAIFlowViewModel,
) = detail.onDeviceInformationChanged(info, { recordId ->
    val vo = info?.pulseRateVo ?: return@onDeviceInformationChanged
    // The first callback asks about systolic and diastolic pressure under bloodPressure and fills
    // the first answer slot; fields are interpolated as stored, so a null field appears as the
    // text null.
    ai.askDeviceAi(
        detail, true, recordId,
        "帮我分析最近一次的血压测量结果及近七日趋势:\n收缩压: ${vo.highArteriotony}mmHg，舒张压: ${vo.lowArteriotony}mmHg。",
        "bloodPressure"
    )
}, { recordId ->
    val vo = info?.pulseRateVo ?: return@onDeviceInformationChanged
    // The second callback asks about pulse under heartRate and fills the second slot; like the
    // first, it returns without asking when info or its pulseRateVo is null.
    ai.askDeviceAi(detail, false, recordId, "帮我分析最近一次的脉率测量结果及近七日趋势:\n脉率：${vo.pulse}次/分。", "heartRate")
})

/** 0：使用引导 */
@Composable
fun BloodPressurePage0(
    info: DeviceInformationBean?,
    hasValidData: Boolean,
    viewModel: BloodPressureViewModel,
    isShowVoice: Boolean,
    isInitVoicePlaying: Boolean,
    closeVoice: () -> Unit,
) {
    // Each instruction text is paired with its raw voice resource and mapped below to one guide
    // item, and every item uses the same icon.
    val steps = listOf(
        "测量前请静坐休息5分钟，保持放松" to R.raw.device_blood_pressure_voice_1,
        "将袖带缠绕在左上臂，下缘距肘窝2-3厘米" to R.raw.device_blood_pressure_voice_2,
        "袖带松紧以能插入一指为宜" to R.raw.device_blood_pressure_voice_3,
        "手臂平放，袖带与心脏保持同一高度" to R.raw.device_blood_pressure_voice_4,
        "按下开始键，测量过程中请勿说话和移动" to R.raw.device_blood_pressure_voice_5,
        "测量完成后结果将自动传到手机" to R.raw.device_blood_pressure_voice_6,
    )
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Auto-loop follows isShowVoice, and playing also needs the initial-voice flag, so
        // switching the voice off stops both.
        NorveFenAutoLoopGuidePlayingButton(
            items = steps.map { NorveFenGuideItem(R.mipmap.blood_pressure_icon, it.first, it.second, info?.secondCategoryName) },
            isAutoLoop = isShowVoice,
            isPlaying = isShowVoice && isInitVoicePlaying,
            isShowVoiceCallback = closeVoice
        )
        // The shortcut to state 2 is offered only when history exists, the same condition the
        // transitions in the page use.
        if (hasValidData) {
            Spacer(Modifier.height(15.dp))
            NorveFenAiButton(Modifier.width(200.dp).height(40.dp), "查看历史指标解读") { viewModel.setCurrentState(2) }
        }
        Spacer(Modifier.height(80.dp))
    }
}

/** 1：测量中 */
@Composable
fun BloodPressurePage1(info: DeviceInformationBean?) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(20.dp))
        PlayGif(R.raw.device_blood_pressure_measurementing_1, Modifier.fillMaxWidth().height(220.dp))
        Spacer(Modifier.height(20.dp))
        // Falls back to the generic name when the bean or its second category name is null.
        NorveFenText222C_Bold("${info?.secondCategoryName ?: "血压计"}测量中…", fontSize = 18.sp)
        Spacer(Modifier.height(8.dp))
        Text("测量过程中请保持安静，不要说话和移动", color = textColor_999, fontSize = 14.sp)
        Spacer(Modifier.height(80.dp))
    }
}

/** 2：最近一次记录、趋势图与 AI 解读 */
@Composable
fun BloodPressurePage2(
    info: DeviceInformationBean?,
    chartModelFirst: ChartVoModel,
    chartModelSecond: ChartVoModel,
    answerQAFirst: String,
    answerQASecond: String,
    chatRecordIdQAFirst: String,
    chatRecordIdQASecond: String,
) {
    val vo = info?.pulseRateVo
    // Both trends use a y range of 30 to 210. The first label truncates to whole numbers, e.g.
    // 128.6 and 82.0 become "128/82"; a null first value gives an empty label and a null second
    // value shows "--". The pulse label uses only the first value.
    DeviceLatestRecord(
        vo,
        DeviceTrend(chartModelFirst, 30f, 210f, "mmHg", answerQAFirst, chatRecordIdQAFirst) { high, low ->
            if (high == null) "" else "${high.toInt()}/${low?.toInt() ?: "--"}"
        },
        DeviceTrend(chartModelSecond, 30f, 210f, "次/分", answerQASecond, chatRecordIdQASecond) { v, _ -> v?.toInt()?.toString() ?: "" },
        { BloodPressureWarnings(DeviceStateUtil.parseToIntList(vo?.operateException).orEmpty()) },
    ) {
        // The cards show the stored strings, and their grade text comes from exceptionType and
        // pulseExceptionType.
        DeviceValueCard("血压", "${vo?.highArteriotony ?: "--"}/${vo?.lowArteriotony ?: "--"}", "mmHg", vo?.exceptionType)
        DeviceValueCard("脉率", vo?.pulse, "次/分", vo?.pulseExceptionType)
    }
}

/** 3：测量超时 */
@Composable
fun BloodPressurePage3() = DeviceMeasureTimeout()

/** 4：本次测量结果 */
@Composable
fun BloodPressurePage4(
    info: DeviceInformationBean?,
    bpmData: BPMData?,
    noRecordingClick: () -> Unit,
    confirmRecordClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        Spacer(Modifier.height(20.dp))
        NorveFenText222C_Bold("本次测量结果", fontSize = 18.sp)
        Spacer(Modifier.height(15.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Null fields in the reading skip toString through the safe call, so a missing value
            // reaches the card as null and shows "--".
            DeviceValueCard("收缩压", bpmData?.sbp?.toString(), "mmHg")
            DeviceValueCard("舒张压", bpmData?.dbp?.toString(), "mmHg")
        }
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            DeviceValueCard("脉率", bpmData?.pulseRate?.toString(), "次/分")
        }
        // Warnings come from this reading, not from the stored record; the third argument is true
        // only when operateFlag equals the string "1", and a null list draws nothing.
        BloodPressureWarnings(DeviceStateUtil.getBPMDataList(bpmData, true, info?.operateFlag == "1").orEmpty())
        Spacer(Modifier.height(35.dp))
        DeviceRecordButtons(noRecordingClick, confirmRecordClick)
        Spacer(Modifier.height(80.dp))
    }
}

/** 测量状态提示（袖带、体动、脉波、房颤） */
@Composable
private fun BloodPressureWarnings(states: List<Int>) {
    // Each state code draws a 10 dp gap and then an icon, a text and a colour, all looked up by
    // that code; an empty list draws nothing.
    states.forEach { state ->
        Spacer(Modifier.height(10.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(DeviceStateUtil.getBloodPressureWarnStateImg(state)), contentDescription = "", Modifier.size(18.dp))
            Spacer(Modifier.width(6.dp))
            Text(DeviceStateUtil.getBloodPressureWarnStateStr(state), color = DeviceStateUtil.getBloodPressureWarnStateColor(state), fontSize = 14.sp)
        }
    }
}
