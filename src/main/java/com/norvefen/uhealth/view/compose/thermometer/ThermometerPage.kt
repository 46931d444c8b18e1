/*
 * Builds the thermometer device detail screen, where ThermometerPage collects four view models'
 * flows as Compose state and shows one of three sub-screens chosen by the integer currentState.
 * State 0 shows ThermometerGuidePage, state 1 shows ThermometerMeasuringFinishPage and state 2
 * shows ThermometerRecordCompletedPage. Launched effects load the device id and history on entry,
 * reload when a bound device arrives, and switch state when Bluetooth disconnects or device
 * information changes. In state 2 they also start an AI analysis request. The sub-pages keep no
 * screen state of their own apart from the chart's selected value; they get data and callbacks
 * from ThermometerPage.
 */
package com.norvefen.uhealth.view.compose.thermometer

import android.app.Activity
import android.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.hjq.toast.ToastUtils
import com.seldalia.mydemo.ui.theme.TextColor_222
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.getGradeColorByType
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.DeviceDetailsPage
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel
import com.norvefen.uhealth.view.compose.widgets.BodyTemperatureCard
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.DialogContentOneButton
import com.norvefen.uhealth.view.compose.widgets.DropdownMenuItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenAiButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenAutoLoopGuidePlayingButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenChart
import com.norvefen.uhealth.view.compose.widgets.NorveFenDeviceDetailsAIFlow
import com.norvefen.uhealth.view.compose.widgets.NorveFenGuideItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenPullDownHint
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_13Sp_60T
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.view.compose.widgets.NorveFenText_999C_12Sp
import com.norvefen.uhealth.view.compose.widgets.NorvefenButtonBlue
import com.norvefen.uhealth.viewModel.model.ChartVoModel
import unnamed.DeviceInformationBean

/**
 * Hosts the whole screen: the header, menu and bottom navigation come from DeviceDetailsPage, the
 * body switches on currentState, and a one-button dialog is overlaid in the same Box; every view
 * model defaults to a Hilt instance, so callers normally pass only deviceId.
 */
