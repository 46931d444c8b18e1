/*
 * Adapts one scanned scale to the PP scale controller behind IBluetoothAdapter. connect casts the
 * manager to the controller and turns the scan result into a device model. It then registers a
 * data listener that forwards live, lock and history readings to NewScaleManagerCallbacks, and
 * starts the connection with ppBleStateInterface. That interface keeps connectState in
 * BluetoothProfile constants, reports to the observer and sends a time sync once connected.
 * disconnect and getConnectState both read that shared field, so the controller is only asked to
 * disconnect when a connection was attempted.
 */
package com.norvefen.uhealth.blue.adapter

import android.bluetooth.BluetoothProfile
import android.util.Log
import com.dornenex.bluetooth.library.search.SearchResult
import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.PPUtil
import com.norveto.ppscale.business.ble.PPScaleHelper
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface
import com.norveto.ppscale.business.state.PPBleSwitchState
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.PeripheralIce.PPBlutoothPeripheralIceController
import com.norveto.ppscale.search.DeviceFilterHelper
import com.norveto.ppscale.vo.PPScaleSendState
import com.norvefen.bluetooth.le.core.YUBleCallback
import com.norvefen.uhealth.blue.NorveFenConnectionObserver
import com.norvefen.uhealth.view.activity.device.bfs.NewScaleManagerCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * sanResult is the scan hit this adapter connects to; connect rebuilds a SearchResult from its
 * device, RSSI and raw record bytes.
 */
class LeFuBluetoothAdapter(val sanResult: ScanResult) : IBluetoothAdapter {
    /**
     * Set only by connect from its manager argument; every use is a safe call, so before connect
     * all controller actions do nothing.
     */
    private var controller: PPBlutoothPeripheralIceController? = null
    /**
     * Receives connection events from ppBleStateInterface; it stays null, so no events are
     * forwarded, when connect finds no device model.
     */
    var mObserver: NorveFenConnectionObserver? = null
    /**
     * Starts at BluetoothProfile.STATE_DISCONNECTED, so disconnect() does nothing before a
     * connection attempt.
     */
    private var connectState = BluetoothProfile.STATE_DISCONNECTED

    /**
     * Translates controller work states into connectState and observer calls; the scan-related
     * states and can-be-connected only log.
     */
    val ppBleStateInterface = object : PPBleStateInterface() {
        override fun monitorBluetoothWorkState(
            ppBleWorkState: PPBleWorkState,
            deviceModel: PPDeviceModel
        ) {
            when (ppBleWorkState) {
                PPBleWorkState.PPBleWorkStateCanBeConnected -> log("设备可连接")

                PPBleWorkState.PPBleWorkStateConnecting -> {
                    log("设备连接中")
                    connectState = BluetoothProfile.STATE_CONNECTING
                    mObserver?.onDeviceConnecting(deviceModel.deviceName, deviceModel.deviceMac)
                }

                PPBleWorkState.PPBleWorkStateConnected -> {
                    log("设备已连接")
                    connectState = BluetoothProfile.STATE_CONNECTED
                    mObserver?.onDeviceConnected(deviceModel.deviceName, deviceModel.deviceMac)
                    // Time sync runs only on the transition to connected.
                    syncTime()
                }

                PPBleWorkState.PPBleWorkStateDisconnected -> {
                    log("设备已断开")
                    connectState = BluetoothProfile.STATE_DISCONNECTED
                    mObserver?.onDeviceDisconnected(deviceModel.deviceName, deviceModel.deviceMac)
                }

                PPBleWorkState.PPBleWorkStateConnectFailed -> {
                    log("设备连接失败")
                    connectState = BluetoothProfile.STATE_DISCONNECTED
                    // A failed attempt reports STATE_DISCONNECTED as its status argument.
                    mObserver?.onDeviceFailedToConnect(deviceModel.deviceName, deviceModel.deviceMac, BluetoothProfile.STATE_DISCONNECTED)
                }

                PPBleWorkState.PPBleStateSearchCanceled -> log("停止扫描")

                PPBleWorkState.PPBleWorkStateSearching -> log("扫描中")

                PPBleWorkState.PPBleWorkSearchTimeOut -> {
                    log("扫描超时")
                }

                else -> {}
            }
        }

        override fun monitorBluetoothSwitchState(ppBleSwitchState: PPBleSwitchState) {
            when (ppBleSwitchState) {
                // Bluetooth switched off marks the device disconnected without notifying the
                // observer, so a later disconnect() skips the controller.
                PPBleSwitchState.PPBleSwitchStateOff -> {
                    connectState = BluetoothProfile.STATE_DISCONNECTED
                }

                else -> {}
            }
        }

    }


