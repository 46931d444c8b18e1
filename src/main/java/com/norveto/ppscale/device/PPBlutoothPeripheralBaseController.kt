/*
 * Base class that opens and tracks one scale connection through the shared PPBluetoothKit client.
 * startConnect stores the model and state listener, makes sure the protocol parser and client
 * exist, reports Connecting, registers a disconnect listener for the address and then connects.
 * The connect result goes to the subclass's onConnectResponse. The status listener and disConnect
 * both reset lastConnectTime. getBleSendManager caches one sender and reuses it while the device
 * and UUIDs match.
 */
package com.norveto.ppscale.device

import com.blankj.utilcode.util.Utils
import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.connect.listener.BleConnectStatusListener
import com.dornenex.bluetooth.library.model.BleGattProfile
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbluetoothkit.ble.BleSendManager
import com.dornenex.ppbluetoothkit.ble.ScaleProtocolParser
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface
import com.norveto.ppscale.business.state.PPBleWorkState
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Connection handling shared by the scale controllers: connect, disconnect reporting and the
 * command sender of the write characteristic. Received frames are decoded on executorService.
 */
abstract class PPBlutoothPeripheralBaseController {
    val tag = javaClass.simpleName + " "
    var deviceModel: PPDeviceModel? = null
    var bleStateInterface: PPBleStateInterface? = null
    /**
     * A single-thread executor runs submitted tasks one at a time in submission order.
     */
    var executorService: ExecutorService? = Executors.newSingleThreadExecutor()
    /** Time of the last successful connect, 0 while not connected. */
    var lastConnectTime = 0L
    private var sendManager: BleSendManager? = null

    private val statusListener = BleConnectStatusListener { mac, status ->
        val model = deviceModel
        // Events for other addresses and states other than disconnected are ignored; the current
        // model is read when the event arrives.
        if (model != null && mac == model.deviceMac && status == BluetoothClient.STATUS_DISCONNECTED) {
            lastConnectTime = 0
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateDisconnected, model)
        }
    }

    /**
     * Connects to the scale and reports Connecting, then Connected (or ConnectFailed).
     */
    open fun startConnect(deviceModel: PPDeviceModel, bleStateInterface: PPBleStateInterface?) {
        this.deviceModel = deviceModel
        this.bleStateInterface = bleStateInterface
        // compareAndSet keeps the first parser if another thread installed one between the check
        // and the set.
        if (ScaleProtocolParser.holder.get() == null) {
            ScaleProtocolParser.holder.compareAndSet(null, ScaleProtocolParser())
        }
        if (PPBluetoothKit.bluetoothClient == null) {
            PPBluetoothKit.init(Utils.getApp())
        }
        // If init still leaves no client, the method returns after storing the model and reports
        // no state.
        val client = PPBluetoothKit.bluetoothClient ?: return
        bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnecting, deviceModel)
        // The listener is registered before connect, so a disconnect during the attempt also
        // reaches it.
        client.registerConnectStatusListener(deviceModel.deviceMac, statusListener)
        client.connect(deviceModel.deviceMac) { code, profile ->
            if (code == 0) {
                lastConnectTime = System.currentTimeMillis()
                bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnected, deviceModel)
            }
            onConnectResponse(code, profile)
        }
    }

    abstract fun onConnectResponse(code: Int, bleGattProfile: BleGattProfile?)

    /** Advertisement data of the scale while scanning (hex); measurements some scales broadcast. */
    open fun onSearchResponse(data: String?) {}

    open fun disConnect() {
        lastConnectTime = 0
        // Without a model, nothing is sent to the client; otherwise the disconnect call is made
        // before the listener is unregistered.
        deviceModel?.let {
            PPBluetoothKit.bluetoothClient?.disconnect(it.deviceMac)
            PPBluetoothKit.bluetoothClient?.unregisterConnectStatusListener(it.deviceMac, statusListener)
        }
    }

    /** The sender of the given write characteristic of the current scale. */
    fun getBleSendManager(service: UUID?, character: UUID?): BleSendManager {
        // The cached sender is reused only if the device model (by equals) and both UUIDs match;
        // otherwise a new sender replaces it.
        val current = sendManager
        if (current != null && current.commandSender.deviceModel == deviceModel
            && current.commandSender.serviceUuid == service && current.commandSender.characterUuid == character) {
            return current
        }
        Logger.d("${tag}new send manager $service $character")
        return BleSendManager(deviceModel, service, character).also { sendManager = it }
    }
}
