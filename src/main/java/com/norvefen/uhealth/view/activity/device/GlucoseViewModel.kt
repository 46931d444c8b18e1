/*
 * Turns glucose readings from the Bluetooth repository into a display string with a timestamp, and
 * uploads glucose records to the server. It also drives a screen state: state 1 starts a
 * 210-second timer that ends in state 4, and state 2 turns the jump-to-details flag off. Both
 * upload methods build their parameters through glucoseParams, and only uploadGlucoseData adds the
 * bound device id. upload sends the map through DeviceRepository, passes the response to
 * GlobalDataUtils.sendMainRefresh, and then calls the caller's onSuccess.
 */
package com.norvefen.uhealth.view.activity.device

import android.os.CountDownTimer

import androidx.lifecycle.viewModelScope

import android.content.Context

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.blue.blueDeviceManager
import com.norvefen.uhealth.blue.repository.GlucoseBluetoothRepository
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.GlobalDataUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.Utils
import com.norvefen.uhealth.viewModel.repository.DeviceRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class GlucoseViewModel @Inject constructor(
    val glucoseBluetoothRepository: GlucoseBluetoothRepository
) : BaseViewModel() {
    /**
     * Holds the running countdown, so a state change away from 1, or onCleared, can cancel it.
     */
    private var timer: CountDownTimer? = null

    // 当前状态
    private val currentState = MutableStateFlow(0)
    fun getCurrentState(): MutableStateFlow<Int> {
        return currentState
    }

    fun setCurrentState(newCurrentState: Int){
        currentState.value = newCurrentState
    }


    private val measurementTime = MutableStateFlow("")
    fun getMeasurementTime(): MutableStateFlow<String> {
        return measurementTime
    }
    fun updateMeasurementTime(){
        measurementTime.value = Utils.MillsToData(System.currentTimeMillis())
    }

    val _glucoseData = MutableStateFlow<String?>(null)
    val glucoseData: StateFlow<String?> = _glucoseData.asStateFlow()

    private fun startTimer() {
        // Runs for 210000 ms, that is 3.5 minutes; onTick is empty, and if the timer is not
        // cancelled first, the state moves to 4.
        timer = object : CountDownTimer(210000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                setCurrentState(4)
            }
        }.start()
    }

    var isInitDataCollect = false
    fun initDataCollect(){
        // Prevents a second collector that would handle each reading twice.
        if (isInitDataCollect) return
        isInitDataCollect = true
        viewModelScope.launch {
            glucoseBluetoothRepository.glucoseDataStateFlow.collect {
                if (it != null) {
                    // The null written back below lets a next reading equal to this one be emitted
                    // again, since StateFlow ignores equal values.
                    _glucoseData.value = it.value.toString()
                    updateMeasurementTime()
                    //清空已处理的数据
                    glucoseBluetoothRepository.glucoseDataStateFlow.value = null
                }
            }
        }
    }


    init {
        viewModelScope.launch {
            // Collected from construction onward; because StateFlow drops repeated equal values,
            // setting 1 twice starts only one timer.
            currentState.collect {
                if (it == 1) {
                    startTimer()
                } else {
                    timer?.cancel()
                }
                //有数据状态的时候，不跳转详情页
                if (it == 2){
                    GlobalDataUtils.putJumpToDeviceDetails(false)
                }else{
                    GlobalDataUtils.putJumpToDeviceDetails(true)
                }
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
        // Resets the flag, so it does not stay false if the model is cleared while in state 2.
        GlobalDataUtils.putJumpToDeviceDetails(true)
    }


    /**
     * Created on the first upload only.
     */
    private val deviceRepository by lazy { DeviceRepository() }

    /**
     * Clears only the reading; measurementTime and the state keep their values.
     */
    fun resetData() {
        _glucoseData.value = null
    }

    /** 直连设备的血糖记录上传（health/add），带当前连接的绑定设备ID */
    fun uploadGlucoseData(context: Context, surveyPoint: String, surveyTime: String, value: String?, onSuccess: () -> Unit) {
        val map = glucoseParams(surveyPoint, surveyTime, value)
        // With no connected bound device the id is null, and orEmpty sends an empty string.
        map["myEquipmentId"] = blueDeviceManager.connectBindDevice.value?.id.orEmpty()
        upload(map, onSuccess)
    }

    /** 未关联设备的血糖记录上传（不带设备ID） */
    fun uploadNoRelatedData(context: Context, surveyPoint: String, surveyTime: String, value: String?, onSuccess: () -> Unit) {
        // Sends the same fields as uploadGlucoseData except myEquipmentId, which is left out
        // entirely rather than sent empty.
        upload(glucoseParams(surveyPoint, surveyTime, value), onSuccess)
    }

    /**
     * A null value becomes an empty surveyValue, bloodSugar is always empty, and type and dataType
     * are both GLUCOSE; the map is mutable so uploadGlucoseData can add the device id.
     */
    private fun glucoseParams(surveyPoint: String, surveyTime: String, value: String?) = mutableMapOf(
        "type" to "GLUCOSE", "dataType" to "GLUCOSE", "userId" to MyMkv.userId, "platformType" to "android",
        "surveyValue" to value.orEmpty(), "surveyPoint" to surveyPoint, "bloodSugar" to "", "surveyTime" to surveyTime
    )

    private fun upload(map: Map<String, String>, onSuccess: () -> Unit) {
        // The first lambda shows the error message it receives as a toast.
        launchUI({ _, errorMsg -> ToastUtils.show(errorMsg) }) {
            // onSuccess runs only after addDeviceDataToService has returned and its result has
            // been passed to sendMainRefresh.
            GlobalDataUtils.sendMainRefresh(deviceRepository.addDeviceDataToService(map))
            onSuccess()
        }
    }

}
