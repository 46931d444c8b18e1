package com.norvefen.uhealth.view.activity.device

import android.os.Bundle
import com.norvefen.uhealth.log.model.DeviceLog
import dagger.hilt.android.AndroidEntryPoint

/**
 * Description : 血糖尿酸仪蓝牙页面
 */
@AndroidEntryPoint
class GlucoseAndUricAcidActivity : Hilt_GlucoseAndUricAcidActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        getBluePermission()
        // A missing extra becomes the text "null" through Kotlin's nullable toString().
        val deviceId = intent?.getStringExtra("deviceId").toString()
        // Falls back to false both when the intent is null and when the extra is absent.
        val fromCeLiang = intent?.getBooleanExtra("fromCeLiang", false) ?: false
        setBaseContent {
            DeviceLog.i("进入血糖尿酸仪页面")
            GlucoseAndUricAcidBluetoothPage(deviceId, fromCeLiang)
        }
    }
}
