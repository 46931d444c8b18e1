/*
 * Scan callback for releases before Lollipop. It starts and stops BluetoothAdapter LE scans with
 * itself as the callback, and forwards each result to ManageScanCallback with callback type 1.
 */
package com.quanerix.cgmblelib.ble.scancallback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

public class BleLeScanCallback implements BluetoothAdapter.LeScanCallback {

    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {
        ManageScanCallback.getInstance().onScanResult(1, bluetoothDevice, bytes, rssi);
    }


    public boolean startLeScan(@NonNull BluetoothAdapter adapter) {
        if (adapter.isEnabled()) {
            return adapter.startLeScan(this);
        }
        return false;
    }

    /**
     * Returns false in every case, and ManageScanCallback stores that as its scanning flag after a
     * stop.
     */
    public boolean stopLeScan(@NonNull BluetoothAdapter adapter) {
        if (adapter.isEnabled()) {
            adapter.stopLeScan(this);
        }
        return false;
    }
}
