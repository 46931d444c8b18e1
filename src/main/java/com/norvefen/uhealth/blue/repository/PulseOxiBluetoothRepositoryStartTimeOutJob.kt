/*
 * Bounds an offline sync with a timeout: awaitSyncTimeout runs inside withTimeout, and only on
 * expiry is the timeout logged, the sequential offline sync cancelled and a toast shown on the
 * main dispatcher.
 */
package com.norvefen.uhealth.blue.repository

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyPacketSyncLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

internal suspend fun PulseOxiBluetoothRepository.startTimeOutJob(timeoutMs: Long) {
    try {
        withTimeout(timeoutMs) {
            awaitSyncTimeout(timeoutMs)
        }
    } catch (e: TimeoutCancellationException) {
        // Integer division logs whole seconds, so 2500 ms becomes 2.
        OxyPacketSyncLogger.logSyncTimeout(timeoutMs / 1000)
        cancelSequentialOfflineSync("syncTimeout")
        withContext(Dispatchers.Main) {
            ToastUtils.show("同步血氧戒指数据超时")
        }
    }
}
