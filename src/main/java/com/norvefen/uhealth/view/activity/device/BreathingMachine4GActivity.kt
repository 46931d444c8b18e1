/*
 * Shows the detail screen of a 4G breathing machine, identified by a device id taken from the
 * launching intent. The activity reads that id and hands it to BreathingMachine4GPage. The page
 * collects state from three view models: device details and loading, the first AI chat answer, and
 * the sync count and sync state. Lifecycle events drive the loading: ON_CREATE registers the id,
 * and each ON_RESUME fetches history and the sync count again. A new sync count starts or stops a
 * timer, and new device data can start a first AI analysis, while BreathingMachine4GItem draws the
 * last-use window, duration, sleep quality, the AHI/leak/OAI/HI/CAI metrics, an explanation dialog
 * and the AI chat entry.
 */
package com.norvefen.uhealth.view.activity.device

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import com.norvefen.uhealth.view.compose.widgets.DeviceSynchronizationLabel
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.hjq.toast.ToastUtils
import com.seldalia.mydemo.ui.theme.TextColor_222
import com.seldalia.mydemo.ui.theme.TextColor_999
import com.norvefen.uhealth.R
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.DeviceDetailsPage
import com.norvefen.uhealth.view.compose.device_details.NorveFen4GDeviceViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.DialogContentOneButton
import com.norvefen.uhealth.view.compose.widgets.DropdownMenuItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenAutoBottomSuction
import com.norvefen.uhealth.view.compose.widgets.NorveFenDeviceDetailsAIFlow
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_13Sp_60T
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import unnamed.DeviceInformationBean
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

/**
 * Builds the whole 4G breathing-machine screen for one device id. The view models default to
 * hiltViewModel() so the activity passes only the id, while the preview can supply its own
 * instances.
 */
