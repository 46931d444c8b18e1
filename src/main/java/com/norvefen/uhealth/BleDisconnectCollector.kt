/*
 * Watches a Boolean connection stream and warns the user when it drops from true to false. The
 * warning only fires for a bound OXYRING device that the Bluetooth manager still holds as
 * connected; the float button is then stopped.
 */
package com.norvefen.uhealth

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.utils.floatbutton.FloatButtonManager
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class BleDisconnectCollector(
    private val ringBleWasConnected: Ref.BooleanRef,
    private val activity: MainActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only a change from the previous value true to false counts, so repeated false values do
        // nothing.
        if (ringBleWasConnected.element && !value) {
            val ringDevice = FloatButtonManager.bindDevice
            if (ringDevice?.type == "OXYRING" && activity.blueDeviceManager.connectBindDevice.value != null) {
                FloatButtonManager.run {
                    // The message says data is still being analysed and uploaded if either flag is
                    // true; otherwise it says the connection is broken.
                    ToastUtils.show(
                        if (postBlePullPipelineActive.value || isSyncData.value) {
                            "蓝牙已断开，数据仍在分析上传，请稍候"
                        } else {
                            "设备连接已断开"
                        }
                    )
                    stop()
                }
            }
        }
        // This is updated on every emission, so the next value is compared with this one.
        ringBleWasConnected.element = value
    }
}
