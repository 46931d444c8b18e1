package com.norvefen.uhealth.view.activity.device

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel
import com.norvefen.uhealth.view.compose.widgets.NorveFenAiButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenAutoLoopGuidePlayingButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenGuideItem

import unnamed.DeviceInformationBean

// Sets up the device type and id on create and reloads the history on every resume
private fun createBluetoothLifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    bluetoothViewModel: NorveFenDeviceDetailBluetoothViewModel,
    deviceDetailViewModel: NorveFenDeviceDetailViewModel,
    did: String?,
    scope: DisposableEffectScope,
) = scope.run {
    // addObserver replays missed events up to the current state, so ON_CREATE still reaches this
    // observer when the effect starts after the owner was created.
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_CREATE) {
            bluetoothViewModel.initDeviceType("SPO2")
            deviceDetailViewModel.initDeviceId(did)
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // Runs on every resume, so the history is reloaded after returning from the record
            // page or any other screen.
            deviceDetailViewModel.getHistoricalData()
        }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    // Removing the observer on dispose keeps a left or restarted effect from still firing and from
    // holding the view models through the lifecycle.
    onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
}

/**
 * Each callback reads the state when it fires, not when this is called. A null pulseRateVo or a
 * null value skips the chat save. SpO2 results fill the first QA slot and pulse results fill the
 * second.
 */
private fun handleDeviceInfoChanged(
    deviceDetailViewModel: NorveFenDeviceDetailViewModel,
    deviceInformationState: State<DeviceInformationBean?>,
    aiFlowViewModel: NorveFenDeviceDetailsAIFlowViewModel
) = deviceDetailViewModel.onDeviceInformationChanged(
    deviceInformation = deviceInformationState.value,
    onSpo2Changed = { recordId ->
        deviceInformationState.value?.pulseRateVo?.surveyValue?.let { spo2 ->
            aiFlowViewModel.saveInitChatToService(
                recordId = recordId,
                content = "帮我分析最近一次的血氧饱和度测量结果及近七日趋势:\n血氧饱和度: $spo2%。",
                modelType = "spo2",
                setRecordId = { deviceDetailViewModel.setRecordIdQAFirst(it) },
                updateAnswer = { deviceDetailViewModel.updateAnswerQAFirst(it) },
                resetAnswer = { deviceDetailViewModel.resetAnswerFirst() }
            )
        }
    },
    onPulseChanged = { recordId ->
        deviceInformationState.value?.pulseRateVo?.pulse?.let { pulse ->
            aiFlowViewModel.saveInitChatToService(
                recordId = recordId,
                content = "帮我分析最近一次的脉率测量结果及近七日趋势:\n脉率：${pulse}次/分。",
                modelType = "heartRate",
                setRecordId = { deviceDetailViewModel.setRecordIdQASecond(it) },
                updateAnswer = { deviceDetailViewModel.updateAnswerQASecond(it) },
                resetAnswer = { deviceDetailViewModel.resetAnswerSecond() }
            )
        }
    }
)

private fun openMeasuringRecordPage(context: Context, deviceDetailViewModel: NorveFenDeviceDetailViewModel) {
    DeviceLog.i("点击了查看测量记录按钮")
    // Uses the id held by the view model, which the ON_CREATE handler set from did.
    val did = deviceDetailViewModel.deviceId
    DeviceAgentActivityNavigator.gotoMeasuringRecord(context, "spo2", did)
}

/**
 * Context must be an Activity, because on success it is cast and finished.
 */
private fun unbindDeviceAndEndPage(
    deviceDetailViewModel: NorveFenDeviceDetailViewModel,
    did: String?,
    unbindDialogState: MutableState<Boolean>,
    context: Context,
) {
    // The dialog closes before the request starts, so it never waits on the unbind result.
    unbindDialogState.value = false
    deviceDetailViewModel.unbindDevice(did, onError = {
    }, onSuccessful = {
        (context as Activity).finish()
        ToastUtils.show("解绑成功")
    })
}


@Composable
fun Spo2Page0(
    showAIButton: Boolean,
    viewModel: Spo2ViewModel,
    isPlayingVoice: Boolean,
    isLooping: Boolean,
    isShowVoiceCallback: () -> Unit
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // 主指导组件
        NorveFenAutoLoopGuidePlayingButton(
            guideItems = listOf(
                NorveFenGuideItem(
                    imageRes = R.mipmap.device_spo2_guide_1,
                    text = "把干净干燥的手指（避免用有老茧、灰指甲、美甲的手指进行）整个伸进橡胶孔里，贴紧设备，勿晃动",
                    voiceRes = R.raw.device_spo2_guide_voice_1,
                    content = "测量前准备"
                ),
                NorveFenGuideItem(
                    imageRes = R.mipmap.device_spo2_guide_2,
                    text = "松开夹子，按电源键开机，开始测量",
                    voiceRes = R.raw.device_spo2_guide_voice_2,
                    content = "测量"
                )
            ),
            isPlayingVoice = isPlayingVoice,
            isLooping = isLooping,
            onShowVoiceClick = isShowVoiceCallback
        )
        // The AI button appears only when showAIButton is true. The guide above is always shown.
        if (showAIButton) {
            Column(
                modifier = Modifier.padding(horizontal = 25.dp, vertical = 0.dp),
                horizontalAlignment = Alignment.Start
            ) {
                NorveFenAiButton(
                    modifier = Modifier
                        .width(200.dp)
                        .height(40.dp),
                    text = "查看历史指标解读",
                    enabled = true,
                    onClick = {
                        viewModel.currentState = 2
                    }
                )
            }

        }
        // Together the two spacers leave 80dp of space at the bottom.
        Spacer(modifier = Modifier.height(15.dp))
        Spacer(modifier = Modifier.height(65.dp))
    }
}
