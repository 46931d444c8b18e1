/*
 * Tracks, per device serial, whether an oximeter is measuring, in standby or offline, from
 * WebSocket packets and HTTP results. onWsMessage routes each packet by property type to
 * markType1Online/markType1Offline, markType3, markType5 or markOnline. Each of those checks the
 * parsed report time against the status watermark, the standby latch boundary and the offline
 * boundary before it writes live evidence. hasFreshType3 and hasFreshOnline read that live
 * evidence against the silence periods. Every public method is @Synchronized on this object, so
 * all the maps share one lock, and the private helpers are only called from inside those methods.
 */
package com.norvefen.uhealth.viewModel

import com.norvefen.uhealth.network.netty.OxygenModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 血氧仪 WebSocket 运行状态存储：按 SN 记录测量中/待机/离线状态，
 * 含待机锁存、离线边界与报告时间水位。
 */
object OxygenWsRunStatusStore {

    /** type=3 最近一次时间的保活静默期。 */
    const val TYPE3_OFFLINE_SILENCE_MS = 125_000L
    /**
     * Applies to lastOnlineAtMs in hasFreshOnline, while TYPE3_OFFLINE_SILENCE_MS applies to
     * lastType3AtMs; both are 125 s.
     */
    const val ONLINE_OFFLINE_SILENCE_MS = 125_000L

    /** 报告时间新鲜度上限；与静默期边界一致。 */
    const val LIVE_REPORT_MAX_AGE_MS = TYPE3_OFFLINE_SILENCE_MS

    /**
     * These hold local receive times from System.currentTimeMillis, not report times, so the
     * freshness checks measure how long ago a packet arrived.
     */
    private val lastType3AtMs = mutableMapOf<String, Long>()
    private val lastOnlineAtMs = mutableMapOf<String, Long>()
    /**
     * An explicit false blocks hasFreshType3 even when a recent type=3 time exists; an absent key
     * means unknown, and lastKnownRunning then returns null.
     */
    private val lastRunningBySn = mutableMapOf<String, Boolean>()

    /** 待机锁存边界：报告时间不晚于此边界的测量包不能解锁。 */
    private val standbyBoundaryAtMs = mutableMapOf<String, Long>()

    /** 离线边界（type=1 status=false 或 HTTP 离线写入）：不晚于此边界的测量包视为滞后。 */
    private val offlineBoundaryAtMs = mutableMapOf<String, Long>()

    /** 各 SN 已接受的最大 report_time 水位：更新包推进，更旧包视为滞后补发。 */
    private val statusWatermarkAtMs = mutableMapOf<String, Long>()

    /** 近期处理过的 type=1/3/5 包决策，重放同一报告时间时返回相同结果。 */
    private const val RECENT_DECISION_LIMIT = 32
    /**
     * Keyed first by SN, then by packetKey. Each SN's inner map keeps at most
     * RECENT_DECISION_LIMIT entries.
     */
    private val recentDecisions = mutableMapOf<String, MutableMap<String, Boolean>>()

