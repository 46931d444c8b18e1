/*
 * Holds a lazily created glucose manager and a callback covering glucose, hemoglobin, history,
 * urine, cholesterol, mode, measure-type and battery events. Only glucose and urine readings are
 * published, each to its own state flow that keeps the latest value. Every other event is only
 * logged, including the history list.
 */
package com.norvefen.uhealth.blue.repository

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.norvefen.bluetooth.le.device.gls.CholesterolData
import com.norvefen.bluetooth.le.device.gls.GlucoseData
import com.norvefen.bluetooth.le.device.gls.GlucoseManager
import com.norvefen.bluetooth.le.device.gls.GlucoseManagerCallbacks
import com.norvefen.bluetooth.le.device.gls.HemoglobinData
import com.norvefen.bluetooth.le.device.gls.UrineData
import com.norvefen.uhealth.log.model.DeviceLog

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class GlucoseBluetoothRepository @Inject constructor(@ApplicationContext private val context: Context) {

     val manager: GlucoseManager by lazy { GlucoseManager.getInstance(context) }

     /**
      * Both flows start at null and hold the newest reading until it is replaced; a reading equal
      * to the current one is not emitted again.
      */
     val glucoseDataStateFlow = MutableStateFlow<GlucoseData?>(null)
     val urineDataStateFlow = MutableStateFlow<UrineData?>(null)

    val callback = object: GlucoseManagerCallbacks{
        override fun onGlucoseMeasurementRead(device: BluetoothDevice, data: GlucoseData) {
            log("读取到血糖测量值：$data")
            glucoseDataStateFlow.value = data
        }

        override fun onHemoglobinMeasurementRead(
            device: BluetoothDevice,
            data: HemoglobinData
        ) {
            log("onHemoglobinMeasurementRead $data")
        }

        // The history list is logged in full but not stored, so collectors of glucoseDataStateFlow
        // see only live readings.
        override fun onHistoryGlucoseMeasurementsRead(
            device: BluetoothDevice,
            data: List<GlucoseData>
        ) {
            log("onHemoglobinMeasurementRead $data")
        }

        override fun onBloodTook() {
            log("onBloodTook")
        }

        override fun onModeChange(status: Int) {
            log("onModeChange $status")
        }

        // errorCode is left out of the message, so the log does not show which error occurred.
        override fun onGlucoseErrorRead(device: BluetoothDevice, errorCode: Int) {
            log("血糖数据读取错误")
        }

        override fun onUrineMeasurementRead(
            device: BluetoothDevice,
            data: UrineData
        ) {
            // The flow is set before logging, the reverse of the glucose handler; collectors
            // receive the same value either way.
            urineDataStateFlow.value = data
            log("读取到尿酸测量值：$data")
        }

        override fun onCholesterolMeasurementRead(
            device: BluetoothDevice,
            data: CholesterolData
        ) {
            log("onHemoglobinMeasurementRead $data")
        }

        override fun onMeasureType(type: Int) {
            log("onHemoglobinMeasurementRead $type")
        }

        override fun onBatteryValueRead(device: BluetoothDevice, value: Int) {
            log("onBatteryValueRead $value")
        }
    }

    private fun log(msg: String) {
        DeviceLog.i(msg)
    }

}
