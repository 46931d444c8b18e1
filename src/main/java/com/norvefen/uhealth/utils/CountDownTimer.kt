/*
 * Counts down whole seconds in a coroutine on the given scope and publishes each step through
 * countDownState. start, pause, reset and cancel share countDownJob and remainingSeconds. pause
 * and cancel stop the job but keep the count, reset restores the full count, and start launches a
 * new loop from whatever count is left.
 */
package com.norvefen.uhealth.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CountDownTimer(
    private val totalSeconds: Int = 4, // 倒计时总时长
    private val coroutineScope: CoroutineScope
) {
    // 定义倒计时状态
    sealed class CountDownState {
        object Idle : CountDownState()
        data class Running(val remainingSeconds: Int) : CountDownState()
        data class Paused(val remainingSeconds: Int) : CountDownState()
        object Finished : CountDownState()
    }

    // 用StateFlow管理状态（响应式更新）
    private val _countDownState = MutableStateFlow<CountDownState>(CountDownState.Idle)
    val countDownState: StateFlow<CountDownState> = _countDownState.asStateFlow()

    // 协程任务（用于启动/取消倒计时）
    private var countDownJob: Job? = null
    // 剩余时间（外部不可直接修改）
    private var remainingSeconds: Int = totalSeconds

    // 启动/恢复计时
    fun start() {
        // 避免重复启动
        if (_countDownState.value is CountDownState.Running) return

        // With totalSeconds 4, collectors see Running(4), then once per second Running(3) down to
        // Running(0), then Finished; after Finished the count is back to 4 for the next start.
        _countDownState.value = CountDownState.Running(remainingSeconds)

        // 启动协程计时
        countDownJob = coroutineScope.launch {
            while (remainingSeconds > 0) {
                delay(1000L) // 每秒触发一次
                remainingSeconds -= 1
                _countDownState.value = CountDownState.Running(remainingSeconds)
            }

            // 最后一秒显示，然后进入完成状态
            _countDownState.value = CountDownState.Finished
            // 重置倒计时（可选，根据业务决定是否保留）
            remainingSeconds = totalSeconds
        }
    }

    // 暂停计时
    fun pause() {
        // 只允许在计时中暂停
        if (_countDownState.value !is CountDownState.Running) return

        // The job stops during its delay, so the partly passed second is dropped and the first
        // tick after start comes a full second later.
        countDownJob?.cancel()
        _countDownState.value = CountDownState.Paused(remainingSeconds)
    }

    // 重置计时（恢复到初始状态）
    fun reset() {
        countDownJob?.cancel()
        remainingSeconds = totalSeconds
        _countDownState.value = CountDownState.Idle
    }

    // 取消计时（释放资源）
    fun cancel() {
        countDownJob?.cancel()
        // The state reads Idle here although remainingSeconds may still be below totalSeconds.
        _countDownState.value = CountDownState.Idle
    }
}
