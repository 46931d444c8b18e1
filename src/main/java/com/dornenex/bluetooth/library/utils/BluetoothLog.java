package com.dornenex.bluetooth.library.utils;

import android.util.Log;

/** Logcat output of the Bluetooth library under the tag "BluetoothKit", off unless debug is set. */
public class BluetoothLog {
    private static final String TAG = "BluetoothKit";
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void v(String msg) {
        if (debug) Log.v(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
