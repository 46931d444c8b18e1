/*
 * Bridges a bound Bluetooth device service to UI observers. initService binds the service through
 * the application context. When the binding arrives, one DeviceCallbacksHandler is registered as
 * both manager callbacks and connection observer, and a scan starts. Connection events and
 * per-device measurements then flow from that handler into LiveData and StateFlow fields, one per
 * device type. Scanning works only after the binding completes, and onCleared unbinds the same
 * connection object that initService created.
 */
package com.norvefen.uhealth.blue

import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.norvefen.bluetooth.le.device.bpm.BPMData
import com.norvefen.bluetooth.le.device.fetus.FetusData
import com.norvefen.bluetooth.le.device.gls.GlucoseData
import com.norvefen.bluetooth.le.device.gls.UrineData
import com.norvefen.bluetooth.le.device.hts.YuTemperatureMeasurementCallback
import com.norvefen.bluetooth.le.device.oxi.BloodOxygenData
import com.norvefen.uhealth.NorveFenApplication
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.LogUtil
import com.norvefen.uhealth.view.compose.thermometer.data.ThermometerBtData
import com.norvefen.uhealth.view.impl.data.hts.HtsUtil
import com.norvefen.uhealth.viewModel.model.BtDeviceModel
import kotlinx.coroutines.flow.MutableStateFlow
import no.nordicsemi.android.ble.common.profile.bp.BloodPressureTypes
import unnamed.BpDeviceBean

class BlueDeviceViewModel : BaseViewModel() {
    /**
     * Null until onServiceConnected runs, and reset on service disconnect and in onCleared; every
     * call through it uses ?. so it does nothing while unbound.
     */
    var serviceBind: YueWellBlueDeviceService? = null
    /**
     * Kept so that onCleared can unbind the exact connection passed to bindService.
     */
    var mServiceConnection: ServiceConnection? = null

    //连接设备
    val connectDevice = MutableLiveData<BluetoothDevice>()

    //血压测量计
    val bloodPressureStateFlow = MutableStateFlow<BpDeviceBean?>(null)

    /**
     * Carries in-progress cuff pressure readings; the nullable data from the callback is passed
     * through unchanged.
     */
    val bpDeviceCheckingBean = MutableLiveData<BPMData>()

    //血氧测量计
    val oxyDeviceCheckingBean = MutableLiveData<BloodOxygenData>()
    val oxyDeviceCheckingStateFlow = MutableStateFlow<BloodOxygenData?>(null)

    //血糖测量计
    val glucoseDataStateFlow = MutableStateFlow<GlucoseData?>(null)

    //尿检测量计
    val urineDataStateFlow = MutableStateFlow<UrineData?>(null)

    //检索设备
    val searchDevice = MutableLiveData<ArrayList<BtDeviceModel>>()

    //体温枪
    val thermometerStateFlow = MutableStateFlow<ThermometerBtData?>(null)

    //胎心仪
    val fetusDataStateFlow = MutableStateFlow<FetusData?>(null)

    /**
     * Receives the device on connect and null on disconnecting or disconnected; the default does
     * nothing, so callers assign it to react to connection changes.
     */
    var onConnectStat: (device: BluetoothDevice?) -> Unit = {}

    fun initService() {
        mServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(p0: ComponentName?, p1: IBinder?) {
                // Assumes the binder is the service's LocalBinder; any other IBinder throws
                // ClassCastException here.
                val binder = p1 as YueWellBlueDeviceService.LocalBinder
                serviceBind = binder.getService()
                // The handler is registered before scanning, so connection and measurement events
                // from a device picked from the results reach this view model.
                serviceBind?.setBleManagerCallbacks(deviceCallbacksHandler)
                serviceBind?.setConnectionObserver(deviceCallbacksHandler)
                scanBleDevice()
            }

            override fun onServiceDisconnected(p0: ComponentName?) {
                serviceBind = null
            }
        }
        val intent = Intent(NorveFenApplication.getYWApp()?.context, YueWellBlueDeviceService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running; if the application or its
        // context is null, nothing is bound and serviceBind stays null.
        NorveFenApplication.getYWApp()?.context?.bindService(intent, mServiceConnection!!, Context.BIND_AUTO_CREATE)
    }

    /**
     * When not yet bound, scanning is deferred to onServiceConnected; when already bound, it scans
     * right away.
     */
    fun startBleService() {
        if (serviceBind == null) {
            initService()
        } else {
            scanBleDevice()
        }
    }

    fun scanBleDevice() {
        serviceBind?.scanBleDevice()
        // Empty results are not posted, so observers keep the last non-empty list; postValue lets
        // the listener run off the main thread.
        serviceBind?.setOnBtScanResult {
            if (AtyUtils.isListNotEmpty(it)) {
                searchDevice.postValue(it)
            }
        }
    }

    fun stopScanBleDevice() {
        serviceBind?.stopScanBleDevice()
    }

    override fun onCleared() {
        super.onCleared()
        // Unbinding here releases this view model's binding when it is destroyed.
        mServiceConnection?.let { NorveFenApplication.getYWApp()?.context?.unbindService(it) }
        mServiceConnection = null
        serviceBind = null
    }

