/*
 * Counts elapsed 100 ms intervals against SystemClock.elapsedRealtime and passes the running count
 * to onTick on the Main dispatcher. start() sets a base time that carries over the stored count,
 * then launches a loop. The loop wakes every 50 ms, or sooner near the next boundary, and derives
 * the count from elapsed time instead of adding one per wake. pause() cancels the loop and
 * recounts from the clock, and reset() clears all state and reports 0. destroy() only cancels the
 * loop, because the caller owns the scope.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter.utils

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 稳定的100ms间隔定时器
 * 特点：
 * 1. 基于系统运行时间计算，保证100ms间隔精度
 * 2. 支持暂停/恢复，累积计时不重置
 * 3. 支持重置，清空所有计时状态
 * 4. 内部持有回调，暂停/启动时无需重复配置
 * 5. 避免协程调度导致的累积延迟
 */
class StableIntervalTimer(
    // 协程作用域（由外部提供，如viewModelScope/ lifecycleScope）
    private val coroutineScope: CoroutineScope,
    // 计时回调：每个间隔触发一次，传入累积的完整间隔数（1,2,3...）
    private val onTick: (Int) -> Unit
) {
    // 目标间隔：严格100毫秒
    private val targetIntervalMs = 100L
    // 检测精度：用50毫秒粒度检查是否到达目标时间
    private val checkIntervalMs = 50L

    // 累积的完整间隔数（0,1,2,3...）
    private var accumulatedSeconds = 0
    // 定时器基准时间（开始计时时的系统运行时间）
    private var baseElapsedTime = 0L
    // 下一次目标时间戳
    private var nextTargetTime = 0L
    // 是否正在运行
    private var isRunning = false
    // 定时器协程Job
    private var timerJob: Job? = null

    /**
     * 启动定时器（如已运行则忽略）
     */
    fun start() {
        if (isRunning) return

        isRunning = true
        // 基准时间 = 系统运行时间 - 已累积的时间（处理暂停恢复场景）
        baseElapsedTime = SystemClock.elapsedRealtime() - (accumulatedSeconds * targetIntervalMs)
        // Example: with accumulatedSeconds 5 and the clock at 10000, base is 10000 - 500 = 9500
        // and the next target is 9500 + 600 = 10100, so counting resumes at interval 6.
        nextTargetTime = baseElapsedTime + ((accumulatedSeconds + 1) * targetIntervalMs)

        // 启动协程计时
        timerJob = coroutineScope.launch(Dispatchers.Main) {
            while (isActive) {
                val currentTime = SystemClock.elapsedRealtime()

                // 检查是否到达或超过下一次目标时间
                if (currentTime >= nextTargetTime) {
                    // 计算从基准时间开始总共经过的完整间隔数
                    val totalElapsedTime = currentTime - baseElapsedTime
                    // Integer division floors the count, so 1234 ms gives 12. If a wake comes
                    // late, the count can jump, for example from 11 to 13, and onTick then
                    // receives only 13.
                    val totalElapsedSeconds = (totalElapsedTime / targetIntervalMs).toInt()

                    // 如果确实增加了间隔数，才更新和回调
                    if (totalElapsedSeconds - accumulatedSeconds > 0) {
                        accumulatedSeconds = totalElapsedSeconds
                        // 立即计算下一次目标时间，而不是简单+100ms，避免误差累积
                        nextTargetTime = baseElapsedTime + ((accumulatedSeconds + 1) * targetIntervalMs)

                        // 切换到主线程执行回调
                        withContext(Dispatchers.Main) {
                            onTick(accumulatedSeconds)
                        }
                    }
                }

                // 计算到下次检查的时间，避免过度休眠
                val timeToNextCheck = calculateTimeToNextCheck(currentTime)
                // delay() is cancellable, so stopTimerJob() ends the loop here.
                delay(timeToNextCheck)
            }
        }
    }

    /**
     * 计算到下次检查的时间间隔
     * 如果距离下一个目标时间很近，就缩短休眠时间
     */
    private fun calculateTimeToNextCheck(currentTime: Long): Long {
        // Example: with a target of 10100, a time of 10070 gives 30, which is at most 50, so the
        // loop sleeps 30 ms; a time of 10000 gives 100, so it sleeps the standard 50 ms.
        val timeToTarget = nextTargetTime - currentTime

        return when {
            // 如果距离目标时间很近，使用更短的检查间隔
            timeToTarget <= checkIntervalMs -> {
                // 至少休眠1ms，避免忙等待
                timeToTarget.coerceAtLeast(1L)
            }
            // 否则使用标准检查间隔
            else -> checkIntervalMs
        }
    }

    /**
     * 暂停定时器（保留当前累积状态）
     */
    fun pause() {
        if (!isRunning) return

        // 停止协程
        stopTimerJob()

        isRunning = false

        // 重新计算当前已经过去的总时间
        val currentTime = SystemClock.elapsedRealtime()
        val totalElapsedTime = currentTime - baseElapsedTime
        // The count is refreshed from the clock without calling onTick, so a pause at 1290 ms
        // stores 12 even if 12 has not been reported yet.
        accumulatedSeconds = (totalElapsedTime / targetIntervalMs).toInt()
    }

    /**
     * 重置定时器（清空累积计数，停止运行）
     */
    fun reset() {
        stopTimerJob()
        isRunning = false
        accumulatedSeconds = 0
        baseElapsedTime = 0L
        nextTargetTime = 0L

        // The callback is launched rather than called directly, so onTick(0) runs after reset()
        // returns, and only if the scope is still active.
        coroutineScope.launch(Dispatchers.Main) {
            onTick(0)
        }
    }

    /**
     * 销毁定时器（释放资源）
     */
    fun destroy() {
        stopTimerJob()
        // coroutineScope 的生命周期由外部管理
    }

    // 停止协程Job
    private fun stopTimerJob() {
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * 获取当前是否运行中
     */
    fun isRunning(): Boolean = isRunning

    /**
     * 获取当前累积的间隔数（不影响定时器状态）
     */
    fun getCurrentSeconds(): Int = accumulatedSeconds
}