    private val reportTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).apply {
        timeZone = TimeZone.getDefault()
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over.
        isLenient = false
    }

    /**
     * 报告时间不超前当前时间 1 分钟以上且未超静默期视为活体；空报告时间视为活体，无法解析则不采信。
     */
    @Synchronized
    fun isLiveReportTime(reportTime: String?): Boolean {
        // A null or blank time returns true, while a non-blank time that fails to parse returns
        // false.
        val reportMs = parseReportTimeMs(reportTime) ?: return reportTime.isNullOrBlank()
        val nowMs = System.currentTimeMillis()
        val ageMs = nowMs - reportMs
        // 允许 1 分钟内的时钟误差。
        if (ageMs < -60_000L) return false
        // A report 130 s old gives ageMs 130000 > 125000, so false; a report 70 s ahead gives
        // -70000 < -60000, so false.
        return ageMs <= TYPE3_OFFLINE_SILENCE_MS
    }

    @Synchronized
    fun parseReportTimeMs(reportTime: String?): Long? {
        // Whitespace is trimmed first, and blank input yields null without attempting a parse.
        val raw = reportTime?.trim()?.takeIf { it.isNotBlank() } ?: return null
        return try {
            reportTimeFormat.parse(raw)?.time
        } catch (e: Exception) {
            // Any parse failure becomes null, which callers treat as "no report time".
            null
        }
    }

    @Synchronized
    fun formatMs(ms: Long?): String =
        if (ms == null) "-" else reportTimeFormat.format(Date(ms))

    @Synchronized
    fun isStandbyLatched(sn: String?): Boolean {
        if (sn.isNullOrBlank()) return false
        // The latch is present whenever the key exists, whatever boundary value it holds.
        return standbyBoundaryAtMs.containsKey(sn)
    }

    @Synchronized
    fun standbyBoundaryAt(sn: String?): Long {
        if (sn.isNullOrBlank()) return 0L
        return standbyBoundaryAtMs[sn] ?: 0L
    }

    @Synchronized
    fun statusWatermarkAt(sn: String?): Long? {
        if (sn.isNullOrBlank()) return null
        return statusWatermarkAtMs[sn]
    }

    /** 未锁存，或报告时间晚于待机锁存边界时可解锁。 */
    @Synchronized
    fun canUnlockStandbyLatch(sn: String?, reportTime: String?): Boolean {
        if (sn.isNullOrBlank()) return false
        // With no latch this returns true even when reportTime is missing or unparseable.
        val boundary = standbyBoundaryAtMs[sn] ?: return true
        val reportMs = parseReportTimeMs(reportTime) ?: return false
        // The comparison is strict: with boundary 1000 and report 1000 the result is false, so a
        // replay of the standby packet's own time cannot unlock.
        return reportMs > boundary
    }

    /** 待机指令：进锁存，不晚于边界的历史测量包随后无法解锁。 */
    @Synchronized
    fun engageStandbyLatch(sn: String, reportTime: String? = null) {
        if (sn.isBlank()) return
        val now = System.currentTimeMillis()
        val reportMs = parseReportTimeMs(reportTime)
        // A standby command counts as contact, so hasFreshOnline stays true while hasFreshType3
        // turns false.
        lastOnlineAtMs[sn] = now
        lastRunningBySn[sn] = false
        lastType3AtMs.remove(sn)
        // An unparseable time falls back to now, so only packets reported after this moment can
        // unlock.
        standbyBoundaryAtMs[sn] = reportMs ?: now
        // Standby replaces any offline boundary, so later unlock decisions depend only on the
        // latch.
        offlineBoundaryAtMs.remove(sn)
        advanceWatermark(sn, reportMs)
    }

    /**
     * 尝试将 SN 标记为“测量中”。
     * 报告时间未晚于待机锁存边界或离线边界时拒绝；非 type=3 的包还需晚于状态水位。
     */
    @Synchronized
    fun tryMarkRunning(sn: String, reportTime: String? = null, fromType3: Boolean = false): Boolean {
        if (sn.isBlank()) return false
        val reportMs = parseReportTimeMs(reportTime)
        // type=3 packets skip the watermark check, so one older than the watermark can still mark
        // running if it clears both boundaries.
        if (!fromType3 && isStaleAgainstWatermark(sn, reportMs)) return false
        if (!canUnlockStandbyLatch(sn, reportTime)) {
            return false
        }
        // 核对离线边界：type=1 false 之后的滞后测量包不能恢复运行状态。
        if (isStaleAgainstOfflineBoundary(sn, reportMs)) {
            return false
        }
        // All checks passed. Clearing both boundaries means later packets no longer have to beat
        // them.
        val now = System.currentTimeMillis()
        lastOnlineAtMs[sn] = now
        lastRunningBySn[sn] = true
        standbyBoundaryAtMs.remove(sn)
        offlineBoundaryAtMs.remove(sn)
        if (fromType3) {
            lastType3AtMs[sn] = now
        }
        // The watermark only moves when the time parsed; a null leaves it unchanged.
        advanceWatermark(sn, reportMs)
        return true
    }

    /**
     * type=3 在线结果：按类型与报告时间去重，重复推送返回首次结果且不延长保活。
     */
    @Synchronized
    fun markType3(sn: String, reportTime: String? = null): Boolean {
        // With an unparseable time there is no dedupe key, so every such call runs tryMarkRunning
        // and can refresh keep-alive.
        val key = packetKey("3", reportTime, "") ?: return tryMarkRunning(sn, reportTime, fromType3 = true)
        // A replay with the same trimmed time returns the cached result without running
        // tryMarkRunning, so lastType3AtMs is not extended.
        return decideOnce(sn, key) { tryMarkRunning(sn, reportTime, fromType3 = true) }
    }

    /** type=5 status=true 测量中；false 待机指令。重放同一报告时间结果一致且不重复延长。 */
    @Synchronized
    fun markType5(sn: String, running: Boolean, reportTime: String? = null): Boolean {
        if (sn.isBlank()) return false
        // The key includes the running value, so true and false at the same report time are cached
        // as separate decisions.
        val key = packetKey("5", reportTime, running.toString())
        if (key == null) {
            return if (running) {
                tryMarkRunning(sn, reportTime, fromType3 = false)
            } else if (isStaleAgainstWatermark(sn, parseReportTimeMs(reportTime))) {
                false
            } else {
                // Reached only when the time is unparseable; isStaleAgainstWatermark returns false
                // for null, so standby is always engaged here.
                engageStandbyLatch(sn, reportTime)
                true
            }
        }
        return decideOnce(sn, key) {
            if (running) {
                tryMarkRunning(sn, reportTime, fromType3 = false)
            } else if (isStaleAgainstWatermark(sn, parseReportTimeMs(reportTime))) {
                false
            } else {
                engageStandbyLatch(sn, reportTime)
                true
            }
        }
    }

    @Synchronized
    fun markType1Online(sn: String, reportTime: String? = null) {
        if (sn.isBlank()) return
        // Only refreshes contact and the watermark; running state, latch and offline boundary stay
        // as they were.
        lastOnlineAtMs[sn] = System.currentTimeMillis()
        advanceWatermark(sn, parseReportTimeMs(reportTime))
    }

    /**
     * type=1 status=false：登记离线边界并清除活体证据。
     */
    @Synchronized
    fun markType1Offline(sn: String, reportTime: String? = null): Boolean {
        if (sn.isBlank()) return false
        val key = packetKey("1", reportTime, "false")
        if (key == null) {
            val reportMs = parseReportTimeMs(reportTime)
            if (isStaleAgainstWatermark(sn, reportMs)) return false
            clearLiveEvidence(sn)
            standbyBoundaryAtMs.remove(sn)
            // A null report time sets the boundary to now. tryMarkRunning treats a null time as
            // stale against this boundary, so only a later parseable time or acceptHttpRunning can
            // lift it.
            offlineBoundaryAtMs[sn] = reportMs ?: System.currentTimeMillis()
            advanceWatermark(sn, reportMs)
            return true
        }
        return decideOnce(sn, key) {
            val reportMs = parseReportTimeMs(reportTime)
            if (isStaleAgainstWatermark(sn, reportMs)) return@decideOnce false
            clearLiveEvidence(sn)
            standbyBoundaryAtMs.remove(sn)
            offlineBoundaryAtMs[sn] = reportMs ?: System.currentTimeMillis()
            advanceWatermark(sn, reportMs)
            true
        }
    }

    /**
     * 详情页收到本设备 WS 包：type=1 上下线、3 运行、4 有效血氧（在线）、5 运行状态登记到本存储；
     * 报告时间过期的包不登记（type=1 离线除外）。返回收到时刻。
     */
    @Synchronized
    fun onWsMessage(sn: String, msg: OxygenModel): Long {
        val now = System.currentTimeMillis()
        if (sn.isBlank()) return now
        val reportTime: String? = msg.reportTime
        val live = isLiveReportTime(reportTime)
        val p = msg.property
        when (msg.propertyType) {
            // Any deviceStatus other than true, including a missing property, is handled as
            // offline even when the time is not live; online requires a live time.
            1 -> if (p?.deviceStatus != true) markType1Offline(sn, reportTime) else if (live) markType1Online(sn, reportTime)
            3 -> if (live) markType3(sn, reportTime)
            // bload is trimmed and parsed as an Int; "97" gives 97 > 0 and calls markOnline, while
            // "0", blank or non-numeric gives 0 and is ignored.
            4 -> if (live && (p?.bload?.trim()?.toIntOrNull() ?: 0) > 0) markOnline(sn)
            // A missing property or null runningStatus yields false, which goes down the standby
            // path.
            5 -> if (live) markType5(sn, p?.runningStatus == true, reportTime)
        }
        // The receive time is returned even for a blank SN or an unhandled type.
        return now
    }

    /** 仅刷新在线保活时间。 */
    @Synchronized
    fun markOnline(sn: String) {
        if (sn.isBlank()) return
        lastOnlineAtMs[sn] = System.currentTimeMillis()
    }

    /** HTTP 待机：显式 false，并（重新）进锁存。 */
    @Synchronized
    fun acceptHttpStandby(sn: String, httpAtMs: Long) {
        if (sn.isBlank()) return
        // Unlike engageStandbyLatch, this leaves lastOnlineAtMs and the watermark untouched and
        // uses httpAtMs directly as the boundary.
        lastRunningBySn[sn] = false
        lastType3AtMs.remove(sn)
        standbyBoundaryAtMs[sn] = httpAtMs
        offlineBoundaryAtMs.remove(sn)
    }

    /** HTTP 离线：清除实时证据并登记离线边界。 */
    @Synchronized
    fun acceptHttpOffline(sn: String, httpAtMs: Long) {
        if (sn.isBlank()) return
        clearLiveEvidence(sn)
        standbyBoundaryAtMs.remove(sn)
        offlineBoundaryAtMs[sn] = httpAtMs
    }

    /** HTTP 测量中：显式 true，解除锁存与离线边界。 */
    @Synchronized
    fun acceptHttpRunning(sn: String) {
        if (sn.isBlank()) return
        // Contact times are not touched, so hasFreshOnline still depends on packet evidence.
        lastRunningBySn[sn] = true
        standbyBoundaryAtMs.remove(sn)
        offlineBoundaryAtMs.remove(sn)
    }

    /** 仅清除实时证据；锁存、边界与水位保留。 */
    @Synchronized
    fun expireLiveEvidence(sn: String) {
        if (sn.isBlank()) return
        clearLiveEvidence(sn)
    }

    /** 清空该 SN 的全部状态，含锁存、水位与幂等记录。 */
    @Synchronized
    fun clear(sn: String) {
        if (sn.isBlank()) return
        clearLiveEvidence(sn)
        standbyBoundaryAtMs.remove(sn)
        offlineBoundaryAtMs.remove(sn)
        statusWatermarkAtMs.remove(sn)
        // Dropping cached decisions makes replays of earlier packets get evaluated again.
        recentDecisions.remove(sn)
    }

    @Synchronized
    fun clearAll() {
        lastType3AtMs.clear()
        lastOnlineAtMs.clear()
        lastRunningBySn.clear()
        standbyBoundaryAtMs.clear()
        offlineBoundaryAtMs.clear()
        statusWatermarkAtMs.clear()
        recentDecisions.clear()
    }

    @Synchronized
    fun hasFreshType3(sn: String?): Boolean {
        if (sn.isNullOrBlank()) return false
        // A latch or an explicit false overrides any recent type=3 time.
        if (isStandbyLatched(sn)) return false
        if (lastRunningBySn[sn] == false) return false
        val t = lastType3AtMs[sn] ?: return false
        // A type=3 packet received 100 s ago gives 100000 ≤ 125000, so true.
        return System.currentTimeMillis() - t <= TYPE3_OFFLINE_SILENCE_MS
    }

    @Synchronized
    fun hasFreshOnline(sn: String?): Boolean {
        if (sn.isNullOrBlank()) return false
        // A fresh type=3 suffices even if lastOnlineAtMs has expired or is absent.
        if (hasFreshType3(sn)) return true
        val t = lastOnlineAtMs[sn] ?: return false
        return System.currentTimeMillis() - t <= ONLINE_OFFLINE_SILENCE_MS
    }

    @Synchronized
    fun lastType3At(sn: String?): Long {
        if (sn.isNullOrBlank()) return 0L
        return lastType3AtMs[sn] ?: 0L
    }

    @Synchronized
    fun lastOnlineAt(sn: String?): Long {
        if (sn.isNullOrBlank()) return 0L
        return lastOnlineAtMs[sn] ?: 0L
    }

    @Synchronized
    fun lastKnownRunning(sn: String?): Boolean? {
        if (sn.isNullOrBlank()) return null
        return lastRunningBySn[sn]
    }

    @Synchronized
    fun trackedSns(): Set<String> =
        (lastType3AtMs.keys + lastOnlineAtMs.keys + standbyBoundaryAtMs.keys).toSet()

    @Synchronized
    fun latchDebug(sn: String?): String {
        if (sn.isNullOrBlank()) return "latched=false"
        val boundary = standbyBoundaryAtMs[sn]
        val latched = if (boundary == null) "latched=false" else "latched=true boundaryMs=$boundary"
        val offline = offlineBoundaryAtMs[sn] ?: "-"
        val w = statusWatermarkAtMs[sn] ?: "-"
        // Produces, for example, "latched=true boundaryMs=<ms> offlineBoundaryMs=- W=<ms>".
        return "$latched offlineBoundaryMs=$offline W=$w"
    }

    /** 清除实时证据（type=3 时间、在线时间与运行状态）；锁存与水位保留。 */
    private fun clearLiveEvidence(sn: String) {
        lastType3AtMs.remove(sn)
        lastOnlineAtMs.remove(sn)
        lastRunningBySn.remove(sn)
    }

    private fun advanceWatermark(sn: String, reportMs: Long?) {
        // The watermark never moves backward, and a null time leaves it unchanged.
        if (reportMs == null) return
        val current = statusWatermarkAtMs[sn]
        if (current == null || reportMs > current) {
            statusWatermarkAtMs[sn] = reportMs
        }
    }

    private fun isStaleAgainstWatermark(sn: String, reportMs: Long?): Boolean {
        val watermark = statusWatermarkAtMs[sn] ?: return false
        // A missing time is never stale here, whereas isStaleAgainstOfflineBoundary treats it as
        // stale. Equality counts as stale: watermark 5000 and report 5000 gives true.
        if (reportMs == null) return false
        return reportMs <= watermark
    }

    /** 包级去重键；无法解析时间时返回 null，交由调用方直接处理。 */
    private fun packetKey(type: String, reportTime: String?, value: String): String? {
        // The key uses the trimmed text rather than the parsed milliseconds, and an unparseable
        // time yields null so the caller skips dedupe.
        parseReportTimeMs(reportTime) ?: return null
        return "$type|${reportTime?.trim()}|$value"
    }

    private fun isStaleAgainstOfflineBoundary(sn: String, reportMs: Long?): Boolean {
        val boundary = offlineBoundaryAtMs[sn] ?: return false
        // With a boundary present, a packet without a parseable time cannot prove it came after
        // it.
        if (reportMs == null) return true
        return reportMs <= boundary
    }

    private fun decideOnce(sn: String, key: String?, block: () -> Boolean): Boolean {
        // A null key runs the block without caching.
        if (key == null) return block()
        val map = recentDecisions.getOrPut(sn) { mutableMapOf() }
        // A cache hit returns before the block runs and does not change the entry's position.
        map[key]?.let { return it }
        val result = block()
        map[key] = result
        if (map.size > RECENT_DECISION_LIMIT) {
            // mutableMapOf keeps insertion order, so the first key is the oldest; the 33rd
            // distinct key evicts the earliest one.
            map.remove(map.keys.first())
        }
        return result
    }
}
