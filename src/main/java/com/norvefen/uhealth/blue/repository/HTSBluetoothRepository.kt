/*
 * Holds a lazily created thermometer manager and a callback that turns each received temperature
 * into Celsius and filters it by range. A value that passes is emitted as a one-decimal string,
 * wrapped in KotlinUtils.Event, on a shared flow that replays the latest value.
 */
package com.norvefen.uhealth.blue.repository

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.norvefen.bluetooth.le.device.hts.HTSManagerCallbacks
import com.norvefen.bluetooth.le.device.hts.ThermometerManager
import com.norvefen.bluetooth.le.device.hts.YuTemperatureMeasurementCallback
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.view.impl.data.hts.HtsUtil

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class HTSBluetoothRepository @Inject constructor(@ApplicationContext private val context: Context) {

    val manager: ThermometerManager by lazy { ThermometerManager.getInstance(context) }

    /**
     * With replay = 1, a collector that starts later still receives the last temperature. There is
     * no extra buffer and the overflow mode is the default suspend, so tryEmit returns false and
     * the value is lost while a subscriber has not yet taken the value already buffered.
     */
    private val _thermometerEventFlow = MutableSharedFlow<KotlinUtils.Event<String>>(replay = 1)
    val thermometerEventFlow = _thermometerEventFlow.asSharedFlow()

    val callback = object :HTSManagerCallbacks{
        override fun onHTValueReceived(
            device: BluetoothDevice,
            value: Double,
            unit: Int,
            isBodyTemp: Boolean
        ) {
            log("接收到体温值：$value")
            // A Fahrenheit reading is turned into Celsius, which the page shows and saves. Values
            // below 30 or above 45 °C are dropped after logging; isBodyTemp is not checked, and the
            // bounds are inclusive, so 30.0 and 45.0 pass.
            val celsius = if (unit == YuTemperatureMeasurementCallback.UNIT_F) HtsUtil.fToC(value.toFloat()).toDouble() else value
            if(celsius < 30 || celsius > 45) return
            // String.format here uses the default locale, so the decimal separator may be a comma.
            // The format rounds half up, so 37.26 becomes "37.3".
            _thermometerEventFlow.tryEmit(KotlinUtils.Event(String.format("%.1f",celsius)))
        }
    }

    private fun log(msg: String) {
        DeviceLog.i(msg)
    }
}
