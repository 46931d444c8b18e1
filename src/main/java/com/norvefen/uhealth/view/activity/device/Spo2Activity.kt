/*
 * Builds the Compose screen for a Bluetooth blood-oxygen meter, hosted by Spo2Activity.
 * Spo2BluetoothPage wires four Hilt view models. The Bluetooth model finds the device and reports
 * whether it is connected. The detail model loads device information, history, charts and AI
 * answers. Spo2ViewModel holds the integer currentState and the live readings. Effects keyed on
 * the connection flag and on the device information move currentState between 0, 1, 2 and 4, and
 * the page body picks its sub-page from that value. A separate isMeasure flag lays the full-screen
 * Spo2Page5 data view over everything.
 */
package com.norvefen.uhealth.view.activity.device

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.norvefen.uhealth.viewModel.model.ChartVoModel
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.utils.Utils
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.DeviceDetailsPage
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.DropdownMenuItem
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.widgets.NorveFenAiButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenAutoLoopGuidePlayingButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenGuideItem
import unnamed.DeviceInformationBean
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.seldalia.mydemo.ui.theme.textColor_222
import com.seldalia.mydemo.ui.theme.textColor_999
import com.norvefen.uhealth.view.compose.widgets.BoChartViewPreview
import com.norvefen.uhealth.view.compose.widgets.TitleBar
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_13Sp_60T
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.fillMaxWidth
import com.norvefen.bluetooth.le.device.oxi.BloodOxygenData
import com.norvefen.uhealth.view.compose.widgets.BodyTitleValueUnitCard
import com.norvefen.uhealth.view.compose.widgets.NorvefenButtonBlue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

/**
 * Root composable for the meter. The isMeasure parameter only seeds isMeasureIng, because a local
 * state declared further down reuses the same name and shadows it.
 */
