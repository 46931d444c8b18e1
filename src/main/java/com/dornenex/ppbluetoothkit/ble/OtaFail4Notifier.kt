/*
 * Runnable reporting OTA failure code 4 to the hub's OTA listener, if set.
 */
package com.dornenex.ppbluetoothkit.ble

class OtaFail4Notifier(val hub: CallbackHub) : Runnable {
    override fun run() {
        hub.otaStateListener?.onUpdateFail(4)
    }
}