@Composable
fun BreathingMachine4GPage(
    deviceId: String,
    model: NorveFenDeviceDetailViewModel = hiltViewModel(),
    aiFlowModel: NorveFenDeviceDetailsAIFlowViewModel = hiltViewModel(),
    model4G: NorveFen4GDeviceViewModel = hiltViewModel()
) {
    val context = LocalContext.current


    // Keys the DisposableEffect below, so a different lifecycle owner removes the old observer and
    // registers a new one.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each collectAsState turns a view-model flow into Compose state, so every emission recomposes
    // the parts of the screen that read it.
    val loading by model.isLoading.collectAsState()
    val deviceInformationBean by model.deviceInformationBean.collectAsState()
    val syncState by model4G.syncState.collectAsState()
    val deviceSyncNumber by model4G.deviceSyncNumber.collectAsState()

    // 监听同步次数变化
    LaunchedEffect(key1 = deviceSyncNumber) {
        // A null count means it has not been queried yet, and nothing happens. The effect is keyed
        // on the value, so it reruns only when the count changes. For example, 0 calls
        // startTimer(deviceId) and 3 calls stopTimer(); a repeated 0 does not start the timer a
        // second time.
        deviceSyncNumber?.let { number ->
            if (number.toInt() == 0) {
                Log.e("DEV4G", "deviceSyncNumber = 0");
                // 同步次数为 0 次直接同步
                model4G.startTimer(deviceId)
            } else {
                Log.e("DEV4G", "deviceSyncNumber = ${number}");
                model4G.stopTimer()
            }
        }
    }



    // Recomputed only when deviceInformationBean changes. It is true only for a non-empty AHI
    // value: a null bean, a null pulseRateVo or "" give false, and "12" gives true.
    val isFlag by remember(deviceInformationBean) {
        // 如果 pulseRateVo 为空，或者即使不为空，其内部的 getSurveyValue() 也可能为 null
        mutableStateOf(deviceInformationBean?.pulseRateVo?.surveyValue.isNullOrEmpty().not())
    }


    // respond to lifecycle events
    DisposableEffect(lifecycleOwner) {
        // create an observer that loads the device data on create and resume
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                // A newly added lifecycle observer is replayed the events up to the owner's
                // current state, so ON_CREATE still arrives when this composable first runs inside
                // an already created activity. That makes initDeviceId run before the ON_RESUME
                // work below.
                DeviceLog.i("on_create")
                model.initDeviceId(deviceId)
            }

            // Runs on every resume, not only the first, so coming back from the record, trend or
            // sync screens fetches history and the sync count again.
            if (event == Lifecycle.Event.ON_RESUME) {
                DeviceLog.i("on_resume")
                model.getHistoricalData()

                model4G.querySyncCount(deviceId) // 获取同步次数
            }
        }

        // add an observer to the lifecycle
        lifecycleOwner.lifecycle.addObserver(observer)

        // when the effect leaves the Composition, remove the observer
        onDispose {
            // Without this removal the observer, which holds the view models and deviceId, would
            // stay on the lifecycle after the page leaves the composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Both values come from the AI callbacks wired in the effect below: the first answer text, and
    // the chat record id that opens the chat later.
    val isAnswering by model.answerQAFirst.collectAsState()
    val chatRecordId by model.chatRecordIdQAFirst.collectAsState()

    LaunchedEffect(deviceInformationBean) {
        DeviceLog.i("deviceInformationBean = ${deviceInformationBean.toString()}")
        model.onDeviceInformationChanged(
            deviceInformationBean,
            { chatId ->
                // 有 AHI 数据时，向 AI 发起首次分析
                deviceInformationBean?.pulseRateVo?.surveyValue?.let { surveyValue ->
                    aiFlowModel.saveInitChatToService(
                        chatId,
                        "帮我分析最近一次的呼吸事件测量结果：\n呼吸暂停低通气指数(AHI)：${surveyValue}次/小时；平均漏气量(LPM)：${deviceInformationBean?.pulseRateVo?.avgLeak}；阻塞性呼吸暂停指数(OAI)：${deviceInformationBean?.pulseRateVo?.oai}；低通气指数(HI)：${deviceInformationBean?.pulseRateVo?.hi}；中枢性呼吸暂停指数(CAI)：${deviceInformationBean?.pulseRateVo?.cai}。",
                        "ahi",
                        aiText = { model.updateAnswerQAFirst(it) },
                        readyQACallback = { model.resetAnswerFirst() },
                        saveChatDataToServiceSuccess = { model.setRecordIdQAFirst(it) }
                    )
                }
            }
        )
    }



    // Despite its name, this flag controls the unbind confirmation dialog that DeviceDetailsPage
    // shows, not a menu.
    var showMenu by remember { mutableStateOf(false) }
    // The single overflow entry only raises the confirmation flag; the unbind itself waits for
    // onDialogConfirm.
    val moreOptions = listOf(
        DropdownMenuItem(text = "解绑设备", onClick = {
            showMenu = true
        })
    )

    // The three bottom actions, in display order: measurement records and breathing trend (both
    // with the "ahi" type), then usage help.
    val bottomNavItems = listOf(
        BottomNavItem(
            label = "测量记录", onClick = {
                DeviceLog.i("点击了查看测量记录按钮")
                DeviceAgentActivityNavigator.gotoMeasuringRecord(
                    context, "ahi",
                    deviceId
                )
            }),
        BottomNavItem(
            label = "呼吸趋势", onClick = {
                DeviceLog.i("调转到呼吸趋势页面");
                DeviceAgentActivityNavigator.gotoMetricDetailActivity(
                    context, "ahi",
                )
            }),
        BottomNavItem(
            label = "使用帮助"
        ) {
            // While device data is still null, the help button does nothing, because the help
            // screen needs the model and category names.
            deviceInformationBean?.let {
                DeviceAgentActivityNavigator.gotoDeviceUseHelpActivity(
                    context,
                    deviceType = it.sysModel,
                    firstCategoryName = it.firstCategoryName,
                    secondCategoryName = it.secondCategoryName
                )
            }
        }
    )

    // Until device data arrives, the page shows fallbacks: the default type name, an empty name
    // and serial, no image, and connected=false, since connected only checks that the bean is
    // non-null. On unbind confirmation, the dialog closes first and the activity finishes only in
    // the success callback.
    DeviceDetailsPage(
        deviceTypeName = deviceInformationBean?.secondCategoryName ?: "呼吸机",
        connected = deviceInformationBean != null,
        deviceName = deviceInformationBean?.sysModel ?: "",
        imageUrl = deviceInformationBean?.picturePath,
        isLoading = loading,
        connectionType = "4G",
        deviceId = deviceInformationBean?.sn ?: "",
        menuItems = moreOptions,
        showDialog = showMenu,
        onDialogDismiss = { showMenu = false },
        onDialogConfirm = {
            showMenu = false
            model.unbindDevice(deviceId, {}, {
                // 解绑成功
                (context as Activity).finish()
                ToastUtils.show("解绑成功")
            })
        },
        bottomNavItems = bottomNavItems,
    ) {
        // The second argument is true when the bean or its answer is null or blank.
        NorveFenAutoBottomSuction(
            isAnswering,
            deviceInformationBean?.answer.isNullOrBlank()
        ) {
            Column {
                // A count not yet loaded is shown as 1. The label reports an action code: 1
                // restarts the sync timer, 2 opens the sync screen for "VENTILATOR", and any other
                // code is ignored.
                DeviceSynchronizationLabel(deviceSyncNumber ?: 1, syncState) {
                    if (it == 1) {
                        model4G.startTimer(deviceId)
                    } else if (it == 2) {  //跳转到 4G 采集数据界面
                        DeviceLog.i("跳转到4G数据同步页面");
                        DeviceAgentActivityNavigator.gotoDeviceSyncActivity(
                            context, "VENTILATOR"
                        )
                    }
                }
                // 呼吸机的
                BreathingMachine4GItem(deviceInformationBean?.pulseRateVo, isAnswering, isFlag) {
                    // Does nothing until saveChatDataToServiceSuccess has stored a record id, so
                    // the AI entry only opens a chat that was created.
                    chatRecordId?.let { DeviceAgentActivityNavigator.gotoChatActivity(context, it) }
                }
            }
        }
    }

}

