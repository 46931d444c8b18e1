package com.norvefen.uhealth

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.global.utils.Logger
import com.tencent.mmkv.MMKV
import dagger.hilt.android.HiltAndroidApp

/**
 * The app's process: holds the static instance that the network, Bluetooth and file code read, and
 * starts what they need before any screen (MMKV, the analytics holder, the log, the toast and utility helpers).
 * Analytics itself starts only after the privacy consent (SplashActivity).
 */
@HiltAndroidApp
class NorveFenApplication : Hilt_NorveFenApplication() {
    var context: Context? = null
    var mContext: Context? = null

    override fun onCreate() {
        super.onCreate()
        YWApp = this
        context = this
        mContext = this
        MMKV.initialize(this)
        AppHelper.init(this)
        Logger.init(this)
        Utils.init(this)
        ToastUtils.init(this)
        `in`.srain.cube.Cube.onCreate(this) // the older screens' network state (NetworkStatusManager)
    }

    companion object {
        @get:JvmName("ywApp")
        var YWApp: NorveFenApplication? = null
            private set

        @JvmStatic
        fun getYWApp(): NorveFenApplication? = YWApp
    }
}
