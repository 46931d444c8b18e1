/*
 * Tracks the sync progress of a 4G device for the screen. startTimer sets syncState to 0 and
 * starts a 120-second countdown that calls querySyncCount about every 10 seconds, storing each
 * reported count in deviceSyncNumber. If the countdown runs out, the state goes back to 1.
 * stopTimer sets the state to 2 and cancels the countdown, and onCleared calls stopTimer.
 */
package com.norvefen.uhealth.view.compose.device_details

import android.os.CountDownTimer
import android.util.Log

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.view.compose.NorveFenComposeRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

class NorveFen4GDeviceViewModel @Inject constructor() : BaseViewModel() {

    val repository by lazy { NorveFenComposeRepository() }

    val syncState: MutableStateFlow<Int> = MutableStateFlow(1) //0:同步中，1：未同步，2：同步完成

    val deviceSyncNumber: MutableStateFlow<Int?> = MutableStateFlow(null) //设备同步数据量

    fun setSyncState(state: Int) {
        syncState.value = state
    }

    private var timer: CountDownTimer? = null

    /**
     * Cancelling any earlier timer first keeps one polling countdown at a time, so calling this
     * again restarts the 120-second window instead of adding a second poll.
     */
    fun startTimer(deviceId: String) {
        setSyncState(0)
        timer?.cancel()
        timer = object : CountDownTimer(120 * 1000, 10 * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Log.e("SyncTimer","计时间隔${millisUntilFinished}")
                querySyncCount(deviceId)
            }

            // Running out of time without stopTimer being called resets the state to 1 (not
            // synced), never to 2.
            override fun onFinish() {
                setSyncState(1)
            }
        }.start()
    }

    fun stopTimer() {
        setSyncState(2)
        timer?.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        stopTimer()
    }

    //查询设备同步条数
    fun querySyncCount(deviceId: String) {
        launchUI (error = { _, e -> ToastUtils.show(e) }) {
            // A null result leaves the previously shown count unchanged.
            repository.querySyncCount(deviceId = deviceId)?.let {
                    deviceSyncNumber.value = it.syncCount
            }
        }
    }
}
