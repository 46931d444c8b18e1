/*
 * Contract for device adapters: a suspending connect with an untyped manager, observer and
 * callback, plus disconnect, connection-state and manager getters.
 */
package com.norvefen.uhealth.blue.adapter

import com.norvefen.bluetooth.le.core.YUBleCallback
import com.norvefen.uhealth.blue.NorveFenConnectionObserver

interface IBluetoothAdapter {

    suspend fun connect(manager: Any?, observer: NorveFenConnectionObserver?, callback: YUBleCallback?)

    fun disconnect()

    fun getConnectState(): Int

    fun getManager() : Any?
}
