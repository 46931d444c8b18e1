package com.norvefen.uhealth.view.activity.device

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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

    // Keyed on the lifecycle owner, so the device lookup and observer are set up once per owner.
    // Removing the observer on dispose stops pause and stop events from an old owner reaching
    // these models.
    DisposableEffect(lifeCycle) {
        bluetoothModel.findDeviceByDeviceId(deviceId)

        val observer = LifecycleEventObserver { _, event ->
            run {
                when (event) {
                    // Pause disconnects and plays a voice prompt; stop and dispose both stop the
                    // init voice so it does not outlive the page.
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
    val isLoading = deviceDetailViewModel.isLoading.collectAsState()
    val deviceInformationBean = deviceDetailViewModel.deviceInformationBean.collectAsState()
    // The details page reports no data while in states 1 and 4.
    val currentState = viewModel.currentState.collectAsState()
    val isFirstShow = remember { mutableStateOf(true) }
    val isInitVoicePlaying = deviceDetailViewModel.isInitVoicePlaying.collectAsState()

    val isBluetoothConnect = bluetoothModel.isBluetoothConnect.collectAsState()

    val bindDevice = bluetoothModel.bindDevice.collectAsState()
    // The bound id must be set before history is fetched; a null binding does nothing.
    LaunchedEffect(bindDevice.value) {
        bindDevice.value?.let {
            deviceDetailViewModel.initDeviceId(it.id)
            deviceDetailViewModel.getHistoricalData()
        }
    }
    val bpmData = viewModel.BPMData.collectAsState(null)

    val pulseRateData = viewModel.pulseRateData.collectAsState()
    val saturation = viewModel.saturation.collectAsState()

    val chartModelFirst = deviceDetailViewModel.chartModelFirst.collectAsState(initial = null)
    val chartModelSecond = deviceDetailViewModel.chartModelSecond.collectAsState(initial = null)

    // Recomputed only when the device bean changes. A null bean or empty survey and pulse lists
    // give false.
    val isHasData = remember(deviceInformationBean.value) {
        mutableStateOf(
            deviceInformationBean.value?.pulseRateVo?.surveyValue?.isNotEmpty() == true
                    || deviceInformationBean.value?.pulseRateVo?.pulse?.isNotEmpty() == true
        )
    }
    // Read from the parameter only on first composition; later changes to the parameter are
    // ignored.
    val isMeasureIng = remember { mutableStateOf(isMeasure) }
    val measureDateTime = remember {
        mutableStateOf(Utils.MillsToData(System.currentTimeMillis()))
    }

    val isMeasure = remember { mutableStateOf(false) }
    // Back closes the overlay only while it is shown; otherwise default back handling applies.
    BackHandler(isMeasure.value) {
        isMeasure.value = false
    }
    LaunchedEffect(key1 = currentState.value) {
        currentState.value
    }
    // 根据蓝牙连接状态切换页面状态
    LaunchedEffect(key1 = isBluetoothConnect.value) {
        // On a connection change, a reading taken in state 1 moves the page to state 4 instead of
        // being reset. A zero saturation or a zero pulse rate counts as no reading.
        if (currentState.value == 1 && bpmData.value != null && (bpmData.value?.let { it.saturation != 0 && it.pulseRate != 0 } != false)) {
            viewModel.setCurrentState(4)
        } else {
            // Fallback order: connected gives state 1 with a fresh measure time. Disconnected
            // gives state 2 if the device has stored data, otherwise state 0.
            if (isBluetoothConnect.value == true) {
                viewModel.setCurrentState(1)
                measureDateTime.value = Utils.MillsToData(System.currentTimeMillis())
            } else {
                if (isHasData.value) {
                    viewModel.setCurrentState(2)
                } else {
                    viewModel.setCurrentState(0)
                }
            }
        }
        // Runs after the state is set, on every change to connected, whichever branch was taken.
        if (isBluetoothConnect.value == true) {
            viewModel.connectBluetooth()
        }
    }

    // AI 问答数据
    val answerQAFirst = deviceDetailViewModel.answerQAFirst.collectAsState()
    val chatRecordIdQAFirst = deviceDetailViewModel.chatRecordIdQAFirst.collectAsState()
    val answerQASecond = deviceDetailViewModel.answerQASecond.collectAsState()
    val chatRecordIdQASecond = deviceDetailViewModel.chatRecordIdQASecond.collectAsState()

    // Reruns on every change of state or bean, but acts only in state 2.
    LaunchedEffect(key1 = currentState.value, key2 = deviceInformationBean.value) {
        if (currentState.value == 2) {
            handleDeviceInfoChanged(deviceDetailViewModel, deviceInformationBean, aiFlowViewModel)
        }
    }

    // 设备信息发生变化
    LaunchedEffect(deviceInformationBean.value) {
        // Null until the first load finishes; history and charts need a loaded bean.
        if (deviceInformationBean.value == null) return@LaunchedEffect
        // 更新历史数据
        deviceDetailViewModel.getHistoricalData()
        deviceDetailViewModel.getChartModelFirst("spo2")
        deviceDetailViewModel.getChartModelSecond("heartRate")
        Log.e("LQZ", "isMeasure = ${isMeasureIng.value}")
        // Once a bean arrives, an active measurement or any state other than 0 only clears the
        // measuring flag. State 2 is forced only from state 0 with data.
        if (currentState.value != 0 || isMeasureIng.value) {
            isMeasureIng.value = false
        } else if (isHasData.value) {
            viewModel.setCurrentState(2)
        }
    }

    // region 顶部更多内容
    val moreStatus = remember { mutableStateOf(false) }
    val dropdownMenuItems = listOf(
        DropdownMenuItem("解绑设备", onClick = {
            moreStatus.value = true
        })
    )
    // endregion

    // 底部导航
    val bottomNavList = listOf(
        BottomNavItem("测量记录", onClick = {
            gotoHistoryActivity(context)
        }),
        BottomNavItem("血氧趋势", onClick = {
            DeviceLog.i("点击了查看血氧趋势按钮")
            DeviceAgentActivityNavigator.gotoMetricDetailActivity(
                context,
                "spo2",
                deviceType = "SPO2"
            )
        }),
        BottomNavItem("脉率趋势", onClick = {
            DeviceLog.i("点击了查看脉率趋势按钮")
            DeviceAgentActivityNavigator.gotoMetricDetailActivity(
                context,
                "heartRate",
                deviceType = "SPO2"
            )
        }),
        BottomNavItem("使用帮助", onClick = {
            deviceInformationBean.value?.let {
                // Does nothing until the device bean has loaded.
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
        title = deviceInformationBean.value?.secondCategoryName ?: "血氧仪",
        isConnect = isBluetoothConnect.value,
        sysImg = deviceInformationBean.value?.sysModel ?: "",
        imgUrl = deviceInformationBean.value?.picturePath,
        isLoading = isLoading.value,
        connectType = "BLUETOOTH",
        dropdownMenuItems = dropdownMenuItems,
        isShowQA = moreStatus.value,
        onDismissRequest = {
            moreStatus.value = false
        },
        onCancelDevice = {
            deviceDetailViewModel.deleteDevice(deviceId)
            moreStatus.value = false
        },
        hasData = currentState.value != 1 && currentState.value != 4,
        bottomNavItems = bottomNavList
    ) {
    }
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
