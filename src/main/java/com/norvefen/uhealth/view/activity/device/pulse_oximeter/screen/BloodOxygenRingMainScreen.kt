/*
 * Builds the device page for a blood-oxygen ring in Compose. BloodOxygenRingMainScreen collects
 * flows from the detail, Bluetooth and pulse-oximeter view models. It narrows the header and sync
 * flags to the page's own deviceId and runs side effects that reload history, set user and device
 * ids and may show a sync tips sheet once. It then passes plain values and callbacks to the
 * stateless BloodOxygenRingMainContent, which draws the layout and hosts two bottom sheets. The
 * "don't remind again" choice is stored in MyMkv: the screen reads it before showing the tips, and
 * the tips sheet writes it.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.floatbutton.FloatButtonManager
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyPacketSyncLogger
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterViewModel
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.NorveFenDeviceDetailOxyViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.DropdownMenuItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenDropdownMenuItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenMenu
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import androidx.compose.runtime.collectAsState
import com.norvefen.uhealth.R
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.viewModel.model.NorveFenEquipment
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.norvefen.uhealth.view.compose.widgets.BatteryIcon
import com.norvefen.uhealth.view.compose.widgets.TitleBarFamily
import com.norvefen.uhealth.view.compose.widgets.NorveFenBottomFloatingNavContainerNew
import com.norvefen.uhealth.view.compose.widgets.rememberThrottledClick
import com.norvefen.uhealth.viewModel.model.FamilyUser
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.launch
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.compose.rememberNavController
import com.norvefen.uhealth.widget.MotionView

/**
 * Stateful entry point: every derived value here (header visibility, battery bars, sync flags, nav
 * items) is recomputed on each recomposition from the collected flows, so the content composable
 * never reads a view model directly.
 */
