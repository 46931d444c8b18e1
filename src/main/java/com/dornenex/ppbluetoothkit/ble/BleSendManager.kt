package com.dornenex.ppbluetoothkit.ble

import com.dornenex.ppbase.PPDeviceModel
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.util.ByteUtil
import java.util.Calendar
import java.util.UUID

/**
 * Command sending for one scale and write characteristic.
 */
class BleSendManager(deviceModel: PPDeviceModel?, service: UUID?, character: UUID?) {
    val commandSender = BleCommandSender().apply {
        this.deviceModel = deviceModel
        this.serviceUuid = service
        this.characterUuid = character
    }

    fun sendCommandList(commands: List<ByteArray>, callBack: PPBleSendResultCallBack?) {
        SendCommandListTask(commandSender, commands, callBack).run()
    }

    /**
     * Sets the scale clock to the phone's local time: F1, then year - 2000, month, day, hour,
     * minute and second, one byte each.
     */
    fun sendSyncTime(callBack: PPBleSendResultCallBack?) {
        commandSender.sendCommand(ByteUtil.stringToBytes(buildSyncTime(Calendar.getInstance())), callBack)
    }

    companion object {
        @JvmStatic
        fun buildSyncTime(c: Calendar): String = "F1" + ByteUtil.decimal2Hex(c.get(Calendar.YEAR) - 2000) +
            ByteUtil.decimal2Hex(c.get(Calendar.MONTH) + 1) + ByteUtil.decimal2Hex(c.get(Calendar.DAY_OF_MONTH)) +
            ByteUtil.decimal2Hex(c.get(Calendar.HOUR_OF_DAY)) + ByteUtil.decimal2Hex(c.get(Calendar.MINUTE)) +
            ByteUtil.decimal2Hex(c.get(Calendar.SECOND))
    }
}
