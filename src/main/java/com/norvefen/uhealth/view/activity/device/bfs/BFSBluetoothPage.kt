/*
 * Builds the Bluetooth body fat scale detail screen from three view models. BFSViewModel holds
 * page state, family members and the locked reading, the device detail view model holds device
 * info and history, and the Bluetooth view model holds the connection and the bound device.
 * Lifecycle events set the device type and ids on create and reload history and members on each
 * resume, while a bound device replaces the ids. Once device info loads, the screen moves from the
 * guide to the history page when data exists, unless it was opened for measuring. The four page
 * composables render the guide, measuring, result and latest-record bodies inside a frame whose
 * bottom bar hides while measuring or on a result.
 */
package com.norvefen.uhealth.view.activity.device.bfs

import android.content.Intent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dornenex.ppbase.PPBodyBaseModel
import com.norvefen.uhealth.R
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.view.activity.device.DeviceDetailFrame
import com.norvefen.uhealth.view.activity.device.DeviceValueCard
import com.norvefen.uhealth.view.activity.device.FamilyChips
import com.norvefen.uhealth.view.activity.device.ScaleBodyValues
import com.norvefen.uhealth.view.activity.device.ScaleLatestTitle
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.activity.device.device_utils.DevicePage
import com.norvefen.uhealth.view.activity.user.NewBodyFatScaleResultRecordActivity
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenAiButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenAutoLoopGuidePlayingButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenGuideItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.view.compose.widgets.NorvefenButtonBlue
import com.norvefen.uhealth.view.compose.widgets.PageSwitchingState
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_999
import unnamed.DeviceInformationBean

/**
 * 新体脂秤：引导页与最近记录页上下切换；站上秤面显示测量中，锁定结果后选择家人保存。
 */
