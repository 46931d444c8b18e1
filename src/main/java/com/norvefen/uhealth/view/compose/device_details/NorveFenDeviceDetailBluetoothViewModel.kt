/*
 * Decides whether the device detail page shows a live Bluetooth connection. initDeviceType records
 * the page's device type and id, then re-checks the state whenever the manager's connected device,
 * connection flag or ready signal changes. OXYRING devices must match the page id and have GATT
 * ready for that page. Other types only need a matching type, an app-level connection and
 * GlobalDataUtils allowing detail jumps. A passing check fills isBluetoothConnect, bindDevice and
 * deviceModelAndName through applyPageConnected. Any failed check blanks all three through
 * clearPageConnectionState, which for OXYRING also logs the reason.
 */
package com.norvefen.uhealth.view.compose.device_details

import androidx.lifecycle.viewModelScope

import com.norvefen.uhealth.blue.BlueDeviceManager
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.GlobalDataUtils
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyPacketSyncLogger
import com.norvefen.uhealth.viewModel.model.BindDevice

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class NorveFenDeviceDetailBluetoothViewModel @Inject constructor(
    private val blueDeviceManager: BlueDeviceManager
) : BaseViewModel() {

    /**
     * Only applyPageConnected and clearPageConnectionState write this, and callers see it
     * read-only.
     */
    private val _isBluetoothConnect: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isBluetoothConnect: StateFlow<Boolean> = _isBluetoothConnect.asStateFlow()

    val bindDevice: MutableStateFlow<BindDevice?> = MutableStateFlow(null)

    val deviceModelAndName: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Compared with BindDevice.type, and "OXYRING" selects the ring-specific checks and logging.
     */
    var deviceType: String = ""

    /** 当前页面绑定的设备ID，用于新设备连接时重新校验 */
    private var pageDeviceId: String = ""

    private var connectObserveJob: Job? = null

    fun initDeviceType(type: String, deviceId: String = "") {
        DeviceLog.i("initDeviceType = $type pageDeviceId=$deviceId")
        deviceType = type
        // When the id changes, the old state is cleared first so the previous device's connection
        // does not linger on the new page. The log still carries the old pageDeviceId because it
        // is reassigned after this call.
        if (pageDeviceId != deviceId) {
            clearPageConnectionState(
                reason = "pageDeviceIdChanged from=$pageDeviceId to=$deviceId",
                connected = blueDeviceManager.connectBindDevice.value
            )
        }
        pageDeviceId = deviceId
        // Cancelling the previous collector keeps one observer per ViewModel, so calling
        // initDeviceType again restarts observation with the new type and id.
        connectObserveJob?.cancel()
        connectObserveJob = viewModelScope.launch {
            // combine emits once all three sources have a value, then on any change. Only the
            // device is passed on. The other two flows just trigger a re-check, which reads their
            // current values where needed.
            combine(
                blueDeviceManager.connectBindDevice,
                blueDeviceManager.isBluetoothConnect,
                blueDeviceManager.onDeviceReady
            ) { device, _, _ ->
                device
            }.collect { device ->
                updateConnectionState(device)
            }
        }
    }

    private fun updateConnectionState(device: BindDevice?) {
        DeviceLog.i("蓝牙连接：device?.type=${device?.type} deviceType=$deviceType pageDeviceId=$pageDeviceId deviceId=${device?.id} gattLinked=${blueDeviceManager.isGattLinked()}")
        // A null device or a type different from deviceType skips both branches and falls through
        // to clearing, with the matching reason.
        if (device != null && device.type == deviceType) {
            if (deviceType == "OXYRING") {
                updateOxyRingConnectionState(device)
                return
            }
            // Non-ring devices are matched by type only and are not checked against pageDeviceId.
            if (!blueDeviceManager.isBluetoothConnect.value) {
                clearPageConnectionState("appNotConnected", device)
                return
            }
            if (!GlobalDataUtils.isJumpToDeviceDetails()) {
                DeviceLog.i("蓝牙连接成功,禁止跳转和数据变更，清除页面连接态")
                clearPageConnectionState("jumpToDetailsBlocked", device)
                return
            }
            applyPageConnected(device, "nonOxyMatched")
            return
        }
        clearPageConnectionState(
            reason = if (device == null) "connectedDeviceNull" else "typeMismatch",
            connected = device
        )
    }

    private fun updateOxyRingConnectionState(device: BindDevice) {
        if (device.id != pageDeviceId) {
            clearPageConnectionState("pageDeviceIdMismatch", device)
            return
        }
        if (!blueDeviceManager.isOxyRingPageGattReady(pageDeviceId)) {
            clearPageConnectionState("gattNotReadyForPage", device)
            return
        }
        if (!GlobalDataUtils.isJumpToDeviceDetails()) {
            DeviceLog.i("戒指详情禁止跳转和数据变更，清除页面连接态")
            clearPageConnectionState("jumpToDetailsBlocked", device)
            return
        }
        applyPageConnected(device, "oxyPageMatched")
    }

    private fun applyPageConnected(device: BindDevice, reason: String) {
        DeviceLog.i("蓝牙是连接状态")
        _isBluetoothConnect.value = true
        bindDevice.value = device
        deviceModelAndName.value = device.secondCategoryName + " " + device.sysModel
        if (deviceType == "OXYRING") {
            OxyPacketSyncLogger.logBatteryPageConn(
                pageDeviceId = pageDeviceId,
                connectedDeviceId = device.id,
                connectedSn = device.sn,
                connectedType = device.type,
                pageMatched = true,
                gattReady = true,
                reason = reason
            )
        }
    }

    private fun clearPageConnectionState(reason: String, connected: BindDevice?) {
        val wasConnected = _isBluetoothConnect.value
        _isBluetoothConnect.value = false
        bindDevice.value = null
        deviceModelAndName.value = ""
        // A page with a blank id that was never connected logs nothing. Otherwise an OXYRING clear
        // records the reason and whether GATT is linked.
        if (deviceType == "OXYRING" && (wasConnected || pageDeviceId.isNotBlank())) {
            OxyPacketSyncLogger.logBatteryPageConn(
                pageDeviceId = pageDeviceId,
                connectedDeviceId = connected?.id,
                connectedSn = connected?.sn,
                connectedType = connected?.type,
                pageMatched = false,
                gattReady = blueDeviceManager.isGattLinked(),
                reason = reason
            )
        }
    }

    override fun onCleared() {
        connectObserveJob?.cancel()
        super.onCleared()
    }

    /** 按设备ID查找绑定设备；为当前连接设备时刷新页面连接态 */
    fun findDeviceByDeviceId(deviceId: String) {
        // Only the currently connected device can match. Any other id changes nothing and does not
        // clear the state either.
        val device = blueDeviceManager.connectBindDevice.value?.takeIf { it.id == deviceId }
        DeviceLog.i("findDeviceByDeviceId id=$deviceId connected=${device != null}")
        device?.let { updateConnectionState(it) }
    }

    /** 断开当前蓝牙设备 */
    fun disconnectBluetooth() {
        DeviceLog.i("disconnectBluetooth type=$deviceType")
        blueDeviceManager.disconnected()
    }

    /**
     * Alias that logs and disconnects the same way as disconnectBluetooth.
     */
    fun disconnectBleDevice() = disconnectBluetooth()

    /** 断开后的语音提示：本 ViewModel 不持有播放器，只记录日志 */
    fun playVoice() {
        DeviceLog.i("playVoice type=$deviceType")
    }
}
