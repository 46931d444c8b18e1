/*
 * Shows the live measurement screen for a pulse oximeter. It passes along the title extra from the
 * launch intent together with activity-scoped Bluetooth and pulse oximeter view models.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import android.os.Bundle
import androidx.activity.viewModels
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen.BloodOxygenRingRealTimeDataScreen
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PulseOximeterMeasuringActivity:Hilt_PulseOximeterMeasuringActivity() {
    private val bluetoothViewModel by viewModels<NorveFenDeviceDetailBluetoothViewModel>()
    private val pulseOximeterViewModel by viewModels<PulseOximeterViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        showButtonFloat = false
        setBaseContent {
            // Read inside the composable from the current intent; it is null when the extra is
            // absent, and that value is handed on as deviceModel.
            val pulseOximeterMeasuringTitle = intent?.getStringExtra("pulse_oximeter_measuring_title")
            DeviceLog.i("进入脉搏血氧仪测量中页面:"+pulseOximeterMeasuringTitle)
            BloodOxygenRingRealTimeDataScreen(deviceModel = pulseOximeterMeasuringTitle, bluetoothViewModel = bluetoothViewModel, viewModel = pulseOximeterViewModel)
        }
    }
}
