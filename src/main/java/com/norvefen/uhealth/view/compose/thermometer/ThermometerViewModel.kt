/*
 * Turns thermometer events from the Bluetooth repository into screen state. Each event whose
 * content comes back from getContentIfNotHandled sets the shown value, stamps the receive time and
 * moves the state to 1, and noRecording moves it back to 0. A second collector mirrors the state
 * into GlobalDataUtils, so the jump-to-device-details flag is false while the state is 1 and true
 * otherwise. onCleared sets the flag true again when the view model goes.
 */
package com.norvefen.uhealth.view.compose.thermometer

import androidx.lifecycle.viewModelScope
import com.norvefen.uhealth.blue.repository.HTSBluetoothRepository
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.GlobalDataUtils
import com.norvefen.uhealth.utils.Utils
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ThermometerViewModel @Inject constructor(val hTSBluetoothRepository: HTSBluetoothRepository) : BaseViewModel() {

    val currentState: MutableStateFlow<Int> = MutableStateFlow(0)
    val measurementTime = MutableStateFlow("")
    val thermometerValue = MutableStateFlow("")
    init {
        viewModelScope.launch {
            //监听体温计测量事件
            hTSBluetoothRepository.thermometerEventFlow.collect { event ->
                event.getContentIfNotHandled()?.let {
                    thermometerValue.value = it
                    // The time is taken on the phone when the event arrives, not from the device.
                    measurementTime.value = Utils.MillsToData(System.currentTimeMillis())
                    setCurrentState(1)
                }
            }
        }
        viewModelScope.launch {
            currentState.collect{ state->
                if(state==1){
                    GlobalDataUtils.putJumpToDeviceDetails(false)
                }
                else{
                    GlobalDataUtils.putJumpToDeviceDetails(true)
                }
            }
        }
    }

    fun setCurrentState(state: Int){
        currentState.value =state
    }

    fun noRecording(){
        setCurrentState(0)
    }

    override fun onCleared() {
        super.onCleared()
        GlobalDataUtils.putJumpToDeviceDetails(true)
    }
}
