/*
 * Runnable reporting OTA failure code 3 to the hub's OTA listener, if set.
 */
package com.dornenex.ppbluetoothkit.ble

class OtaFail3Notifier(val hub: CallbackHub) : Runnable {
    override fun run() {
        hub.otaStateListener?.onUpdateFail(3)
    }
}