@Composable
fun Spo2BluetoothPage(
    deviceId: String,
    isMeasure: Boolean = false,
    deviceDetailViewModel: NorveFenDeviceDetailViewModel = hiltViewModel(),
    aiFlowViewModel: NorveFenDeviceDetailsAIFlowViewModel = hiltViewModel(),
    bluetoothModel: NorveFenDeviceDetailBluetoothViewModel = hiltViewModel(),
    viewModel: Spo2ViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val lifeCycle = LocalLifecycleOwner.current

    // Keyed on the lifecycle owner, so this runs once per owner. It looks the device up by id and
    // registers an observer. On pause the observer disconnects Bluetooth and plays a voice prompt;
    // on stop it halts the intro voice. Disposal removes the observer and stops the voice again,
    // so leaving the screen never leaves audio playing.
    DisposableEffect(lifeCycle) {
        bluetoothModel.findDeviceByDeviceId(deviceId)

        val observer = LifecycleEventObserver { _, event ->
            run {
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        bluetoothModel.disconnectBluetooth()
                        bluetoothModel.playVoice()
                    }

                    Lifecycle.Event.ON_STOP -> {
                        deviceDetailViewModel.stopInitVoice()
                    }

                    else -> {}
                }
            }
        }

        lifeCycle.lifecycle.addObserver(observer)
        onDispose {
            lifeCycle.lifecycle.removeObserver(observer)
            // 停止播报声音
            deviceDetailViewModel.stopInitVoice()
        }
    }
    // A second observer with the same key, built by createBluetoothLifecycleEffect. Its lifecycle
    // callbacks run alongside the first observer's for the same events.
    DisposableEffect(lifeCycle) { createBluetoothLifecycleEffect(lifeCycle, bluetoothModel, deviceDetailViewModel, deviceId, this) }
    val isLoading = deviceDetailViewModel.isLoading.collectAsState()
    val deviceInformationBean = deviceDetailViewModel.deviceInformationBean.collectAsState()
    val currentState = viewModel.currentState.collectAsState()
    val isFirstShow = remember { mutableStateOf(true) }
    val isInitVoicePlaying = deviceDetailViewModel.isInitVoicePlaying.collectAsState()

    val isBluetoothConnect = bluetoothModel.isBluetoothConnect.collectAsState()

    val bindDevice = bluetoothModel.bindDevice.collectAsState()
    // Runs whenever the Bluetooth model publishes a bound device. That device's id replaces the id
    // in the detail model and history is reloaded. A null value does nothing.
    LaunchedEffect(bindDevice.value) {
        bindDevice.value?.let {
            deviceDetailViewModel.initDeviceId(it.id)
            deviceDetailViewModel.getHistoricalData()
        }
    }
    // The initial value is null, so bpmData stays null until the view model's flow first emits.
    // The switch to state 4 below depends on that.
    val bpmData = viewModel.bPMData.collectAsState(null)

    val pulseRateData = viewModel.pulseRateData.collectAsState()
    val saturation = viewModel.saturation.collectAsState()

    val chartModelFirst = deviceDetailViewModel.chartModelFirst.collectAsState(initial = null)
    val chartModelSecond = deviceDetailViewModel.chartModelSecond.collectAsState(initial = null)

    // Recomputed only when the device information changes. It is true if either the SpO2 survey
    // value or the pulse string is non-empty. For example, surveyValue "97" with an empty pulse
    // gives true, while a null bean gives false because both comparisons against true fail.
    val isHasData = remember(deviceInformationBean.value) {
        mutableStateOf(
            deviceInformationBean.value?.pulseRateVo?.surveyValue?.isNotEmpty() == true
                    || deviceInformationBean.value?.pulseRateVo?.pulse?.isNotEmpty() == true
        )
    }
    // Remembered once, so later changes to the isMeasure argument are ignored. The
    // device-information effect clears it after its first non-null run.
    val isMeasureIng = remember { mutableStateOf(isMeasure) }
    val measureDateTime = remember {
        mutableStateOf(Utils.MillsToData(System.currentTimeMillis()))
    }

    // This local state shadows the parameter. From here on, isMeasure means "the Spo2Page5 overlay
    // is open".
    val isMeasure = remember { mutableStateOf(false) }
    // Enabled only while the overlay is open, so system back closes the overlay instead of leaving
    // the activity.
    BackHandler(isMeasure.value) {
        isMeasure.value = false
    }
    LaunchedEffect(key1 = currentState.value) {
        currentState.value
    }
    // 根据蓝牙连接状态切换页面状态
    LaunchedEffect(key1 = isBluetoothConnect.value) {
        // Runs on first composition and on every change of the connection flag. If a measurement
        // is in progress (state 1) and the last reading has both saturation and pulse rate
        // non-zero, the page moves to the result state 4. For example, state 1 with 97 % and 72
        // bpm gives 4, but a saturation of 0 falls through to the connection checks.
        if (currentState.value == 1 && bpmData.value != null && (bpmData.value?.let { it.saturation != 0 && it.pulseRate != 0 } != false)) {
            viewModel.setCurrentState(4)
        } else {
            // Only a value of exactly true counts as connected. Connecting starts the measuring
            // state 1. Otherwise the page shows history (2) when stored data exists, or the guide
            // (0).
            if (isBluetoothConnect.value == true) {
                viewModel.setCurrentState(1)
                // Stamps the start time of this connection. Spo2Page5 later shows it as the
                // measurement time.
                measureDateTime.value = Utils.MillsToData(System.currentTimeMillis())
            } else {
                if (isHasData.value) {
                    viewModel.setCurrentState(2)
                } else {
                    viewModel.setCurrentState(0)
                }
            }
        }
        // Checked separately from the state switch, so the view model is told to connect even when
        // the state jumped to 4.
        if (isBluetoothConnect.value == true) {
            viewModel.connectBluetooth()
        }
    }

    // AI 问答数据
    val answerQAFirst = deviceDetailViewModel.answerQAFirst.collectAsState()
    val chatRecordIdQAFirst = deviceDetailViewModel.chatRecordIdQAFirst.collectAsState()
    val answerQASecond = deviceDetailViewModel.answerQASecond.collectAsState()
    val chatRecordIdQASecond = deviceDetailViewModel.chatRecordIdQASecond.collectAsState()

    // Starts the two AI questions only in the history state 2. Because the effect is also keyed on
    // the device information, the questions run again whenever new information arrives while in
    // that state.
    LaunchedEffect(key1 = currentState.value, key2 = deviceInformationBean.value) {
        if (currentState.value == 2) {
            handleDeviceInfoChanged(deviceDetailViewModel, deviceInformationBean, aiFlowViewModel)
        }
    }

    // 设备信息发生变化
    LaunchedEffect(deviceInformationBean.value) {
        // Nothing is loaded until the device information exists, so a null emission never triggers
        // history or chart requests.
        if (deviceInformationBean.value == null) return@LaunchedEffect
        // 更新历史数据
        deviceDetailViewModel.getHistoricalData()
        // Requests the SpO2 chart and the pulse chart under the indicator keys "spo2" and
        // "heartRate", the same keys the trend navigation below uses.
        deviceDetailViewModel.getChartModelFirst("spo2")
        deviceDetailViewModel.getChartModelSecond("heartRate")
        Log.e("LQZ", "isMeasure = ${isMeasureIng.value}")
        // Leaves the state alone if it is already past the guide, or if the page was opened for a
        // measurement; in the second case it consumes the flag. For example, opening with
        // isMeasure true keeps the guide on the first load, and a later information change with
        // data then switches to 2.
        if (currentState.value != 0 || isMeasureIng.value) {
            isMeasureIng.value = false
        } else if (isHasData.value) {
            viewModel.setCurrentState(2)
        }
    }

    // region 顶部更多内容
    val moreStatus = remember { mutableStateOf(false) }
    // The only menu entry opens the unbind confirmation dialog by setting moreStatus. The dialog's
    // confirm and dismiss handlers reset it.
    val dropdownMenuItems = listOf(
        DropdownMenuItem("解绑设备", onClick = {
            moreStatus.value = true
        })
    )
    // endregion

    // 底部导航
    val bottomNavList = listOf(
        BottomNavItem("测量记录", onClick = {
            openMeasuringRecordPage(context, deviceDetailViewModel)
        }),
        BottomNavItem("血氧趋势", onClick = {
            DeviceLog.i("点击了查看血氧趋势按钮")
            DeviceAgentActivityNavigator.gotoMetricDetailActivity(
                context,
                "spo2",
                hardwareType = "SPO2"
            )
        }),
        BottomNavItem("脉率趋势", onClick = {
            DeviceLog.i("点击了查看脉率趋势按钮")
            DeviceAgentActivityNavigator.gotoMetricDetailActivity(
                context,
                "heartRate",
                hardwareType = "SPO2"
            )
        }),
        BottomNavItem("使用帮助", onClick = {
            deviceInformationBean.value?.let {
                // Opens help only once the device information has loaded; before that, the tap
                // does nothing.
                DeviceAgentActivityNavigator.gotoDeviceUseHelpActivity(
                    context,
                    it.sysModel,
                    it.firstCategoryName,
                    it.secondCategoryName
                )
            }
        })
    )

    // 设备页面
    DeviceDetailsPage(
        deviceTypeName = deviceInformationBean.value?.secondCategoryName ?: "血氧仪",
        connected = isBluetoothConnect.value,
        deviceName = deviceInformationBean.value?.sysModel ?: "",
        imageUrl = deviceInformationBean.value?.picturePath,
        isLoading = isLoading.value,
        connectionType = "BLUETOOTH",
        menuItems = dropdownMenuItems,
        showDialog = moreStatus.value,
        onDialogDismiss = {
            moreStatus.value = false
        },
        onDialogConfirm = {
            unbindDeviceAndEndPage(deviceDetailViewModel, deviceDetailViewModel.deviceId, moreStatus, context)
            moreStatus.value = false
        },
        showBottomNav = currentState.value != 1 && currentState.value != 4,
        bottomNavItems = bottomNavList
    ) {
        // 页面主体：按 currentState 显示引导、测量中、记录、超时与结果页
        val isShowVoice = remember { mutableStateOf(true) }
        // A per-bean snapshot of isHasData handed to the body. It is recreated whenever the device
        // information changes.
        val hasValidData = remember(deviceInformationBean.value) { mutableStateOf(isHasData.value) }
        // These derived states replace null chart models and null strings with empty values, so
        // the body always receives non-null data. Reading the collected State objects inside
        // derivedStateOf keeps them updating without remember keys.
        val chartFirst = remember { derivedStateOf { chartModelFirst.value ?: ChartVoModel(null, null) } }
        val chartSecond = remember { derivedStateOf { chartModelSecond.value ?: ChartVoModel(null, null) } }
        val answerSecond = remember { derivedStateOf { answerQASecond.value ?: "" } }
        val recordFirst = remember { derivedStateOf { chatRecordIdQAFirst.value ?: "" } }
        val recordSecond = remember { derivedStateOf { chatRecordIdQASecond.value ?: "" } }
        Column {
            Spacer(Modifier.height(130.dp))
            // The trailing () invokes what Spo2BluetoothPageBody returns, composing the body in
            // place inside the Column. The states are passed as State objects, not values, so the
            // body reads them itself.
            Spo2BluetoothPageBody(viewModel, bpmData, context, saturation, pulseRateData, deviceDetailViewModel, hasValidData, currentState,
                answerQAFirst, isShowVoice, isInitVoicePlaying, deviceInformationBean, chartFirst, chartSecond, answerSecond, recordFirst,
                recordSecond, isMeasure, measureDateTime)()
        }
    }
    // Emitted after the device page. It receives the collected pulse-rate and saturation lists and
    // the connection timestamp. Its back arrow and the BackHandler above both close it by clearing
    // isMeasure.
    if (isMeasure.value) {
        Spo2Page5(
            pulseRateData.value,
            saturation.value,
            measureDateTime.value
        ) {
            isMeasure.value = false
        }
    }
}