@Composable
fun BloodOxygenRingMainScreen(
    navController: NavController,
    deviceId: String,
    deviceDetailViewModel: NorveFenDeviceDetailOxyViewModel,
    bluetoothViewModel: NorveFenDeviceDetailBluetoothViewModel,
    viewModel: PulseOximeterViewModel,
    isFirstEnter: Boolean
) {
    // 获取当前上下文
    val context = LocalContext.current

    // 观察生命周期，页面恢复时触发行为
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner unregisters the old observer and registers a
    // fresh one; without onDispose the observer would keep reloading history after the page leaves
    // composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // addObserver replays events up to the owner's current state, so when the page is
                // already resumed this branch also runs right after composition, not only on later
                // returns to the page.
                Lifecycle.Event.ON_RESUME -> {
                    // 恢复时同步设备信息
                    deviceDetailViewModel.getHistoricalData()
                }
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val isLoading by deviceDetailViewModel.isLoading.collectAsState()
    // 获取设备详情
    val deviceInformationBean by deviceDetailViewModel.deviceInformationBean.collectAsState()

    // 其他必要的收集
    val isBluetoothConnect by bluetoothViewModel.isBluetoothConnect.collectAsState()
    // 提示框状态
    val showCountdownTipsDialog = remember { mutableStateOf(false) }

    // 是否置顶悬浮按钮
    LaunchedEffect(isBluetoothConnect) {
        // The floating button is started only on a first entry that sees a live connection; a
        // connection that arrives on a later entry leaves it alone.
        if (isBluetoothConnect && isFirstEnter) {
            FloatButtonManager.start(false)
        }

        // A connection that arrives after the delayed tips check closes the tips sheet, because it
        // only makes sense while disconnected.
        if (isBluetoothConnect) {
            // 如果连接了，隐藏提示对话框
            showCountdownTipsDialog.value = false
        }
    }

    // 监听当前绑定设备
    val device by bluetoothViewModel.bindDevice.collectAsState()

    // 是否显示电量（只有当前绑定设备已连接且实时传输时才显示）
    val power by viewModel.power.collectAsState()
    val isRealTimeTransmittingForHeader by viewModel.isRealTimeTransmitting.collectAsState()
    // False whenever no device is bound, because both sides are checked for null first; e.g. bound
    // id "A" on the page for "B" gives false, so another device's battery is never shown here.
    val deviceIdMatch = device?.id != null && device?.id == deviceId
    // The header shows only when all three hold: connected, streaming live data and looking at the
    // bound device.
    val shouldShowHeaderUi = isBluetoothConnect && isRealTimeTransmittingForHeader && deviceIdMatch
    // Forcing zero when hidden keeps a stale power reading from leaking into the content, which
    // multiplies bars by 20 for its text.
    val batteryBars = if (shouldShowHeaderUi) power else 0
    // shouldShowHeaderUi is derived from the other keys but is listed too, so the decision is
    // logged again whenever any input or the result changes.
    LaunchedEffect(
        deviceId,
        isBluetoothConnect,
        isRealTimeTransmittingForHeader,
        power,
        shouldShowHeaderUi,
        device?.id
    ) {
        OxyPacketSyncLogger.logBatteryUiDecision(
            pageDeviceId = deviceId,
            isBluetoothConnect = isBluetoothConnect,
            isRealTimeTransmitting = isRealTimeTransmittingForHeader,
            power = power,
            showBattery = shouldShowHeaderUi,
            displayPercent = if (shouldShowHeaderUi) {
                // Same bars-to-percent rule the content uses for its label; e.g. 4 bars logs 80.
                batteryBars * 20
            } else {
                0
            }
        )
    }

    // 获取同步相关数据
    val syncDataCount by viewModel.mSyncDataCount.collectAsState()
    // Sync progress is a pair: the current count is drawn over the total count as "current/total".
    val curSyncCount by viewModel.mCurSyncCount.collectAsState()
    val isSyncData by viewModel.isSyncData.collectAsState()
    val postBlePullPipelineActive by viewModel.postBlePullPipelineActive.collectAsState()
    val syncUiOwnerDeviceId by viewModel.syncUiOwnerDeviceId.collectAsState()
    // Sync state is shared by the view model across devices, so it counts as "here" only when the
    // owner id equals this page's deviceId; another device's sync shows no spinner on this page.
    val isSyncingHere = isSyncData && syncUiOwnerDeviceId == deviceId
    // Becomes the content's isDataReceived flag, which switches the sync text from the offline
    // counter to the analysing and uploading messages.
    val isPostPipelineSyncHere = postBlePullPipelineActive && syncUiOwnerDeviceId == deviceId

    // 延迟一秒后检查是否需要显示同步提示框
    LaunchedEffect(Unit) {
        // Runs once per entry into composition; leaving within the first second cancels the delay
        // and nothing is shown.
        delay(1000)
        if (!isActive) return@LaunchedEffect
        // Stored opt-out flag, written to true by the "don't remind again" button of the tips
        // sheet; it defaults to false, so tips are allowed.
        val isNotTips = MyMkv.getBoolean("blood_oxygen_ring_not_tips", false)
        // The sheet opens only if the view model still asks for it, the user has not opted out and
        // no connection exists yet.
        if (viewModel.isShowedDialog && (!isNotTips) && !isBluetoothConnect) {
            showCountdownTipsDialog.value = true
        }
        // Cleared in every case, so later entries skip the check until the view model's flag is
        // set back to true.
        viewModel.isShowedDialog = false
    }

    // 同步状态变化时暂无处理
    LaunchedEffect(isSyncData) {
        if (isSyncData == true) {
        }
    }

    // 绑定设备变化时初始化设备 ID 并获取历史数据
    LaunchedEffect(device) {
        // A null bound device does nothing; otherwise the id is stored before history is fetched,
        // so the fetch follows the new id.
        device?.let {
            deviceDetailViewModel.initDeviceId(it.id)
            deviceDetailViewModel.getHistoricalData()
        }
    }

    // 设备详情变化时初始化设备用户 ID 并查询家人列表
    LaunchedEffect(deviceInformationBean) {
        // A missing equipment user becomes an empty id; the member list is queried after the id is
        // set, in that order.
        deviceInformationBean?.let {
            val equipmentUserId = it.equipUser?.id ?: ""
            viewModel.initEquipmentUserId(equipmentUserId)
            viewModel.queryMemberList()
        }
    }

    // 响应式状态
    val familyListState by viewModel.familyList.collectAsState()
    val curFamilyState by viewModel.curFamily.collectAsState()
    val equipmentUserIdState by viewModel.equipmentUserId.collectAsState()

    // 调试
    LaunchedEffect(curFamilyState) {
        // Debug trace of each family switch, including the first value on entry.
        Log.e("LQZ", "家人被切换！！！！！" + curFamilyState.toString())
    }

    // Controls the data-statistics dropdown; the "数据统计" nav item sets it and the menu's dismiss
    // callback and item clicks clear it.
    var showPopup = remember { mutableStateOf(false) }

    // 设备用户 ID 变化时更新用户 ID
    LaunchedEffect(equipmentUserIdState) {
        // Also runs on first composition with the initial user id, and again each time the
        // equipment user changes.
        deviceDetailViewModel.setUserId(equipmentUserIdState, context)
    }

    // Rebuilt on every recomposition; the record entry's dot follows hasUnreadRecord and stays off
    // while the device details are still null.
    val bottomNavItems = listOf(
        BottomNavItem(
            "测量记录",
            icon = R.mipmap.icon_record,
            showDot = deviceInformationBean?.hasUnreadRecord ?: false,
            onClick = {
                OxyMeasurementRecordValidDataNavigator.gotoMeasurementRecordListActivity(
                    context,
                    deviceDetailViewModel.deviceId,
                    equipmentUserIdState,
                )
            }
        ),
        BottomNavItem("数据统计", icon = R.mipmap.icon_trend, onClick = {
            showPopup.value = true
        }),
        BottomNavItem("设备管理", icon = R.mipmap.icon_device_manager, onClick = {
            navigateToDeviceManagement(navController, deviceId)

        }),
        BottomNavItem("使用帮助", icon = R.mipmap.icon_use_help, onClick = {
            deviceInformationBean?.let {
                // Help opens only once device details are loaded; a missing second category is
                // passed as an empty string.
                DeviceAgentActivityNavigator.gotoDeviceUseHelpActivity(
                    context,
                    it.model,
                    it.firstCategoryName,
                    it.secondCategoryName ?: ""
                )
            }
        }),
    )

    // Each statistics entry opens its own test activity for the current equipment user id, read
    // when this list is rebuilt.
    val menuBottomNavItems = listOf(
        // 血氧统计
        DropdownMenuItem("血氧统计", R.mipmap.icon_so2, onClick = {
            OxyoxymetryTestActivityNavigator.gotoOxymetryTestActivity(context, equipmentUserIdState)
        }),
        // 脉率统计
        DropdownMenuItem("脉率统计",  R.mipmap.icon_blood_pressure, onClick = {
            PulseRateTestActivityNavigator.gotoPulseRateTestActivity(context, equipmentUserIdState)
        }),
        // 睡眠统计
        DropdownMenuItem("睡眠统计", R.mipmap.icon_sleep, onClick = {
            SleepTestActivityNavigator.gotoSleepTestActivity(context, equipmentUserIdState)
        }),
    )

    // 显示主页面
    val equipmentState = rememberUpdatedState(deviceInformationBean)
    // The first arguments are positional, so their order matters: connection goes to isMeasuring,
    // header visibility to showBattery, isSyncingHere to isSyncing and the post-pipeline flag to
    // isDataReceived. The back callback casts the context to Activity and finishes it.
    BloodOxygenRingMainContent(
        isBluetoothConnect,
        shouldShowHeaderUi,
        deviceInformationBean,
        curFamilyState,
        batteryBars,
        syncDataCount,
        curSyncCount,
        isSyncingHere,
        isPostPipelineSyncHere,
        bottomNavItems,
        showCountdownTipsDialog.value,
        { showCountdownTipsDialog.value = false },
        {
            (context as Activity).finish()
        },
        onGuideCallback = {
            navigateToUsageGuide(navController, equipmentState)
        },
        onClickFamilySwitch = {
            deviceInformationBean?.let {
                // The family switch starts only when device details exist, with the device detail
                // page as the origin.
                FamilySwitchScope.startSwitchFromPage(
                    navController,
                    SwitchFamilyFromPage.DEVICE_DETAIL
                )
            }
        }
    )

    // 数据统计弹框
    NorveFenMenu(
        // 显示状态
        expanded = showPopup.value,
        // 偏移量
        x = (-50).dp,
        y = (-112).dp,
        alignment = Alignment.BottomCenter,
        callback = { showPopup.value = false }
    ) {
        // Fixed 124dp card with a soft shadow and rounded white background holding the statistics
        // entries.
        Column(
            modifier = Modifier
                .width(124.dp)
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(18.dp),
                    ambientColor = Color(0x1A000000),
                    spotColor = Color(0x1A000000)
                )
                .background(Color.White, RoundedCornerShape(18.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The menu is closed before the item's action runs, so it is already dismissed when
            // the new activity opens.
            menuBottomNavItems.forEachIndexed { _, item ->
                NorveFenDropdownMenuItem(item.text, item.icon, onClick = {
                    // 点击菜单项时先关闭弹框
                    showPopup.value = false
                    item.onClick()
                })
            }
        }
    }

}

// Reloads historical data whenever the owner resumes; the observer is removed on dispose.
private fun observeLifecycle(
    owner: LifecycleOwner,
    model: NorveFenDeviceDetailOxyViewModel,
    scope: DisposableEffectScope,
): DisposableEffectResult = scope.run {
    // Same resume behaviour as the screen's own observer, with a log line first; the other events
    // do nothing.
    val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> {

            }
            Lifecycle.Event.ON_RESUME -> {
                DeviceLog.i("on_resume")
                model.getHistoricalData()
            }
            Lifecycle.Event.ON_PAUSE -> {

            }
            else -> {

            }
        }
    }
    // Registered on the given owner and removed in the returned dispose result, so it must be
    // called inside a DisposableEffect.
    owner.lifecycle.addObserver(observer)
    onDispose {
        owner.lifecycle.removeObserver(observer)
    }
}

