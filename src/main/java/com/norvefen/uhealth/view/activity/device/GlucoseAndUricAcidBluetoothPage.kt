/*
 * Shows the blood glucose and uric acid meter page as a five-screen state machine whose current
 * screen lives in GlucoseAndUricAcidViewModel. The main composable collects flows from four view
 * models, and its LaunchedEffects move the state: a Bluetooth connection goes to 1, an incoming
 * reading to 2, a disconnect from 1 or 4 back to 3 or 0, and loaded device information with data
 * to 3. While in state 3 it asks the AI flow to analyse the latest glucose and uric acid values.
 * Page 2 saves readings through saveGlucoseAndUric, which uploads glucose before uric acid and
 * only then switches screens.
 */
package com.norvefen.uhealth.view.activity.device

import android.content.Context
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.norvefen.uhealth.R
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.FamilyDialog
import com.norvefen.uhealth.view.compose.widgets.NorveFenAiButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_13Sp_60T
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.view.compose.widgets.PlayGif
import com.norvefen.uhealth.viewModel.model.ChartVoModel
import com.seldalia.mydemo.ui.theme.textColor_999
import unnamed.DeviceInformationBean

/**
 * 血糖尿酸仪。页面状态：0 使用引导，1 已连接待测（3.5 分钟超时进入 4），2 本次结果，
 * 3 最近记录（血糖与尿酸图表、AI 解读），4 测量超时。
 */
@Composable
fun GlucoseAndUricAcidBluetoothPage(
    deviceId: String,
    isMeasure: Boolean = false,
    viewModel: GlucoseAndUricAcidViewModel = hiltViewModel(),
    deviceDetailViewModel: NorveFenDeviceDetailViewModel = hiltViewModel(),
    aiFlowViewModel: NorveFenDeviceDetailsAIFlowViewModel = hiltViewModel(),
    bluetoothViewModel: NorveFenDeviceDetailBluetoothViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val deviceInformationBean = deviceDetailViewModel.deviceInformationBean.collectAsState()
    val isLoading = deviceDetailViewModel.isLoading.collectAsState()
    val isInitVoicePlaying = deviceDetailViewModel.isInitVoicePlaying.collectAsState()
    // Supplies the answers, chat record ids, charts and records for the two metrics; all of them
    // are passed on to the content at the bottom.
    val qa = rememberDeviceQaStates(deviceDetailViewModel)
    val isBluetoothConnect = bluetoothViewModel.isBluetoothConnect.collectAsState()
    val bindDevice = bluetoothViewModel.bindDevice.collectAsState()
    val currentState = viewModel.getCurrentState().collectAsState()
    val glucoseData = viewModel.glucoseData.collectAsState()
    val urineData = viewModel.urineData.collectAsState()
    // Rebuilt whenever the device information changes, so it is a new state object each time. It
    // is true when either the latest bloodSugar or the latest surveyValue is non-empty: bloodSugar
    // "5.6" with a null surveyValue gives true, and null or "" for both gives false.
    val hasValidData = remember(deviceInformationBean.value) {
        val vo = deviceInformationBean.value?.pulseRateVo
        mutableStateOf(!vo?.bloodSugar.isNullOrEmpty() || !vo?.surveyValue.isNullOrEmpty())
    }
    val isShowVoice = remember { mutableStateOf(true) }
    // Seeded from isMeasure, which the activity fills from its fromCeLiang extra. It stops the
    // first loaded device information from jumping straight to state 3.
    var measureMode by remember { mutableStateOf(isMeasure) }

    // The first block registers the device type and the intent's device id with the Bluetooth and
    // detail view models; the second block requests historical data.
    DeviceLifecycleEffect({
        bluetoothViewModel.initDeviceType("GEUDAIO")
        deviceDetailViewModel.initDeviceId(deviceId)
    }, { deviceDetailViewModel.getHistoricalData() })
    // When a bound device arrives, its id replaces the intent's id and the history is reloaded for
    // it. A null bound device does nothing.
    LaunchedEffect(bindDevice.value) {
        bindDevice.value?.let {
            deviceDetailViewModel.initDeviceId(it.id)
            deviceDetailViewModel.getHistoricalData()
        }
    }
    // Only the waiting screen 1 and the timeout screen 4 fall back on disconnect, so a result
    // still shown in state 2 survives a dropped link. Example: the link drops in state 1 while
    // hasValidData is true, which gives state 3.
    LaunchedEffect(isBluetoothConnect.value) {
        if (isBluetoothConnect.value) {
            viewModel.setCurrentState(1)
            viewModel.initDataCollect()
        } else if (currentState.value == 1 || currentState.value == 4) {
            viewModel.setCurrentState(if (hasValidData.value) 3 else 0)
        }
    }
    // Either reading alone is enough to show the result screen.
    LaunchedEffect(glucoseData.value, urineData.value) {
        if (glucoseData.value != null || urineData.value != null) viewModel.setCurrentState(2)
    }
    // Loads both trend charts each time non-null information arrives. In measure mode the first
    // load keeps the guide screen and clears the flag. Every later load made in state 0 goes to 3
    // if data exists. Any load made outside state 0 also just clears the flag.
    LaunchedEffect(deviceInformationBean.value) {
        if (deviceInformationBean.value == null) return@LaunchedEffect
        deviceDetailViewModel.getChartModelFirst("bloodSugar")
        deviceDetailViewModel.getChartModelSecond("uricacid")
        if (currentState.value == 0 && !measureMode) {
            if (hasValidData.value) viewModel.setCurrentState(3)
        } else {
            measureMode = false
        }
    }
    // Runs only in state 3. Each callback receives a record id and asks the AI about one metric:
    // the first about glucose with flag true, the second about uric acid with flag false. A
    // callback returns without asking when its value is null.
    LaunchedEffect(currentState.value, deviceInformationBean.value) {
        if (currentState.value != 3) return@LaunchedEffect
        val info = deviceInformationBean.value
        deviceDetailViewModel.onDeviceInformationChanged(info, { recordId ->
            val sugar = info?.pulseRateVo?.bloodSugar ?: return@onDeviceInformationChanged
            aiFlowViewModel.askDeviceAi(
                deviceDetailViewModel, true, recordId, "帮我分析最近一次的血糖测量结果及近七日趋势:\n血糖值: ${sugar}mmol/L。", "bloodSugar"
            )
        }, { recordId ->
            val uric = info?.pulseRateVo?.surveyValue ?: return@onDeviceInformationChanged
            aiFlowViewModel.askDeviceAi(
                deviceDetailViewModel, false, recordId, "帮我分析最近一次的尿酸测量结果及近七日趋势:\n尿酸值: ${uric}μmol/L。", "uricacid"
            )
        })
    }

    // The bottom navigation is hidden on the waiting screen 1 and the result screen 2. The record
    // link reads deviceId from the view model, so it follows a bound device's id rather than the
    // intent's id.
    DeviceDetailFrame(
        deviceInformationBean.value, "血糖尿酸仪", isBluetoothConnect.value, isLoading.value, "BLUETOOTH", deviceId, deviceDetailViewModel,
        listOf(
            BottomNavItem("测量记录", onClick = {
                DeviceAgentActivityNavigator.gotoMeasuringRecord(context, "uricacid", deviceDetailViewModel.deviceId)
            }),
            BottomNavItem("血糖趋势", onClick = { DeviceAgentActivityNavigator.gotoMetricDetailActivity(context, "bloodSugar") }),
            BottomNavItem("尿酸趋势", onClick = { DeviceAgentActivityNavigator.gotoMetricDetailActivity(context, "uricacid") }),
        ),
        showBottomNav = currentState.value != 1 && currentState.value != 2,
    ) {
        // The builder returns a composable lambda, which the trailing () invokes right away inside
        // the frame.
        GlucoseAndUricAcidBluetoothContent(
            viewModel, deviceDetailViewModel, currentState, hasValidData, qa.answerFirst, qa.answerSecond,
            isShowVoice, isInitVoicePlaying, deviceInformationBean, qa.chartFirst, qa.chartSecond, qa.recordFirst, qa.recordSecond
        )()
    }
}

