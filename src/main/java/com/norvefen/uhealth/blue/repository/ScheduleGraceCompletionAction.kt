/*
 * Waits the given interval, then passes the grace session to finishGraceAndEnqueue. If the
 * coroutine is cancelled during the delay, that call is skipped.
 */
package com.norvefen.uhealth.blue.repository

import kotlinx.coroutines.delay

/**
 * 调度组级 grace 定时。
 */
private class ScheduleGraceCompletionAction(
    private val interval: Long,
    private val repository: PulseOxiBluetoothRepository,
    private val session: PulseOxiBluetoothRepository.OfflineGroupGraceSession,
) {
    suspend fun execute() {
        delay(interval)
        repository.finishGraceAndEnqueue(session)
    }
}
