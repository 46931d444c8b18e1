package com.norvefen.uhealth.view.activity.device

import android.os.Bundle
import com.norvefen.uhealth.log.model.DeviceLog
import dagger.hilt.android.AndroidEntryPoint

/**
 * Description : 4G血压计设备页面
 */
@AndroidEntryPoint
class BloodPressure4GActivity : Hilt_BloodPressure4GActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null" through Kotlin's nullable toString().
        val deviceId = intent?.getStringExtra("deviceId").toString()
        setBaseContent {
            DeviceLog.i("进入4G血压计设备详情")
            BloodPressure4GPage(deviceId = deviceId)
        }
    }
}
