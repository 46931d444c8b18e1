/*
 * Builds the Bluetooth glucose meter screen. The activity reads a device id and a measure flag
 * from its intent and hosts GlucoseBluetoothPage. That page collects flows from four view models
 * and drives GlucoseViewModel's integer state from connection changes, new readings and loaded
 * device information; GlucoseContent renders whatever that state selects. Separate composables
 * draw the guide, the measuring animation, the result form with its meal-state tags, the history
 * view with chart and AI text, and the timeout notice. Private helpers turn a chosen tag into its
 * code and upload the reading, then move the shared state back to 0, 3 or 4.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.widgets.PlayGif
import com.norvefen.uhealth.view.compose.widgets.NorveFenAiButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenAutoLoopGuidePlayingButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenGuideItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.Color
import com.seldalia.mydemo.ui.theme.textColor_222
import com.seldalia.mydemo.ui.theme.textColor_999
import com.norvefen.uhealth.view.compose.device_sync.TabItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_13Sp_60T
import com.norvefen.uhealth.view.compose.widgets.NorvefenButtonBlue
import kotlin.jvm.internal.Ref
import android.util.Log
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.Utils
import com.norvefen.uhealth.view.compose.widgets.FamilyDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.graphics.Color as ComposeColor
import com.seldalia.mydemo.ui.theme.TextColor_222
import com.norvefen.uhealth.base.getGradeColorByType
import com.norvefen.uhealth.base.toast
import com.norvefen.uhealth.view.compose.widgets.NorveFenChart
import com.norvefen.uhealth.view.compose.widgets.NorveFenDeviceDetailsAIFlow
import com.norvefen.uhealth.view.compose.widgets.NorveFenPullDownHint
import com.norvefen.uhealth.view.compose.widgets.NorveFenText_999C_12Sp
import com.norvefen.uhealth.viewModel.model.ChartVoModel
import unnamed.DeviceInformationBean
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

/**
 * Root composable of the glucose screen. It never renders a page by number itself: it only calls
 * viewModel.setCurrentState from its effects and hands the collected state to GlucoseContent. The
 * deviceId argument is used on ON_CREATE. Once a bound device appears, its id replaces that one
 * through initDeviceId.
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
    // The lifecycle owner is the key of the DisposableEffect below, so a new owner removes the old
    // observer and registers a fresh one.
    val owner = LocalLifecycleOwner.current
    // 一级属性(基础附属属性)
    val deviceInfo = deviceDetailViewModel.deviceInformationBean.collectAsState()
    val isLoading = deviceDetailViewModel.isLoading.collectAsState()
    val bindDevice = bluetoothViewModel.bindDevice.collectAsState()
    // A snapshot of the bound device, used as the key of the first LaunchedEffect, so that effect
    // restarts only when a different device object arrives.
    val device = bindDevice.value
    val isBluetoothConnect = bluetoothViewModel.isBluetoothConnect.collectAsState()
    // 监听当前状态
    val currentState = viewModel.getCurrentState().collectAsState()
    // Effects launched in a given composition read this captured value, not a live one. A state
    // change made by one effect is seen by the others only after the next recomposition.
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
        // Runs only for a non-null bound device. It points the detail view model at that device's
        // id before asking for history, so history is fetched for the device that is actually
        // bound.
        device?.let {
            deviceDetailViewModel.initDeviceId(it.id)
            deviceDetailViewModel.getHistoricalData()
        }
    }
    // Registers a lifecycle observer for as long as this composable stays in the composition. The
    // observer is removed again in onDispose, so it never outlives the screen.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Device id and device type are set before getHistoricalData is called, so the
                // history request already carries the id passed in from the intent.
                Lifecycle.Event.ON_CREATE -> {
                    DeviceLog.e("当前生命周期事件为 ON_CREATE")
                    deviceDetailViewModel.initDeviceId(deviceId)
                    bluetoothViewModel.initDeviceType("GLUCOSE")
                    deviceDetailViewModel.getHistoricalData()
                }
                // Leaving the activity for good drops the Bluetooth link through the Bluetooth
                // view model.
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
        // An androidx LifecycleRegistry replays the events up to its current state to a newly
        // added observer. The ON_CREATE branch therefore still runs even though the activity was
        // created before this composition started.
        lifecycle.addObserver(observer)
        
        // Removes the observer and calls release on the detail view model whenever the composable
        // leaves the composition or the owner key changes.
        onDispose {
            lifecycle.removeObserver(observer)
            deviceDetailViewModel.release()
        }
    }
    // 处理连接状态
    LaunchedEffect(isBluetoothConnected) {
        // Reads the same value the effect is keyed on. Every change in connection restarts the
        // effect, and a null connection value counts as disconnected.
        if (isBluetoothConnect.value == true) {
            // 设备连接成功 设置当前状态为连接状态
            viewModel.setCurrentState(1)
            viewModel.initDataCollect()
        } else {
            // A disconnect only changes the state when it was 1 or 4. hasValidData is true when
            // the device info has a pulseRateVo with a non-empty surveyValue. Example: the link
            // drops while the state is 1 and the last reading had a surveyValue, so the state
            // becomes 3; with no earlier reading it becomes 0. States 0, 2 and 3 are left as they
            // are.
            if (currentStateValue == 1 || currentStateValue == 4) {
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
        // A null or empty reading leaves the state alone. Only a non-empty reading string moves
        // the state to 2.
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
        // Restarts whenever either the state or the device info changes. The history handler is
        // applied only while the state is 3.
        if (currentStateValue == 3) {
            // 根据历史数据进行一次处理
            GlucoseBluetoothPageHandleDeviceInfoChanged(deviceDetailViewModel, deviceInfo, aiFlowViewModel)
        }
    }
    //首次加载数据
    LaunchedEffect(deviceInfo.value) {
        // Nothing happens until device info has been loaded. A null value ends the effect early.
        deviceInfo.value?:return@LaunchedEffect
        deviceDetailViewModel.getHistoricalData()
        // Requests the chart model under the "bloodSugar" key; chartModelFirst later passes it to
        // GlucoseContent.
        deviceDetailViewModel.getChartModelFirst("bloodSugar")
        // The saved reading is shown automatically only when the state is 0 and the screen was not
        // opened for measuring. Example: opened with isMeasure false, state 0 and a stored
        // surveyValue, the state becomes 3; with no stored value it stays 0.
        if (currentStateValue == 0 && !isMeasureState.value) {
            if (!hasValidData.value){
                // 为空数据不变 为0
            }else{
                // 存在上一次的有效数据，并且状态为0的时候显示已记录血糖数据的界面
                viewModel.setCurrentState(3)
             }
        }else{
            // Any other case clears the measure flag, so it only holds back the automatic switch
            // to 3 for the first device info that arrives.
            isMeasureState.value = false
        }
    }
    // Shared between the dropdown item, which sets it, and DeviceDetailsPage, which shows and
    // dismisses the unbind dialog from it.
    var showDialog by remember { mutableStateOf(false) }
    // The overflow menu has a single entry, and that entry only opens the confirmation dialog.
    // Unbinding itself happens in onDialogConfirm.
    val dropdownItems = listOf(
        DropdownMenuItem(
            "解绑设备",
            onClick = {
                showDialog = true
            }
        )
    )
    // Three bottom actions: the records list, the blood-sugar trend page opened with the
    // "bloodSugar" key, and usage help. The help entry does nothing while device info is still
    // null.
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
    // Shell shared by device detail screens. Missing device info falls back to the default type
    // name and an empty model name.
    DeviceDetailsPage(
        deviceTypeName = deviceInfo.value?.secondCategoryName?:"血糖仪",
        connected = isBluetoothConnected,
        deviceName = deviceInfo.value?.sysModel ?: "",
        imageUrl = deviceInfo.value?.picturePath,
        isLoading = isLoading.value,
        connectionType = "BLUETOOTH",
        menuItems = dropdownItems,
        showDialog = showDialog,
        onDialogDismiss = {showDialog = false}, // 组件提供隐藏方法
        onDialogConfirm = {
            //防呆机制：防止快速多次点击
            if (System.currentTimeMillis() - lastClickTime > 2000) {
                lastClickTime = System.currentTimeMillis()
                //再点击确定解绑后，需要停止播放语音
                deviceDetailViewModel.stopPlaying()
                // lastClickTime is set when the tap is accepted and again when a callback returns,
                // so the 2000 ms window also counts from the last result.
                deviceDetailViewModel.unbindDevice( deviceDetailViewModel.deviceId , object :
                    DeviceOperateCallback {
                    override fun onSuccess() {
                        lastClickTime = System.currentTimeMillis()
                        // 解绑成功之后，就需要重置状态
                        context.getActivityCompat()?.lifecycleScope!!.launch {
                            delay(1000)
                            // The callback given to disconnectLaunch disconnects the data engine,
                            // closes the dialog, then sets result code 1000 before finishing the
                            // activity.
                            disconnectLaunch(isDisConnect = {
                                deviceDetailViewModel.dataEngine.disConnectKeepActive()
                                //解绑成功关闭弹框
                                showDialog = false
                                //解绑后，回到设备页面
                                context?.getActivity()?.apply {
                                    // 显示成功提示或返回设备列表页面
                                    setResult(1000)
                                    // setResult is called before finish, so the calling screen
                                    // receives code 1000.
                                    finish()
                                }
                            },context,)
                        }
                    }
                    // The timestamp is refreshed on failure too, so a retry within 2000 ms of the
                    // error is ignored.
                    override fun onError(code: Int, message: String) {
                        lastClickTime = System.currentTimeMillis()
                        // Codes 1001, 1002 and 2004 each get their own message. Any other code
                        // shows the server message after a generic prefix.
                        when(code){
                            1001-> context.toast("参数错误，请重试")
                            1002-> context.toast("当前账号与注册账号不同，无法删除")
                            2004-> context.toast("当前已是未绑定状态")
                            else-> context.toast("设备删除失败: $message")
                        }
                    }
                })
            }
        },
        // 既不在配对中也不在测量中时为 true
        showBottomNav =  currentStateValue!= 1&&currentStateValue!= 2,
        bottomNavItems = items,
    ) {
        // heightOverride is half the screen width with a floor of 168 dp for narrow screens.
        // Example: 360 dp wide gives 180 dp, below 352 dp, so 168 dp is used; 800 dp wide gives
        // 400 dp, which is used as is.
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

/**
 * Measurement guide: an auto-looping three-step guide with pictures, voice clips and short labels.
 * It can also offer a button that jumps the shared state to 3 to show the stored reading.
 */
