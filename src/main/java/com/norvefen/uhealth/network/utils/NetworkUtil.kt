/*
 * Reports whether any network is usable, checking the older active NetworkInfo first and then the
 * active network's capabilities.
 */
package com.norvefen.uhealth.network.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * 网络状态判断
 */
object NetworkUtil {

    /** 当前是否有可用的网络连接（Wi-Fi、移动数据、以太网等） */
    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        // A null context or a missing service gives false.
        val cm = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        @Suppress("DEPRECATION")
        if (cm.activeNetworkInfo?.isConnected == true) return true
        val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) } ?: return false
        // Only the INTERNET capability is required; validation is not checked.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
