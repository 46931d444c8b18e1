package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import com.norvefen.uhealth.blue.BlueDeviceManager
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PulseOximeterActivity : BaseActivity() {

    @Inject
    lateinit var blueDeviceManager: BlueDeviceManager

    private val norveFenDeviceDetailOxyViewModel by viewModels<NorveFenDeviceDetailOxyViewModel>()
    private val pulseOximeterViewModel by viewModels<PulseOximeterViewModel>()

    private val bluetoothViewModel by viewModels<NorveFenDeviceDetailBluetoothViewModel>()

    private val pageDeviceIdState = mutableStateOf("")
    private val isFirstEnterState = mutableStateOf(false)

    private var contentSet = false

    override fun initView(savedInstanceState: Bundle?) {
        Log.e("device_details", "initView")
        // 获取蓝牙权限
        getBluePermission()

        bindDevicePage(intent)

        // Content is set only once. Later intents from onNewIntent just update the state fields,
        // and the composable recomposes with the new device ID.
        if (!contentSet) {
            contentSet = true
            setBaseContent {
                val deviceId = pageDeviceIdState.value
                // Nothing is drawn until a non-blank device ID has been bound.
                if (deviceId.isBlank()) {
                    return@setBaseContent
                }
                DeviceLog.i("进入脉搏血氧仪（血氧戒指）页面 deviceId=$deviceId")
                PulseOximeterNavigation(
                    deviceName = deviceId,
                    norveFenDeviceDetailOxyViewModel = norveFenDeviceDetailOxyViewModel,
                    pulseOximeterViewModel = pulseOximeterViewModel,
                    bluetoothViewModel = bluetoothViewModel,
                    isFirstEnter = isFirstEnterState.value,
                    blueDeviceManager = blueDeviceManager
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see this device's extras.
        setIntent(intent)
        DeviceLog.i("PulseOximeterActivity onNewIntent deviceId=${intent.getStringExtra("deviceId")}")
        bindDevicePage(intent)
    }

    /** 从 Intent 取出设备 ID，更新页面状态并初始化蓝牙与数据 */
    private fun bindDevicePage(intent: Intent?) {
        val deviceId = intent?.getStringExtra("deviceId").orEmpty()
        // A literal "null" string is treated as missing too. Returning here keeps the previously
        // bound device and state unchanged.
        if (deviceId.isBlank() || deviceId == "null") {
            DeviceLog.i("PulseOximeterActivity bindDevicePage 忽略空 deviceId")
            return
        }
        val isFirstEnter = intent?.getBooleanExtra("isFirstEnter", false) == true
        Log.e("LQZ", "绑定血氧戒指详情 pageDeviceId=$deviceId")
        pageDeviceIdState.value = deviceId
        isFirstEnterState.value = isFirstEnter

        bluetoothViewModel.initDeviceType("OXYRING", deviceId)
        blueDeviceManager.refreshConnectionUiState()
        blueDeviceManager.setPageOxyRingDeviceId(deviceId)

        norveFenDeviceDetailOxyViewModel.initDeviceId(deviceId)
        norveFenDeviceDetailOxyViewModel.getHistoricalData()
    }

    override fun onDestroy() {
        // Releases the device ID registered in bindDevicePage so the manager no longer refers to
        // this page.
        blueDeviceManager.clearPageOxyRingDeviceId()
        super.onDestroy()
    }
}