@Composable
fun GlucosePage0(
    showAnalysisButton: Boolean,
    viewModel: GlucoseViewModel,
    isAutoPlay:Boolean,
    isVoiceEnabled:Boolean,
    isShowVoiceCallback:()->Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The three items are given in order: insert the strip, take blood, apply the blood. The
        // auto-play and voice flags, plus the voice callback, are passed straight through.
        NorveFenAutoLoopGuidePlayingButton(
            listOf(
                NorveFenGuideItem(
                    R.mipmap.device_glucose_guide_1,
                    "把有商标一面的试纸条朝上，稳稳插进试纸的卡槽",
                    R.raw.device_glucose_voice_1,
                    "插入试纸"
                ),
                NorveFenGuideItem(
                    R.mipmap.device_glucose_guide_2,
                    "先揉揉指尖并消毒，将采血笔垂直紧贴指尖上，用拇指推紧，并按下发射按钮刺破皮肤，获得足量血样",
                    R.raw.device_glucose_voice_2,
                    "采血"
                ),
                NorveFenGuideItem(
                    R.mipmap.device_glucose_guide_3,
                    "立即将血滴轻触试纸的测试区域，自动吸入血样",
                    R.raw.device_glucose_voice_3,
                    "测量"
                ),
            ),
            isAutoPlay,
            isVoiceEnabled,
            isShowVoiceCallback
        )
        // The history button appears only when the caller asks for it. remember(viewModel) keeps
        // the same click lambda across recompositions.
        if (showAnalysisButton) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 25.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NorveFenAiButton(
                    Modifier.width(200.dp).height(40.dp), "查看历史指标解读",
                    onClick = remember(viewModel) { { viewModel.setCurrentState(3) } }
                )
            }
        }
        // Two fixed spacers add 80 dp of blank space at the bottom.
        Spacer(modifier = Modifier.height(15.dp))

        Spacer(modifier = Modifier.height(65.dp))
    }
}