/** 0：使用引导 */
@Composable
fun GlucoseAndUricAcidPage0(
    hasValidData: Boolean,
    viewModel: GlucoseAndUricAcidViewModel,
    isShowVoice: Boolean,
    isVoicePlaying: Boolean,
    onVoicePlayerClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        PlayGif(R.raw.device_glucose_uric_acid, Modifier.fillMaxWidth().height(220.dp))
        // The voice banner needs both the local show flag and the playing flag. A tap on it calls
        // onVoicePlayerClick.
        if (isShowVoice && isVoicePlaying) {
            Row(
                modifier = Modifier.padding(vertical = 6.dp).clickable(onClick = onVoicePlayerClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PlayGif(R.raw.voice_playing, Modifier.height(16.dp).width(16.dp))
                Text("  语音播报中，点击关闭", color = textColor_999, fontSize = 13.sp)
            }
        }
        Spacer(Modifier.height(12.dp))
        listOf(
            "1. 打开设备，插入血糖或尿酸试纸",
            "2. 消毒指尖后采血，将血滴轻触试纸测试区",
            "3. 测量完成后结果将自动传到手机",
        ).forEach { Text(it, Modifier.fillMaxWidth().padding(vertical = 4.dp), color = textColor_999, fontSize = 14.sp) }
        // The history interpretation button appears only when data exists, and it switches
        // straight to state 3.
        if (hasValidData) {
            Spacer(Modifier.height(15.dp))
            NorveFenAiButton(Modifier.width(200.dp).height(40.dp), "查看历史指标解读") { viewModel.setCurrentState(3) }
        }
        Spacer(Modifier.height(80.dp))
    }
}

