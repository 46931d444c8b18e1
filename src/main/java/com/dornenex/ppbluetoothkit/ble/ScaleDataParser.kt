/*
 * Parses one hex frame from the scale and routes it by the type in characters 18 to 19: lock,
 * process, heart-rate lock or impedance. It reads unit and weight through ScaleDataUtil, builds a
 * PPBodyBaseModel, and shares measurement state with the ScaleDataProcessor, which is reset while
 * the model is built and cleared after a lock frame.
 */
package com.dornenex.ppbluetoothkit.ble

import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.util.ByteUtil

class ScaleDataParser(
    val rawData: String?,
    val deviceModel: PPDeviceModel,
    val processor: ScaleDataProcessor
) : Runnable {
    override fun run() {
        val unit = ScaleDataUtil.getPpUnitType(rawData, deviceModel)
        val weightKg = ScaleDataUtil.getWeightKg(rawData)
        val weightGlobal = ScaleDataUtil.getWeightG(rawData)
        val dataString = rawData
        // Frames shorter than 20 characters are dropped, but only after unit and weight have
        // already been read from them.
        if (dataString == null || dataString.length < 20) return
        val type = dataString.substring(18, 20)

        val dataModel = PPBodyBaseModel().apply {
            this.deviceModel = this@ScaleDataParser.deviceModel
            // The processor is reset here, before this frame's heart rate and weight are stored on
            // it below.
            processor.resetProcessor()
            userModel = null
            this.unit = unit
            weight = weightGlobal
        }

        // 根据标志位判断是否有心率
        val value = HexUtil.hexSliceToTen(dataString, 4, 6, "substring(...)")
        // When the flag equals 0xC0, characters 2 to 3 hold the heart rate, which is stored on
        // both the processor and the model.
        if (value == 0xC0) {
            dataModel.heartRating = false
            val heartDataString = dataString.substring(2, 4)

            processor.heartRate = ByteUtil.hexToTen(heartDataString)
            dataModel.heartRate = processor.heartRate
        }

        when (type) {
            "00" -> {
                Logger.i("ppScale_ lockData weightKg = $weightKg myWeightKg = ${processor.myWeightKg}")
                if (weightKg > 0) {
                    processor.applyWeight(weightGlobal)
                }
                dataModel.impedance = processor.impedance
                dataModel.setPpImpedance100EnCode(processor.ppImpedance100EnCode)
                dataModel.weight = processor.myWeightKg
                dataModel.heartRating = false
                dataModel.heartRate = processor.heartRate

                // The Gson round trip hands the listener a separate copy of the model; clearState
                // runs afterwards whether or not it succeeds.
                try {
                    val json = processor.gson.toJson(dataModel)
                    val resultModel = processor.gson.fromJson(json, PPBodyBaseModel::class.java)
                    processor.dataChangeListener?.monitorLockData(resultModel, deviceModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    processor.clearState()
                }
            }
            "01" -> {
                processor.dataChangeListener?.monitorProcessData(dataModel, deviceModel)
            }
            "03" -> {
                // Heart-rate frames are sent as locked data with heartRating set, without the copy
                // or clearState.
                dataModel.heartRating = true
                processor.dataChangeListener?.monitorLockData(dataModel, deviceModel)
            }
            "08" -> {
                // Keeps this frame's kilogram weight on the processor before onImpedanceFatting;
                // frame types other than the four here are ignored.
                processor.updateWeightKg(dataModel.ppWeightKg)
                processor.dataChangeListener?.onImpedanceFatting()
            }
        }
    }
}
