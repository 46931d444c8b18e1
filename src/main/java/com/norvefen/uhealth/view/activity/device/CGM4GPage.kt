package com.norvefen.uhealth.view.activity.device

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.view.activity.body.BodyIndexActivity2
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceDataUtils
import com.norvefen.uhealth.view.compose.device_details.DeviceDetailsPage
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.DropdownMenuItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenDeviceDetailsAIFlow
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_13Sp_60T
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.seldalia.mydemo.ui.theme.textColor_222
import com.seldalia.mydemo.ui.theme.textColor_999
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
    val owner = LocalLifecycleOwner.current
    val deviceInformationBean = deviceDetailViewModel.deviceInformationBean.collectAsState()
    val isLoading = deviceDetailViewModel.isLoading.collectAsState()
    val answerQAFirst = deviceDetailViewModel.answerQAFirst.collectAsState()
    val chatRecordIdQAFirst = deviceDetailViewModel.chatRecordIdQAFirst.collectAsState()
    val hasValidData = remember(deviceInformationBean.value) {
        mutableStateOf(!deviceInformationBean.value?.pulseRateVo?.avgValue.isNullOrEmpty() ||
                !deviceInformationBean.value?.pulseRateVo?.surveyValue.isNullOrEmpty())
    }
    val showUnbind = remember { mutableStateOf(false) }

    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> deviceDetailViewModel.initDeviceId(deviceId)
                Lifecycle.Event.ON_RESUME -> deviceDetailViewModel.getHistoricalData()
                else -> {}
            }
        }
        owner.lifecycle.addObserver(observer)
        CGM4GDisposeEffect(owner, observer)
    }
    LaunchedEffect(deviceInformationBean.value) {
        val info = deviceInformationBean.value
        deviceDetailViewModel.onDeviceInformationChanged(info, { recordId ->
            val vo = info?.pulseRateVo ?: return@onDeviceInformationChanged
            aiFlowViewModel.saveInitChatToService(
                recordId,
                "帮我分析最近一次的动态血糖监测结果：\n平均血糖：${vo.avgValue}mmol/L；最高血糖：${vo.higValue}mmol/L；" +
                        "最低血糖：${vo.lowValue}mmol/L；血糖标准差：${vo.glucoseStd}；变异系数：${DeviceDataUtils.formatCvValue(vo.cvValue)}%。",
                "bloodSugar",
                aiText = { deviceDetailViewModel.updateAnswerQAFirst(it) },
                readyQACallback = { deviceDetailViewModel.resetAnswerFirst() },
                saveChatDataToServiceSuccess = { deviceDetailViewModel.setRecordIdQAFirst(it) }
            )
        })
    }

    val info = deviceInformationBean.value
    DeviceDetailsPage(
        deviceTypeName = info?.secondCategoryName ?: "动态血糖仪",
        connected = info != null,
        deviceName = info?.sysModel ?: "",
        imageUrl = info?.picturePath,
        isLoading = isLoading.value,
        deviceStatus = info?.lastSyncTime?.let { "最近同步：$it" } ?: "",
        connectionType = "4G",
        menuItems = listOf(DropdownMenuItem("解绑设备") { showUnbind.value = true }),
        showDialog = showUnbind.value,
        onDialogDismiss = { showUnbind.value = false },
        onDialogConfirm = {
            showUnbind.value = false
            deviceDetailViewModel.unbindDevice(deviceId, {}) {
                (context as Activity).finish()
                ToastUtils.show("解绑成功")
            }
        },
        bottomNavItems = listOf(
            BottomNavItem("测量记录", onClick = {
                DeviceAgentActivityNavigator.gotoMeasuringRecord(context, "bloodSugar", deviceDetailViewModel.deviceId)
            }),
            BottomNavItem("血糖趋势", onClick = {
                ActivityUtils.startActivity(Intent(context, BodyIndexActivity2::class.java).apply {
                    putExtra("dictLabel", "bloodSugar")
                    putExtra("glucoseType", "1")
                    putExtra("hardwareType", "CGM")
                })
            }),
            BottomNavItem("使用帮助", onClick = {
                info?.let {
                    DeviceAgentActivityNavigator.gotoDeviceUseHelpActivity(
                        context, it.sysModel, it.firstCategoryName, it.secondCategoryName
                    )
                }
            }),
        ),
    ) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(130.dp))
            CGM4GPageContent(chatRecordIdQAFirst, context, hasValidData, deviceInformationBean, answerQAFirst)()
            Spacer(Modifier.height(90.dp))
        }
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
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NorveFenText222C_Bold("最近监测", fontSize = 18.sp)
            NorveFenText222C_13Sp_60T("${vo?.meaDate ?: ""} ${vo?.meaTime ?: ""}")
        }
        Spacer(Modifier.height(15.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            CgmCard("平均血糖", vo?.avgValue, "mmol/L")
            CgmCard("最新血糖", vo?.surveyValue, "mmol/L")
        }
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            CgmCard("最高", vo?.higValue, "mmol/L")
            CgmCard("最低", vo?.lowValue, "mmol/L")
        }
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            CgmCard("标准差", vo?.glucoseStd, "")
            CgmCard("变异系数", DeviceDataUtils.formatCvValue(vo?.cvValue), "%")
        }
        if (!vo?.exceptionType.isNullOrBlank()) {
            Spacer(Modifier.height(12.dp))
            Text("评估：${vo?.exceptionType}", color = textColor_222, fontSize = 14.sp)
        }
        Spacer(Modifier.height(25.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            NorveFenDeviceDetailsAIFlow(summary, hasSession, Modifier.align(Alignment.Center), onChatClick)
        }
    }
}

@Composable
private fun RowScope.CgmCard(title: String, value: String?, unit: String) {
    Card(
        modifier = Modifier.weight(1f),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF7F8FA))
    ) {
        Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp)) {
            Text(title, color = textColor_222, fontSize = 14.sp)
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.Bottom) {
                NorveFenText222C_Bold(if (value.isNullOrBlank()) "--" else value, fontSize = 21.sp)
                Spacer(Modifier.width(3.dp))
                Text(unit, color = textColor_999, fontSize = 12.sp)
            }
        }
    }
}
