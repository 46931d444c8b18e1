/*
 * Shows the device detail page: reads the "deviceId" intent extra and renders OxygenPlant4GPage
 * with it.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

import android.os.Bundle
import com.norvefen.uhealth.log.model.DeviceLog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OxygenPlant4GActivity : Hilt_OxygenPlant4GActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra or intent becomes the string "null", not null.
        val deviceId = intent?.getStringExtra("deviceId").toString()
        setBaseContent {
            DeviceLog.i("进入4G制氧机设备详情")
            OxygenPlant4GPage(deviceId = deviceId)
        }
    }
}