// Sets up the device type and id on create and reloads the history on every resume
private fun createBluetoothLifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    bluetoothViewModel: NorveFenDeviceDetailBluetoothViewModel,
    deviceDetailViewModel: NorveFenDeviceDetailViewModel,
    did: String?,
    scope: DisposableEffectScope,
) = scope.run {
    // Adding an observer to a lifecycle that is already started delivers the catch-up events right
    // away. ON_CREATE therefore still sets the type "SPO2" and the device id (null becomes ""),
    // and ON_RESUME reloads history on every return to the screen.
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_CREATE) {
            bluetoothViewModel.initDeviceType("SPO2")
            deviceDetailViewModel.initDeviceId(did.orEmpty())
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            deviceDetailViewModel.getHistoricalData()
        }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
}

/**
 * Hands the current device information to the detail model along with two callbacks. Each callback
 * receives a record id and, only if its value is present, saves an initial AI chat. The chat
 * question is built from that value; for example, surveyValue "97" yields a question ending
 * "血氧饱和度: 97%。". The chat's record id, answer text and reset are routed back into the first or
 * second Q&A slot of the detail model.
 */
private fun handleDeviceInfoChanged(
    deviceDetailViewModel: NorveFenDeviceDetailViewModel,
    deviceInformationState: State<DeviceInformationBean?>,
    aiFlowViewModel: NorveFenDeviceDetailsAIFlowViewModel
) = deviceDetailViewModel.onDeviceInformationChanged(
    infoBean = deviceInformationState.value,
    startQuestionFirstCallback = { recordId ->
        deviceInformationState.value?.pulseRateVo?.surveyValue?.let { spo2 ->
            aiFlowViewModel.saveInitChatToService(
                recordId = recordId,
                question = "帮我分析最近一次的血氧饱和度测量结果及近七日趋势:\n血氧饱和度: $spo2%。",
                indicatorType = "spo2",
                saveChatDataToServiceSuccess = { deviceDetailViewModel.setRecordIdQAFirst(it) },
                aiText = { deviceDetailViewModel.updateAnswerQAFirst(it) },
                readyQACallback = { deviceDetailViewModel.resetAnswerFirst() }
            )
        }
    },
    startQuestionSecondCallback = { recordId ->
        deviceInformationState.value?.pulseRateVo?.pulse?.let { pulse ->
            aiFlowViewModel.saveInitChatToService(
                recordId = recordId,
                question = "帮我分析最近一次的脉率测量结果及近七日趋势:\n脉率：${pulse}次/分。",
                indicatorType = "heartRate",
                saveChatDataToServiceSuccess = { deviceDetailViewModel.setRecordIdQASecond(it) },
                aiText = { deviceDetailViewModel.updateAnswerQASecond(it) },
                readyQACallback = { deviceDetailViewModel.resetAnswerSecond() }
            )
        }
    }
)

