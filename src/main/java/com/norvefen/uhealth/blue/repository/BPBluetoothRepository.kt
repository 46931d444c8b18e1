/*
 * Holds a lazily created blood-pressure manager and a callback object whose methods log each event
 * and publish readings into two state flows. A measurement is stored as a BpDeviceBean together
 * with the sending device, and then the manager is asked for all records. A history result
 * replaces the list flow. Start, error and battery events are only logged.
 */
package com.norvefen.uhealth.blue.repository

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.norvefen.bluetooth.le.device.bpm.BPMData
import com.norvefen.bluetooth.le.device.bpm.BPMManager
import com.norvefen.bluetooth.le.device.bpm.BPMManagerCallbacks
import com.norvefen.uhealth.log.model.DeviceLog

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow

import no.nordicsemi.android.ble.common.profile.bp.BloodPressureTypes

import unnamed.BpDeviceBean

@Singleton
class BPBluetoothRepository @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Created on first access through BPMManager.getInstance with the application context, so the
     * reference inside the callback also builds it if nothing has done so before.
     */
    val manager: BPMManager by lazy { BPMManager.getInstance(context) }

    /**
     * The callback bodies use the flows declared below, which works because the bodies run only
     * when invoked, after the constructor has initialized every property.
     */
    val callback = object : BPMManagerCallbacks {
        override fun onIntermediateCuffPressureRead(device: BluetoothDevice, data: BPMData?) {
            log("读取到袖带压力中间值：$data")
        }

        override fun onBloodPressureMeasurementRead(device: BluetoothDevice, data: BPMData) {
            log("读取到血压测量值:" +
                    ", dbp = ${data.dbp} " +
                    ",sbp = ${data.sbp}" +
                    ",pulseRate = ${data.pulseRate}" +
                    ",measureTime = ${data.measureTime}"
            )
            // StateFlow skips a value equal to the current one, so a repeated reading reaches
            // collectors only if the new BpDeviceBean compares unequal to the stored one.
            bloodPressureStateFlow.value = BpDeviceBean(device, data)
            manager?.getAllRecords(true)
        }

        override fun onHistoryMeasurementsRead(
            device: BluetoothDevice,
            dataList: List<BPMData>?,
            success: Boolean
        ) {
            dataList?.forEach {
                log("读取到的历史测量值:" +
                        ", dbp = ${it?.dbp} " +
                        ",sbp = ${it?.sbp} " +
                        ",pulseRate = ${it?.pulseRate},"+
                        "measureTime = ${it?.measureTime}")
            }
            // A null dataList is stored as null, which clears the list for collectors; the success
            // flag is not consulted.
            bpmListDataStateFlow.value = dataList
        }

        override fun onMeasureStart() {
            log("血压计开始测量")
        }

        override fun onErrorRead(
            device: BluetoothDevice,
            status: BloodPressureTypes.BPMStatus?,
            errorCode: Int
        ) {
            log("血压计 出异常啦" + errorCode)
        }

        override fun onBatteryValueRead(device: BluetoothDevice, value: Int) {
            log("血压计电量：$value")
        }
    }

    val bloodPressureStateFlow: MutableStateFlow<BpDeviceBean?> = MutableStateFlow(null)
    val bpmListDataStateFlow = MutableStateFlow<List<BPMData?>?>(null)

    private fun log(msg: String) {
        DeviceLog.i(msg)
    }

}
