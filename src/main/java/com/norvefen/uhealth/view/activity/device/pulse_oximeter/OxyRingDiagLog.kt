/*
 * Writes oximeter ring diagnostic messages to both Logcat and NorveFenLog under one shared tag.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import android.util.Log
import com.norvefen.uhealth.log.NorveFenLog

/**
 * 仅用于排查血氧戒指问题的日志入口，同时写入 Logcat 与 NorveFenLog。
 */
object OxyRingDiagLog {
    const val TAG = "OxyRingDiag"

    fun i(msg: String) {
        Log.i(TAG, msg)
        NorveFenLog.i(TAG, msg)
    }
}