/**
 * Opens the "spo2" record list for the detail model's current device id. After a bound device is
 * reported, that id is the bound device's id.
 */
private fun openMeasuringRecordPage(context: Context, deviceDetailViewModel: NorveFenDeviceDetailViewModel) {
    DeviceLog.i("点击了查看测量记录按钮")
    val did = deviceDetailViewModel.deviceId
    DeviceAgentActivityNavigator.gotoMeasuringRecord(context, "spo2", did)
}

/**
 * Closes the dialog before the request, so it never stays open while the request runs. On success
 * the context is cast to Activity and finished, then a toast is shown, so the context must be the
 * hosting Activity. On failure the page stays open with the dialog closed.
 */
private fun unbindDeviceAndEndPage(
    deviceDetailViewModel: NorveFenDeviceDetailViewModel,
    did: String?,
    unbindDialogState: MutableState<Boolean>,
    context: Context,
) {
    unbindDialogState.value = false
    deviceDetailViewModel.unbindDevice(did.orEmpty(), error = {
    }, success = {
        (context as Activity).finish()
        ToastUtils.show("解绑成功")
    })
}


/**
 * Guide page with two steps. Each step has an image, a description, a voice clip and a title,
 * shown by an auto-looping guide button. The voice flags and the voice-toggle callback pass
 * straight through to that widget.
 */
