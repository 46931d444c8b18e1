/*
 * Hosts the CGM 4G page for the device id taken from the intent. On a first entry, it also
 * overlays a one-button dialog saying the last 30 days of measurements will be synced.
 */
package com.norvefen.uhealth.view.activity.device

import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.norvefen.uhealth.view.compose.widgets.DialogContentOneButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CGMActivity : Hilt_CGMActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        // Calling `toString` on a missing extra gives the text "null" rather than a null value, so
        // `CGM4GPage` always receives a non-null string.
        val deviceId = intent?.getStringExtra("deviceId")
            .toString()
        val isFirstEnter = intent?.getBooleanExtra(
            "isFirstEnter",
            false
        ) ?: false
        setBaseContent {
            CGM4GPage(deviceId = deviceId)
            if (isFirstEnter) {
                // `remember` keeps the dismissed state across recompositions. It starts true
                // because this branch only runs when `isFirstEnter` is set.
                val showSync = remember { mutableStateOf(isFirstEnter) }
                DialogContentOneButton(
                    show = showSync.value,
                    content = "授权成功，将自动同步您近30天的测量数据至血糖指标",
                    buttonText = "我知道了",
                    onConfirm = { showSync.value = false },
                    onDismiss = { showSync.value = false },
                )
            }
        }
    }
}
