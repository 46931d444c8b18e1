/*
 * Sends messages tagged app_debug to NorveFenLog; e logs the message and, when given, the
 * throwable as a second entry, and @JvmOverloads gives Java a one-argument form.
 */
package com.norvefen.uhealth.utils

import com.norvefen.uhealth.log.NorveFenLog

/**
 * 启动与设备列表缓存的排查日志，写入应用日志文件
 */
object AppDebugLog {
    private const val TAG = "app_debug"

    @JvmStatic
    fun i(msg: String) = NorveFenLog.i(TAG, msg)

    @JvmStatic
    @JvmOverloads
    fun e(msg: String, throwable: Throwable? = null) {
        NorveFenLog.e(TAG, msg)
        if (throwable != null) NorveFenLog.e(TAG, throwable)
    }
}
