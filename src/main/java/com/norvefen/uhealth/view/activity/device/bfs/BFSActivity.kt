/*
 * Reads the device ID and a from-measurement flag from the launching intent, loads local language
 * JSON, then shows a Bluetooth page built from both values.
 */
package com.norvefen.uhealth.view.activity.device.bfs

import android.os.Bundle
import android.util.Log
import com.dornenex.toolsutils.language.JsonLanguageDefaultValueUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BFSActivity : Hilt_BFSActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        getBluePermission()
        //得到传入的 设备ID和是否来自测量页
        val deviceId = intent?.getStringExtra("deviceId").toString()
        // Falls back to false when the intent is null or lacks this extra.
        val fromCeLiang = intent?.getBooleanExtra("fromCeLiang", false) ?: false
        JsonLanguageDefaultValueUtils.initLocalLanguageJson(this)
        setBaseContent{
            Log.e("LQZ","进入体脂秤页面")
            BFSBluetoothPage(deviceId, fromCeLiang)
        }
    }
}