@Composable
fun BFSBluetoothPage(
    deviceId: String,
    isMeasure: Boolean = false,
    viewModel: BFSViewModel = hiltViewModel(),
    deviceDetailViewModel: NorveFenDeviceDetailViewModel = hiltViewModel(),
    bluetoothViewModel: NorveFenDeviceDetailBluetoothViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val info = deviceDetailViewModel.deviceInformationBean.collectAsState()
    val isLoading = deviceDetailViewModel.isLoading.collectAsState()
    val isInitVoicePlaying = deviceDetailViewModel.isInitVoicePlaying.collectAsState()
    val isConnect = bluetoothViewModel.isBluetoothConnect.collectAsState()
    val bindDevice = bluetoothViewModel.bindDevice.collectAsState()
    val currentState = viewModel.currentState.collectAsState()
    val currFamily = viewModel.currFamily.collectAsState()
    val familyList = viewModel.familyListBean.collectAsState()
    val ppBodyBaseModel = viewModel.ppBodyBaseModel.collectAsState()
    // Recomputed whenever the device info changes, because remember is keyed on it. It is true
    // only when the latest weight record has a non-empty survey value, so a null record, a null
    // value or "" all give false.
    val hasValidData = remember(info.value) { mutableStateOf(!info.value?.weightDataVo?.surveyValue.isNullOrEmpty()) }
    val isShowVoice = remember { mutableStateOf(true) }
    // Cleared on pause and set again on resume, so after the first pause it is true only while the
    // page is between resume and pause.
    val canNavigate = remember { mutableStateOf(true) }
    // Seeded once from isMeasure. The info effect below clears it on the first loaded info, so the
    // measuring entry suppresses only one automatic switch to history.
    val measureMode = remember { mutableStateOf(isMeasure) }

    DisposableEffect(owner) {
        // The observer is added during composition, after the activity was created, so ON_CREATE
        // reaches it because the lifecycle replays past events to new observers. The setup calls
        // therefore still run for each new observer.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    // The device type is set before the ids. BFSViewModel only stores the id it
                    // receives, and its save call later sends that id as the equipment id.
                    bluetoothViewModel.initDeviceType("NEWBFS")
                    deviceDetailViewModel.initDeviceId(deviceId)
                    viewModel.initDeviceId(deviceId)
                }
                Lifecycle.Event.ON_RESUME -> {
                    canNavigate.value = true
                    // Runs on every resume, so returning from the record, offline-data or trend
                    // screens reloads history and the member list.
                    deviceDetailViewModel.getHistoricalData()
                    viewModel.queryMemberList()
                }
                Lifecycle.Event.ON_PAUSE -> canNavigate.value = false
                else -> {}
            }
        }
        owner.lifecycle.addObserver(observer)
        // The value of this last expression is the effect's dispose result, run when the owner
        // changes or the page leaves composition.
        OnDisposeObserver(owner, observer)
    }
    LaunchedEffect(bindDevice.value) {
        // A null bound device leaves the ids from deviceId untouched. A non-null one points both
        // view models at its id instead, so later history loads and saves use the bound device's
        // id.
        bindDevice.value?.let {
            deviceDetailViewModel.initDeviceId(it.id)
            viewModel.initDeviceId(it.id)
        }
    }
    // 有历史记录时默认显示记录页；从测量入口进入则停在引导页一次
    LaunchedEffect(info.value) {
        // Nothing is decided until device info has loaded.
        if (info.value == null) return@LaunchedEffect
        // Trace from the measuring entry: the first loaded info only clears measureMode and the
        // guide stays. A later info value with a non-empty survey value, while the guide is still
        // shown, then opens the history page.
        if (measureMode.value) measureMode.value = false
        else if (hasValidData.value && currentState.value == DevicePage.GUIDE_PAGE) viewModel.setCurrentState(DevicePage.HISTORY_PAGE)
    }

    // The record and sync entries read deviceId from the detail view model, which may be the bound
    // device's id rather than the parameter. The sync entry passes an empty serial before info
    // loads.
    DeviceDetailFrame(
        info = info.value,
        typeName = "体脂秤",
        connected = isConnect.value,
        isLoading = isLoading.value,
        connectionType = "BLUETOOTH",
        deviceId = deviceId,
        deviceDetailViewModel = deviceDetailViewModel,
        showBottomNav = currentState.value != DevicePage.RESULT_PAGE && currentState.value != DevicePage.MEASURING_PAGE,
        top = 0.dp,
        navItems = listOf(
            BottomNavItem("测量记录", onClick = {
                ActivityUtils.startActivity(
                    Intent(context, NewBodyFatScaleResultRecordActivity::class.java).putExtra("deviceId", deviceDetailViewModel.deviceId)
                )
            }),
            BottomNavItem("离线数据", onClick = {
                DeviceAgentActivityNavigator.gotoDeviceSyncActivity(
                    context, "NEWBFS", info.value?.sn ?: "", deviceDetailViewModel.deviceId, true
                )
            }),
            BottomNavItem("体重趋势", onClick = { DeviceAgentActivityNavigator.gotoMetricDetailActivity(context, "weight") }),
        ),
    ) {
        // State holders rather than values are passed, so the screen reads current values each
        // time it recomposes.
        BfsBluetoothScreen(
            viewModel, context, deviceDetailViewModel, currentState, hasValidData, isShowVoice, isInitVoicePlaying,
            currFamily, familyList, info, ppBodyBaseModel, canNavigate
        ).Content()
    }
}

/** 使用引导（A 页），有历史数据时可切到记录页 */
@Composable
fun BfsBluetoothPage0(
    scrollState: ScrollState,
    pageState: PageSwitchingState,
    hasValidData: Boolean,
    isShowVoice: Boolean,
    isPlaying: Boolean,
    closeVoice: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(130.dp))
        // Voice counts as playing only while isShowVoice is true and playback is reported;
        // closeVoice is wired as the button's isShowVoiceCallback.
        NorveFenAutoLoopGuidePlayingButton(
            items = listOf(
                NorveFenGuideItem(R.mipmap.body_fat_scal_man, "将体脂秤放在平整坚硬的地面上，轻踩秤面唤醒设备", R.raw.device_new_bfs_voice_1, "唤醒设备"),
                NorveFenGuideItem(R.mipmap.body_fat_scal_man, "赤脚站上秤面，双脚分别踩在电极片上，保持身体静止", R.raw.device_new_bfs_voice_2, "赤脚上秤"),
                NorveFenGuideItem(R.mipmap.body_fat_scal_man, "等待数值锁定，测量完成后选择测量人保存结果", R.raw.device_new_bfs_voice_3, "保存结果"),
            ),
            isAutoLoop = isShowVoice,
            isPlaying = isShowVoice && isPlaying,
            isShowVoiceCallback = closeVoice
        )
        if (hasValidData) {
            Spacer(Modifier.height(20.dp))
            // The shortcut to the latest record appears only with valid data, and it flips the
            // page through pageState rather than through the view model.
            NorveFenAiButton(Modifier.width(200.dp).height(40.dp), "查看最近记录") { pageState.switchPage() }
        }
        Spacer(Modifier.height(90.dp))
    }
}

