/*
 * Shows the detail screen for a 4G blood sugar device in Compose, hosted by an activity that reads
 * a device id from its intent and composes the page. The page collects state flows from three view
 * models and redraws on each emission. Lifecycle events start the work: create sets the device id,
 * and resume reloads history and the sync count. The sync count decides whether a timer in the 4G
 * view model runs. Each change of device information can start an AI chat request, whose answer
 * and record id flow back into state shown beside the latest reading.
 */
package com.norvefen.uhealth.view.activity.device

import android.app.Activity
import android.util.Log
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.hjq.toast.ToastUtils
import com.seldalia.mydemo.ui.theme.textColor_222
import com.norvefen.uhealth.base.getGradeColorByType
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.DeviceDetailsPage
import com.norvefen.uhealth.view.compose.device_details.NorveFen4GDeviceViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.DropdownMenuItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenAutoBottomSuction
import com.norvefen.uhealth.view.compose.widgets.NorveFenDeviceDetailsAIFlow
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.view.compose.widgets.NorveFenText_999C_12Sp
import unnamed.DeviceInformationBean
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

/**
 * Builds the whole device page from view model state. When no view models are passed in, each
 * comes from hiltViewModel(), scoped to the current navigation or activity owner.
 */
@Composable
fun BloodSugar4GPage(
    deviceId: String,
    deviceDetailViewModel: NorveFenDeviceDetailViewModel = hiltViewModel(),
    aiFlowViewModel: NorveFenDeviceDetailsAIFlowViewModel = hiltViewModel(),
    norveFen4GViewModel: NorveFen4GDeviceViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Each collectAsState below subscribes to a view model flow, so every emission recomposes the
    // parts of the page that read it.
    val isLoading by deviceDetailViewModel.isLoading.collectAsState()

    val deviceInfoBean by deviceDetailViewModel.deviceInformationBean.collectAsState()


    val syncState by norveFen4GViewModel.syncState.collectAsState()

    val deviceSyncNumber by norveFen4GViewModel.deviceSyncNumber.collectAsState()

    // Restarts only when deviceSyncNumber changes, and does nothing while it is null. A count of 0
    // starts the timer for this device and any other count stops it. For example, going from 0 to
    // 3 first starts the timer, then stops it when 3 arrives.
    LaunchedEffect(deviceSyncNumber) {
        deviceSyncNumber?.let {
            if (it == 0) {
                Log.e("LQZ", "deviceSyncNumber = $it")
                norveFen4GViewModel.startTimer(deviceId)
            } else {
                Log.e("LQZ", "deviceSyncNumber = $it")
                norveFen4GViewModel.stopTimer()
            }
        }
    }




    // Recomputed only when deviceInfoBean changes. It is false for a null bean, a null
    // pulseRateVo, or an empty surveyValue, and in those cases the empty header is shown instead
    // of the reading.
    val hasValidData by remember(deviceInfoBean) {
        mutableStateOf(!deviceInfoBean?.pulseRateVo?.surveyValue.isNullOrEmpty())
    }

    // Keyed on lifecycleOwner, so a new owner removes the old observer before adding a new one.
    // When added to a lifecycle that is already resumed, LifecycleRegistry replays ON_CREATE and
    // ON_RESUME to the new observer, so initialisation still runs.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                DeviceLog.i("on_create")
                deviceDetailViewModel.initDeviceId(deviceId)
            }


            // Runs on every resume, so returning from the record or sync screens reloads history
            // and the sync count.
            if (event == Lifecycle.Event.ON_RESUME) {
                DeviceLog.i("on_resume")
                deviceDetailViewModel.getHistoricalData()
                norveFen4GViewModel.querySyncCount(deviceId)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }




    val answerQAFirst by deviceDetailViewModel.answerQAFirst.collectAsState()
    val chatRecordIdQAFirst by deviceDetailViewModel.chatRecordIdQAFirst.collectAsState()


    // Reruns whenever deviceInfoBean changes. The lambda's argument is passed through as the first
    // argument of saveInitChatToService. The request is sent only when a survey value exists, and
    // its prompt embeds that value in mmol/L and the measurement period. Its callbacks store the
    // answer, reset it, and store the chat record id, in that order.
    LaunchedEffect(deviceInfoBean) {
        DeviceLog.i("deviceInformationBean = $deviceInfoBean")
        deviceDetailViewModel.onDeviceInformationChanged(deviceInfoBean, {
            deviceInfoBean?.pulseRateVo?.surveyValue?.let { bloodSugarVal ->
                aiFlowViewModel.saveInitChatToService(
                    it,
                    "帮我分析最近一次的指尖血糖测量结果:\n血糖值: ${bloodSugarVal}mmol/L；测量时段：${deviceInfoBean?.pulseRateVo?.surveyPoint}。", "bloodSugar", "1",
               {
                    deviceDetailViewModel.updateAnswerQAFirst(it)
                }, {
                    deviceDetailViewModel.resetAnswerFirst()
                }

                ) { deviceDetailViewModel.setRecordIdQAFirst(it) }
            }
        })


    }


    // Controls the unbind confirmation dialog: the menu item sets it to true, and both dismiss and
    // confirm set it back to false.
    var menuVisible_bloodSugar4G by remember { mutableStateOf(false) }

    val menuItemsList_bloodSugar4G = listOf(
        DropdownMenuItem(
            "解绑设备",
            onClick = { menuVisible_bloodSugar4G = true })
    )


    // Three bottom actions: measurement records and trend both use the "bloodSugar" type. Help
    // needs deviceInfoBean for model and category names and does nothing while it is null.
    val bottomNavItemList_bloodSugar4G = listOf(
        BottomNavItem(
            "测量记录",
            onClick = {
                DeviceLog.i("点击了查看测量记录按钮")
                DeviceAgentActivityNavigator.gotoMeasuringRecord(context, "bloodSugar", deviceId)
            }
        ),
        BottomNavItem(
            "血糖趋势",
            onClick = {
                DeviceLog.i("查看血糖趋势")
                DeviceAgentActivityNavigator.gotoMetricDetailActivity(context, "bloodSugar")
            }
        ),
        BottomNavItem(
            "使用帮助",
            onClick = {
                deviceInfoBean?.let {
                    DeviceAgentActivityNavigator.gotoDeviceUseHelpActivity(context, it.sysModel, it.firstCategoryName, it.secondCategoryName)
                }
            }
        )
    )

    // Every header field falls back while deviceInfoBean is null. connected reflects only whether
    // device information has loaded.
    DeviceDetailsPage(
        // 标题
        deviceTypeName = deviceInfoBean?.secondCategoryName ?: "血糖仪",
        connected = deviceInfoBean != null,
        deviceName = deviceInfoBean?.sysModel ?: "",
        imageUrl = deviceInfoBean?.picturePath,
        isLoading = isLoading,
        deviceId = deviceInfoBean?.sn ?: "",
        connectionType = "4G",
        menuItems = menuItemsList_bloodSugar4G,
        showDialog = menuVisible_bloodSugar4G,
        onDialogDismiss = { menuVisible_bloodSugar4G = false },
        onDialogConfirm = {
            menuVisible_bloodSugar4G = false
            deviceDetailViewModel.unbindDevice(deviceId, {}, {
                (context as Activity).finish()
                // The second callback passed to unbindDevice closes the hosting activity and then
                // shows a success toast. The first callback is empty.
                ToastUtils.show("解绑成功")
            })
        }, bottomNavItems = bottomNavItemList_bloodSugar4G) {

            // Receives the current AI answer as its text state. isSwipe is true while the bean has
            // no stored answer text, including when the bean is null.
            NorveFenAutoBottomSuction(
                textState = answerQAFirst,
                isSwipe = deviceInfoBean?.answer.isNullOrBlank()
            ) {

                Column(verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
                    // A null sync count is passed as 1. The label's callback code 1 restarts the
                    // timer and code 2 opens the sync screen with "GLUCOSE". Other codes are
                    // ignored.
                    DeviceSynchronizationLabel(deviceSyncNumber ?: 1, syncState) {
                        when (it) {
                            1 -> {

                                norveFen4GViewModel.startTimer(deviceId)
                            }

                            2 -> {
                                DeviceLog.i("跳转到数据同步页面")
                                DeviceAgentActivityNavigator.gotoDeviceSyncActivity(context, "GLUCOSE")
                            }
                        }
                    }

                    if (hasValidData) {
                        // 最新一次的测量数据
                        BloodBloodSugar4GItem(deviceInfoBean?.pulseRateVo, answerQAFirst, chatRecordIdQAFirst)
                    } else {

                        NorveFenDeviceDetailsEmptyHead(modifier = Modifier.fillMaxWidth(), deviceInfoBean)
                    }
                }
            }

    }
}

