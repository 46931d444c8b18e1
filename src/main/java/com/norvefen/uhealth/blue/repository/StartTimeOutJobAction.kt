/*
 * Suspends until isSyncData first emits false, then logs the timeout in whole seconds. For
 * example, 45000 ms is logged as 45.
 */
package com.norvefen.uhealth.blue.repository

import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyPacketSyncLogger
import kotlinx.coroutines.flow.first

/**
 * BLE 同步超时监视：等 isSyncData 变为 false 后记录日志并结束。
 */
private class StartTimeOutJobAction(
    private val repository: PulseOxiBluetoothRepository,
    private val timeoutMs: Long,
) {
    suspend fun execute() {
        repository.isSyncData.first { !it }
        OxyPacketSyncLogger.logBleTimeoutFinished(timeoutMs / 1000)
    }
}