/**
 * Measuring screen: a 180 dp animated GIF above a bold hint telling the user not to move.
 */
@Composable
fun GlucosePage1() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(60.dp))
        PlayGif(
            R.raw.device_glucose,
            Modifier
                .fillMaxWidth()
                .height(180.dp)
        )
        Spacer(modifier = Modifier.height(40.dp))
        NorveFenText222C_Bold("测量中，请勿移动..", fontSize = 18.sp)
    }
}

/**
 * Result form. It shows the reading and its time, lets the user pick a meal state, and either
 * discards the reading (state 0) or records it through onConfirmRecord. isDirectBind chooses
 * between the two upload paths.
 */
@Composable
fun GlucosePage2(isDirectBind: Boolean, viewModel: GlucoseViewModel, deviceDetailViewModel: NorveFenDeviceDetailViewModel) {
     val context = LocalContext.current
     val measurementTime = viewModel.getMeasurementTime().collectAsState()
     val glucoseData = viewModel.glucoseData.collectAsState(initial = null)

     // Labels and tag codes are parallel arrays, and the same index selects both. Example: "睡前" at
     // index 3 maps to code "8", and "随机" at index 7 maps to "0".
     val tabs = arrayOf("空腹","早餐后","午餐前","睡前","午餐后","晚餐前","晚餐后","随机")
     val tagValues =  arrayOf("2","3","4","8","5","6","7","0")
     // The selection survives recomposition and starts at index 0, so "空腹" with code "2" is
     // preselected.
     val tabsIndex = remember { mutableIntStateOf(0) }
    //提交数据时使用的状态标签
    val assembTag  = Ref.ObjectRef<String>().apply {
            element = tagValues[tabsIndex.intValue]
        }
     Column(
         modifier = Modifier
             .fillMaxWidth()
             .padding(top = 20.dp, start = 20.dp, end = 20.dp, bottom = 0.dp),
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start ) {
         Row(modifier = Modifier
             .fillMaxWidth(),
             horizontalArrangement = Arrangement.SpaceBetween,
             verticalAlignment = Alignment.CenterVertically){
             NorveFenText222C_Bold(text ="本次测量结果", fontSize = 18.sp)
             NorveFenText222C_13Sp_60T(text = "测量时间: ${measurementTime.value}")
         }
        Spacer(modifier = Modifier.height(15.dp))
         Row(modifier = Modifier,
             horizontalArrangement = Arrangement.Start,
             verticalAlignment = Alignment.Top){
             // The value card is drawn only once a reading exists. Its weight of 1 shares the row
             // with the empty card below, so it takes half the width.
             glucoseData.value?.let {
                 Card(modifier = Modifier.weight(1f), colors = CardDefaults.cardColors(containerColor = Color(0xFFF7F8FA)),
                     shape = RoundedCornerShape(12.dp)
                 ){
                     Column (modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp)){
                         Text(text = "血糖", fontSize = 14.sp, color = textColor_222)
                         Spacer(modifier = Modifier.height(13.dp))
                         Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom){
                             NorveFenText222C_Bold(text = it, fontSize = 21.sp)
                             Spacer(modifier = Modifier.width(3.dp))
                             Text(text = "mmol/L", fontSize = 14.sp, color = textColor_999)
                         }
                     }
                 }
                 Spacer(modifier = Modifier.width(15.dp))
            }

             // A transparent, empty card with weight 1 holds the other half of the row, so the
             // value card never stretches to full width.
             Card(modifier = Modifier.weight(1f), colors = CardDefaults.cardColors(containerColor = Color.Transparent),
             ){
                 Column (modifier = Modifier){
                 }
             }
         }
         Spacer(modifier = Modifier.height(20.dp))
         // The meal-state picker also appears only when a reading is present.
         glucoseData.value?.let {
             HorizontalDivider(thickness = 0.5.dp, color = Color(0x1A000000))
             Spacer(modifier = Modifier.height(20.dp))
             NorveFenText222C_Bold(text ="选择当前状态", fontSize = 18.sp)
             Spacer(modifier = Modifier.height(8.dp))
             Row(
                 modifier = Modifier.fillMaxWidth(),
                 horizontalArrangement = Arrangement.SpaceBetween,
                 verticalAlignment = Alignment.Top
             ) {
                 // The first row shows labels 0 to 3, and their positions equal their array
                 // indices.
                 tabs.take(4).forEachIndexed { index, title ->
                     TabItem(title, tabsIndex.intValue == index) {
                         onFirstTabClick(index, assembTag, tagValues, tabsIndex)
                     }
                     Spacer(modifier = Modifier.width(6.dp))
                 }
             }
             Spacer(modifier = Modifier.height(8.dp))
             Row(
                 modifier = Modifier.fillMaxWidth(),
                 horizontalArrangement = Arrangement.SpaceBetween,
                 verticalAlignment = Alignment.Top
             ) {
                 // The second row shows labels 4 to 7. Their position in the row is 0 to 3, so 4
                 // is added both to decide the highlight and when handling the click.
                 tabs.drop(4).forEachIndexed { index, title ->
                     TabItem(title, tabsIndex.intValue == index + 4) {
                         onSecondTabClick(index, assembTag, tagValues, tabsIndex)
                     }
                     Spacer(modifier = Modifier.width(5.dp))
                 }
             }
         }
         Spacer(modifier = Modifier.height(30.dp))
         Row(modifier = Modifier.fillMaxWidth(),
             horizontalArrangement = Arrangement.SpaceBetween,
             verticalAlignment = Alignment.CenterVertically){
             // Discarding uploads nothing and only sets the shared state back to 0.
             NorvefenButtonBlue(
                 modifier = Modifier
                     .width(150.dp)
                     .height(50.dp),
                 text = "不记录",
                 bordered = true,
                 borderColor = Color(0xFFCCCCCC),
                 onClick = { viewModel.setCurrentState(0) }
             )
             // Passes the tag holder, the time state and the reading state, so the upload reads
             // their values at tap time, not at composition time.
             NorvefenButtonBlue(
                 modifier = Modifier
                     .width(150.dp)
                     .height(50.dp),
                 text = "确认记录",
                 enabled = true,
                 onClick = { onConfirmRecord(context, viewModel, assembTag, deviceDetailViewModel, measurementTime, glucoseData, isDirectBind) }
             )
         }
     }
}

