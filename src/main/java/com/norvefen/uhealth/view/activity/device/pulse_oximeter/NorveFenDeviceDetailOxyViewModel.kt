/*
 * Backs the pulse-oximeter ring detail screen by holding the device id and exposing a loading flag
 * and the fetched equipment as state flows. getHistoricalData loads the equipment for deviceId
 * through PulseOxyRepository, passes its unread hint through OxyRingUnreadHint.resolve, then
 * publishes it. initDeviceId must run first, or the load is skipped. When the injected sync worker
 * reports success, the held equipment is marked synced and reloaded. unbindDevice calls
 * DeviceRepository and, once that succeeds, tells the Bluetooth device manager.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import android.content.Context
import android.util.Log
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.blue.getBlueDeviceManager
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.NorveFenEquipment
import com.norvefen.uhealth.viewModel.repository.DeviceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NorveFenDeviceDetailOxyViewModel @Inject constructor(
    private val pximeterDataSyncWorker: OximeterDataSyncWorker
) : BaseViewModel() {
    // 数据仓库
    val pulseOxyRepository: PulseOxyRepository by lazy { PulseOxyRepository() }
    val repository: DeviceRepository by lazy { DeviceRepository() }

    var deviceId = ""
        private set

    private var userId = ""

    internal val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _deviceInformationBean = MutableStateFlow<NorveFenEquipment?>(null)
    val deviceInformationBean: StateFlow<NorveFenEquipment?> = _deviceInformationBean.asStateFlow()

    init {
        pximeterDataSyncWorker.apply {
            // If no equipment has loaded yet, copy is skipped and the state stays null; the reload
            // that follows fills it in.
            successToService = {
                _deviceInformationBean.update { current: NorveFenEquipment? ->
                    current?.copy(syncData = true)
                }
                getHistoricalData()
            }
        }
    }

    fun setUserId(id: String, context: Context) {
        this.userId = id
    }
    // 设置设备ID
    fun initDeviceId(id: String) {
        deviceId = id
    }

    fun getHistoricalData() {
        // An empty or whitespace id returns before any request and leaves isLoading untouched.
        if (deviceId.isBlank()) return
        _isLoading.value = true
        launchUI(
            error = { _, tip -> ToastUtils.show(tip)
                Log.e("http","获取数据报错："+tip)
                _isLoading.value = false
                }
        ) {
            val equipment = pulseOxyRepository.getMyEquipment(deviceId)
            _isLoading.value = false
            Log.e("device_details", "data =======> $equipment")

            // A null result keeps the equipment already published; only the loading flag changes.
            equipment?.let {
                it.hasUnreadRecord = OxyRingUnreadHint.resolve(deviceId, it.hasUnreadRecord)
                _deviceInformationBean.value = it
            }
        }
    }

    // 解绑设备
    fun unbindDevice(myEquipmentId: String, error: (String) -> Unit, success: () -> Unit) {
        _isLoading.value = true
        launchUI(
            error = { _, tip -> 
                ToastUtils.show(tip)
                error(tip)
                _isLoading.value = false
            }
        ) {
            // The user id is read from MyMkv when the call runs.
            val params = mutableMapOf(
                "userId" to MyMkv.getUserId(),
                "id" to myEquipmentId
            )

            repository.unbindDevice(params)
            _isLoading.value = false
            // 广播解绑事件
            getBlueDeviceManager().notifyEquipmentUnbound(myEquipmentId)
            success()
        }
    }

    override fun onCleared() {
        super.onCleared()
        DeviceLog.i("退出血氧戒指设备详情")
    }
}
