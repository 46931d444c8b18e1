/*
 * Screen that reads the device type, serial, id and a Bluetooth flag from the launching intent. It
 * shows the device sync flow inside a full-size Surface with the theme background. A device type
 * of "NEWBFS" opens the scale route and passes the device id as scaleName. Any other type opens
 * the general sync route.
 */
package com.norvefen.uhealth.view.compose.device_sync

import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.norvefen.uhealth.view.compose.AppScaffold
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceSynchronizationActivity : Hilt_DeviceSynchronizationActivity() {

    override fun initView(savedInstanceState: Bundle?) {

        // Calling toString on a missing extra gives the text "null" rather than an empty string,
        // so a missing type falls through to the general route.
        val deviceType = this.intent?.getStringExtra("device_type").toString()
        val deviceSn = this.intent?.getStringExtra("device_sn").toString()
        val isBluetooth = this.intent?.getBooleanExtra("isBluetooth", false)?:false
        val deviceId = this.intent?.getStringExtra("device_id").toString()
        Log.e("LQZ","device_type = $deviceType device_id = $deviceId")
        setBaseContent {

            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.background
            ) {
                if (deviceType == "NEWBFS") {
                    AppScaffold("device_sync_scale", deviceType, deviceName = deviceSn, scaleName = deviceId)
                } else {
                    AppScaffold("device_sync", deviceType, deviceName = deviceSn)
                }
            }

        }
    }
}
