package com.norvefen.uhealth.blue

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norvefen.uhealth.log.model.BluetoothLog

/**
 * 手机蓝牙开关与亮灭屏监听（MainActivity 注册）：蓝牙关闭时同步断开状态，蓝牙打开时重新扫描，
 * 亮屏时校正连接状态。
 */
class BluetoothStateReceive : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                    BluetoothAdapter.STATE_OFF -> {
                        BluetoothLog.i("手机蓝牙已关闭")
                        blueDeviceManager.syncBleDisconnected(force = true)
                    }

                    BluetoothAdapter.STATE_ON -> {
                        BluetoothLog.i("手机蓝牙已打开，重新扫描")
                        blueDeviceManager.startBleService()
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
