package com.dornenex.bluetooth.library.connect.listener;

/** Told when a device connects (status 2) or disconnects (status 0). */
public interface BleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
