/*
 * Holds a lazily created fetal monitor manager and a callback that logs both its events, keeping
 * only raw data in a state flow while heart-rate values are logged and otherwise dropped.
 */
package com.norvefen.uhealth.blue.repository

import android.content.Context

import com.norvefen.bluetooth.le.device.fetus.FetusCallbacks
import com.norvefen.bluetooth.le.device.fetus.FetusData
import com.norvefen.bluetooth.le.device.fetus.FetusManager
import com.norvefen.uhealth.log.model.DeviceLog

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class FetusBluetoothRepository @Inject constructor(@ApplicationContext private val context: Context) {

     val manager: FetusManager by lazy { FetusManager.getInstance(context) }

     val fetusDataStateFlow = MutableStateFlow<FetusData?>(null)

    val callback = object : FetusCallbacks {
        override fun onHeartRateRead(heartRate: Int) {
            log("读取到胎心仪心率：$heartRate")
        }

        override fun onDataRead(data: FetusData?) {
            log("读取到原始胎心数据：$data")
            // A null data value is stored as well, which resets the flow to null for its
            // collectors.
            fetusDataStateFlow.value = data
        }
    }

    private fun log(msg: String) {
        DeviceLog.i(msg)
    }
}
