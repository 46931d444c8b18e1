/*
 * Tracks which oxygen devices are currently receiving blood-oxygen data and exposes their serial
 * numbers as a StateFlow set. markConnected stamps the time of the latest reading. addRetry and
 * clearStale drop a device once more than SPO2_SILENCE_TIMEOUT_MS has passed since that stamp.
 * Each change publishes a new copy of the set.
 */
package com.norvefen.uhealth.viewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 制氧机血氧在线状态，供设备列表等页面展示连接中/断开。
 * 以最近一次收到血氧的时间为准，超过静默阈值则判为断开。
 */
object OxygenSpo2ConnectionStore {
    const val SPO2_SILENCE_TIMEOUT_MS = 25_000L

    private val _connectedSnSet = MutableStateFlow<Set<String>>(emptySet())
    val connectedSnSet: StateFlow<Set<String>> = _connectedSnSet.asStateFlow()

    private val lastSpo2AtMs = mutableMapOf<String, Long>()

    fun markConnected(sn: String) {
        if (sn.isBlank()) return
        lastSpo2AtMs[sn] = System.currentTimeMillis()
        val s = _connectedSnSet.value.toMutableSet()
        // The copy is assigned only when add returns true, so a device that is already connected
        // triggers no reassignment.
        if (s.add(sn)) _connectedSnSet.value = s
    }

    fun markDisconnected(sn: String) {
        if (sn.isBlank()) return
        lastSpo2AtMs.remove(sn)
        val s = _connectedSnSet.value.toMutableSet()
        if (s.remove(sn)) _connectedSnSet.value = s
    }

    /** 收到不含血氧值的包：记一次重试，距上次血氧已超过静默阈值则判为断开。 */
    fun addRetry(sn: String) {
        if (sn.isBlank() || !isConnected(sn)) return
        val last = lastSpo2AtMs[sn] ?: 0L
        // For example, with the last reading at 10_000 ms, a packet without a value at 36_000 ms
        // gives 26_000 > 25_000, so the device is marked disconnected. At 35_000 ms it stays
        // connected.
        if (last <= 0L || System.currentTimeMillis() - last > SPO2_SILENCE_TIMEOUT_MS) markDisconnected(sn)
    }

    /** 详情刷新后同步：无血氧则 markDisconnected。 */
    fun syncFromDetailSnapshot(sn: String?, hasLiveSpo2: Boolean) {
        if (sn.isNullOrBlank()) return
        if (!hasLiveSpo2) markDisconnected(sn)
    }

    fun clearStale(now: Long = System.currentTimeMillis()) {
        val current = _connectedSnSet.value.toMutableSet()
        var changed = false
        // The loop runs over a snapshot list so entries can be removed from current during
        // iteration. A missing timestamp counts as stale.
        for (sn in current.toList()) {
            val last = lastSpo2AtMs[sn] ?: 0L
            if (last <= 0L || now - last > SPO2_SILENCE_TIMEOUT_MS) {
                if (current.remove(sn)) changed = true
                lastSpo2AtMs.remove(sn)
            }
        }
        if (changed) _connectedSnSet.value = current
    }

    fun isConnected(sn: String?): Boolean {
        if (sn.isNullOrBlank()) return false
        return _connectedSnSet.value.contains(sn)
    }
}