/** 1：已连接，等待测量 */
@Composable
fun GlucoseAndUricAcidPage1() {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(30.dp))
        PlayGif(R.raw.device_glucose_uric_acid, Modifier.fillMaxWidth().height(220.dp))
        Spacer(Modifier.height(20.dp))
        NorveFenText222C_Bold("设备已连接，请开始测量", fontSize = 18.sp)
        Spacer(Modifier.height(80.dp))
    }
}

/** 2：本次测量结果，选择家人后记录 */
@Composable
fun GlucoseAndUricAcidPage2(
    hasValidData: Boolean,
    viewModel: GlucoseAndUricAcidViewModel,
    deviceDetailViewModel: NorveFenDeviceDetailViewModel,
) {
    val context = LocalContext.current
    val glucose by viewModel.glucoseData.collectAsState()
    val urine by viewModel.urineData.collectAsState()
    val time by viewModel.getMeasurementTime().collectAsState()
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        Spacer(Modifier.height(20.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            NorveFenText222C_Bold("本次测量结果", fontSize = 18.sp)
            NorveFenText222C_13Sp_60T("测量时间: $time")
        }
        Spacer(Modifier.height(15.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            DeviceValueCard("血糖", glucose, "mmol/L")
            DeviceValueCard("尿酸", urine, "μmol/L")
        }
        Spacer(Modifier.height(35.dp))
        // The first action clears the readings and returns to 3, or to 0 when there is no history.
        // The second action opens FamilyDialog and saves the readings for the user picked there.
        DeviceRecordButtons({
            viewModel.resetData()
            viewModel.setCurrentState(if (hasValidData) 3 else 0)
        }) {
            FamilyDialog(context, viewModel) { userId ->
                saveGlucoseAndUric(context, viewModel, deviceDetailViewModel, userId, glucose, urine, time)
            }
        }
        Spacer(Modifier.height(80.dp))
    }
}

/** 依次上传血糖、尿酸；为其他家人记录时直接打开其指标页 */
private fun saveGlucoseAndUric(
    context: Context,
    viewModel: GlucoseAndUricAcidViewModel,
    deviceDetailViewModel: NorveFenDeviceDetailViewModel,
    userId: String,
    glucose: String?,
    urine: String?,
    time: String,
) {
    // The same dataType fills both the "type" and the "dataType" keys.
    fun params(dataType: String, value: String) = mutableMapOf(
        "type" to dataType, "userId" to userId, "dataType" to dataType, "surveyTime" to time, "surveyValue" to value
    )
    // Runs once, after the last upload. When the record belongs to another family member, it opens
    // that person's metric page: the glucose page if a glucose value was sent, otherwise the uric
    // acid page. For the logged-in user it shows state 3 instead.
    val done = {
        viewModel.resetData()
        if (userId != MyMkv.getUserId()) {
            DeviceAgentActivityNavigator.gotoMetricDetailActivity(context, if (glucose != null) "bloodSugar" else "uricacid", userId)
        } else {
            viewModel.setCurrentState(3)
        }
    }
    val saveUric = {
        if (urine != null) deviceDetailViewModel.addDeviceDataToService(params("URICACI", urine), {}) { done() } else done()
    }
    // The glucose upload's final callback starts the uric acid step, so the two uploads run one
    // after the other. Example: glucose "6.1" with a null urine value uploads GLUCOSE, then
    // saveUric calls done directly. If both values are null, nothing is uploaded and done runs at
    // once.
    if (glucose != null) deviceDetailViewModel.addDeviceDataToService(params("GLUCOSE", glucose), {}) { saveUric() } else saveUric()
}

/** 3：最近一次记录、趋势图与 AI 解读 */
@Composable
fun GlucoseAndUricAcidPage3(
    vo: DeviceInformationBean.PulseRateVo?,
    chartVoModel: ChartVoModel,
    chartUricVoModel: ChartVoModel,
    answerQAFirst: String,
    answerQASecond: String,
    chatRecordIdQAFirst: String,
    chatRecordIdQASecond: String,
) {
    // The glucose axis spans 0–33 mmol/L and its labels keep decimals. The uric acid axis spans
    // 0–1200 μmol/L and its labels drop the fraction, so 356.8 becomes "356". A null value gives
    // an empty label.
    DeviceLatestRecord(
        vo,
        DeviceTrend(chartVoModel, 0f, 33f, "mmol/L", answerQAFirst, chatRecordIdQAFirst) { v, _ -> v?.toString() ?: "" },
        DeviceTrend(chartUricVoModel, 0f, 1200f, "μmol/L", answerQASecond, chatRecordIdQASecond) { v, _ -> v?.toInt()?.toString() ?: "" },
    ) {
        DeviceValueCard("血糖", vo?.bloodSugar, "mmol/L", vo?.bloodExceptionType)
        DeviceValueCard("尿酸", vo?.surveyValue, "μmol/L", vo?.exceptionType)
    }
}

/** 4：测量超时 */
@Composable
fun GlucoseAndUricAcidPage4() = DeviceMeasureTimeout()
