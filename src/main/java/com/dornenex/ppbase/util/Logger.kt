package com.dornenex.ppbase.util

import android.util.Log

/**
 * Logcat output of the scale SDK under the tag "PPScale". Debug and info lines appear only while
 * enabled (PPBluetoothKit.setDebug); warnings and errors always.
 */
object Logger {
    private const val TAG = "PPScale"

    @JvmField
    var enabled = false

    @JvmStatic
    fun d(msg: String?) {
        if (enabled) Log.d(TAG, msg ?: "null")
    }

    @JvmStatic
    fun i(msg: String?) {
        if (enabled) Log.i(TAG, msg ?: "null")
    }

    @JvmStatic
    fun w(msg: String?) {
        Log.w(TAG, msg ?: "null")
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg ?: "null")
    }
}
