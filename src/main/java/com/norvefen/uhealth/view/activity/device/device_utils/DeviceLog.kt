/*
 * Sends debug and info messages to NorveFenLog, always under the single tag device_details.
 */
package com.norvefen.uhealth.view.activity.device.device_utils

import com.norvefen.uhealth.log.NorveFenLog

object DeviceLog {
    private const val TAG = "device_details"
    fun d(msg: String) {
        NorveFenLog.d(TAG, msg)
    }

    fun i(msg: String) {
        NorveFenLog.i(TAG, msg)
    }
}