/**
 * Plain read of the state; writes through the matching setter trigger recomposition of any reader.
 */
private fun readFlag(state: MutableState<Boolean>) = state.value

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readOtherFlag(state: MutableState<Boolean>) = state.value

private fun writeOtherFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Opens the measurement records with the "spo2pulse" type, this model's device id and the address
 * read from the state at click time.
 */
private fun onViewRecordsClicked(
    context: Context,
    model: NorveFenDeviceDetailOxyViewModel,
    addressState: State<String>,
) {
    DeviceLog.i("点击了查看测量记录按钮")
    DeviceAgentActivityNavigator.gotoMeasuringRecord(
        context,
        "spo2pulse",
        model.deviceId,
        selectedDeviceAddress(addressState),
    )
}

/**
 * The route argument is the device id, embedded into the device-management route.
 */
private fun navigateToDeviceManagement(
    navController: NavController,
    route: String,
) {
    navController.navigate(
        PulseOximeterScreens.BloodOxygenRingDeviceManagementScreen.createRoute(route)
    )
}

/**
 * Opens the metric detail for the "spo2" key.
 */
private fun onOxygenTrendClicked(
    context: Context,
    addressState: State<String>,
) {
    DeviceLog.i("点击了查看血氧趋势按钮")
    DeviceAgentActivityNavigator.gotoMetricDetailActivity(
        context,
        "spo2",
        selectedDeviceAddress(addressState),
    )
}