/**
 * Draws the latest reading as three blocks: a time line, a row with the value, unit, period and
 * grade, and the AI answer card.
 */
@Composable
fun BloodBloodSugar4GItem(pulseRate: DeviceInformationBean.PulseRateVo?, answer: String?,chatRecordId: String?) {


    var context = LocalContext.current

    // Missing parts become empty strings while the separating spaces stay, so an entirely null
    // reading yields two spaces.
    val measuringTimeString = "${pulseRate?.meaDate ?: ""} ${pulseRate?.dayWeek ?: ""} ${pulseRate?.meaTime ?: ""}"

    Column(
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 40.dp, bottom = 0.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = measuringTimeString, color = textColor_222, fontSize = 13.sp
        )
        Spacer(modifier = Modifier.height(12.dp))

        Row(
            verticalAlignment = Alignment.Bottom, modifier = Modifier, horizontalArrangement = Arrangement.Start
        ) {
            // Nullable toString gives the text "null" for a missing value. The parent only shows
            // this item when surveyValue is non-empty.
            NorveFenText222C_Bold(
                text = pulseRate?.surveyValue.toString()
            )
            Spacer(modifier = Modifier.width(3.dp))
            NorveFenText_999C_12Sp(text = "mmol/L", Modifier.padding(bottom = 4.dp))
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text =pulseRate?.surveyPoint.toString(), modifier = Modifier.padding(bottom = 4.dp), color = textColor_222, fontSize = 12.sp
            )

            Spacer(modifier = Modifier.width(6.dp))

            // The grade text is tinted with the color string returned for exceptionTypeCode.
            // parseColor turns that string into an ARGB int, which is wrapped as a Compose Color.
            Text(
                text = pulseRate?.exceptionType.toString(),
                modifier = Modifier.padding(bottom = 4.dp),
                color = Color(
                    android.graphics.Color.parseColor(
                        getGradeColorByType(
                            pulseRate?.exceptionTypeCode
                        )
                    )
                ),
                fontSize = 12.sp
            )
        }

        Spacer(modifier = Modifier.height(25.dp))

        Box(modifier = Modifier.fillMaxWidth()) {
            // The chat button appears only for a non-blank record id. Its click opens the chat
            // screen for that id.
            NorveFenDeviceDetailsAIFlow(
                modifier = Modifier
                    .align(Alignment.Center),
                text = answer,
                showChatBtn = !chatRecordId.isNullOrBlank(),
                onClick = {
                    chatRecordId?.let {
                        DeviceAgentActivityNavigator.gotoChatActivity(context, it)
                    }
                }
            )
        }

        // Together with the next spacer, this leaves 80dp below the card.
        Spacer(modifier = Modifier.height(15.dp))

        Spacer(modifier = Modifier.height(65.dp))
    }

}

/**
 * Renders the page with a fixed device id of "400".
 */
@Preview(
    name = "BloodSugar4GPage"
)
@Composable
fun BloodSugar4GPagePreview() {
    // All three view models are passed here, so none falls back to its hiltViewModel() default.
    BloodSugar4GPage("400", NorveFenDeviceDetailViewModel(), NorveFenDeviceDetailsAIFlowViewModel(), NorveFen4GDeviceViewModel())
}

/**
 * Description : 4G血糖血尿酸设备页面
 */
@AndroidEntryPoint
class BloodSugaacid4GActivity : Hilt_BloodSugaacid4GActivity() {

    /**
     * Reads the device id before composing, so the page always receives a non-null string.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null" through Kotlin's nullable toString().
        val deviceId = intent?.getStringExtra("deviceId").toString()
        // The log call sits inside the composable content, so it runs on every recomposition of
        // this lambda, not only once.
        setBaseContent {
            DeviceLog.i("进入4G血糖血尿酸设备详情")
            BloodSugar4GPage(deviceId = deviceId)
        }
    }
}
