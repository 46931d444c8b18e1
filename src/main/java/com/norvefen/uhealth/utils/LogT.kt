/*
 * Writes info and error lines tagged LogT to logcat, printing a null message as the text null.
 */
package com.norvefen.uhealth.utils

import android.util.Log

/**
 * 调试日志（仅 logcat）
 */
object LogT {
    private const val TAG = "LogT"

    @JvmStatic
    fun i(msg: String?) {
        Log.i(TAG, msg ?: "null")
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg ?: "null")
    }
}