@Composable
fun ThermometerPage(
    deviceId: String,
    isMeasuring: Boolean = false,
    deviceDetailViewModel: NorveFenDeviceDetailViewModel = hiltViewModel(),
    aiFlowViewModel: NorveFenDeviceDetailsAIFlowViewModel = hiltViewModel(),
    bluetoothViewModel: NorveFenDeviceDetailBluetoothViewModel = hiltViewModel(),
    viewModel: ThermometerViewModel = hiltViewModel()
) {
    // Used by the bottom navigation targets, and cast to Activity so that a successful unbind can
    // finish the screen.
    val context = LocalContext.current

    // Keyed on Unit, so it runs once when the page enters composition; the device id is set before
    // history is requested, and the Bluetooth view model is told the device type.
    LaunchedEffect(Unit) {
        deviceDetailViewModel.initDeviceId(deviceId)
        deviceDetailViewModel.getHistoricalData()
        bluetoothViewModel.initDeviceType("TEMPERATURE")
    }
    val answerQAFirst by deviceDetailViewModel.answerQAFirst.collectAsState()
    val recordIdQAFirst by deviceDetailViewModel.chatRecordIdQAFirst.collectAsState()
    // Starts as null, so until the first emission the record page takes its no-chart branch and
    // shows an empty box.
    val chartModelFirst by deviceDetailViewModel.chartModelFirst.collectAsState(initial = null)
    val currentState by viewModel.currentState.collectAsState()
    val measurementTime by viewModel.measurementTime.collectAsState()
    val thermometerValue by viewModel.thermometerValue.collectAsState()
    // Seeded from the isMeasuring parameter only on first composition; because remember has no
    // key, later changes to the parameter are ignored.
    var isMeasure by remember { mutableStateOf(isMeasuring) }
    val isBluetoothConnect by bluetoothViewModel.isBluetoothConnect.collectAsState()
    val bindDevice by bluetoothViewModel.bindDevice.collectAsState()
    val deviceInformationBean by deviceDetailViewModel.deviceInformationBean.collectAsState()
    val isPlaying by deviceDetailViewModel.isInitVoicePlaying.collectAsState()
    // Recomputed whenever deviceInformationBean changes; true only when pulseRateVo.surveyValue is
    // non-null and non-empty, e.g. "36.5" gives true, while a null bean or "" gives false.
    var isCurrentResultData by remember(deviceInformationBean) {
        mutableStateOf(!deviceInformationBean?.pulseRateVo?.surveyValue.isNullOrEmpty())
    }
    val isLoading by deviceDetailViewModel.isLoading.collectAsState()
    //是否是第一次加载
    var isFirstLoadKey by remember { mutableStateOf(true) }
    // Drives the one-button dialog at the bottom of the Box; it is set by the header icon and
    // cleared by either dialog action.
    var isOpenSnDialog by remember { mutableStateOf(false) }
    // Drives the unbind confirmation dialog in DeviceDetailsPage: the menu item sets it, and
    // confirm or dismiss clears it.
    var isUnbind by remember { mutableStateOf(false) }

    // 蓝牙断开且不在测量结束页时，按是否有有效数据切换状态
    LaunchedEffect(isBluetoothConnect) {
        // Also runs on first composition with the initial connection value; state 1 is left alone
        // so that a finished, unsaved reading is not discarded. For example, a disconnect while in
        // state 0 with a survey value moves to 2.
        if (!isBluetoothConnect && currentState != 1) {
            if (isCurrentResultData) {
                viewModel.setCurrentState(2)
            } else {
                viewModel.setCurrentState(0)
            }
        }
    }
    // A null bindDevice does nothing; a non-null one re-points the detail view model to the bound
    // device's id and reloads its history.
    LaunchedEffect(bindDevice) {
        bindDevice?.let {
            deviceDetailViewModel.initDeviceId(it.id)
            deviceDetailViewModel.getHistoricalData()
        }
    }

    // Passes the current bean to the view model along with a callback that receives a record id;
    // only when a survey value exists does it start an AI chat with a prompt built from that
    // value. Streamed answers go to updateAnswerQAFirst, and the saved record id enables the AI
    // flow on the record page.
    fun handleDeviceInfoChanged() {
        deviceDetailViewModel.onDeviceInformationChanged(deviceInformationBean, { id ->
            val surveyValue = deviceInformationBean?.pulseRateVo?.surveyValue
            surveyValue?.let {
                aiFlowViewModel.saveInitChatToService(
                    recordId = id,
                    question = "帮我分析最近一次的体温测量结果及近七日趋势:\n体温: $surveyValue℃。",
                    indicatorType = "temperature",
                    aiText = { answerQuestion -> deviceDetailViewModel.updateAnswerQAFirst(answerQuestion) },
                    readyQACallback = { deviceDetailViewModel.resetAnswerFirst() },
                    saveChatDataToServiceSuccess = { recordId -> deviceDetailViewModel.setRecordIdQAFirst(recordId) }
                )
            }
        })
    }

    // Restarts when either key changes, so entering state 2 and receiving a new bean while in
    // state 2 both request a fresh analysis.
    LaunchedEffect(currentState, deviceInformationBean) {
        if (currentState == 2) {
            handleDeviceInfoChanged()
        }
    }
    // For each non-null bean it requests the temperature chart. In state 0 without a measurement
    // flag, it jumps to state 2 when a result exists; in any other case it only clears isMeasure,
    // so isMeasuring=true suppresses the jump for the first bean. isCurrentResultData already
    // reflects the new bean, because the remember key is recomputed during composition before
    // effects run.
    LaunchedEffect(deviceInformationBean) {
        deviceInformationBean?.let {
            deviceDetailViewModel.getChartModelFirst("temperature")
            if (currentState == 0 && !isMeasure) {
                if (isCurrentResultData) {
                    viewModel.setCurrentState(2)
                }
            } else {
                isMeasure = false
            }
        }
    }

    // Box lets the single-button dialog draw above the detail page.
    Box {
        // Header text falls back to fixed strings when the bean is not loaded; the trailing unbind
        // callback finishes the Activity and shows a toast, and the bottom navigation is hidden in
        // state 1.
        DeviceDetailsPage(
            deviceTypeName = deviceInformationBean?.secondCategoryName ?: "体温计",
            connected = isBluetoothConnect,
            deviceName = deviceInformationBean?.sysModel ?: "",
            imageUrl = deviceInformationBean?.picturePath,
            isLoading = isLoading,
            connectionType = "BLUETOOTH",
            onIconClick = { isOpenSnDialog = true },
            menuItems = listOf(
                DropdownMenuItem("解绑设备") {
                    // Only opens the confirmation dialog; the unbind itself happens in
                    // onDialogConfirm.
                    isUnbind = true
                }
            ),
            showDialog = isUnbind,
            onDialogConfirm = {
                isUnbind = false
                deviceDetailViewModel.unbindDevice(deviceDetailViewModel.deviceId, {}) {
                    (context as Activity).finish(); ToastUtils.show("解绑成功")
                }
            },
            onDialogDismiss = { isUnbind = false },
            showBottomNav = currentState != 1,
            bottomNavItems = listOf(
                BottomNavItem("测量记录",
                    onClick = {
                        DeviceLog.i("点击了查看测量记录按钮")
                        DeviceAgentActivityNavigator.gotoMeasuringRecord(
                            context = context,
                            deviceType = "temperature",
                            deviceId = deviceDetailViewModel.deviceId
                        )
                    }
                ),
                BottomNavItem(
                    "体温趋势",
                    onClick = {
                        DeviceAgentActivityNavigator.gotoMetricDetailActivity(
                            context,
                            "temperature"
                        )
                    }
                ),
                BottomNavItem(
                    "使用帮助",
                    onClick = {
                        deviceInformationBean?.let {
                            // Help is reached only once the bean is loaded; with a null bean the
                            // click does nothing.
                            DeviceAgentActivityNavigator.gotoDeviceUseHelpActivity(
                                context,
                                it.sysModel,
                                it.firstCategoryName,
                                it.secondCategoryName
                            )
                        }
                    }
                )
            ),
        ) {
            // The body content passed to DeviceDetailsPage; its children are centred horizontally.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Any value other than 0, 1 or 2 leaves the column empty.
                    when (currentState) {
                        0 -> {
                            // The history button appears only when a result exists, and clicking
                            // it moves straight to state 2 without reloading anything.
                            ThermometerGuidePage(
                                bean = deviceInformationBean,
                                showHistoryButton = isCurrentResultData,
                                isAutoLoop = isFirstLoadKey,
                                isPlaying = isPlaying,
                                isShowVoiceCallback = { isFirstLoadKey = false },
                                historyDataOnClick = { viewModel.setCurrentState(2) }
                            )
                        }

                        1 -> {
                            // "No record" returns to the guide. "Confirm" hands showFamilyDialog
                            // new state holders created at click time, so they carry the time and
                            // value shown at that moment rather than live page state.
                            ThermometerMeasuringFinishPage(
                                measureTime = measurementTime,
                                temperatureText = thermometerValue,
                                noRecordingClick = { viewModel.setCurrentState(0) },
                                confirmRecordClick = {
                                    showFamilyDialog(
                                        context, viewModel, deviceDetailViewModel, mutableStateOf(measurementTime),
                                        mutableStateOf(thermometerValue), mutableStateOf(true)
                                    )
                                }
                            )
                        }

                        2 -> {
                            // Arguments are positional: the result, the chart model, the streamed
                            // answer, and an AI-enabled flag that is true once a chat record id is
                            // set; the trailing callback reloads history.
                            ThermometerRecordCompletedPage(
                                vo = deviceInformationBean?.pulseRateVo,
                                chartModelFirst,
                                answerQAFirst,
                                !recordIdQAFirst.isNullOrEmpty()
                            ) {
                                deviceDetailViewModel.getHistoricalData()
                            }
                        }
                    }
                }
            }
        }
        // Both buttons only close the dialog; nothing else changes.
        DialogContentOneButton(
            content = "APP仅支持体温模式，暂不支持物温模式",
            buttonText = "我知道了",
            show = isOpenSnDialog,
            onDismiss = { isOpenSnDialog = false },
            onConfirm = { isOpenSnDialog = false }
        )
    }
}

