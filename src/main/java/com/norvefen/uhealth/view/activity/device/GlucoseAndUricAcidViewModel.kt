/*
 * Turns glucose and uric-acid readings from the Bluetooth repository into display strings and a
 * measurement timestamp, and drives a screen state that controls a countdown and a global jump
 * flag. Readings are copied only after initDataCollect has been called, and each one handled is
 * cleared from the repository flow. The collector in init reacts to every distinct state: state 1
 * starts a 210-second timer that ends in state 4, any other state cancels it, and only state 2
 * turns the jump-to-details flag off.
 */
package com.norvefen.uhealth.view.activity.device

import android.os.CountDownTimer

import androidx.lifecycle.viewModelScope

import com.norvefen.uhealth.blue.repository.GlucoseBluetoothRepository
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.GlobalDataUtils
import com.norvefen.uhealth.utils.Utils

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class GlucoseAndUricAcidViewModel @Inject constructor(
    val glucoseBluetoothRepository: GlucoseBluetoothRepository
) : BaseViewModel() {
    /**
     * Set only by startTimer, and cancelled when the state leaves 1 or the model is cleared.
     */
    private var timer: CountDownTimer? = null

    // 当前状态
    private val currentState = MutableStateFlow(0)
    /**
     * Hands out the mutable flow itself, so callers can also set the state directly, just as
     * setCurrentState does.
     */
    fun getCurrentState(): MutableStateFlow<Int> {
        return currentState
    }

    fun setCurrentState(newCurrentState: Int) {
        currentState.value = newCurrentState
    }


    private val measurementTime = MutableStateFlow("")
    fun getMeasurementTime(): MutableStateFlow<String> {
        return measurementTime
    }
    /**
     * Called on every new glucose or uric-acid reading, so the time shown is that of the latest
     * one.
     */
    fun updateMeasurementTime() {
        measurementTime.value = Utils.MillsToData(System.currentTimeMillis())
    }

    private val _glucoseData = MutableStateFlow<String?>(null)
    val glucoseData: StateFlow<String?> = _glucoseData.asStateFlow()

    private val _urineData = MutableStateFlow<String?>(null)
    val urineData: StateFlow<String?> = _urineData.asStateFlow()

    /**
     * Clears both readings; measurementTime and the state keep their values.
     */
    fun resetData() {
        _glucoseData.value = null
        _urineData.value = null
    }

    private fun startTimer() {
        // 210000 ms with a 1000 ms tick is 3.5 minutes; onTick does nothing, so only the end
        // matters.
        timer = object : CountDownTimer(210000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                setCurrentState(4)
            }
        }.start()
    }

    var isInitDataCollect = false
    fun initDataCollect() {
        // Repeated calls return here instead of starting extra collectors that would each handle
        // the same reading.
        if (isInitDataCollect) return
        isInitDataCollect = true
        DeviceLog.i("血糖尿酸 isInitDataCollect")
        viewModelScope.launch {
            glucoseBluetoothRepository.glucoseDataStateFlow.collect {
                if (it != null) {
                    // Writing null back to the repository flow below lets an identical next
                    // reading be emitted, since StateFlow skips values equal to the current one.
                    _glucoseData.value = it.value.toString()
                    DeviceLog.i("血糖尿酸 血糖数据：${it.value}")
                    updateMeasurementTime()
                    //清空已处理的数据
                    glucoseBluetoothRepository.glucoseDataStateFlow.value = null
                }
            }
        }
        viewModelScope.launch {
            glucoseBluetoothRepository.urineDataStateFlow.collect {
                if (it != null) {
                    // A fractional reading is truncated by toInt, so 356.8 is shown as "356".
                    _urineData.value = it.value.toInt().toString()
                    updateMeasurementTime()
                    DeviceLog.i("血糖尿酸 尿酸数据：${it.value}")
                    //清空已处理的数据
                    glucoseBluetoothRepository.urineDataStateFlow.value = null
                }
            }
        }
    }


    init {
        viewModelScope.launch {
            // StateFlow drops repeated equal values, so setting 1 while already in 1 does not
            // start a second timer.
            currentState.collect {
                if (it == 1) {
                    startTimer()
                } else {
                    timer?.cancel()
                }
                //有数据状态的时候，不跳转详情页
                if (it == 2) {
                    GlobalDataUtils.putJumpToDeviceDetails(false)
                } else {
                    GlobalDataUtils.putJumpToDeviceDetails(true)
                }
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
        DeviceLog.i("血糖尿酸 viewModel onCleared")
        // Restores the flag, so clearing the model while in state 2 does not leave the jump
        // disabled.
        GlobalDataUtils.putJumpToDeviceDetails(true)
    }

}
