/*
 * Forwards debug, info and error messages to NorveFenLog under one tag shared by the whole object,
 * so all its output filters together.
 */
package com.norvefen.uhealth.log.model

import com.norvefen.uhealth.log.NorveFenLog

object DeviceLog {

    private val TAG = "device_details"

    fun d(msg: String) {
        NorveFenLog.d(TAG, msg)
    }
    fun i(msg: String) {
        NorveFenLog.i(TAG, msg)
    }
    fun e( msg: String,throwable: Throwable? = null) {
        if (throwable != null){
            NorveFenLog.e(TAG, throwable)
            NorveFenLog.e(TAG, msg)
        }else{
            NorveFenLog.e(TAG, msg)
        }
    }
}
