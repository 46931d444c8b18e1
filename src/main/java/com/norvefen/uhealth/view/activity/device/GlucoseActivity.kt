package com.norvefen.uhealth.view.activity.device

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.DeviceDetailsPage
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.DropdownMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Page state codes used here: 0 = no data, 1 = connected, 2 = glucose data received, 3 = last
 * recorded result shown, 4 is also left on disconnect.
 */
@Composable
 fun GlucoseBluetoothPage(
    deviceId: String,
    isMeasure: Boolean = false,
    deviceDetailViewModel: NorveFenDeviceDetailViewModel = hiltViewModel(),
    aiFlowViewModel: NorveFenDeviceDetailsAIFlowViewModel = hiltViewModel(),
    bluetoothViewModel: NorveFenDeviceDetailBluetoothViewModel = hiltViewModel(),
    viewModel: GlucoseViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // 一级属性(基础附属属性)
    val deviceInfo = deviceDetailViewModel.deviceInformationBean.collectAsState()
    val isLoading = deviceDetailViewModel.isLoading.collectAsState()
    val bindDevice = bluetoothViewModel.bindDevice.collectAsState()
    val device = bindDevice.value
    val isBluetoothConnect = bluetoothViewModel.isBluetoothConnect.collectAsState()
    // 监听当前状态
    val currentState = viewModel.currentState.collectAsState()
    // This is the value read in this composition; effects keyed on other values still see the
    // state from the composition that launched them.
    val currentStateValue = currentState.value
    //确保页面只有被第一次加载时执行相关操作
    val isFirstLoad = remember { mutableStateOf(true) }
    //二级属性(提供给对应设备的页面操作的属性)
    val isBluetoothConnected = isBluetoothConnect.value == true
    // 上一次测量是否有有效数据
    var hasValidData = remember(deviceInfo.value) { mutableStateOf(
        deviceInfo.value?.pulseRateVo != null && !deviceInfo.value?.pulseRateVo?.surveyValue.isNullOrEmpty()
    )}
    // 体征信息数据
    val glucoseData = viewModel.glucoseData.collectAsState(initial = null)
    val glucoseDataValue = glucoseData.value
    // 处理测量模式传递
    val isMeasureState =  remember { mutableStateOf(isMeasure) }
    // AI
    val isInitVoicePlaying = deviceDetailViewModel.isInitVoicePlaying.collectAsState()
    val chartModelFirst = deviceDetailViewModel.chartModelFirst.collectAsState(initial = null)
    val answerQAFirst = deviceDetailViewModel.answerQAFirst.collectAsState()
    val chatRecordIdQAFirst = deviceDetailViewModel.chatRecordIdQAFirst.collectAsState()
    // 监听设备变化加载相关信息
    LaunchedEffect(device) {
        // When a bound device appears, its id replaces the deviceId passed in, and history is
        // reloaded for it.
        device?.let {
            deviceDetailViewModel.initDeviceId(it.id)
            deviceDetailViewModel.getHistoricalData()
        }
    }
    // Adding the observer to a lifecycle that is already started replays ON_CREATE, so the init
    // below also runs on first composition.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    DeviceLog.e("当前生命周期事件为 ON_CREATE")
                    deviceDetailViewModel.initDeviceId(deviceId)
                    deviceDetailViewModel.getHistoricalData()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    DeviceLog.e("当前生命周期事件为 ON_DESTROY")
                    bluetoothViewModel.disconnectBleDevice()
                }
                else -> {
                    DeviceLog.e("当前生命周期事件为$event")
                }
            }
        }
        val lifecycle = owner.lifecycle
        lifecycle.addObserver(observer)
        
        onDispose {
            lifecycle.removeObserver(observer)
            // Runs whenever this page leaves composition or the owner changes, not only on
            // ON_DESTROY.
            deviceDetailViewModel.release()
        }
    }
    // 处理连接状态
    LaunchedEffect(isBluetoothConnected) {
        if (isBluetoothConnect.value == true) {
            // 设备连接成功 设置当前状态为连接状态
            viewModel.setCurrentState(1)
            viewModel.initDataCollect()
        } else {
            // Only states 1 and 4 fall back on disconnect; states 0, 2 and 3 are left alone.
            if (currentStateValue == 1 || currentStateValue == 4) {
                // Validity is judged from pulseRateVo.surveyValue, so null or empty means state 0.
                if (hasValidData.value) {
                    // 如果没有连接设备时 并且数据中存在上一次检测的数据的时候，这个时候就可以把状态变成3
                    viewModel.setCurrentState(3)
                }else {
                    // 为空数据修改成0
                    viewModel.setCurrentState(0)
                }
            }
        }
    }
    // 测量数据
    LaunchedEffect(glucoseDataValue) {
        // Null or empty data leaves the state unchanged.
        if (glucoseDataValue?.isNotEmpty() == true) {
            // 当上面获取检测数据后，并且数据不为空的时候，这个时候就可以把状态变成2
            viewModel.setCurrentState(2)
        }
    }
    LaunchedEffect(currentStateValue) {
        when(currentStateValue){
            else -> {}
        }
    }
    // 数据更新后需要回传到AI对话
    LaunchedEffect(currentStateValue, deviceInfo.value) {
        // Reruns each time deviceInfo changes while the state is 3, so the AI flow can be fed more
        // than once.
        if (currentStateValue == 3) {
            // 根据历史数据进行一次处理
            handleDeviceInfoChanged(deviceDetailViewModel, deviceInfo, aiFlowViewModel)
        }
    }
    //首次加载数据
    LaunchedEffect(deviceInfo.value) {
        // Nothing is loaded until deviceInfo is non-null.
        deviceInfo.value?:return@LaunchedEffect
        deviceDetailViewModel.getHistoricalData()
        deviceDetailViewModel.getChartModelFirst("bloodSugar")
        // Showing the last record is skipped when the page was opened for measuring; that flag is
        // cleared below, so a later deviceInfo update can still move to 3.
        if (currentStateValue == 0 && !isMeasureState.value) {
            if (!hasValidData.value){
                // 为空数据不变 为0
            }else{
                // 存在上一次的有效数据，并且状态为0的时候显示已记录血糖数据的界面
                viewModel.setCurrentState(3)
             }
        }else{
            // Also runs when the state is not 0, so measure mode is used for one load only.
            isMeasureState.value = false
        }
    }
    var showDialog by remember { mutableStateOf(false) }
    val dropdownItems = listOf(
        DropdownMenuItem(
            "解绑设备",
            onClick = {
                showDialog = true
            }
        )
    )
    val items = listOf(
        BottomNavItem(
            label = "测量记录",
            onClick = { openRecords(context,deviceDetailViewModel) },
        ),
        BottomNavItem(
            label = "血糖趋势",
            onClick = {
                DeviceLog.i("点击了查看血糖趋势按钮")
                DeviceAgentActivityNavigator.gotoMetricDetailActivity(
                    context,
                    // 血糖：bloodSugar
                    "bloodSugar"
                )
            },
        ),BottomNavItem(
            label = "使用帮助",
            onClick = {
                deviceInfo.value?.let { it1 ->
                    DeviceAgentActivityNavigator.gotoDeviceUseHelpActivity(
                        context,
                        it1.sysModel,
                        it1.firstCategoryName,
                        it1.secondCategoryName
                    )
                }
            },
        ),
    )
    DeviceDetailsPage(
        deviceName = deviceInfo.value?.secondCategoryName?:"血糖仪",
        isConnected = isBluetoothConnected,
        statusText = deviceInfo.value?.sysModel ?: "",
        deviceFigure = deviceInfo.value?.picturePath,
        isLoading = isLoading.value,
        infoIcon = "BLUETOOTH",
        dropdownItems = dropdownItems,
        showDialog = showDialog,
        onDismissDialog = {showDialog = false}, // 组件提供隐藏方法
        onConfirmDialog = {
            //防呆机制：防止快速多次点击
            if (System.currentTimeMillis() - lastClickTime > 2000) {
                //再点击确定解绑后，需要停止播放语音
                deviceDetailViewModel.stopPlaying()
                // lastClickTime is set only when a callback returns, so the 2000 ms window counts
                // from the last result.
                deviceDetailViewModel.unbindDevice( deviceId , object :
                    DeviceOperateCallback {
                    override fun onSuccess() {
                        lastClickTime = System.currentTimeMillis()
                        // 解绑成功之后，就需要重置状态
                        context.getActivityCompat()?.lifecycleScope!!.launch {
                            // Waits 1000 ms after a successful unbind before disconnecting and
                            // closing the page.
                            delay(1000)
                            disconnectLaunch(isDisConnect = {
                                deviceDetailViewModel.dataEngine.disConnectKeepActive()
                                //解绑成功关闭弹框
                                showDialog = false
                                //解绑后，回到设备页面
                                context?.getActivity()?.apply {
                                    // 显示成功提示或返回设备列表页面
                                    setResult(1000)
                                    finish()
                                }
                            },context,)
                        }
                    }
                    override fun onError(code: Int, message: String) {
                        lastClickTime = System.currentTimeMillis()
                        when(code){
                            1001-> toast("参数错误，请重试")
                            1002-> toast("当前账号与注册账号不同，无法删除")
                            2004-> toast("当前已是未绑定状态")
                            else-> toast("设备删除失败: $message")
                        }
                    }
                })
            }
        },
        // 既不在配对中也不在测量中时为 true
        isCompleteScreen =  currentStateValue!= 1&&currentStateValue!= 2,
        BottomItem = items,
    ) {
        // Height is half the screen width, or 168 dp when that half is under 352 dp. For example,
        // 360 dp gives 180, so 168 is used, and 800 dp gives 400.
        GlucoseContent(
            currentState = currentState.value,
            onDeviceInfo = { it1 -> deviceInfo.value!! },
            heightOverride = if (LocalConfiguration.current.screenWidthDp.dp / 2 < 352.dp) 168.dp else LocalConfiguration.current.screenWidthDp.dp / 2,
            onDataProcess = { openRecords(context,deviceDetailViewModel) },
            onRefreshData = {
                CoroutineScope(Dispatchers.Default).launch {
                    // 重置数据状态检查
                    if (deviceInfo.value?.pulseRateVo?.surveyValue.isNullOrEmpty()) {
                        // 重置数据后
                        hasValidData.value = false
                    } else {
                        // 重置数据后
                        hasValidData.value = true
                    }
                }
            },
            onBack = {
                context?.getActivity()?.apply {
                    // 显示成功提示或返回设备列表页面
                    finish()
                }
            },
            onResetCallback = {
                // 重置设备数据
                viewModel.resetData()
            },
            answerQAFirst = {answerQAFirst.value},
            chatRecordIdQAFirst = { chatRecordIdQAFirst.value },
            chartModelFirst = { chartModelFirst.value },
            isFirstLoad = isFirstLoad,
            aiChatDialogCallback = {
            },
            isInitVoicePlaying = { isInitVoicePlaying.value },
        )
    }
}
