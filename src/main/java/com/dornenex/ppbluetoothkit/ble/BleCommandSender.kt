/*
 * Sends byte commands to the scale over one GATT service and characteristic. Callers set
 * deviceModel, serviceUuid and characterUuid first. sendCommand checks isConnected, which needs
 * all three, the kit's Bluetooth client and a connect status of 2, then launches a SendCommandTask
 * on BleIoScope; otherwise the callback gets PP_DEVICE_NO_CONNECT right away.
 */
package com.dornenex.ppbluetoothkit.ble

import android.os.Looper
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.vo.PPScaleSendState
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * BLE连接与指令下发相关逻辑
 */
class BleCommandSender {
    var serviceUuid: UUID? = null
    var characterUuid: UUID? = null
    var deviceModel: PPDeviceModel? = null

    /**
     * Handler bound to the main looper and given this sender.
     */
    val handler = MainThreadHandler(this, Looper.getMainLooper())

    fun sendCommand(data: ByteArray, callBack: PPBleSendResultCallBack?) {
        if (isConnected()) {
            // The non-null assertions rely on isConnected having just found all three fields set.
            val mac = deviceModel!!.deviceMac
            val service = serviceUuid!!
            val characteristic = characterUuid!!

            // launch returns at once, so sendCommand does not wait for the write to finish.
            BleIoScope.scope.launch(block = SendCommandTask(mac, service, characteristic, data, callBack))
        } else {
            Logger.e("sendMessage fail because ble not connected")
            callBack?.onResult(PPScaleSendState.PP_DEVICE_NO_CONNECT)
        }
    }

    fun isConnected(): Boolean {
        val client = PPBluetoothKit.bluetoothClient
        // Each missing piece is logged separately before returning false, so one log shows all of
        // them.
        if (deviceModel == null || serviceUuid == null || characterUuid == null || null == client) {
            if (deviceModel == null) Logger.e("getConnectState device is null")
            if (serviceUuid == null) Logger.e("getConnectState service is null")
            if (characterUuid == null) Logger.e("getConnectState character is null")
            if (null == client) Logger.e("getConnectState bluetoothClient is null")
            return false
        }

        return try {
            val connectStatus = client.getConnectStatus(deviceModel!!.deviceMac)
            // 2 = connected
            val isConnect = connectStatus == 2
            Logger.i(
                "getConnectState deviceName:${deviceModel!!.deviceName} address =  ${deviceModel!!.deviceMac} " +
                    "connect state = $isConnect"
            )
            isConnect
        } catch (e: Exception) {
            Logger.e("getConnectState exception:${e.message}")
            e.printStackTrace()
            false
        }
    }
}
