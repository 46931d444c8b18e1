package com.dornenex.ppbluetoothkit.ble

import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPDeviceInfoInterface
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface
import java.util.concurrent.atomic.AtomicReference

/**
 * Decodes the frames a scale notifies, as upper-case hex text. Every frame ends with the XOR of
 * all bytes before it.
 * <pre>
 * measurement, 12 bytes: CF, heart rate, flags (C0 = heart rate valid), weight kg x 100 (2, LE),
 *     impedance ohm (4, LE), type (00 locked, 01 weighing, 03 locked while measuring the heart
 *     rate, 08 measuring impedance), unit code, XOR
 * history record, 15 bytes: F2 00, weight kg x 100 (2, LE), impedance (4, LE),
 *     year - 2000, month, day, hour, minute, second, XOR
 * history end: F2 01 XOR        history unavailable: F2 FF XOR
 * </pre>
 */
class ScaleProtocolParser {
    /** Listeners of the connected scale. */
    class State {
        @Volatile var dataChangeListener: PPDataChangeListener? = null
        @Volatile var historyDataInterface: PPHistoryDataInterface? = null
        @Volatile var deviceInfoInterface: PPDeviceInfoInterface? = null
    }

    val state = State()
    val processor = ScaleDataProcessor(state)

    fun parse(hex: String, deviceModel: PPDeviceModel) {
        if (!verifySign(hex)) {
            Logger.e("parse frame check failed: $hex")
            return
        }
        when (hex.substring(0, 2)) {
            "CF" -> {
                if (hex.length < 24) return
                val impedance = HexUtil.littleEndianToLong(hex, 10, 18)
                if (impedance > 0) {
                    processor.impedance = impedance
                    processor.ppImpedance100EnCode = impedance
                }
                ScaleDataParser(hex, deviceModel, processor).run()
            }
            "F2" -> parseHistory(hex, deviceModel)
            else -> Logger.d("parse unknown frame $hex")
        }
    }

    private fun parseHistory(hex: String, deviceModel: PPDeviceModel) {
        val listener = state.historyDataInterface ?: return
        when (hex.substring(2, 4)) {
            "00" -> {
                if (hex.length < 30) return
                val model = PPBodyBaseModel()
                model.deviceModel = deviceModel
                model.weight = HexUtil.littleEndianToLong(hex, 4, 8).toInt()
                model.impedance = HexUtil.littleEndianToLong(hex, 8, 16)
                model.setPpImpedance100EnCode(model.impedance)
                val f = IntArray(6) { HexUtil.hexSliceToTen(hex, 16 + it * 2, 18 + it * 2, "history") }
                val date = String.format("%04d-%02d-%02d %02d:%02d:%02d", f[0] + 2000, f[1], f[2], f[3], f[4], f[5])
                model.dateStr = date
                listener.monitorHistoryData(model, date)
            }
            "01" -> listener.monitorHistoryEnd(deviceModel)
            else -> listener.monitorHistoryFail()
        }
    }

    companion object {
        /** The parser of the connected scale; set by the controller on connect. */
        @JvmField
        val holder = AtomicReference<ScaleProtocolParser?>()

        /** True for whole bytes whose last byte is the XOR of the ones before. */
        @JvmStatic
        fun verifySign(hex: String?): Boolean {
            if (hex == null || hex.length < 6 || hex.length % 2 != 0) return false
            return try {
                var x = 0
                var i = 0
                while (i < hex.length - 2) {
                    x = x xor hex.substring(i, i + 2).toInt(16)
                    i += 2
                }
                x == hex.substring(hex.length - 2).toInt(16)
            } catch (e: NumberFormatException) {
                false
            }
        }
    }
}