@Composable
fun Spo2Page0(
    showAIButton: Boolean,
    viewModel: Spo2ViewModel,
    isPlayingVoice: Boolean,
    isLooping: Boolean,
    isShowVoiceCallback: () -> Unit
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // 主指导组件
        NorveFenAutoLoopGuidePlayingButton(
            guideItems = listOf(
                NorveFenGuideItem(
                    imageRes = R.mipmap.device_spo2_guide_1,
                    description = "把干净干燥的手指（避免用有老茧、灰指甲、美甲的手指进行）整个伸进橡胶孔里，贴紧设备，勿晃动",
                    voiceRes = R.raw.device_spo2_guide_voice_1,
                    title = "测量前准备"
                ),
                NorveFenGuideItem(
                    imageRes = R.mipmap.device_spo2_guide_2,
                    description = "松开夹子，按电源键开机，开始测量",
                    voiceRes = R.raw.device_spo2_guide_voice_2,
                    title = "测量"
                )
            ),
            isPlayingVoice = isPlayingVoice,
            isLooping = isLooping,
            onShowVoiceClick = isShowVoiceCallback
        )
        // The AI shortcut appears only when the caller allows it.
        if (showAIButton) {
            Column(
                modifier = Modifier.padding(horizontal = 25.dp, vertical = 0.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Setting state 2 here makes Spo2BluetoothPage's effect start the AI Q&A for the
                // stored readings.
                NorveFenAiButton(
                    modifier = Modifier
                        .width(200.dp)
                        .height(40.dp),
                    text = "查看历史指标解读",
                    onClick = {
                        viewModel.setCurrentState(2)
                    }
                )
            }

        }
        // Together with the next spacer this leaves 80 dp under the content, the same bottom gap
        // Spo2Page3 uses.
        Spacer(modifier = Modifier.height(15.dp))
        Spacer(modifier = Modifier.height(65.dp))
    }
}

