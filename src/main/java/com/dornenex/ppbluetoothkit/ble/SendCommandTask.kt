package com.dornenex.ppbluetoothkit.ble

import com.dornenex.bluetooth.library.connect.response.BleResponse
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.vo.PPScaleSendState
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

/**
 * Writes one command to the scale and reports the result. Runs either as a coroutine body
 * (BleCommandSender.sendCommand) or, built from a sender, as a Runnable posted with a delay.
 */
class SendCommandTask(
    private val mac: String?,
    private val service: UUID?,
    private val character: UUID?,
    private val data: ByteArray,
    private val callBack: PPBleSendResultCallBack?,
) : suspend (CoroutineScope) -> Unit, Runnable {
    private var sender: BleCommandSender? = null

    constructor(sender: BleCommandSender, data: ByteArray, callBack: PPBleSendResultCallBack?) :
        this(null, null, null, data, callBack) {
        this.sender = sender
    }

    override suspend fun invoke(scope: CoroutineScope) {
        write(mac, service, character)
    }

    override fun run() {
        val s = sender
        if (s == null) {
            write(mac, service, character)
        } else {
            // Sent through the sender, so the connection is checked at the moment of sending.
            s.sendCommand(data, callBack)
        }
    }

    private fun write(mac: String?, service: UUID?, character: UUID?) {
        val client = PPBluetoothKit.bluetoothClient
        if (client == null || mac == null || service == null || character == null) {
            callBack?.onResult(PPScaleSendState.PPBlueStatePrepareSendFailed)
            return
        }
        client.write(mac, service, character, data) { code ->
            Logger.d("send ${com.norveto.ppscale.util.ByteUtil.byteToString(data)} code=$code")
            callBack?.onResult(if (code == BleResponse.REQUEST_SUCCESS) PPScaleSendState.PP_SEND_SUCCESS else PPScaleSendState.PPBlueStateSendFailed)
        }
    }
}
