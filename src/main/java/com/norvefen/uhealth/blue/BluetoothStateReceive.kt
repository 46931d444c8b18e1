/*
 * Turns phone broadcasts into BlueDeviceManager calls and EventBus events. Bluetooth off forces
 * the disconnected state and then posts bleP_off. Bluetooth on calls startBleService and then
 * posts bleP_on. Screen on refreshes the connection UI state, and screen off is only logged.
 */
package com.norvefen.uhealth.blue

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norvefen.uhealth.eventbus.bleP_off
import com.norvefen.uhealth.eventbus.bleP_on
import com.norvefen.uhealth.log.model.BluetoothLog
import org.greenrobot.eventbus.EventBus

/**
 * 手机蓝牙开关与亮灭屏监听（MainActivity 注册）：蓝牙关闭时同步断开状态，开关变化以 bleP_off/bleP_on
 * 通知订阅的页面（主页停止/重新扫描，添加设备页切换界面），亮屏时校正连接状态。
 */
class BluetoothStateReceive : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // The -1 default covers a missing extra; it matches no branch, and neither do the
                // turning-on and turning-off states, so they do nothing.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                    BluetoothAdapter.STATE_OFF -> {
                        BluetoothLog.i("手机蓝牙已关闭")
                        blueDeviceManager.syncBleDisconnected(force = true)
                        EventBus.getDefault().post(bleP_off)
                    }

                    BluetoothAdapter.STATE_ON -> {
                        BluetoothLog.i("手机蓝牙已打开，重新扫描")
                        blueDeviceManager.startBleService()
                        EventBus.getDefault().post(bleP_on)
                    }
                }
            }

            Intent.ACTION_SCREEN_ON -> {
                BluetoothLog.i("亮屏")
                blueDeviceManager.refreshConnectionUiState()
            }

            Intent.ACTION_SCREEN_OFF -> BluetoothLog.i("灭屏")
        }
    }
}