// Data display screen: title bar, measurement time, and the latest saturation and
// pulse rate readings, each followed by its chart.
@Composable
fun Spo2Page5(
    pulseRates: List<Int>,
    saturation: List<Int>,
    time: String,
    callback: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            // Consumes clicks so they don't reach the content underneath
            .clickable(interactionSource = null, indication = null) {}
            .background(Color.White)
            .padding(start = 20.dp, end = 20.dp, bottom = 25.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only the left action does anything: it calls the callback, which the caller uses to
        // close this screen. The right action is left empty.
        TitleBar(title = "数据展示", rightText = "", leftClick = {
            callback.invoke()
        }, rightClick = {})

        Spacer(modifier = Modifier.height(15.dp))

        NorveFenText222C_13Sp_60T("本次测量时间: $time")
        Spacer(modifier = Modifier.height(12.dp))

        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(text = "血氧饱和度", color = textColor_222, fontSize = 14.sp)
            Spacer(modifier = Modifier.width(10.dp))
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Shows the newest reading, the last element of the list. For example, [96, 97,
                // 98] shows 98, and an empty list shows "--".
                NorveFenText222C_Bold(
                    text = "${saturation.lastOrNull() ?: "--"}",
                    fontSize = 35.sp
                )
                Spacer(modifier = Modifier.width(3.dp))
                Text(text = "%", color = textColor_999, fontSize = 14.sp)
            }
        }
        Spacer(modifier = Modifier.height(15.dp))

        // Charts the whole saturation series, not just the value shown above.
        BoChartViewPreview(covertData = saturation, false)
        Spacer(modifier = Modifier.height(40.dp))

        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(text = "脉率", color = textColor_222, fontSize = 14.sp)
            Spacer(modifier = Modifier.width(10.dp))
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Same rule as the saturation figure: the last pulse rate, or "--" when no
                // readings were collected.
                NorveFenText222C_Bold(
                    text = "${pulseRates.lastOrNull() ?: "--"}",
                    fontSize = 35.sp
                )
                Spacer(modifier = Modifier.width(3.dp))
                Text(text = "次/分", color = textColor_999, fontSize = 14.sp)
            }
        }
        Spacer(modifier = Modifier.height(30.dp))

        // Unlike the saturation chart, this call passes extra positional arguments, including a
        // tag drawable and the label "Pr".
        BoChartViewPreview(
            covertData = pulseRates,
            false,
            40,
            120,
            "",
            R.drawable.ic_bo_pulse_chart_tag_img,
            60,
            100,
            "Pr"
        )
    }
}

// Small state helpers used by the Spo2 page.
private fun readIntState(state: MutableState<Int>): Int = state.value

/**
 * Writes through the MutableState, so any composable reading it recomposes.
 */
