package com.dornenex.ppbluetoothkit.ble

import com.dornenex.ppbase.util.Logger

object HexUtil {
    /**
     * The hex digits data[start, end) as a number, or -1 when they are missing or not hex
     * (logged with tag).
     */
    @JvmStatic
    fun hexSliceToTen(data: String?, start: Int, end: Int, tag: String): Int = try {
        data!!.substring(start, end).toInt(16)
    } catch (e: Exception) {
        Logger.e("hexSliceToTen $tag: ${e.message}")
        -1
    }

    /** Little-endian unsigned value of the bytes whose hex digits are data[start, end). */
    @JvmStatic
    fun littleEndianToLong(data: String, start: Int, end: Int): Long {
        var value = 0L
        var i = end - 2
        while (i >= start) {
            value = (value shl 8) or data.substring(i, i + 2).toLong(16)
            i -= 2
        }
        return value
    }
}
