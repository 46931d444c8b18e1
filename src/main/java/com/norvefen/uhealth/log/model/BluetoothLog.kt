/*
 * Forwards debug and info messages to NorveFenLog under one fixed tag; only i is @JvmStatic for
 * Java callers.
 */
package com.norvefen.uhealth.log.model

import com.norvefen.uhealth.log.NorveFenLog

object BluetoothLog {

    private val TAG = "NorveFen_bluetooth"

    fun d(msg: String) {
        NorveFenLog.d(TAG, msg)
    }
    @JvmStatic
    fun i(msg: String) {
        NorveFenLog.i(TAG, msg)
    }
}