// 第一行状态标签的点击操作
private fun onFirstTabClick(index: Int, tag: Ref.ObjectRef<String>, tags: Array<String>, tabs: MutableIntState) {
     // Updates the highlighted index and the tag used on submit together, so the two stay in step.
     tabs.intValue = index
     tag.element = tags[index]
}

// 第二行状态标签的点击操作
private fun onSecondTabClick(
     index: Int,
     tag: Ref.ObjectRef<String>,
     tags: Array<String>,
     tabs: MutableIntState
) {
     // Example: tapping the second label of the second row (index 1) selects overall index 5,
     // "晚餐前", with tag "6".
     tabs.intValue = index + 4
     tag.element = tags[index + 4]
}

// 确认记录数据
private fun onConfirmRecord(context: Context,
                            viewModel: GlucoseViewModel,
                            assembTag: Ref.ObjectRef<String>,
                            norveFenDeviceDetailViewModel: NorveFenDeviceDetailViewModel,
                            measurementTime: State<String>,
                            glucoseData: State<String?>,
                            isDirectBind: Boolean)
{
     // Directly bound devices upload through uploadGlucoseData. Other readings go through
     // uploadNoRelatedData. Each success callback returns the state to 0.
     if (isDirectBind){
         viewModel.uploadGlucoseData(
             context, assembTag.element, measurementTime.value, glucoseData.value,
             onSuccess = {
                 viewModel.setCurrentState(0)
                 // 启动一个协程，在后台线程运行
                 CoroutineScope(Dispatchers.IO).launch {
                     // After a direct-bind upload succeeds, the latest value is fetched in a new
                     // coroutine on Dispatchers.IO that is not tied to any lifecycle.
                     norveFenDeviceDetailViewModel.getLatestMeasureValue(context)
                 }
             }
         )
     }
     else {
         // On success this path also sends the "userVoList" broadcast through sendBroadcast.
         viewModel.uploadNoRelatedData(
             context, assembTag.element, measurementTime.value, glucoseData.value,
             onSuccess = {
                 viewModel.setCurrentState(0)
                 sendBroadcast(context, "userVoList")
             })
     }
}