/**
 * Opens the metric detail for the "heartRate" key.
 */
private fun onHeartRateTrendClicked(
    context: Context,
    addressState: State<String>,
) {
    DeviceLog.i("点击了查看脉率趋势按钮")
    DeviceAgentActivityNavigator.gotoMetricDetailActivity(
        context,
        "heartRate",
        selectedDeviceAddress(addressState),
    )
}

/**
 * Opens the metric detail for the "sleep" key.
 */
private fun onSleepTrendClicked(
    context: Context,
    addressState: State<String>,
) {
    DeviceLog.i("点击了查看脉率趋势按钮")
    DeviceAgentActivityNavigator.gotoMetricDetailActivity(
        context,
        "sleep",
        selectedDeviceAddress(addressState),
    )
}

private fun navigateToUsageGuide(
    navController: NavController,
    equipmentState: State<NorveFenEquipment?>,
) {
    // Name and model joined by a space with missing parts as empty strings; e.g. name null and
    // model "X1" gives " X1". The state is read at call time, so it uses the latest loaded
    // details.
    val deviceName = "${selectedEquipment(equipmentState)?.name.orEmpty()} ${selectedEquipment(equipmentState)?.model.orEmpty()}"
    navController.navigate(
        PulseOximeterScreens.BloodOxygenRingUsageGuideScreen.createRoute(deviceName)
    )
}