    override suspend fun connect(
        manager: Any?,
        observer: NorveFenConnectionObserver?,
        callback: YUBleCallback?
    ) {
        // A null manager leaves controller null; a non-null manager of another type throws
        // ClassCastException here.
        controller = manager as PPBlutoothPeripheralIceController?
        val searchResult = SearchResult(sanResult.device, sanResult.rssi, sanResult.scanRecord?.bytes)
        log("searchResult = $searchResult")
        // Returns null for a device the filter does not recognise; then nothing is started and the
        // observer is not stored.
        val deviceModel = DeviceFilterHelper.getDeviceModel(searchResult)
        log("deviceModel = $deviceModel")
        if (deviceModel != null) {
            // callback must be a NewScaleManagerCallbacks; null or any other type throws at this
            // cast.
            startDevice(deviceModel, callback as NewScaleManagerCallbacks)
            mObserver = observer
        }
    }

    override fun disconnect() {
        // Calls the controller only after a connecting or connected state was seen; after a
        // failure or drop this is a no-op.
        if (connectState != BluetoothProfile.STATE_DISCONNECTED) {
            controller?.disConnect()
        }
    }

    override fun getManager(): Any? {
        return controller
    }

    override fun getConnectState(): Int {
        return connectState
    }

    /**
     * Registers the data listener first, then starts the connection with ppBleStateInterface.
     */
    private fun startDevice(deviceModel: PPDeviceModel, callbacks: NewScaleManagerCallbacks) {
        log("开始连接")
        controller?.registDataChangeListener(object : PPDataChangeListener {
            override fun monitorProcessData(bodyBaseModel: PPBodyBaseModel?, deviceModel: PPDeviceModel?) {
                callbacks.monitorProcessData(bodyBaseModel, deviceModel)
                // A missing model or weight is logged as 0.0 kg.
                val processWeight: String = bodyBaseModel?.ppWeightKg?.toString() ?: "0.0"
                Log.e("LQZ", "process:$processWeight kg")
            }

            override fun monitorDataFail(bodyBaseModel: PPBodyBaseModel?, deviceModel: PPDeviceModel?) {
                callbacks.monitorDataFail(bodyBaseModel, deviceModel)
            }

            override fun monitorLockData(bodyBaseModel: PPBodyBaseModel?, deviceModel: PPDeviceModel?) {
                val weightUnit = bodyBaseModel?.unit
                // A null weight is formatted as 0.0, and the result is only logged; deviceModel!!
                // throws if a lock reading arrives without a model.
                val weightValueD: String = PPUtil.getWeightValueD(weightUnit, bodyBaseModel?.ppWeightKg ?: 0.0, deviceModel!!.deviceAccuracyType.type, true)
                callbacks.monitorLockData(bodyBaseModel, deviceModel)
                Log.e("LQZ", "lock:$weightValueD ${PPUtil.getWeightUnit(bodyBaseModel?.unit)}")
                // Every locked reading triggers a new history request.
                getHistoryData(deviceModel, callbacks)
            }

            override fun monitorOverWeight() {}
        })
        controller?.startConnect(deviceModel, ppBleStateInterface)
    }

    fun getHistoryData(deviceModel: PPDeviceModel?, callbacks: NewScaleManagerCallbacks) {
        log("获取历史数据："+ deviceModel?.deviceFuncType)
        // History is requested only when the device function type supports it; otherwise the
        // method just logs.
        if (PPScaleHelper.isSupportHistoryData(deviceModel?.deviceFuncType)) {
            log("支持获取历史数据")
            controller?.getHistory(object : PPHistoryDataInterface() {
                override fun monitorHistoryData(bodyBaseModel: PPBodyBaseModel?, dateTime: String?) {
                    // Each stored record is forwarded with its timestamp string; monitorHistoryEnd
                    // or monitorHistoryFail closes the request.
                    callbacks.monitorHistoryData(bodyBaseModel, dateTime)
                    log("monitorHistoryData weight: ${bodyBaseModel?.weight} dateTime:${dateTime}")
                }

                override fun monitorHistoryEnd(deviceModel: PPDeviceModel?) {
                    callbacks.monitorHistoryEnd(deviceModel)
                    log("monitorHistoryEnd")
                }

                override fun monitorHistoryFail() {
                    callbacks.monitorHistoryFail()
                    log("monitorHistoryFail")
                }
            })
        } else {
            log("device does not support")
        }
    }


    private fun syncTime() {
        // Runs in a new, unretained IO scope and waits 200 ms, so the state callback returns at
        // once.
        CoroutineScope(Dispatchers.IO).launch {
            delay(200)
            controller?.syncTime(object : PPBleSendResultCallBack {
                override fun onResult(sendState: PPScaleSendState?) {
                    // Any state other than PP_SEND_SUCCESS, including null, is logged as a
                    // failure.
                    if (sendState == PPScaleSendState.PP_SEND_SUCCESS) {
                        log("syncTime send success")
                    } else {
                        log("syncTime send fail")
                    }
                }
            })
        }
    }

    /**
     * All adapter messages go to the error log level under the LQZ tag.
     */
    fun log(msg: String) {
        Log.e("LQZ", msg)
    }
}
