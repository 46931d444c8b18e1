/*
 * Collects oximeter readings from the repository into the latest reading plus growing pulse-rate
 * and saturation histories for the screen. Readings with a zero value are dropped, and accepted
 * ones are consumed by resetting the repository flow to null. A second collector turns the screen
 * state into a global jump-to-details flag. connectBluetooth clears all data before moving to
 * state 1.
 */
package com.norvefen.uhealth.view.activity.device

import androidx.lifecycle.viewModelScope
import com.norvefen.bluetooth.le.device.oxi.BloodOxygenData
import com.norvefen.uhealth.blue.repository.OximeterBluetoothRepository
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.GlobalDataUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class Spo2ViewModel @Inject constructor(val oximeterBluetoothRepository: OximeterBluetoothRepository) :
    BaseViewModel() {
    val currentState = MutableStateFlow(0)

    val _bPMData = MutableStateFlow<BloodOxygenData?>(null)
    val bPMData = _bPMData.asStateFlow()

    //脉率测量数据
    private val _pulseRateData = MutableStateFlow<List<Int>>(emptyList())
    val pulseRateData = _pulseRateData.asStateFlow()

    //饱和度测量数据
    private val _saturationData = MutableStateFlow<List<Int>>(emptyList())
    val saturation = _saturationData.asStateFlow()


    init {
        viewModelScope.launch {  //监听设备返回数据
            oximeterBluetoothRepository.oxyDeviceCheckingStateFlow
                .collect { data ->
                    DeviceLog.i("收到血氧仪数据$data")
                    if (data != null) {
                        // A zero reading is skipped without clearing the repository flow, so it
                        // stays there until a new value replaces it.
                        if (data.pulseRate == 0 || data.saturation == 0) {
                            return@collect
                        } else {
                            _bPMData.value = data
                            // A new list is built each time so the StateFlow sees a changed value;
                            // for example, [72] plus 75 gives [72, 75].
                            _pulseRateData.value = pulseRateData.value + data.pulseRate
                            _saturationData.value = saturation.value + data.saturation
                            // Resetting to null lets a later reading equal to this one count as
                            // new, because StateFlow ignores a value equal to its current one.
                            oximeterBluetoothRepository.oxyDeviceCheckingStateFlow.value = null
                        }
                    }

                }
        }

        viewModelScope.launch {
            currentState.collect {
                // States 2 and 4 turn the flag off, and every other state turns it on.
                if (it == 2 || it == 4) {
                    GlobalDataUtils.putJumpToDeviceDetails(false)
                } else {
                    GlobalDataUtils.putJumpToDeviceDetails(true)
                }
            }
        }
    }

    fun setCurrentState(value: Int) {
        currentState.value = value
    }

    fun connectBluetooth() {
        _pulseRateData.value = emptyList()
        _saturationData.value = emptyList()
        _bPMData.value = null

        setCurrentState(1)
    }

    override fun onCleared() {
        super.onCleared()
        // Turns the flag back on in case the view model is cleared while the state is 2 or 4.
        GlobalDataUtils.putJumpToDeviceDetails(true)
    }
}
