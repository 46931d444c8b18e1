/*
 * Forwards debug, info, warning and error messages to NorveFenLog, each under the one fixed tag
 * kept by this object.
 */
package com.norvefen.uhealth.log.model

import com.norvefen.uhealth.log.NorveFenLog

object FileLog {

    private val TAG = "norvefen_file"

    fun d(msg: String) {
        NorveFenLog.d(TAG, msg)
    }
    fun i(msg: String) {
        NorveFenLog.i(TAG, msg)
    }
    fun w(msg: String) {
        NorveFenLog.w(TAG, msg)
    }
    fun e(msg: String) {
        NorveFenLog.e(TAG, msg)
    }

}
