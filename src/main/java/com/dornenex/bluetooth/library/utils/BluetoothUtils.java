package com.dornenex.bluetooth.library.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;

/** State of the phone's Bluetooth adapter. */
public class BluetoothUtils {

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the adapter to switch on; false when there is none or the request is refused. */
    @SuppressLint("MissingPermission")
    public static boolean openBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return adapter != null && (adapter.isEnabled() || adapter.enable());
        } catch (SecurityException e) {
            return false;
        }
    }
}
