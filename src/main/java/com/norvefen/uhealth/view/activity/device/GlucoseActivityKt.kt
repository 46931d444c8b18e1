/*
 * Glue for a glucose device detail page: small readers and writers of Boolean MutableState flags,
 * an observer tied to the page's lifecycle that sets up the view models and refreshes history, a
 * handler that turns new device information into a first AI question, and click actions that open
 * measurement records or unbind the device. The view models hold the data; these functions only
 * read flags and call into them.
 */
package com.norvefen.uhealth.view.activity.device

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel

import unnamed.DeviceInformationBean

/**
 * Getter and setter pairs like this one read and write the same MutableState, so a write here
 * shows up wherever that state is read.
 */
private fun GlucoseBluetoothPageLambda4(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun GlucoseBluetoothPageLambda5(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

private fun GlucoseBluetoothPageLambda10(state: MutableState<Boolean>): Boolean {
    return state.value
}


private fun GlucoseBluetoothPageLambda14(
     state: MutableState<Boolean>,
     value: Boolean
) {
    state.value = value
}

private fun GlucoseBluetoothPageLambda13(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun GlucoseBluetoothPageLambda11(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

private fun GlucoseBluetoothPageLambda19Lambda18(
    owner: LifecycleOwner,
    model: NorveFenDeviceDetailViewModel,
    s: String,
    model1: NorveFenDeviceDetailBluetoothViewModel,
    scope: DisposableEffectScope
): DisposableEffectResult {
    // ON_CREATE sets the device id before the device type is set to GLUCOSE. Every ON_RESUME
    // reloads history, so returning to the page refreshes it.
    val observer = LifecycleEventObserver{_, event->
        if(event == Lifecycle.Event.ON_CREATE){
            model.initDeviceId(s)
            // 初始化设备类型
            model1.initDeviceType("GLUCOSE")
        }
        if(event == Lifecycle.Event.ON_RESUME){
            model.getHistoricalData()
        }
    }
    owner.lifecycle.addObserver(observer)
    // Removing the observer on dispose stops it from calling the view models after the effect
    // leaves composition.
    return scope.onDispose{
        owner.lifecycle.removeObserver(observer)
    }
}


internal fun GlucoseBluetoothPageHandleDeviceInfoChanged(
    model:NorveFenDeviceDetailViewModel,
    state: State<DeviceInformationBean?>,
    aiFlowViewModel: NorveFenDeviceDetailsAIFlowViewModel
) {
    // The callback reads the state again each time it runs, so it uses the bean current at that
    // moment, not the one passed here.
    model.onDeviceInformationChanged(
        infoBean = GlucoseBluetoothPageDeviceInfo(state),
        startQuestionFirstCallback = { id ->
            GlucoseBluetoothPageDeviceInfo(state)?.pulseRateVo?.surveyValue?.let{ surveyValue ->
                aiFlowViewModel.saveInitChatToService(id, question = "帮我分析最近一次的指尖血糖测量结果及近七日趋势:\n血糖值: ${
                    surveyValue
                }mmol/L；测量时段：${
                    GlucoseBluetoothPageDeviceInfo(state)?.pulseRateVo?.surveyPoint
                }。", aiText = {
                    model.updateAnswerQAFirst(it)
                },
                    readyQACallback = {
                        model.resetAnswerFirst()
                    },
                    saveChatDataToServiceSuccess = {
                        model.setRecordIdQAFirst(it)
                    },
                    indicatorType = "bloodSugar"
                )
            }
        }
    )
}

private fun GlucoseBluetoothPageLambda35(
    state:MutableState<Boolean>
): Boolean {
    return state.value
}

private fun GlucoseBluetoothPageLambda36(
    state:MutableState<Boolean>,
    value:Boolean
){
    state.value = value
}

private fun GlucoseBluetoothPageLambda40Lambda39(
        context: Context,
        model: NorveFenDeviceDetailViewModel
) {
    // Logs the click, then opens the records screen for the bloodSugar indicator of this model's
    // device.
    DeviceLog.i("点击了查看测量记录按钮")
    DeviceAgentActivityNavigator.gotoMeasuringRecord(context,
            "bloodSugar",
            model.deviceId
    )
}

private fun GlucoseBluetoothPageLambda51Lambda50(
        model: NorveFenDeviceDetailViewModel,
        s: String,
        state:MutableState<Boolean>,
        context: Context
) {
    // The flag is cleared before the unbind call, so it ends false whether or not unbinding
    // succeeds.
    GlucoseBluetoothPageLambda36(state,false)
    model.unbindDevice(
            s,
            {},
            {
                (context as Activity).finish()
                ToastUtils.show("解绑成功")
            })
}
