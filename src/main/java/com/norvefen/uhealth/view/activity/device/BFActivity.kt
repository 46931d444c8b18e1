/*
 * Hosts the body-fat scale Bluetooth screen: it reads a device id and a flag from the launching
 * intent and passes them to BFBluetoothPage as the Compose content.
 */
package com.norvefen.uhealth.view.activity.device

import android.os.Bundle
import android.util.Log
import com.norvefen.uhealth.log.model.DeviceLog
import dagger.hilt.android.AndroidEntryPoint

/**
 * Description : 智能体脂秤蓝牙页面
 */
@AndroidEntryPoint
class BFActivity : Hilt_BFActivity() {

    /**
     * 初始化入口
     */
    override fun initView(savedInstanceState: Bundle?) {
        Log.e("device_details", "initView")
        getBluePermission()
        // If the intent or the extra is missing, this becomes the text "null", because toString on
        // a null receiver returns that string.
        val id = intent?.getStringExtra("deviceId").toString()
        val fromCeLiang = intent?.getBooleanExtra("fromCeLiang", false) ?: false
        setBaseContent {
            DeviceLog.i("进入体脂秤页面")
            BFBluetoothPage(
                id,
                fromCeLiang
            )
        }
    }
}
