package com.dornenex.ppbluetoothkit.ble

import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.vo.PPScaleSendState

/**
 * Sends commands one after the other, each once the previous one was written; the callback gets
 * the first failure, or success after the last command.
 */
class SendCommandListTask(
    private val sender: BleCommandSender,
    private val commands: List<ByteArray>,
    private val callBack: PPBleSendResultCallBack?,
) : Runnable {
    override fun run() {
        send(0)
    }

    private fun send(index: Int) {
        if (index >= commands.size) {
            callBack?.onResult(PPScaleSendState.PP_SEND_SUCCESS)
            return
        }
        sender.sendCommand(commands[index], object : PPBleSendResultCallBack {
            override fun onResult(sendState: PPScaleSendState?) {
                if (sendState == PPScaleSendState.PP_SEND_SUCCESS) send(index + 1) else callBack?.onResult(sendState)
            }
        })
    }
}
