/*
 * Runnable reporting OTA failure code 2 to the hub's OTA listener, if set.
 */
package com.dornenex.ppbluetoothkit.ble

class OtaFail2Notifier(val hub: CallbackHub) : Runnable {
    override fun run() {
        hub.otaStateListener?.onUpdateFail(2)
    }
}
