/*
 * Two one-off countdowns launched on a caller's scope. One reports each second through callbacks
 * and returns the Job; the other publishes the count in a StateFlow and returns no Job.
 */
package com.norvefen.uhealth.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 启动3秒倒计时的工具方法
 * @param totalSeconds 总秒数
 * @param scope 协程作用域
 * @param onTick 每秒回调（剩余秒数）
 * @param onFinish 倒计时结束回调
 * @return 协程Job（可取消）
 */
fun startCountDown(
    totalSeconds: Int = 3,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onFinish: () -> Unit
): Job {
    return scope.launch {
        var remaining = totalSeconds
        while (remaining > 0) {
            // With totalSeconds 3 the calls are onTick(3), (2) and (1) a second apart, then
            // onTick(0) and onFinish. Zero or negative values go straight to onTick(0) and
            // onFinish.
            onTick(remaining) // 回调剩余秒数
            delay(1000L) // 延迟1秒（必须在协程内执行）
            remaining--
        }
        onTick(0) // 最终回调0秒（可选）
        onFinish() // 回调结束
    }
}

/**
 * 带状态的工具方法（使用Flow）
 */
fun startCountDownWithFlow(
    totalSeconds: Int = 3,
    scope: CoroutineScope
): StateFlow<Int> {
    val flow = MutableStateFlow(totalSeconds)
    scope.launch {
        var remaining = totalSeconds
        // Ends after publishing 0; a negative totalSeconds skips the loop, so the flow keeps that
        // value.
        while (remaining >= 0) {
            flow.value = remaining
            if (remaining == 0) break
            delay(1000L)
            remaining--
        }
    }
    return flow.asStateFlow()
}