// Main content of the blood oxygen ring screen: title bar, device picture and name, battery and
// measuring status, sync status, bottom navigation and the two bottom sheets
// (AnimatedCloseModalBottomSheet and AnimatedCloseModalBottomSheet2).
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BloodOxygenRingMainContent(
    isMeasuring: Boolean = false,
    showBattery: Boolean = false,
    equipment: NorveFenEquipment? = null,
    user: FamilyUser? = null,
    batteryLevel: Int = 0,
    offlineTotal: Int = 0,
    offlineSynced: Int = 0,
    isSyncing: Boolean = false,
    isDataReceived: Boolean = false,
    navItems: List<BottomNavItem>,
    showTips: Boolean = false,
    onDismissTips: () -> Unit = {},
    onBackClick:() -> Unit,
    onGuideCallback: () -> Unit,
    onClickFamilySwitch: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Density below turns the dp radius and centre of the gradient into pixels for this screen.
    val context = LocalContext.current
    val density = LocalDensity.current


    // 控制底部弹窗是否打开的状态


    val isSheetOpen = remember { mutableStateOf(false) }
    
    // 自定义渐变背景 Brush
    val myRadialGradientBrush = Brush.radialGradient(
        colors = listOf(
            Color(0xFF90EAF6),
            Color(0x8802BFDA),
        ),
        radius = with(density) { 44.dp.toPx() }, // 用Dp定义半径
        center = Offset(
            x = with(density) { 20.dp.toPx() },
            y = with(density) { 20.dp.toPx() }
        )
    )
    
    // 使用 Column 构建整个屏幕的 UI
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFCADDE5),
                        Color(0xFFF7F8FA)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ========== 1. 顶部标题栏 ==========
        TitleBarFamily(
            title = "血氧设备",
            user = user,
            leftClick = { onBackClick() },
            rightClick = onClickFamilySwitch
        )

        // ========== 2. 中间内容区域（Column + Arrangement.Center） ==========
        // 用 Column 包裹 + Arrangement.Center，让内部所有元素在「中间区域」垂直居中
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f), // weight(1f) 让 Column 填满父容器的剩余空间
            verticalArrangement = Arrangement.Center, // 核心：垂直居中
            horizontalAlignment = Alignment.CenterHorizontally // 水平居中
        ) {
            // 设备图片（网络加载）
            AsyncImage(
                model = equipment?.picturePath,
                contentDescription = "网络图片",
                modifier = Modifier.size(140.dp) // 图片尺寸：140dp
            )

            // 图片和设备文本之间的间距
            Spacer(modifier = Modifier.height(16.dp))

            // ========== 内层：设备文本 + 蓝牙状态图标 ==========
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center // 设备文本和蓝牙图标在行内居中
            ) {
                // Missing equipment shows an empty name and model, so the text is just a space
                // until details load.
                val deviceName = equipment?.name ?: ""
                val deviceModel = equipment?.model ?: ""
                Text(text = "$deviceName $deviceModel", fontSize = 18.sp)
                // 行内间距
                Spacer(modifier = Modifier.width(8.dp))
                // 蓝牙图标
                Image(
                    painter = painterResource(
                        if (isMeasuring) R.mipmap.icon_bluetooth_connected_new
                        else R.mipmap.icon_bluetooth_unconnect_new
                    ),
                    contentDescription = "蓝牙"
                )
            }

            // ========== 电池图标 + 电量文本 ==========
            if (showBattery) {
                // 设备信息和电量之间的间距
                Spacer(modifier = Modifier.height(20.dp))
                // Battery row is composed only when showBattery is true; otherwise the layout
                // skips straight to the spacer above the main button.
                Row(
                    modifier = Modifier.height(24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center // 电池图标和文本在行内居中
                ) {

                    // 电量等级不高于 1 时显示为低电量颜色
                    val isLowBattery = batteryLevel <= 1f
                    // Low battery uses a translucent orange fill and a solid orange fill colour;
                    // e.g. level 1 (20%) is low, level 2 (40%) is not.
                    val bgColor = if (isLowBattery) Color(0x33FAA115) else Color(0x1A000000)
                    val borderColor = if (isLowBattery) Color(0xFFFAA115) else Color(0xFF222222)

                    // 电池图标组件
                    BatteryIcon(
                        fraction = batteryLevel * 0.2f,
                        backgroundColor = bgColor,
                        fillColor = borderColor
                    )

                    // 图标和文本之间的间距
                    Spacer(modifier = Modifier.width(8.dp))

                    // 电量百分比文本
                    Text(text = "${batteryLevel * 20}%", fontSize = 14.sp)
                }
            }
            // 设备信息和按钮之间的间距
            Spacer(modifier = Modifier.height(48.dp))


            // The main circle uses the radial gradient while measuring and a solid colour
            // otherwise; both keep the 88dp circular clip.
            val mainBoxMod = if (isMeasuring) {
                Modifier
                    .size(88.dp)
                    .clip(CircleShape)
                    .background(
                        brush = myRadialGradientBrush
                    )
            } else {
                Modifier
                    .size(88.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF02BFDA))
            }
            // ========== 主按钮 ==========
            // 测量中点击重新打开测量悬浮窗，否则进入佩戴引导
            Box(
                modifier = Modifier
                    .then(mainBoxMod)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        onClick = rememberThrottledClick(
                            onClick = {
                                if (isMeasuring) {
                                    // While measuring, a tap reopens the measuring float window;
                                    // otherwise it goes to the wearing guide. Taps are throttled
                                    // through rememberThrottledClick.
                                    FloatButtonManager.reopenMeasuringFloatWindow()
                                } else {
                                    onGuideCallback()
                                }
                            }
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The idle label has a line break, so the line height keeps the two lines inside
                // the circle.
                Text(
                    text = if (isMeasuring) "测量中" else "开始\n佩戴",
                    color = Color.White, // 文字设为白色更醒目
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            }

            // 按钮和“同步设备数据”文本之间的间距
            Spacer(modifier = Modifier.height(20.dp))

        }

        // ========== 3. 底部区域 ==========
        Column(
            modifier = Modifier
                // 宽度充满父容器
                .fillMaxWidth()
                // 水平 15dp 内边距，底部 30dp 间距
                .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 30.dp),
            horizontalAlignment = Alignment.Start // 水平居左
        ) {

            // ========== 底部同步状态：同步设备数据 ==========
            if (isMeasuring || isSyncing) {
                // The sync row is absent when neither measuring nor syncing, and the navigation
                // bar then moves up.
                Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
                ) {
                    // Only the idle "sync device data" state is tappable; during a sync the row is
                    // shown but taps are ignored.
                    val isClickable = isMeasuring && !isSyncing

                    Row(
                        // 仅在测量中且未同步时可点击，点击打开底部弹窗
                        modifier = Modifier.clickable(
                            interactionSource = null,
                            indication = null,
                            enabled = isClickable,
                            onClick = { isSheetOpen.value = true }
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Text priority: data received and not measuring gives the disconnected
                        // message; data received while measuring gives the analysing message;
                        // otherwise the counter, e.g. 3 synced of 10 shows "(3/10)".
                        if (isSyncing) {
                            // 1. 左侧加载圈 (尺寸小巧: 16dp)
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                color = Color(0xFF666666),       // 灰色
                                strokeWidth = 1.dp,
                                trackColor = Color.Transparent   // 透明轨道
                            )

                            Spacer(modifier = Modifier.width(4.dp))

                            // 2. 文本内容
                            val syncStateText = if (isDataReceived && !isMeasuring) {
                                "蓝牙已断开，数据仍在分析上传，请稍候"
                            } else if (isDataReceived) {
                                "数据已接收，正在分析上传，请稍候"
                            } else {
                                "正在同步设备离线数据($offlineSynced/$offlineTotal)"
                            }

                            Text(
                                text = syncStateText,
                                modifier = Modifier,
                                color = Color(0xFF666666),
                                fontSize = 14.sp
                            )
                        } else {
                            // Reached only when measuring and not syncing, given the outer
                            // condition, so this is always the tappable state that opens the
                            // sheet.
                            Image(
                                painter = painterResource(R.mipmap.icon_sync),
                                contentDescription = ""
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = "同步设备数据",
                                modifier = Modifier,
                                color = Color(0xFF02BFDA),
                                fontSize = 14.sp
                            )
                        }
                    }
                }
            }

            // 文本和导航组件之间的间距
            Spacer(modifier = Modifier.height(24.dp))

            // ========== 4. 底部导航组件 ==========
            NorveFenBottomFloatingNavContainerNew(
                list = navItems
            )
        }
    }

    // Opened only from the sync row, and closed by its own button or a dismiss request.
    AnimatedCloseModalBottomSheet(
        visible = isSheetOpen.value,
        closeCallback = { isSheetOpen.value = false }
    )

    // The "don't remind again" button persists the opt-out and then dismisses; the plain close
    // button only dismisses.
    AnimatedCloseModalBottomSheet2(
        show = showTips,
        notTipsCallback = {
            DeviceLog.i("点击了不再提示按钮")
            MyMkv.put("blood_oxygen_ring_not_tips", true)
        },
        closeCallback = onDismissTips
    )

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnimatedCloseModalBottomSheet(
    visible: Boolean,
    closeCallback: () -> Unit
) {
    // Returns before remembering anything, so each reopening creates a fresh sheet state that
    // starts hidden and animates in.
    if (!visible) return
    // Skipping the partial state makes the sheet open fully and hide in one step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    
    // 点击按钮时的关闭动作
    val dismissByButton = remember(scope, sheetState, closeCallback) {
        { 
            // Hiding first lets the close animation finish before the caller removes the sheet; if
            // the scope is cancelled during hide, the callback is never reached.
            scope.launch {
                sheetState.hide()
                closeCallback()
            }
            // Makes the remembered lambda return Unit rather than the Job, so it fits clickable's
            // onClick type.
            Unit
        }
    }

    // Swipe-down or an outside tap calls closeCallback directly, since the sheet animates itself
    // away in that case.
    ModalBottomSheet(
        onDismissRequest = closeCallback,
        sheetState = sheetState,
        containerColor = Color.Transparent
    ) {
        Column(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp, bottom = 30.dp)
                .clip(RoundedCornerShape(32.dp))
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(4.dp))

            // 拖动把手
            Box(
                Modifier
                    .width(36.dp)
                    .height(4.dp)
                    .background(Color(0x4D3C3C43), RoundedCornerShape(2.5.dp))
            )

            Spacer(Modifier.height(16.dp))

            // Embeds the MotionView animation above the explanation text.
            MotionScreen2()

            Spacer(Modifier.height(16.dp))

            Text(
                text = "佩戴时设备持续采集数据，取下指环即可自动同步本次测量记录",
                modifier = Modifier.padding(horizontal = 40.dp),
                color = Color(0xFF666666),
                fontWeight = FontWeight.Medium
            )

            Spacer(Modifier.height(48.dp))

            // 满宽的确认按钮
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .padding(horizontal = 24.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(Color(0x1A02BFDA))
                    .clickable(onClick = dismissByButton),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "我知道了",
                    color = Color(0xFF02BFDA),
                    fontSize = 16.sp
                )
            }

            Spacer(Modifier.height(24.dp))
        }
    }
}

