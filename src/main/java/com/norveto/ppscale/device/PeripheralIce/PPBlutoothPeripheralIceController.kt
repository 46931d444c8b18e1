/*
 * Connects a body fat scale over Bluetooth, decodes its notified frames and sends history and
 * time-sync commands to it. After a connect response with code 0, the GATT profile goes to
 * GattProfileHelper.bind along with this controller. The targetWrite, targetNotify and batteryRead
 * callbacks then store the write characteristic, subscribe to notifications and read the battery
 * level. Each notification becomes an upper-case hex string that the static
 * ScaleProtocolParser.holder parser decodes on executorService. registDataChangeListener and
 * getHistory put their listeners on that shared parser's state. getHistory and syncTime write to
 * whatever service and character targetWrite last stored.
 */
package com.norveto.ppscale.device.PeripheralIce

import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse
import com.dornenex.bluetooth.library.model.BleGattProfile
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbluetoothkit.ble.GattProfileHelper
import com.dornenex.ppbluetoothkit.ble.ScaleProtocolParser
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.PPScaleHelper
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.BleGattProfileFliterInterface
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.vo.PPScaleSendState
import java.util.UUID

/**
 * Bluetooth body fat scales ("Ice" family): weight, impedance and heart rate notified on FFF1,
 * commands written to FFF2 (F1 time sync, F200 history request). Frames are decoded by
 * ScaleProtocolParser.
 */
class PPBlutoothPeripheralIceController : PPBlutoothPeripheralBaseController(), BleGattProfileFliterInterface {
    /**
     * getHistory and syncTime read these at call time, so they stay null until targetWrite has
     * run.
     */
    var service: UUID? = null
    var character: UUID? = null

    /**
     * A notification is dropped when its value is null or no deviceModel is set; otherwise it is
     * parsed later on executorService rather than on the Bluetooth callback thread.
     */
    private val notifyResponse = object : BleNotifyResponse {
        override fun onNotify(service: UUID?, character: UUID?, value: ByteArray?) {
            val hex = ByteUtil.byteToString(value) ?: return
            val model = deviceModel ?: return
            executorService?.execute {
                Logger.d("reciveData:$hex")
                // The parser is looked up when the task runs, so a frame that arrives before any
                // parser exists is logged but not decoded.
                ScaleProtocolParser.holder.get()?.parse(hex, model)
            }
        }

        override fun onResponse(code: Int) {
            Logger.d("${tag}notify response $code")
        }
    }

    /**
     * Receiver of the live measurement; kept across reconnects.
     */
    fun registDataChangeListener(dataChangeListener: PPDataChangeListener) {
        // With compareAndSet, two callers racing here still install only one parser, and an
        // existing parser keeps its state instead of being replaced.
        if (ScaleProtocolParser.holder.get() == null) {
            ScaleProtocolParser.holder.compareAndSet(null, ScaleProtocolParser())
        }
        ScaleProtocolParser.holder.get()?.state?.dataChangeListener = dataChangeListener
    }

    override fun onConnectResponse(code: Int, bleGattProfile: BleGattProfile?) {
        Logger.d("${tag}connect response code:$code mac:${deviceModel?.deviceMac}")
        // Code 0 means success; any other code reports ConnectFailed, and nothing is reported when
        // deviceModel is null.
        if (code == 0) {
            GattProfileHelper.bind(bleGattProfile, this)
        } else {
            deviceModel?.let { bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnectFailed, it) }
        }
    }

    override fun targetWrite(service: UUID?, character: UUID?) {
        this.service = service
        this.character = character
    }

    override fun targetNotify(service: UUID?, character: UUID?) {
        val mac = deviceModel?.deviceMac ?: return
        // Writable is reported right after the notify request is made, without waiting for
        // notifyResponse.onResponse to return a code.
        PPBluetoothKit.bluetoothClient?.notify(mac, service, character, notifyResponse)
        deviceModel?.let { bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateWritable, it) }
    }

    override fun batteryRead(service: UUID?, character: UUID?) {
        val mac = deviceModel?.deviceMac ?: return
        // The first byte is read as unsigned: 0x64 gives 100 and is stored, 0xFF gives 255 and is
        // ignored. A failed read or a zero keeps the previous devicePower.
        PPBluetoothKit.bluetoothClient?.read(mac, service, character) { code, data ->
            val power = if (code == 0 && data != null && data.isNotEmpty()) data[0].toInt() and 0xFF else -1
            if (power in 1..100) deviceModel?.devicePower = power
        }
    }

    /**
     * Asks the scale for its stored measurements; they arrive through historyDataInterface. A
     * scale without the history function gets monitorHistoryFail at once.
     */
    fun getHistory(historyDataInterface: PPHistoryDataInterface, sendResultCallBack: PPBleSendResultCallBack? = null) {
        if (!PPScaleHelper.isSupportHistoryData(deviceModel?.deviceFuncType)) {
            Logger.e("The device does not support history data")
            historyDataInterface.monitorHistoryFail()
            return
        }
        // The listener goes on the shared parser state before the command is sent, so the replies
        // to F200 can reach it.
        ScaleProtocolParser.holder.get()?.state?.historyDataInterface = historyDataInterface
        getBleSendManager(service, character).commandSender.sendCommand(ByteUtil.stringToBytes("F200"), object : PPBleSendResultCallBack {
            override fun onResult(sendState: PPScaleSendState?) {
                // Any state other than PP_SEND_SUCCESS, null included, reports a history failure,
                // and the caller's callback still gets the same state afterwards.
                if (sendState != PPScaleSendState.PP_SEND_SUCCESS) historyDataInterface.monitorHistoryFail()
                sendResultCallBack?.onResult(sendState)
            }
        })
    }

    /** Sets the scale clock to the phone's time. */
    fun syncTime(sendResultCallBack: PPBleSendResultCallBack? = null) {
        getBleSendManager(service, character).sendSyncTime(sendResultCallBack)
    }
}
