package com.norvefen.bluetooth.le.device.battery;

import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.core.YUBleCallback;

/**
 * Battery level of devices with the standard Battery Service.
 */
public interface BatteryManagerCallbacks extends YUBleCallback {

    /**
     * @param value battery level in percent (0-100)
     */
    void onBatteryValueRead(BluetoothDevice device, int value);
}