private fun writeIntState(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readStringStateFirst(state: MutableState<String>): String = state.value

private fun readStringStateSecond(state: MutableState<String>): String = state.value

// Opens the chat for the first id while the state is 0, otherwise for the second one.
private fun openChatIfAvailable(
    target: String?,
    fallback: String?,
    state: MutableState<Int>,
    context: Context
) {
    // Picks the id by state. State 0 opens the chat for target; any other state, for example 2,
    // opens it for fallback.
    val id = if (readIntState(state) != 0) fallback else target
    // A null id skips navigation, so no chat opens when the chosen record does not exist yet.
    if (id != null) {
        DeviceAgentActivityNavigator.gotoChatActivity(context, id)
    }
}

// Timeout screen: an icon, a message and spacing.
@Composable
fun Spo2Page3() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 60 dp top spacer and the final 80 dp of spacers frame the icon and the message.
        Spacer(modifier = Modifier.height(60.dp))
        Image(
            painter = painterResource(id = R.mipmap.icon_blood_pressure_measure_timeout),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.height(40.dp))
        NorveFenText222C_Bold(
            "测量超时，请重启设备进行测量",
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.height(15.dp))
        Spacer(modifier = Modifier.height(65.dp))
    }
}

/**
 * Result page for one reading. It shows the values with a timestamp and lets the caller decide
 * through two callbacks whether to keep the reading.
 */
@Composable
fun Spo2Page4(data: BloodOxygenData?, noRecordingClick: () -> Unit, confirmRecordClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(25.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NorveFenText222C_Bold(text = "本次测量结果", fontSize = 18.sp)
            // The time is read from the clock each time this text composes, in "yyyy-MM-dd HH:mm"
            // form. It is not taken from the reading, so a recomposition a minute later shows a
            // different time.
            NorveFenText222C_13Sp_60T(
                text = "测量时间: ${
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(
                        Date())
                }"
            )
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // With null data, the nullable toString yields the text "null" in both cards rather
            // than a placeholder.
            BodyTitleValueUnitCard(title = "血氧饱和度", value = data?.saturation.toString(), unit = "%")
            Spacer(modifier = Modifier.width(15.dp))
            BodyTitleValueUnitCard(title = "脉率", value = data?.pulseRate.toString(), unit = "次/分")
        }

        Spacer(modifier = Modifier.height(35.dp))
        Row(modifier = Modifier
            .padding(horizontal = 25.dp, vertical = 0.dp)
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            // The outlined "不记录" button and the filled "确认记录" button only forward to the caller's
            // callbacks; neither changes any state here.
            NorvefenButtonBlue(modifier = Modifier
                .width(150.dp)
                .height(50.dp), text = "不记录", bordered = true, borderColor = Color(0xFFCCCCCC), onClick = { noRecordingClick() })

            NorvefenButtonBlue(modifier = Modifier
                .width(150.dp)
                .height(50.dp), text = "确认记录", enabled = true, onClick = { confirmRecordClick() })

        }
    }

}

@Preview
@Composable
fun Spo2BluetoothPagePreview() {
    // Previews the data screen with empty lists and an empty time, so both figures render as "--".
    Spo2Page5(
        pulseRates = mutableListOf(),
        saturation = mutableListOf(),
        time = "",
        callback = {}
    )
}

/**
 * Description : 血氧仪蓝牙页面
 */
@AndroidEntryPoint
class Spo2Activity : Hilt_Spo2Activity() {

    /**
     * The Bluetooth permission request runs before any content is set. After it, the extras are
     * read and the Compose page is installed.
     */
    override fun initView(savedInstanceState: Bundle?) {
        getBluePermission()
        // A missing extra becomes the text "null" through Kotlin's nullable toString().
        val deviceId = intent?.getStringExtra("deviceId").toString()
        // False when the intent or the extra is missing. The value becomes the page's isMeasure
        // argument, which only seeds the one-time isMeasureIng flag.
        val fromCeLiang = intent?.getBooleanExtra("fromCeLiang", false) ?: false
        setBaseContent {
            // Sits inside the content lambda, so it logs whenever that lambda composes, not only
            // once per activity.
            DeviceLog.i("进入血氧仪页面")
            Spo2BluetoothPage(deviceId, fromCeLiang)
        }
    }
}
