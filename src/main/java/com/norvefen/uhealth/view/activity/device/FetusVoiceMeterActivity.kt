/*
 * Calls `getBluePermission`, then fills the screen with `AppScaffold`. The mode string and the
 * history flag depend on whether the intent says the screen came from the device fragment.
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
class FetusVoiceMeterActivity : Hilt_FetusVoiceMeterActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        getBluePermission()
        // A missing extra becomes the text "null" through `toString`, so `deviceId` is never null.
        val deviceId = intent?.getStringExtra("deviceId")
            .toString()
        val fromDeviceFragment = intent?.getBooleanExtra(
            "fromDeviceFragment",
            false
        ) ?: false
        // For example, `fromDeviceFragment` true gives "fetus_voice_meter_history" with
        // `showHistory` true. A missing extra defaults to false and gives "fetus_voice_meter" with
        // no history.
        val input = if (fromDeviceFragment) "fetus_voice_meter_history"
        else "fetus_voice_meter"
        setBaseContent {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.background
            ) {
                AppScaffold(
                    input,
                    deviceId,
                    showHistory = fromDeviceFragment
                )
            }
        }
    }
}