// Glucose page helpers for option picking, the family dialog and the submission
// of a glucose record.
private fun selectedIndexOf(state: MutableIntState): Int = state.intValue

/**
 * Same two steps as the tab handlers: the index goes through setSelectedIndex and the tag holder
 * gets the item at that index.
 */
private fun pickOption(
    index: Int,
    selectedTest: Ref.ObjectRef<String>,
    items: Array<String>,
    selectedIndex: MutableIntState
) {
    setSelectedIndex(selectedIndex, index)
    selectedTest.element = items[index]
}

// Options of the second row start at index 4.
private fun pickOptionShifted(
    index: Int,
    selectedTest: Ref.ObjectRef<String>,
    items: Array<String>,
    selectedIndex: MutableIntState
) {
    // Example: index 2 in the second row becomes overall index 6, and the holder gets items[6].
    setSelectedIndex(selectedIndex, index + 4)
    selectedTest.element = items[index + 4]
}

/**
 * Opens FamilyDialog. The id string that the dialog hands back is used as the owner of the record
 * submitted by submitGlucoseRecord.
 */
private fun showFamilyDialog(
    context: Context,
    glucoseViewModel: GlucoseViewModel,
    selectedTest: Ref.ObjectRef<String>,
    deviceViewModel: NorveFenDeviceDetailViewModel,
    surveyValue: State<String>,
    surveyTime: State<String>,
    fromDevice: Boolean
) {
    // The trailing lambda receives the chosen id as `it`. The other arguments go through in the
    // same order submitGlucoseRecord expects.
    FamilyDialog(context, glucoseViewModel) {
        submitGlucoseRecord(
            selectedTest,
            deviceViewModel,
            surveyValue,
            surveyTime,
            glucoseViewModel,
            context,
            fromDevice,
            it
        )
    }
}