    var deviceCallbacksHandler: DeviceCallbacksHandler = object : DeviceCallbacksHandler() {
        override fun onDeviceDisconnecting(device: BluetoothDevice) {
            super.onDeviceDisconnecting(device)
            LogUtil.i("断开中${device.address}")
            // LiveData.value is setValue, which has to be called on the main thread, so this
            // callback is expected to arrive there.
            connectDevice.value = null
            onConnectStat.invoke(null)
        }

        override fun onDeviceConnecting(device: BluetoothDevice) {
            super.onDeviceConnecting(device)
            LogUtil.i("连接中${device.address}")
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            super.onDeviceConnected(device)
            connectDevice.value = device
            onConnectStat.invoke(device)
            LogUtil.i("连接成功${device.address}")
        }

        override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
            super.onDeviceFailedToConnect(device, reason)
            LogUtil.i("链接失败${device.address},reason：$reason")
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
            super.onDeviceDisconnected(device, reason)
            LogUtil.i("断开链接${device.address}")
            // Tells the service to drop its stored device, passing a reason tag, before observers
            // are told there is no connection.
            serviceBind?.clearBleDevice("deviceDisconnected")
            connectDevice.value = null
            onConnectStat.invoke(null)
        }

        override fun onDeviceReady(device: BluetoothDevice) {
            super.onDeviceReady(device)
        }

        override fun onBloodPressureMeasurementRead(device: BluetoothDevice, bpmData: BPMData) {
            super.onBloodPressureMeasurementRead(device, bpmData)
            Log.e("bpmData", "${bpmData.dbp},${bpmData.sbp}")
            // Strips colons from the address, for example "AA:BB:CC:DD:EE:FF" becomes
            // "AABBCCDDEEFF"; a null address leaves macId null.
            bpmData.macId = device.address?.replace(":", "")
            // A new bean is built for each reading; StateFlow skips a value equal to the current
            // one, so an equal repeat is not re-emitted.
            bloodPressureStateFlow.value = BpDeviceBean(device, bpmData)
        }

        override fun onErrorRead(
            device: BluetoothDevice,
            status: BloodPressureTypes.BPMStatus?,
            errorCode: Int
        ) {
            super.onErrorRead(device, status, errorCode)
            Log.e("bpmData", "出异常啦$errorCode")
        }

        override fun onIntermediateCuffPressureRead(device: BluetoothDevice, data: BPMData?) {
            super.onIntermediateCuffPressureRead(device, data)
            bpDeviceCheckingBean.value = data
        }

        override fun onOxygenDataRead(device: BluetoothDevice, data: BloodOxygenData) {
            super.onOxygenDataRead(device, data)
            Log.e("oxyData", "oxyData ${data.pulseRate},${data.saturation}")
            data.macId = device.address?.replace(":", "")
            oxyDeviceCheckingBean.value = data
            // The same object goes to both the LiveData and the StateFlow, so both observer styles
            // see each reading.
            oxyDeviceCheckingStateFlow.value = data
        }

        override fun onGlucoseMeasurementRead(device: BluetoothDevice, data: GlucoseData) {
            super.onGlucoseMeasurementRead(device, data)
            data.macId = device.address?.replace(":", "")
            // glucoseDataStateFlow holds only the latest reading; an earlier one not yet collected
            // is replaced.
            glucoseDataStateFlow.value = data
        }

        override fun onHTValueReceived(
            device: BluetoothDevice,
            value: Double,
            unit: Int,
            isBodyTemp: Boolean
        ) {
            super.onHTValueReceived(device, value, unit, isBodyTemp)
            // Readings below 30 or above 45 °C are dropped; a Fahrenheit reading is compared as
            // Celsius (86..113 °F) and kept in its own unit. 30.0 and 45.0 pass.
            val celsius = if (unit == YuTemperatureMeasurementCallback.UNIT_F) HtsUtil.fToC(value.toFloat()).toDouble() else value
            if (celsius < 30 || celsius > 45) {
                return
            }
            // The stored value keeps the reading's original unit; only the colon-stripped address
            // is derived here.
            val data = ThermometerBtData(
                value, unit, isBodyTemp, device.address?.replace(":", "")
            )
            thermometerStateFlow.value = data
        }

        override fun onHeartRateRead(heartRate: Int) {
            super.onHeartRateRead(heartRate)
        }

        override fun onDataRead(fetusData: FetusData?) {
            super.onDataRead(fetusData)
            // A null reading is stored as is, which returns the flow to its initial null state.
            fetusDataStateFlow.value = fetusData
        }

        override fun onUrineMeasurementRead(device: BluetoothDevice, data: UrineData) {
            super.onUrineMeasurementRead(device, data)
            data.macId = device.address?.replace(":", "")
            // Tagged with the colon-free address like the other measurements, so each reading can
            // be matched to its device.
            urineDataStateFlow.value = data
        }

        override fun onHistoryMeasurementsRead(
            device: BluetoothDevice,
            dataList: List<BPMData>?,
            success: Boolean
        ) {
            super.onHistoryMeasurementsRead(device, dataList, success)
            // History readings are only logged and are not published to any observer.
            LogUtil.i("success:${success}")
            LogUtil.i("dataList:${dataList?.size}")
        }
    }
}
