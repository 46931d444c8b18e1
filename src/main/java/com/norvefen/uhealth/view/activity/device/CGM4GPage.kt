/*
 * Shows a cloud continuous glucose monitor. Device information and the single AI answer are
 * collected from the detail view model, and the shared frame shows the last sync time as the
 * device status. Creation registers the device id and each resume reloads history. Every new
 * device information value asks one AI question built from the glucose statistics. CGM4GItem lays
 * out six statistic cards and an optional assessment line.
 */
package com.norvefen.uhealth.view.activity.device

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.view.activity.body.BodyIndexActivity2
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceDataUtils
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.seldalia.mydemo.ui.theme.textColor_222
import unnamed.DeviceInformationBean

/**
 * 云端动态血糖（CGM）设备详情：最近一次监测的统计值与 AI 解读，无数据时显示使用引导。
 */
@Composable
fun CGM4GPage(
    deviceId: String,
    deviceDetailViewModel: NorveFenDeviceDetailViewModel = hiltViewModel(),
    aiFlowViewModel: NorveFenDeviceDetailsAIFlowViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val deviceInformationBean = deviceDetailViewModel.deviceInformationBean.collectAsState()
    val isLoading = deviceDetailViewModel.isLoading.collectAsState()
    val answerQAFirst = deviceDetailViewModel.answerQAFirst.collectAsState()
    val chatRecordIdQAFirst = deviceDetailViewModel.chatRecordIdQAFirst.collectAsState()
    // Data counts as present if either the average or the latest survey value is non-empty, so a
    // record that holds only a current reading still counts.
    val hasValidData = remember(deviceInformationBean.value) {
        mutableStateOf(!deviceInformationBean.value?.pulseRateVo?.avgValue.isNullOrEmpty() ||
                !deviceInformationBean.value?.pulseRateVo?.surveyValue.isNullOrEmpty())
    }

    // The third argument replaces the default disposable that detaches the lifecycle observer.
    DeviceLifecycleEffect({ deviceDetailViewModel.initDeviceId(deviceId) }, { deviceDetailViewModel.getHistoricalData() }, ::CGM4GDisposeEffect)
    LaunchedEffect(deviceInformationBean.value) {
        val info = deviceInformationBean.value
        // Only one question callback is passed, so this page fills only the first answer slot. It
        // returns without asking when info or its pulseRateVo is null. The coefficient of
        // variation goes through formatCvValue, while the other values are interpolated as stored.
        deviceDetailViewModel.onDeviceInformationChanged(info, { recordId ->
            val vo = info?.pulseRateVo ?: return@onDeviceInformationChanged
            aiFlowViewModel.askDeviceAi(
                deviceDetailViewModel, true, recordId,
                "帮我分析最近一次的动态血糖监测结果：\n平均血糖：${vo.avgValue}mmol/L；最高血糖：${vo.higValue}mmol/L；" +
                        "最低血糖：${vo.lowValue}mmol/L；血糖标准差：${vo.glucoseStd}；变异系数：${DeviceDataUtils.formatCvValue(vo.cvValue)}%。",
                "bloodSugar"
            )
        })
    }

    val info = deviceInformationBean.value
    // Connected means only that info has loaded. The status reads the sync prefix plus
    // lastSyncTime, or is empty when info or the time is null.
    DeviceDetailFrame(
        info, "动态血糖仪", info != null, isLoading.value, "4G", deviceId, deviceDetailViewModel,
        listOf(
            BottomNavItem("测量记录", onClick = {
                DeviceAgentActivityNavigator.gotoMeasuringRecord(context, "bloodSugar", deviceDetailViewModel.deviceId)
            }),
            BottomNavItem("血糖趋势", onClick = {
                ActivityUtils.startActivity(Intent(context, BodyIndexActivity2::class.java).apply {
                    // The trend screen is opened directly with the bloodSugar label, glucose type
                    // "1" and hardware type CGM as extras.
                    putExtra("dictLabel", "bloodSugar")
                    putExtra("glucoseType", "1")
                    putExtra("hardwareType", "CGM")
                })
            }),
        ),
        deviceStatus = info?.lastSyncTime?.let { "最近同步：$it" } ?: "",
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        // Content is built from State holders and invoked at once with the trailing parentheses.
        CGM4GPageContent(chatRecordIdQAFirst, context, hasValidData, deviceInformationBean, answerQAFirst)()
        Spacer(Modifier.height(90.dp))
    }
}

/** 最近一次动态血糖监测：统计卡片与 AI 解读 */
@Composable
fun CGM4GItem(
    info: DeviceInformationBean,
    summary: String?,
    hasSession: Boolean,
    onChatClick: () -> Unit,
) {
    val vo = info.pulseRateVo
    // The summary may be null; the session flag and click come from the caller.
    Device4GLatest("最近监测", vo, summary, hasSession, onChatClick) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Blank values and the text "null" show as "--" inside DeviceValueCard.
            DeviceValueCard("平均血糖", vo?.avgValue, "mmol/L")
            DeviceValueCard("最新血糖", vo?.surveyValue, "mmol/L")
        }
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            DeviceValueCard("最高", vo?.higValue, "mmol/L")
            DeviceValueCard("最低", vo?.lowValue, "mmol/L")
        }
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            DeviceValueCard("标准差", vo?.glucoseStd, "")
            // CV is formatted by formatCvValue before display, and its unit is "%"; the standard
            // deviation card above has an empty unit.
            DeviceValueCard("变异系数", DeviceDataUtils.formatCvValue(vo?.cvValue), "%")
        }
        // The assessment line appears only when exceptionType has non-whitespace text.
        if (!vo?.exceptionType.isNullOrBlank()) {
            Spacer(Modifier.height(12.dp))
            Text("评估：${vo?.exceptionType}", color = textColor_222, fontSize = 14.sp)
        }
        Spacer(Modifier.height(25.dp))
    }
}
