/*
 * Watchdog for one F1D1 repair write: it waits a delay that scales with the missing-packet count,
 * and if the same request is still in progress, it logs a timeout and clears that group's flag,
 * token and waiter.
 */
package com.norvefen.uhealth.blue.repository

import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyF1D1RepairPolicy
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyPacketSyncLogger
import kotlinx.coroutines.delay

internal suspend fun PulseOxiBluetoothRepository.supplementMissingPacketsOnce(
    missingIndices: List<Int>,
    groupId: Int,
    token: Long,
    round: Int
) {
    delay(OxyF1D1RepairPolicy.writeWatchdogMs(missingIndices.size))
    // A different token means a newer request replaced this one, so the stale watchdog leaves it
    // untouched.
    if (f1d1RequestTokens[groupId] != token || !f1d1WriteInProgress.contains(groupId)) return
    OxyPacketSyncLogger.logExceptionReport("F1D1WriteWatchdogTimeout groupId=$groupId round=$round requested=${missingIndices.size}")
    f1d1WriteInProgress.remove(groupId)
    f1d1RequestTokens.remove(groupId)
    groupSupplementWaiters.remove(groupId)
}
