/*
 * Shared helpers for the device pages. They find the Activity behind a possibly wrapped Context,
 * run a post-disconnect action on the UI thread when an Activity exists, open the glucose
 * measurement records, read values out of Compose state, and send broadcasts limited to this app's
 * package. lastClickTime is top-level state shared by every caller in the module.
 */
package com.norvefen.uhealth.view.activity.device

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.norvefen.uhealth.blue.BlueDeviceManager
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel

/** 解绑等操作的防重复点击：上次操作结束的时间 */
internal var lastClickTime = 0L

/** 从（可能被包装的）Context 取出所在的 Activity */
internal fun Context.getActivity(): Activity? {
    // Unwraps the ContextWrapper chain one level at a time. If the chain ends without reaching an
    // Activity, as with an application context, the result is null.
    var ctx: Context? = this
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

/** 所在的 ComponentActivity（可取 lifecycleScope） */
internal fun Context.getActivityCompat(): ComponentActivity? = getActivity() as? ComponentActivity

/** 断开后在主线程执行后续操作 */
internal fun disconnectLaunch(isDisConnect: () -> Unit, context: Context) {
    DeviceLog.i("断开设备连接")
    val activity = context.getActivity()
    // Without an Activity the action runs at once on the calling thread.
    if (activity != null) activity.runOnUiThread(isDisConnect) else isDisConnect()
}

/** 断开当前蓝牙链路，蓝牙服务保持运行（可继续扫描重连） */
internal fun BlueDeviceManager.disConnectKeepActive() = syncBleDisconnected(force = true)

/** 打开血糖测量记录 */
internal fun openRecords(context: Context, model: NorveFenDeviceDetailViewModel) {
    DeviceLog.i("点击了查看测量记录按钮")
    DeviceAgentActivityNavigator.gotoMeasuringRecord(context, "bloodSugar", model.deviceId)
}

internal fun setSelectedIndex(state: MutableIntState, index: Int) {
    state.intValue = index
}

internal fun surveyValueOf(state: State<String>): String? = state.value

internal fun surveyTimeOf(state: State<String>): String = state.value

/** 发送应用内广播（action 即事件名） */
internal fun sendBroadcast(context: Context, action: String) {
    // setPackage limits delivery to receivers inside this app.
    context.sendBroadcast(Intent(action).setPackage(context.packageName))
}
