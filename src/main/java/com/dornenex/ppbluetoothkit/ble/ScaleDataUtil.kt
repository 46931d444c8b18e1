package com.dornenex.ppbluetoothkit.ble

import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.vo.PPUnitType

/**
 * Fields of a measurement frame (see ScaleProtocolParser): weight in bytes 3-4 (kg x 100,
 * little-endian), unit code in byte 10.
 */
object ScaleDataUtil {
    /** The weight field (kg x 100), 0 for a short frame. */
    @JvmStatic
    fun getWeightG(rawData: String?): Int =
        if (rawData != null && rawData.length >= 10) HexUtil.littleEndianToLong(rawData, 6, 10).toInt() else 0

    @JvmStatic
    fun getWeightKg(rawData: String?): Double = getWeightG(rawData) / 100.0

    /** The unit shown on the scale; kg for a short frame or unknown code. */
    @JvmStatic
    fun getPpUnitType(rawData: String?, deviceModel: PPDeviceModel?): PPUnitType {
        if (rawData == null || rawData.length < 22) return PPUnitType.Unit_KG
        return PPUnitType.fromType(HexUtil.hexSliceToTen(rawData, 20, 22, "unit"))
    }
}
