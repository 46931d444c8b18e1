/*
 * Asks for Bluetooth permission, then shows the thermometer_home screen in a full-size themed
 * surface, passing the device id and the fromCeLiang flag from the intent.
 */
package com.norvefen.uhealth.view.activity.device

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.norvefen.uhealth.view.compose.AppScaffold
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ThermometerActivity() : Hilt_ThermometerActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        getBluePermission()
        // Calling toString on a missing extra gives the text "null", not a null id.
        val id = intent?.getStringExtra("deviceId").toString()
        val fromCeLiang = intent?.getBooleanExtra("fromCeLiang", false)
        setBaseContent {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.background,
            ) {
                // A null intent gives a null flag, which is passed on as false.
                AppScaffold("thermometer_home", id, fromCeLiang = fromCeLiang == true)
            }
        }
    }
}
