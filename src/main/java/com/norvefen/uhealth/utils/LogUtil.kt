/*
 * Writes info lines tagged LogUtil to logcat; a null message prints as null.
 */
package com.norvefen.uhealth.utils

import android.util.Log

/**
 * 蓝牙连接状态等调试日志（仅 logcat）
 */
object LogUtil {
    private const val TAG = "LogUtil"

    @JvmStatic
    fun i(msg: String?) {
        Log.i(TAG, msg ?: "null")
    }
}
