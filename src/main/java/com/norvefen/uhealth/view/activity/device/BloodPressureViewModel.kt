/*
 * Drives a blood pressure device screen through three flows: the page step (currentState), the
 * sync progress (syncState) and the latest live reading (bPMData). The init collector starts a
 * five-minute timeout when the step is 1, and that timeout forces step 3. initDataCollect
 * subscribes once to the repository's live-reading and history flows and clears each value after
 * handling it. History records become batch upload items, and after an upload querySyncCount asks
 * the server what is left, setting syncState to 1 or 2. initDeviceSn should run first, because
 * conversion and the count query both read deviceSn.
 */
package com.norvefen.uhealth.view.activity.device

import android.os.CountDownTimer
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.hjq.toast.ToastUtils
import com.norvefen.bluetooth.le.device.bpm.BPMData
import com.norvefen.uhealth.blue.repository.BPBluetoothRepository
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.GlobalDataUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.Utils
import com.norvefen.uhealth.view.compose.NorveFenComposeRepository
import com.norvefen.uhealth.viewModel.model.BatchSaveArteriotony
import com.norvefen.uhealth.viewModel.model.BatchSaveArteriotonyList

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BloodPressureViewModel @Inject constructor(val bPBluetoothRepository: BPBluetoothRepository) : BaseViewModel() {

    val repository by lazy { NorveFenComposeRepository() }

    //血压计到哪一步了，默认它
    val currentState = MutableStateFlow(0)
    fun setCurrentState(state: Int) {
        DeviceLog.i("准备跳转页面：$state")
        currentState.value = state
    }

    //血压仪器的sn
    var deviceSn: String = ""
    fun initDeviceSn(sn: String) {
        deviceSn = sn
    }

    //要同步的数量
    val deviceSyncNumber: MutableStateFlow<Int?> = MutableStateFlow(null)

    //同步到哪一步了
    val syncState = MutableStateFlow(1)
    fun setSyncState(state: Int) {
        syncState.value = state
    }

    //血压数据
    private val _bPMData = MutableStateFlow<BPMData?>(null)
    val bPMData = _bPMData.asStateFlow()

    /**
     * 初始化计时逻辑
     */
    private var timer: CountDownTimer? = null
    private fun startTimer() {
        // Ticks every second but ignores ticks; after TIME_OUT (300,000 ms) onFinish moves the
        // page to step 3.
        timer = object : CountDownTimer(TIME_OUT, 1000) {
            override fun onFinish() {
                setCurrentState(3)
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
        timer?.start()
    }

    init {
        viewModelScope.launch {
            currentState.collect {
                // state 1 starts the measuring timeout, any other state stops it
                when (it) {
                    1 -> {
                        startTimer()
                    }

                    else -> {
                        timer?.cancel()
                    }
                }
                // The global jump-to-details flag is false only while on step 4 and true for every
                // other step.
                if (it == 4) {
                    GlobalDataUtils.putJumpToDeviceDetails(false)
                }else{
                    GlobalDataUtils.putJumpToDeviceDetails(true)
                }
            }
        }

    }

    var isInitDataCollect = false
    fun initDataCollect() {
        // Guards against a second pair of collectors, which would handle every emission twice.
        if (isInitDataCollect) return
        isInitDataCollect = true
        viewModelScope.launch {
            bPBluetoothRepository.bloodPressureStateFlow.collect {
                DeviceLog.i("收到血压测量数据:$it")
                if (it != null) {
                    // A reading with any zero among sbp, dbp or pulse is skipped and not cleared
                    // from the flow.
                    if (it.bpmData.sbp == 0 || it.bpmData.dbp == 0 || it.bpmData.pulseRate == 0) {
                        return@collect
                    }
                    setSyncState(3)
                    _bPMData.value = it.bpmData

                    // Resetting to null marks the reading as consumed; null emissions are ignored
                    // by the check above.
                    bPBluetoothRepository.bloodPressureStateFlow.value = null
                }

            }
        }
        viewModelScope.launch {
            bPBluetoothRepository.bpmListDataStateFlow.collect {
                if (it != null) {
                    val result: MutableList<BatchSaveArteriotony> = mutableListOf()
                    for (i in it) {
                        if (i != null) {
                            val measureTime = i.measureTime
                            // Records without a measure time are dropped, and each kept record is
                            // tagged with the current deviceSn.
                            if (measureTime != null) {
                                result.add(BatchSaveArteriotony(userId = MyMkv.userId, surveyTime = Utils.MillsToData(measureTime.time), sbp = i.sbp.toString(), dbp = i.dbp.toString(), pulseRate = i.pulseRate.toString(),
                                    meanArteriaPressure = i.meanArterialPressure.toString(), sn = deviceSn
                                ))
                            }
                        }
                    }
                    DeviceLog.i("同步蓝牙血压计的历史数据:$result")
                    if (result.isNotEmpty()) {
                        syncBloodPressureData(BatchSaveArteriotonyList(result))
                    } else {
                        setSyncState(1)
                    }

                    bPBluetoothRepository.bpmListDataStateFlow.value = null
                }

            }
        }
    }

    fun querySyncCount() {
        launchUI({ _, msg ->
            ToastUtils.show(msg)
        }) {
            Log.e("BPSync","sn = "+deviceSn)
            // With no sn the query is skipped, so deviceSyncNumber and syncState keep their old
            // values.
            if(deviceSn.isEmpty()) return@launchUI
            val data = repository.blutoothArteriotonySyscPage(userId = MyMkv.userId, sn = deviceSn)
            // A null response changes nothing; a list of 3 sets deviceSyncNumber to 3 and
            // syncState to 2, and an empty list sets 0 and 1.
            data?.let {
                deviceSyncNumber.value = it.size
                if (it.isEmpty()) {
                    setSyncState(1)
                } else {
                    setSyncState(2)
                }
            }
        }
    }

    fun syncBloodPressureData(data: BatchSaveArteriotonyList) {
        launchUI({ _, msg ->
            ToastUtils.show(msg)
        }) {
            repository.syncBloodPressureData(data)
            // Re-queries after the upload call returns, so the count and state reflect what the
            // server still holds.
            querySyncCount()
        }
    }

    override fun onCleared() {
        super.onCleared()
        DeviceLog.i("viewModel onCleared")
        timer?.cancel()
        // Restores the flag to true so leaving the screen never leaves it false from step 4.
        GlobalDataUtils.putJumpToDeviceDetails(true)
    }

    companion object {
        //默认超时时间
        private const val TIME_OUT = 300_000L
    }
}