/**
 * 呼吸机上次使用数据、睡眠指标与 AI 分析入口
 */
@Composable
fun BreathingMachine4GItem(
    pulseRateVo: DeviceInformationBean.PulseRateVo?,
    deviceId: String?,
    isFlag: Boolean,
    onClick: () -> Unit
) {
    // Visibility of the metric explanation dialog, kept per item; the dialog at the end of this
    // function reads it.
    var showDialog by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.padding(
            start = 20.dp,
            top = 40.dp,
            end = 20.dp,
            bottom = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 上次使用时间段
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NorveFenText222C_Bold(text = "上次使用时间段", fontSize = 18.sp)
            // String templates turn missing times into the text "null", so a null pulseRateVo
            // shows "null-null".
            NorveFenText222C_13Sp_60T("${pulseRateVo?.startTime}-${pulseRateVo?.endTime}")
        }
        Spacer(modifier = Modifier.height(15.dp))
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 使用时长
            Card(
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp), // 设置更圆角的形状
                colors = CardDefaults.cardColors(containerColor = Color(0xFFF7F8FA))
            ) {

                // Splits a "hours:minutes" duration, with a null duration treated as "0:0". For
                // example, "7:35" gives ["7", "35"], shown as 7 hours 35 minutes.
                val customTime = ("${pulseRateVo?.useDuration ?: "0:0"}").split(":");
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp)
                ) {
                    Text(text = "使用时长", color = TextColor_222, fontSize = 14.sp)
                    Spacer(modifier = Modifier.height(13.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // Only exactly two parts are trusted. "7" (one part) or "1:2:3" (three
                        // parts) show 0 hours 0 minutes instead of risking a wrong index.
                        NorveFenText222C_Bold(text = if (customTime.size == 2) customTime[0] else "0", fontSize = 21.sp)
                        Spacer(modifier = Modifier.width(3.dp))
                        Text(text = "小时", color = TextColor_999, fontSize = 14.sp)
                        Spacer(modifier = Modifier.width(3.dp))
                        NorveFenText222C_Bold(text = if (customTime.size == 2) customTime[1] else "0", fontSize = 21.sp)
                        Spacer(modifier = Modifier.width(3.dp))
                        Text(text = "分钟", color = TextColor_999, fontSize = 14.sp)

                    }
                }
            }
            Spacer(modifier = Modifier.width(15.dp))
            // 睡眠质量
            Card(
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp), // 设置更圆角的形状
                colors = CardDefaults.cardColors(containerColor = Color(0xFFF7F8FA))
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 15.dp)
                ) {
                    Text(text = "睡眠质量", color = TextColor_222, fontSize = 14.sp)
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // exceptionType is shown as-is, so a missing value shows as the text
                        // "null", like the metric values below.
                        NorveFenText222C_Bold(
                            text = "${pulseRateVo?.exceptionType}",
                            fontSize = 18.sp
                        )
                    }
                }
            }

        }
        Spacer(modifier = Modifier.height(20.dp))
        HorizontalDivider(thickness = 0.5.dp, color = Color(0x1A000000))
        Spacer(modifier = Modifier.height(20.dp))
        // 睡眠指标，点击弹出说明
        Row(
            modifier = Modifier.clickable(interactionSource = null, indication = null) {
                // Tapping the heading or its question icon opens the explanation dialog; null
                // interaction source and indication mean no ripple is drawn.
                showDialog = true
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            NorveFenText222C_Bold(text = "睡眠指标", fontSize = 18.sp)
            Spacer(modifier = Modifier.width(3.dp))
            Image(painterResource(R.mipmap.icon_qustion), contentDescription = "")
        }
        Spacer(modifier = Modifier.height(15.dp))
        Row {
            Card(
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFFF7F8FA))
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp)
                ) {
                    Text(text = "AHI", color = TextColor_222, fontSize = 14.sp)
                    Spacer(modifier = Modifier.height(13.dp))
                    Row(verticalAlignment = Alignment.Bottom) {
                        // AHI is the value that isFlag checks, and it is the first value in the AI
                        // prompt built by the page.
                        NorveFenText222C_Bold(text = "${pulseRateVo?.surveyValue}", fontSize = 21.sp)
                        Spacer(modifier = Modifier.width(3.dp))
                        Text(text = "次/小时", color = TextColor_999, fontSize = 14.sp)
                    }
                }
            }
            Spacer(modifier = Modifier.width(15.dp))
            Card(
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFFF7F8FA))
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp)
                ) {
                    Text(text = "漏气量(LPM)", color = TextColor_222, fontSize = 14.sp)
                    Spacer(modifier = Modifier.height(12.dp))
                    Row {
                        NorveFenText222C_Bold(text = "${pulseRateVo?.avgLeak}", fontSize = 18.sp)
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        Row {
            // One full-width card, split into three equal columns by weight(1f): OAI, HI and CAI.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFFF7F8FA))
            ) {
                Row {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 15.dp)
                            .weight(1f)
                    ) {
                        Text(text = "OAI", color = TextColor_222, fontSize = 14.sp)
                        Spacer(modifier = Modifier.height(12.dp))
                        Row {
                            NorveFenText222C_Bold(text = "${pulseRateVo?.oai}", fontSize = 18.sp)
                        }
                    }
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 15.dp)
                            .weight(1f)
                    ) {
                        Text(text = "HI", color = TextColor_222, fontSize = 14.sp)
                        Spacer(modifier = Modifier.height(12.dp))
                        Row {
                            NorveFenText222C_Bold(text = "${pulseRateVo?.hi}", fontSize = 18.sp)
                        }
                    }
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 15.dp)
                            .weight(1f)
                    ) {
                        Text(text = "CAI", color = TextColor_222, fontSize = 14.sp)
                        Spacer(modifier = Modifier.height(12.dp))
                        Row {
                            NorveFenText222C_Bold(text = "${pulseRateVo?.cai}", fontSize = 18.sp)
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(25.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            // Centered in a full-width box. The deviceId and isFlag arguments go straight to the
            // AI entry widget, and its click is forwarded to onClick, which opens the saved chat.
            NorveFenDeviceDetailsAIFlow(deviceId, isFlag, Modifier.align(Alignment.Center)) {
                onClick()
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        // Together with the spacer above, this leaves 80dp of empty space under the AI entry.
        Spacer(modifier = Modifier.height(65.dp))
    }

    // Always composed; showDialog alone decides whether it shows, and both the button and
    // dismissal only clear that flag.
    DialogContentOneButton(
        "呼吸事件指标说明",
        "呼吸暂停低通气指数（AHI）：平均每小时睡眠中产生的呼吸暂停和低通气的次数。\n阻塞性呼吸暂停指数（OAI）：每夜睡眠中平均每小时阻塞型呼吸暂停事件的次数。\n低通气指数（HI）：平均每小时睡眠中低通气的次数。\n中枢性呼吸暂停指数（CAI）：每小时发生中枢性睡眠呼吸暂停事件的次数。",
        "我知道了",
        showDialog,
        { showDialog = false },
        { showDialog = false }
    )
}

@Preview
@Composable
fun BreathingMachine4GPagePreview() {
    // Builds the view models directly instead of through Hilt and uses a fixed id, so the preview
    // renders without dependency injection.
    BreathingMachine4GPage(deviceId = "400", model = NorveFenDeviceDetailViewModel(),aiFlowModel = NorveFenDeviceDetailsAIFlowViewModel(), model4G = NorveFen4GDeviceViewModel())
}

/**
 * Description : 4G呼吸机设备页面
 */
@AndroidEntryPoint
class BreathingMachine4GActivity : Hilt_BreathingMachine4GActivity() {

    /**
     * Reads the device id once and captures it in the content lambda, so the page always gets the
     * id the activity was started with.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null" through Kotlin's nullable toString().
        val deviceId = intent?.getStringExtra("deviceId").toString()
        setBaseContent {
            DeviceLog.i("进入4G呼吸机设备详情")
            // All loading, syncing and navigation for this activity happen inside the page; the
            // activity only provides the id and the content host.
            BreathingMachine4GPage(deviceId = deviceId)
        }
    }
}