/**
 * @description：测量引导界面
 *
 */
@Composable
fun ThermometerGuidePage(
    bean: DeviceInformationBean?,
    showHistoryButton: Boolean,
    isAutoLoop: Boolean,
    isPlaying: Boolean,
    isShowVoiceCallback: () -> Unit,
    historyDataOnClick: () -> Unit
) {
    // Lays out the voice-guided steps, with an optional history button below them.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Chosen by typeFlag: "4" gives a two-step ear list with titles, and any other value,
        // including a null bean, gives a single forehead step with no title.
        val items: List<NorveFenGuideItem>
        when (bean?.typeFlag) {
            "4" -> {
                //耳式
                items = listOf(
                    NorveFenGuideItem(
                        imageRes = R.mipmap.device_thermometer_2,
                        description = "将头侧向一方，使待测量耳朵向上，轻轻地将耳朵往后上方拉（1岁以下婴儿往后拉），确保耳道伸直",
                        voiceRes = R.raw.device_thermometer_voice_2,
                        title = "测量前准备"
                    ),
                    NorveFenGuideItem(
                        imageRes = R.mipmap.device_thermometer_3,
                        description = "耳式体温计探头轻轻插入耳道，确保探头与耳道密合（以贴合耳膜为准），随后启动测量。",
                        voiceRes = R.raw.device_thermometer_voice_3,
                        title = "启动测量"
                    )
                )
            }

            else -> {
                //默认按正常体温计设备处理
                items = listOf(
                    NorveFenGuideItem(
                        imageRes = R.mipmap.device_thermometer_1,
                        description = "把测温探头对准额头中央（离眉心2-3根手指的距离），保证额头无汗渍、无头发遮挡，再按测量键",
                        voiceRes = R.raw.device_thermometer_voice_1
                    )
                )
            }
        }
        // Receives the selected list along with the auto-loop and playing flags from the parent;
        // the voice callback is forwarded unchanged.
        NorveFenAutoLoopGuidePlayingButton(
            items = items,
            isAutoLoop = isAutoLoop,
            isPlaying = isPlaying,
            isShowVoiceCallback = isShowVoiceCallback
        )
        // Hidden when no survey value exists, because there would be nothing to show in state 2.
        if (showHistoryButton) {
            Column(modifier = Modifier.padding(horizontal = 25.dp, vertical = 0.dp)) {
                NorveFenAiButton(
                    modifier = Modifier
                        .width(200.dp)
                        .height(40.dp),
                    text = "查看历史指标解读"
                ) {
                    historyDataOnClick.invoke()
                }
            }
        }
        // Together with the next spacer, this leaves 80dp of bottom space below the content.
        Spacer(Modifier.height(15.dp))
        Spacer(Modifier.height(65.dp))
    }
}