/** 测量中 */
@Composable
fun BfsBluetoothPage1() {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(180.dp))
        CircularProgressIndicator(Modifier.size(48.dp), color = enabledButtonColor, strokeWidth = 4.dp)
        Spacer(Modifier.height(20.dp))
        NorveFenText222C_Bold("测量中…", fontSize = 18.sp)
        Spacer(Modifier.height(8.dp))
        Text("请保持站立，不要移动", color = textColor_999, fontSize = 14.sp)
    }
}

/** 测量结果：选择测量人后保存 */
@Composable
fun BfsBluetoothPage2(
    familyList: List<FamilyUser>,
    currentFamilyUser: FamilyUser,
    data: PPBodyBaseModel?,
    onBack: () -> Unit,
    onSave: (FamilyUser) -> Unit,
) {
    // Keyed on currentFamilyUser, so the chip choice resets whenever the incoming member changes;
    // until then, taps only change this local state.
    val selected = remember(currentFamilyUser) { mutableStateOf(currentFamilyUser) }
    Column(modifier = Modifier.fillMaxSize().verticalScroll(androidx.compose.foundation.rememberScrollState())) {
        Spacer(Modifier.height(130.dp))
        // Weight is shown with one decimal, e.g. 65.04 kg gives "65.0"; with no reading it shows
        // "--".
        SemiCircularArcWithText(
            Modifier.fillMaxWidth().height(200.dp),
            value = data?.let { String.format("%.1f", it.ppWeightKg) } ?: "--"
        )
        // A missing heart rate counts as 0, so the card appears only for a positive reading, e.g.
        // 72 shows "72" 次/分.
        if ((data?.heartRate ?: 0) > 0) {
            Row(Modifier.padding(horizontal = 20.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                DeviceValueCard("心率", "${data?.heartRate}", "次/分")
            }
        }
        Spacer(Modifier.height(15.dp))
        NorveFenText222C_Bold("选择测量人", Modifier.padding(horizontal = 20.dp), fontSize = 16.sp)
        Spacer(Modifier.height(10.dp))
        FamilyChips(familyList, selected.value) { selected.value = it }
        Spacer(Modifier.height(30.dp))
        Row(Modifier.padding(horizontal = 25.dp).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(15.dp)) {
            NorvefenButtonBlue(Modifier.weight(1f).height(50.dp), "不保存", bordered = true, onClick = onBack)
            // Saves with the member chosen on this page, which may differ from the one passed in.
            NorvefenButtonBlue(Modifier.weight(1f).height(50.dp), "保存", enabled = true) { onSave(selected.value) }
        }
        Spacer(Modifier.height(90.dp))
    }
}

/** 最近一次记录（B 页） */
@Composable
fun BfsBluetoothPage3(
    scrollState: ScrollState,
    currFamily: FamilyUser?,
    familyList: List<FamilyUser>,
    weightData: DeviceInformationBean.WeightDataVo?,
) {
    Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(horizontal = 20.dp)) {
        Spacer(Modifier.height(130.dp))
        // Missing date, weekday or time parts become empty strings, so with no record the title is
        // just the two separating spaces.
        ScaleLatestTitle("${weightData?.meaDate ?: ""} ${weightData?.dayWeek ?: ""} ${weightData?.meaTime ?: ""}")
        // The measured member is looked up by the record's member id. When none matches, the
        // current family member is shown, and with neither no name line appears.
        val member = familyList.firstOrNull { it.id == weightData?.memberId } ?: currFamily
        member?.let {
            Spacer(Modifier.height(6.dp))
            Text("测量人：${it.nickName.orEmpty()}", color = textColor_999, fontSize = 13.sp)
        }
        Spacer(Modifier.height(15.dp))
        ScaleBodyValues(
            weightData?.surveyValue, weightData?.bmi, weightData?.bodyFatRate, weightData?.muscleMass,
            weightData?.weightExceptionType, weightData?.bmiExceptionType, weightData?.bodyFatRateExceptionType, weightData?.muscleMassExceptionType
        )
        Spacer(Modifier.height(90.dp))
    }
}
