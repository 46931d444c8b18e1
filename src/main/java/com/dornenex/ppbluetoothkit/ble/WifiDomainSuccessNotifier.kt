package com.dornenex.ppbluetoothkit.ble

/**
 * Runnable passing a device domain to the hub's Wi-Fi config listener, if set.
 */
class WifiDomainSuccessNotifier(val hub: CallbackHub, val domain: String) : Runnable {
    override fun run() {
        hub.configWifiListener?.getDeviceDomainSuccess(domain)
    }
}
