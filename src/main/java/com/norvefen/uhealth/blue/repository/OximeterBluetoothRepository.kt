/*
 * Wraps a Bluetooth LE oximeter manager in an app-wide singleton and publishes the latest
 * blood-oxygen reading through a state flow. The manager is created lazily on first use. The
 * callback object only writes oxygen readings into the flow, while pulse-wave and sensor-off
 * events are only logged.
 */
package com.norvefen.uhealth.blue.repository

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.norvefen.bluetooth.le.device.oxi.BloodOxygenData
import com.norvefen.bluetooth.le.device.oxi.OximeterManager
import com.norvefen.bluetooth.le.device.oxi.OximeterManagerCallbacks
import com.norvefen.uhealth.log.model.DeviceLog
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class OximeterBluetoothRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Built from the application context on first access, not when the repository is constructed.
     */
    val manager: OximeterManager by lazy {
        OximeterManager.getInstance(context)
    }

    /**
     * Holds only the newest reading and is null until the first one arrives; an update equal to
     * the current value is not re-emitted.
     */
    val oxyDeviceCheckingStateFlow: MutableStateFlow<BloodOxygenData?> = MutableStateFlow(null)

    val callback = object : OximeterManagerCallbacks {
        override fun onOxygenDataRead(device: BluetoothDevice, data: BloodOxygenData) {
            log("读取到血氧数据：pulseRate = ${data.pulseRate},saturation = ${data.saturation}")
            oxyDeviceCheckingStateFlow.value = data
        }

        override fun onPulseWaveRead(device: BluetoothDevice, wave: Int) {
            log("onPulseWaveRead $wave")
        }

        // The flow is not cleared here, so observers keep the last reading after the sensor goes
        // off.
        override fun onSensorOff(device: BluetoothDevice) {
            log("血氧仪关闭")
        }

    }

    private fun log(msg: String) {
        DeviceLog.i(msg)
    }
}