/**
 * Builds a string map for one glucose record owned by userId and sends it through
 * addDeviceDataToService. The two callbacks then move the shared state or open another person's
 * metric page.
 */
private fun submitGlucoseRecord(
    selectedTest: Ref.ObjectRef<String>,
    deviceViewModel: NorveFenDeviceDetailViewModel,
    surveyValue: State<String>,
    surveyTime: State<String>,
    glucoseViewModel: GlucoseViewModel,
    context: Context,
    fromDevice: Boolean,
    userId: String
) {
    val glucoseData = mutableMapOf<String, String>()
    glucoseData["type"] = "GLUCOSE"
    glucoseData["userId"] = userId
    glucoseData["dataType"] = "GLUCOSE"
    // This first surveyTime, the current time formatted by Utils.MillsToData, is replaced by the
    // second assignment to the same key below.
    glucoseData["surveyTime"] = Utils.MillsToData(System.currentTimeMillis())
    // A null survey value is stored as an empty string.
    glucoseData["surveyValue"] = surveyValueOf(surveyValue).orEmpty()
    glucoseData["surveyPoint"] = selectedTest.element
    glucoseData["bloodSugar"] = ""
    // Same key as before, so the value from surveyTimeOf is the one that is sent.
    glucoseData["surveyTime"] = surveyTimeOf(surveyTime)

    // The first callback sets state 4. The second one checks whose record it was before deciding
    // what to do next.
    deviceViewModel.addDeviceDataToService(
        glucoseData,
        {
            glucoseViewModel.setCurrentState(4)
        },
        {
            // For the signed-in user's own record, the state becomes 3 when it came from the
            // device and 0 otherwise.
            if (userId == MyMkv.getUserId()) {
                if (fromDevice) {
                    glucoseViewModel.setCurrentState(3)
                } else {
                    glucoseViewModel.setCurrentState(0)
                }
            } else {
                // Record belongs to another family member: open their metric page instead.
                Log.e("LQZ", "直接跳转到健康页面，并销毁当前页面")
                // Opens the blood-sugar metric page with the chosen userId, so it shows that
                // family member's data.
                DeviceAgentActivityNavigator.gotoMetricDetailActivity(
                    context,
                    "bloodSugar",
                    userId
                )
            }
        }
    )
}

