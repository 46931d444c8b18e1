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
    // Keyed on the lifecycle owner, so the observer moves to a new owner if it changes and is
    // removed on dispose.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Device information is fetched again on every resume, including the first one.
                Lifecycle.Event.ON_RESUME -> {
                    // 恢复时同步设备信息
                    deviceDetailViewModel.getSyncDeviceInformation()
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
        // The floating button starts only on a first entry, and only once a connection exists.
        if (isBluetoothConnect && isFirstEnter) {
            FloatButtonManager.start(false)
        }

        // A connection made while the countdown tip is open closes it.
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
    // The header shows only when the bound device is the same device this screen was opened for,
    // so another connected device never drives it.
    val deviceIdMatch = device?.id != null && device?.id == deviceId
    val shouldShowHeaderUi = isBluetoothConnect && isRealTimeTransmittingForHeader && deviceIdMatch
    // Bars fall to zero whenever the header is hidden, so a stale power value from an earlier
    // session is never shown.
    val batteryBars = if (shouldShowHeaderUi) power else 0
    // Keyed on every input of the decision, so a log entry is written each time any of them
    // changes, even if the outcome stays the same.
    LaunchedEffect(
        deviceId,
        isBluetoothConnect,
        isRealTimeTransmittingForHeader,
        power,
        shouldShowHeaderUi,
        device?.id
    ) {
        OxyPacketSyncLogger.logBatteryUiDecision(
            deviceId = deviceId,
            connected = isBluetoothConnect,
            realTime = isRealTimeTransmittingForHeader,
            powerBars = power,
            showBatteryUi = shouldShowHeaderUi,
            batteryPercent = if (shouldShowHeaderUi) {
                // Each bar counts as 20 percent: 4 bars log as 80, 5 bars as 100.
                batteryBars * 20
            } else {
                0
            }
        )
    }

    // 获取同步相关数据
    val syncDataCount by viewModel.mSyncDataCount.collectAsState()
    val curSyncCount by viewModel.mCurSyncCount.collectAsState()
    val isSyncData by viewModel.isSyncData.collectAsState()
    val postBlePullPipelineActive by viewModel.postBlePullPipelineActive.collectAsState()
    val syncUiOwnerDeviceId by viewModel.syncUiOwnerDeviceId.collectAsState()
    // Sync progress shows only when this device owns the sync UI; a sync running for another
    // device leaves this screen idle.
    val isSyncingHere = isSyncData && syncUiOwnerDeviceId == deviceId
    val isPostPipelineSyncHere = postBlePullPipelineActive && syncUiOwnerDeviceId == deviceId

    // 延迟一秒后检查是否需要显示同步提示框
    LaunchedEffect(Unit) {
        // The one-second wait gives the connection a chance to come up, and isBluetoothConnect is
        // read through its state after the wait, not at launch.
        delay(1000)
        if (!isActive) return@LaunchedEffect
        val isNotTips = MyMkv.getBoolean("blood_oxygen_ring_not_tips", false)
        // The tip needs three things: the view model flag is set, the user has not opted out, and
        // the device is still not connected.
        if (viewModel.isShowedDialog && (!isNotTips) && !isBluetoothConnect) {
            showCountdownTipsDialog.value = true
        }
        // The flag is cleared whatever the outcome, so the check runs once per time the flag is
        // set.
        viewModel.isShowedDialog = false
    }

    // 同步状态变化时暂无处理
    LaunchedEffect(isSyncData) {
        if (isSyncData == true) {
        }
    }

    // 绑定设备变化时初始化设备 ID 并获取历史数据
    LaunchedEffect(device) {
        // Nothing runs while no device is bound. When one is, its id is set before history is
        // requested.
        device?.let {
            deviceDetailViewModel.initDeviceId(it.id)
            deviceDetailViewModel.getHistoricalData()
        }
    }

    // 设备详情变化时初始化设备用户 ID 并查询家人列表
    LaunchedEffect(deviceInformationBean) {
        deviceInformationBean?.let {
            // A device with no equipment user falls back to an empty user id.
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
        Log.e("LQZ", "家人被切换！！！！！" + curFamilyState.toString())
    }

    var showPopup = remember { mutableStateOf(false) }

    // 设备用户 ID 变化时更新用户 ID
    LaunchedEffect(equipmentUserIdState) {
        // This runs for the initial value too, not only on later changes.
        deviceDetailViewModel.setUserId(equipmentUserIdState, context)
    }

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
            navController.navigate("deviceSettingMain/${deviceId}") {
                // With single-top off, repeated taps can stack more settings destinations.
                launchSingleTop = false
            }

        }),
        BottomNavItem("使用帮助", icon = R.mipmap.icon_use_help, onClick = {
            deviceInformationBean?.let {
                // Help opens only once device information has loaded. A missing second category is
                // passed as empty.
                DeviceAgentActivityNavigator.gotoDeviceUseHelpActivity(
                    context,
                    it.model,
                    it.firstCategoryName,
                    it.secondCategoryName ?: ""
                )
            }
        }),
    )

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
        onClickFamilySwitch = {
            deviceInformationBean?.let {
                // The switch is ignored until device information has loaded.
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
        offsetX = (-50).dp,
        offsetY = (-112).dp,
        alignment = Alignment.BottomCenter,
        onDismissRequest = { showPopup.value = false }
    ) {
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
            // Each item closes the popup before its own action runs.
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