@Composable
@ExperimentalMaterial3Api
fun AnimatedCloseModalBottomSheet2(
    show: Boolean, notTipsCallback: () -> Unit, closeCallback: () -> Unit
) {
    // Same close pattern as the first sheet, but the callback is attached with invokeOnCompletion,
    // so it runs even if hide is cancelled.
    if (show) {
        val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        // 先收起弹窗，收起完成后再回调关闭
        val close: () -> Unit = {
            scope.launch {
                state.hide()
            }.invokeOnCompletion {
                closeCallback()
            }
        }

        // The default drag handle is turned off and a custom grey bar is drawn inside the card
        // instead.
        ModalBottomSheet(onDismissRequest = closeCallback,
            sheetState = state,
            containerColor = Color.Transparent,
            dragHandle = null,
            content = {
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp, bottom = 30.dp)
                        .clip(RoundedCornerShape(32.dp))
                        .background(Color.White),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 拖动条
                    Spacer(modifier = Modifier.height(4.dp))
                    Box(
                        Modifier
                            .width(36.dp)
                            .height(4.dp)
                            .background(Color(0x4D3C3C43), RoundedCornerShape(2.5.dp))
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    MotionScreen3()
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        modifier = Modifier.padding(horizontal = 40.dp),
                        text = "请佩戴设备，开机后App将同步设备离线数据",
                        color = Color(0xFF666666)
                    )

                    Spacer(modifier = Modifier.height(48.dp))
                    Row(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .height(50.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(Color(0xFFF7F8FA))
                                .clickable {
                                    // The opt-out is persisted before the close starts, so it is
                                    // stored even if the dismissal is interrupted.
                                    notTipsCallback.invoke()
                                    close()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "不再提示",
                                color = Color(0xFF666666),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                        }

                        Spacer(modifier = Modifier.width(15.dp))

                        // Closes without writing the opt-out, so the tips can appear again on a
                        // later entry.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .height(50.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(Color(0xFF02BFDA))
                                .clickable(onClick = close),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "我知道了",
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(24.dp))
                }
            })
    }
}