// The GlucosePage3 screen: the measurement header, the survey values, the chart and the AI flow section.
@Composable
fun GlucosePage3(
    vo: DeviceInformationBean.PulseRateVo?,
    model: ChartVoModel?,
    aiContent: String?,
    aiFlag: Boolean,
    callback: () -> Unit,
) {
    // A missing vo or field leaves its part of the title empty instead of printing "null".
    val title = "${vo?.meaDate ?: ""} ${vo?.dayWeek ?: ""} ${vo?.meaTime ?: ""}"
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp)
    ) {
        NorveFenPullDownHint()
        Spacer(modifier = Modifier.height(25.dp))
        Text(text = title, color = TextColor_222, fontSize = 13.sp)
        Spacer(modifier = Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.Bottom) {
            // A missing vo or surveyValue shows nothing. The two exception fields use toString on
            // a nullable value, which yields the text "null" when they are absent.
            val surveyValue = vo?.surveyValue ?: ""
            val exceptionType = vo?.exceptionType.toString()
            val exceptionTypeCode = vo?.exceptionTypeCode.toString()
            NorveFenText222C_Bold(surveyValue, fontSize = 30.sp)
            Spacer(modifier = Modifier.width(3.dp))
            NorveFenText_999C_12Sp("mmol/L", Modifier.padding(bottom = 4.dp))
            Spacer(modifier = Modifier.width(6.dp))
            // surveyPoint is also turned into a string this way, so a missing point is shown as
            // "null".
            Text(
                text = vo?.surveyPoint.toString(),
                modifier = Modifier.padding(bottom = 4.dp),
                color = TextColor_222,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The colour comes from getGradeColorByType for the exception code and is parsed by
            // android.graphics.Color.parseColor, which throws IllegalArgumentException for a
            // string it cannot read.
            Text(
                text = exceptionType,
                modifier = Modifier.padding(bottom = 4.dp),
                color = ComposeColor(android.graphics.Color.parseColor(getGradeColorByType(exceptionTypeCode))),
                fontSize = 12.sp
            )
        }
        // A chart model draws the chart. Without one, a blank 210 dp box keeps the layout height
        // the same.
        model?.let {
            // Value picked on the chart, shown in the chart label
            var selectedValue by remember { mutableStateOf("") }
            Spacer(modifier = Modifier.height(20.dp))
            // The label is the picked x value followed by the unit. Before any pick it reads just
            // "mmol/L", and a null x clears the value again.
            NorveFenChart(
                it,
                0f,
                17f,
                selectedValue + "mmol/L",
                remember { { x: Float?, _: Float? -> selectedValue = (x ?: "").toString() } }
            )
        } ?: Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(210.dp)
        ) {
        }
        Spacer(modifier = Modifier.height(20.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            // The AI text is centred in a full-width box, and its action calls the callback given
            // by the caller.
            NorveFenDeviceDetailsAIFlow(aiContent, aiFlag, Modifier.align(Alignment.Center)) {
                callback()
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        Spacer(modifier = Modifier.height(65.dp))
    }
}

// Page shown when a measurement times out.
@Composable
fun GlucosePage4() {
    // Timeout notice with an image and a hint to restart the device. Its spacing is fixed.
    Column(
        Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(60.dp))
        Image(
            painter = painterResource(id = R.mipmap.icon_blood_pressure_measure_timeout),
            contentDescription = ""
        )

        Spacer(modifier = Modifier.height(40.dp))

        NorveFenText222C_Bold(text = "测量超时，请重启设备进行测量", fontSize = 16.sp)
    }

    // These two spacers come after the Column, so they are laid out by the caller's layout rather
    // than inside this column.
    Spacer(modifier = Modifier.height(15.dp))


    Spacer(modifier = Modifier.height(65.dp))
}

@Preview(showBackground = true)
@Composable
fun GlucoseBluetoothPagePreview(
) {
}

/**
 * Description : 血糖仪蓝牙页面
 */
@AndroidEntryPoint
class GlucoseActivity : Hilt_GlucoseActivity() {

    /**
     * Entry of the glucose activity. It calls getBluePermission, reads the device id and the
     * measure flag from the intent, and sets the Compose content.
     */
    override fun initView(savedInstanceState: Bundle?) {
        getBluePermission()
        // A missing extra becomes the text "null" through Kotlin's nullable toString().
        val deviceId = intent?.getStringExtra("deviceId").toString()
        // A missing intent or extra is read as false, so the page starts in normal mode.
        val fromCeLiang = intent?.getBooleanExtra("fromCeLiang", false) ?: false
        // The intent flag is passed as isMeasure. It only holds back the first automatic switch to
        // the stored reading.
        setBaseContent {
            DeviceLog.i("进入血糖仪页面")
            GlucoseBluetoothPage(deviceId, fromCeLiang)
        }
    }
}