/**
 * @description：体温测量结束
 *
 */
@Composable
fun ThermometerMeasuringFinishPage(
    measureTime: String = "",
    temperatureText: String = "",
    noRecordingClick: () -> Unit,
    confirmRecordClick: () -> Unit
) {
    // Shows a fresh reading with its time and two actions; neither button changes state itself,
    // and both delegate to the parent's callbacks.
    Column(horizontalAlignment = Alignment.Start) {
        Spacer(Modifier.height(25.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NorveFenText222C_Bold(
                "本次测量结果",
                fontSize = 18.sp
            )
            // With the default empty measureTime, the label shows with nothing after the colon.
            NorveFenText222C_13Sp_60T("测量时间: $measureTime")
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Renders the temperature string exactly as received from the view model.
            BodyTemperatureCard(temperatureText)
        }
        Spacer(Modifier.height(35.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 25.dp, vertical = 0.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Bordered style marks this as the secondary action next to the filled confirm button.
            NorvefenButtonBlue(
                modifier = Modifier
                    .width(150.dp)
                    .height(50.dp),
                text = "不记录",
                bordered = true,
                onClick = {
                    noRecordingClick.invoke()
                })
            // Always enabled, so a reading can be confirmed even if the value string is empty.
            NorvefenButtonBlue(
                modifier = Modifier
                    .width(150.dp)
                    .height(50.dp),
                text = "确认记录",
                enabled = true,
                onClick = {
                    confirmRecordClick.invoke()
                })
        }
    }
}

/**
 * @description：体温测量结果页面
 *
 */
@Composable
fun ThermometerRecordCompletedPage(
    vo: DeviceInformationBean.PulseRateVo?,
    model: ChartVoModel?,
    answer: String?,
    isAiFlowEnabled: Boolean,
    callback: () -> Unit,
) {
    // Shows the latest saved reading, an optional chart and the AI analysis block.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        NorveFenPullDownHint()
        Spacer(Modifier.height(25.dp))
        // Each missing field becomes an empty string, so a null vo renders as two spaces.
        Text(
            "${vo?.meaDate ?: ""} ${vo?.dayWeek ?: ""} ${vo?.meaTime ?: ""}",
            color = TextColor_222,
            fontSize = 13.sp
        )
        Spacer(Modifier.height(12.dp))
        //数值展示
        Row(
            verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.Start
        ) {
            // A null vo or null value leaves the number blank while the °C unit still shows.
            NorveFenText222C_Bold(
                vo?.surveyValue ?: "",
                fontSize = 30.sp
            )
            Spacer(Modifier.width(3.dp))
            NorveFenText_999C_12Sp(
                "°C",
                modifier = Modifier.padding(bottom = 4.dp)
            )
            Spacer(Modifier.width(6.dp))
            // The grade label and its colour both come from vo; the colour string returned by
            // getGradeColorByType must be in a format Color.parseColor accepts, because parseColor
            // throws on anything else.
            Text(
                vo?.exceptionType.toString(),
                color = ComposeColor(Color.parseColor(getGradeColorByType(vo?.exceptionTypeCode.toString()))),
                fontSize = 12.sp,
                modifier = Modifier.padding(bottom = 4.dp)
            )
        }
        // Without a chart model, a fixed 210dp empty box keeps the layout height the same.
        if (model != null) {
            //带表格
            var chartValue by remember { mutableStateOf("") }
            Spacer(Modifier.height(20.dp))
            // The chart reports a selected value; null becomes "", so the label reads just "°C"
            // until a point is chosen.
            NorveFenChart(model, 29f, 47f, "$chartValue°C") { value, _ ->
                chartValue = (value ?: "").toString()
            }
        } else {
            //无表格显示
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(210.dp), contentAlignment = Alignment.TopStart
            ) {

            }
        }
        Spacer(Modifier.height(20.dp))
        // The AI flow widget is centred inside a full-width box.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Clicking the AI flow runs the parent's callback, which reloads historical data.
            NorveFenDeviceDetailsAIFlow(answer, isAiFlowEnabled, modifier = Modifier.align(Alignment.Center), onClick = { callback.invoke() })
        }

        // Same 80dp bottom space as the guide page.
        Spacer(Modifier.height(15.dp))
        Spacer(Modifier.height(65.dp))
    }
}

/**
 * @description：预览详情页面
 *
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun ThermometerPagePreView() {
    // Uses an empty device id and the default Hilt view models.
    ThermometerPage("")
}