// This part of the screen file holds the preview and motion composables.

@Preview(showBackground = true, widthDp = 430, heightDp = 932)
@Composable
fun BloodOxygenRingMainScreenPreView() {
    // Preview-only state that drives the tips sheet in place of the view model.
    var showSyncTipsDialog by remember { mutableStateOf(false) }

    // Show the sync tips dialog two seconds after the preview starts
    LaunchedEffect(Unit) {
        delay(2000)
        showSyncTipsDialog = true
    }

    rememberNavController()
    // Only the tips flow differs from the defaults, so the preview shows the idle, disconnected
    // layout with no nav items.
    BloodOxygenRingMainContent(
        navItems = emptyList(), // 传入底部导航栏项
        showTips = showSyncTipsDialog,
        onDismissTips = {
            showSyncTipsDialog = false
        },
        onBackClick = {},
        onGuideCallback = {}
    )
}

@Composable
fun MotionScreen2() {
    // The factory runs once per composition entry and there is no update block, so the MotionView
    // is created once and never reconfigured from Compose state.
    AndroidView(
        factory = { context ->

            MotionView(context)


        },
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
fun PreviewMotionScreen() {
    // Wraps the motion view in a plain column for previewing on its own.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MotionScreen2()
    }
}

/**
 * Reads the current state value when a click handler runs, not when the handler was built.
 */
private fun selectedDeviceAddress(state: State<String>): String = state.value

private fun selectedEquipment(state: State<NorveFenEquipment?>): NorveFenEquipment? = state.value
