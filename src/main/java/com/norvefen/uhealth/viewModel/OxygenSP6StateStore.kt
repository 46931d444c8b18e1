/*
 * Keeps an in-memory cache, per serial, of device values and online status. It fills that cache
 * from HTTP responses, WebSocket events and device-list snapshots, and emits the serial on
 * snChanges whenever a merge changes something. A device must first be registered with a model
 * that isSp6Model accepts, because the read and merge paths return early for any other serial.
 * HTTP callers take a token from beginHttpRequest before the call and hand it to mergeHttp.
 * mergeHttp drops the response if the account was cleared, or skips a metric that was written
 * after the token was taken. Every entry point that touches the maps is synchronized on the
 * object.
 */
package com.norvefen.uhealth.viewModel

import com.norvefen.uhealth.network.netty.OxygenModel
import com.norvefen.uhealth.viewModel.model.BindDevice
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * SP6 血氧设备状态缓存：按 SN 保存机型与各指标值，合并 HTTP 与 WebSocket 数据，
 * 并通过 [snChanges] 通知发生变化的 SN。
 */
object OxygenSP6StateStore {

    /**
     * 125 000 ms, a little over two minutes. snapshot reports a known-online device as offline
     * once its last online evidence is older than this. updateListStatus ignores list snapshots
     * while a WebSocket status is younger than this.
     */
    private const val LIVE_EVIDENCE_MS = 125_000L
    /**
     * HTTP 校准的安静窗口：采样时间或校准时刻距当前时间在此窗口内时视为新鲜，无需再次 HTTP 补充
     */
    private const val CALIBRATION_SILENCE_MS = 4_000L

    /**
     * The key is the field name looked up in HTTP value maps and WebSocket JSON. Merges visit the
     * metrics in declaration order. Only the first two get the sample-time and calibration
     * handling in mergeHttp.
     */
    enum class Metric(val key: String) {
        OXYGEN_FLOW_GEAR(""),
        OXYGEN_MODEL(""),
        TOTAL_TIME("totalTime"),
        DEVICE_TEMPERATURE("deviceTemperature"),
        BATTERY_POWER("batteryPower");
    }

    /**
     * rawValue is already normalized text. reportTime keeps the device report text only when it
     * parsed as a time. receivedAtMs is the local clock at merge.
     */
    data class Value(
        val rawValue: String,
        val reportTime: String?,
        val receivedAtMs: Long
    )

    /**
     * Counters captured before an HTTP call. A token with an empty sn comes from a blank serial,
     * and mergeHttp then treats it like having no token, apart from the account check.
     */
    data class HttpRequest(
        val sn: String,
        val accountGeneration: Long,
        val deviceGeneration: Long?,
        val revisions: Map<Metric, Long>,
        val statusRevision: Long
    )

    /**
     * isOnline is null when status is unknown. It is true only while online evidence is fresh.
     */
    data class Snapshot(
        val sn: String,
        val values: Map<Metric, Value>,
        val isOnline: Boolean?,
        val lastStatusReceivedAtMs: Long?
    ) {
        fun raw(metric: Metric): String? = values[metric]?.rawValue
    }

    /**
     * Serial to trimmed model string, as last registered. This map decides which serials any merge
     * accepts.
     */
    private val models = linkedMapOf<String, String>()
    private val states = linkedMapOf<String, State>()
    /**
     * Bumped by clear(), so HTTP tokens taken before an account clear are rejected in mergeHttp.
     */
    private var accountGeneration = 1L

    // 状态变化时发出对应的 SN
    private val _snChanges = MutableSharedFlow<String>(extraBufferCapacity = 64)
    /**
     * Emitters use tryEmit, so once a slow collector lets the 64 extra slots fill, an emission is
     * dropped instead of suspending.
     */
    val snChanges = _snChanges.asSharedFlow()

    /**
     * Mutable record per device. revisions counts writes per metric and statusRevision counts
     * status writes; both are compared against HttpRequest tokens.
     */
    private class State {
        val values = linkedMapOf<Metric, Value>()
        val revisions = linkedMapOf<Metric, Long>()
        var generation = 1L
        var statusRevision = 0L
        var isOnline: Boolean? = null
        // Device-side time of the last accepted WebSocket status. Only mergeWebSocket sets it, so
        // an older WebSocket status cannot overwrite a newer one.
        var statusReportTimeMs: Long? = null
        var lastStatusReceivedAtMs: Long? = null
        // Local time of the last WebSocket status, checked by updateListStatus.
        var lastWsStatusReceivedAtMs: Long? = null
        // Local time of the last sign of life while online. It is set to null by an offline
        // status.
        var lastOnlineEvidenceAtMs: Long? = null
        // 按指标保留的最近设备时间戳，用于相等补齐与旧数据判定
        val sampleTimes = linkedMapOf<Metric, Long>()
        // 按指标记录最近一次 HTTP 校准的本机时刻
        val calibratedAt = linkedMapOf<Metric, Long>()
    }

    /**
     * 按机型字符串判定是否为 SP6。
     */
    fun isSp6Model(model: String?): Boolean = model?.trim()?.equals("", ignoreCase = true) == true

    /**
     * Blank serials and blank models are ignored. When the SP6 classification flips between the
     * old and new model, the cached state is dropped; a change that keeps the classification keeps
     * the state. No change is emitted.
     */
    @Synchronized
    fun registerDevice(sn: String?, model: String?) {
        val id = sn?.takeIf { it.isNotBlank() } ?: return
        val nextModel = model?.trim().orEmpty()
        if (nextModel.isEmpty()) return
        val previousModel = models[id]
        if (previousModel != null && isSp6Model(previousModel) != isSp6Model(nextModel)) {
            states.remove(id)
        }
        models[id] = nextModel
    }

    /**
     * False for a null, blank or unregistered serial.
     */
    @Synchronized
    fun isSp6(sn: String?): Boolean = sn?.takeIf { it.isNotBlank() }?.let { isSp6Model(models[it]) } == true

    @Synchronized
    fun snapshot(sn: String?): Snapshot? {
        // A device without state yields an empty snapshot, and the temporary State is not stored.
        val id = sn?.takeIf { it.isNotBlank() } ?: return null
        if (!isSp6Model(models[id])) return null
        val state = states[id] ?: State()
        // null and false pass through unchanged. true becomes false when evidence is missing,
        // older than 125 s, or in the future. For example, evidence set 130 000 ms ago reports
        // offline.
        val online = state.isOnline?.let { known ->
            known && hasFreshOnlineEvidence(state.lastOnlineEvidenceAtMs)
        }
        return Snapshot(
            sn = id,
            values = state.values.toMap(),
            isOnline = online,
            lastStatusReceivedAtMs = state.lastStatusReceivedAtMs
        )
    }

    /** 状态未知或已过安静窗口，或流速档位/氧气模式缺值或未在窗口内更新时，需要 HTTP 补充 */
    @Synchronized
    fun needsHttpCalibration(sn: String?): Boolean {
        val id = sn?.takeIf { it.isNotBlank() } ?: return false
        if (!isSp6Model(models[id])) return false
        // A registered device with no state has never been merged, so it needs a full fetch.
        val state = states[id] ?: return true
        val now = System.currentTimeMillis()
        // Returns true whenever the status is unknown or was received 4 s ago or more. That means
        // after the quiet window every poll asks for HTTP again.
        if (state.isOnline == null || !needsHttpCalibrationFresh(now, state.lastStatusReceivedAtMs)) return true
        // Otherwise true when the gear or the mode is missing, or when both its sample time and
        // its calibration time are 4 s old or more. For example, a sample 10 s old that was
        // calibrated 2 s ago still counts as fresh.
        return listOf(Metric.OXYGEN_FLOW_GEAR, Metric.OXYGEN_MODEL).any { metric ->
            state.values[metric] == null ||
                (
                    !needsHttpCalibrationFresh(now, state.sampleTimes[metric]) &&
                        !needsHttpCalibrationFresh(now, state.calibratedAt[metric])
                    )
        }
    }

    /**
     * Fresh means the time is present and its age lies in [0, 4000) ms. A null time or a future
     * time (negative age) is not fresh. An age of 3999 is fresh and 4000 is not.
     */
    private fun needsHttpCalibrationFresh(nowMs: Long, atMs: Long?): Boolean {
        if (atMs == null) return false
        val age = nowMs - atMs
        return age in 0 until CALIBRATION_SILENCE_MS
    }

    @Synchronized
    fun beginHttpRequest(sn: String?): HttpRequest {
        val id = sn?.takeIf { it.isNotBlank() }
            ?: return HttpRequest("", accountGeneration, null, emptyMap(), 0L)
        // Creates state even for a serial that is not registered as SP6, so the captured counters
        // exist before the response arrives.
        val state = states.getOrPut(id) { State() }
        return HttpRequest(
            sn = id,
            accountGeneration = accountGeneration,
            deviceGeneration = state.generation,
            revisions = state.revisions.toMap(),
            statusRevision = state.statusRevision
        )
    }

    @Synchronized
    fun mergeHttp(
        sn: String?,
        values: Map<String, String?>,
        reportTime: String?,
        request: HttpRequest?
    ): Boolean {
        val id = sn?.takeIf { it.isNotBlank() } ?: return false
        if (!isSp6Model(models[id])) return false
        val state = states.getOrPut(id) { State() }
        // The token is rejected after an account clear. A token that named a serial must also
        // match this serial and its generation.
        if (request != null) {
            if (request.accountGeneration != accountGeneration) return false
            if (request.sn.isNotEmpty()) {
                if (request.sn != id) return false
                if (request.deviceGeneration != state.generation) return false
            }
        }
        var changed = false
        val now = System.currentTimeMillis()
        val httpSampleMs = OxygenWsRunStatusStore.parseReportTimeMs(reportTime)
        // The report text is stored only when it parsed, so values never carry an unparseable
        // time.
        val httpReportText = httpSampleMs?.let { reportTime?.trim() }
        Metric.entries.forEach { metric ->
            val value = normalize(values[metric.key], metric) ?: return@forEach
            // With a token, a metric written after the token was taken is skipped. Without one,
            // HTTP only fills metrics that have no value yet.
            if (request != null && request.sn.isNotEmpty()) {
                val captured = request.revisions[metric] ?: 0L
                if (captured != (state.revisions[metric] ?: 0L)) return@forEach
            } else if (state.values[metric] != null) return@forEach
            if (metric == Metric.OXYGEN_FLOW_GEAR || metric == Metric.OXYGEN_MODEL) {
                val stored = state.sampleTimes[metric]
                when {
                    stored != null -> {
                        // An HTTP sample that is missing or older than the stored device time
                        // loses. An equal time is treated as confirmation: it refreshes only
                        // calibratedAt, with no revision bump and no change.
                        if (httpSampleMs == null || httpSampleMs < stored) return@forEach
                        if (httpSampleMs == stored) {
                            state.calibratedAt[metric] = now
                            return@forEach
                        }
                    }
                    // With no device times on either side, an existing value is confirmed rather
                    // than overwritten.
                    httpSampleMs == null && state.values[metric] != null -> {
                        state.calibratedAt[metric] = now
                        return@forEach
                    }
                }
                state.values[metric] = Value(value, httpReportText, now)
                httpSampleMs?.let { state.sampleTimes[metric] = it }
                // 记录校准时刻，避免下一轮轮询立即再次补充
                state.calibratedAt[metric] = now
            } else {
                // The other metrics carry no sample time and are written without an age
                // comparison.
                state.values[metric] = Value(value, null, now)
            }
            // Bumping the revision makes any other in-flight HTTP token stale for this metric.
            state.revisions[metric] = (state.revisions[metric] ?: 0L) + 1L
            changed = true
        }
        // Without a token, HTTP sets the status only while it is still unknown.
        val statusAuthorityCurrent = if (request != null && request.sn.isNotEmpty()) {
            request.statusRevision == state.statusRevision
        } else {
            state.isOnline == null
        }
        if (statusAuthorityCurrent) {
            // lastDeviceStatus is preferred and deviceStatus is the fallback. HTTP status does not
            // touch the WebSocket timing fields.
            val onlineStatus = onlineStatus(values["lastDeviceStatus"]) ?: onlineStatus(values["deviceStatus"])
            if (onlineStatus != null) {
                state.isOnline = onlineStatus
                state.statusRevision += 1
                state.lastStatusReceivedAtMs = now
                // 离线时清除在线证据
                state.lastOnlineEvidenceAtMs = now.takeIf { onlineStatus }
                changed = true
            }
        }
        if (changed) _snChanges.tryEmit(id)
        return changed
    }

    /** 解析 WebSocket 血氧事件并合并到 SP6 状态 */
    @Synchronized
    fun mergeRawWebSocket(raw: String?) {
        // Cheap string checks run before any regex work.
        if (raw.isNullOrBlank()) return
        // 只处理带 propertyType 的结构化事件
        if (!raw.contains("\"propertyType\"")) return
        val deviceId = jsonScalar(raw, "deviceId").trim(*charArrayOf())
        if (!isSp6(deviceId)) return
        val propertyType = jsonScalar(raw, "propertyType").toIntOrNull() ?: return
        // "-" is the jsonScalar sentinel for a missing key.
        val sample = jsonScalar(raw, "reportTime").takeIf { it != "-" }?.trim(*charArrayOf())
        // Events that isLiveReportTime rejects are dropped whole, values and status alike.
        if (!OxygenWsRunStatusStore.isLiveReportTime(sample)) return
        val values = linkedMapOf<String, String>()
        // Type 0 carries only temperature and battery and no status. Types 1 to 7 read every
        // metric plus deviceStatus, and other types are ignored.
        val metrics = when (propertyType) {
            0 -> listOf(Metric.DEVICE_TEMPERATURE, Metric.BATTERY_POWER)
            in 1..7 -> Metric.entries
            else -> return
        }
        metrics.forEach { metric ->
            val scalar = jsonScalar(raw, metric.key)
            if (scalar != "-") values[metric.key] = scalar.trim(*charArrayOf())
        }
        if (propertyType != 0) {
            val status = jsonScalar(raw, "deviceStatus")
            if (status != "-") values["deviceStatus"] = status.trim(*charArrayOf())
        }
        // A positive oxygen concentration (type 3) or a positive bload (type 4) refreshes the
        // online evidence even when no value changed.
        val liveEvidence = when (propertyType) {
            3 -> jsonScalar(raw, "oxygenConcentration").trim(*charArrayOf())
                .toDoubleOrNull()?.let { it > 0.0 } == true
            4 -> jsonScalar(raw, "bload").trim(*charArrayOf()).toIntOrNull()?.let { it > 0 } == true
            else -> false
        }
        mergeWebSocket(deviceId, values, sample, liveEvidence)
    }

    /** 已解析的 WebSocket 包（tn）合并到 [sn] 的 SP6 状态，规则同 [mergeRawWebSocket] */
    @Synchronized
    fun mergeWsTn(sn: String?, msg: OxygenModel): Boolean {
        val id = sn?.takeIf { it.isNotBlank() } ?: return false
        // Unlike the raw path, type 0 is rejected here.
        if (!isSp6(id) || msg.propertyType !in 1..7) return false
        // The sample time prefers the property's reportTime over the message's.
        val sample = msg.property?.reportTime ?: msg.reportTime
        if (!OxygenWsRunStatusStore.isLiveReportTime(sample)) return false
        val p = msg.property ?: return false
        // Only gear, total time and device status are taken from this packet.
        val values = linkedMapOf<String, String>()
        p.oxygenFlowGear?.let { values[Metric.OXYGEN_FLOW_GEAR.key] = it }
        values[Metric.TOTAL_TIME.key] = p.totalTime.toString()
        values["deviceStatus"] = p.deviceStatus.toString()
        val liveEvidence = when (msg.propertyType) {
            3 -> (p.oxygenConcentration?.trim()?.toDoubleOrNull() ?: 0.0) > 0.0
            4 -> (p.bload?.trim()?.toIntOrNull() ?: 0) > 0
            else -> false
        }
        return mergeWebSocket(id, values, sample, liveEvidence)
    }

    /** 设备列表运行状态：true/1/2/3 -> 在线，false/0 -> 离线，无法识别则忽略 */
    @Synchronized
    fun updateListStatus(sn: String?, deviceStatus: String?) {
        val id = sn?.takeIf { it.isNotBlank() } ?: return
        if (!isSp6(id)) return
        val next = onlineStatus(deviceStatus) ?: return
        val state = states.getOrPut(id) { State() }
        // WebSocket 状态在有效期内优先，列表快照不覆盖
        if ((state.lastWsStatusReceivedAtMs?.let { System.currentTimeMillis() - it } ?: Long.MAX_VALUE) <= LIVE_EVIDENCE_MS) return
        val receivedAt = System.currentTimeMillis()
        state.isOnline = next
        state.statusRevision += 1
        state.lastStatusReceivedAtMs = receivedAt
        state.lastOnlineEvidenceAtMs = receivedAt.takeIf { next }
        _snChanges.tryEmit(id)
    }

    /**
     * 用 SP6 在线状态覆盖列表项的 deviceStatus 并清除 runningStatus；无变化时返回原列表。
     */
    @Synchronized
    fun overlayList(list: ArrayList<BindDevice>?): ArrayList<BindDevice>? {
        // Non-SP6 devices pass through untouched. An SP6 device is forced to 1 only while snapshot
        // reports online, so an unknown status becomes 0.
        if (list.isNullOrEmpty()) return list
        var changed = false
        val overlaid = ArrayList<BindDevice>(list.size)
        list.forEach { device ->
            val state = snapshot(device.sn)
            if (state == null) {
                overlaid.add(device)
                return@forEach
            }
            val online = state.isOnline == true
            val forcedStatus = if (online) 1 else 0
            if (device.deviceStatus != forcedStatus || device.runningStatus != false) {
                changed = true
                overlaid.add(
                    device.copy(
                        deviceStatus = forcedStatus,
                        runningStatus = false
                    )
                )
            } else {
                overlaid.add(device)
            }
        }
        // The original instance comes back when no item differs, so callers can detect a change by
        // identity.
        return if (changed) overlaid else list
    }

    /**
     * Drops every device, bumps the account generation and emits nothing.
     */
    @Synchronized
    fun clear() {
        models.clear()
        states.clear()
        accountGeneration += 1
    }

    @Synchronized
    fun clear(sn: String?) {
        val id = sn?.takeIf { it.isNotBlank() } ?: return
        models.remove(id)
        states.remove(id)
        // Unlike clear(), removing one serial emits it, so observers refresh that device.
        _snChanges.tryEmit(id)
    }

    /**
     * No token checks apply here. A metric is written when no device time is stored yet, or when
     * the incoming time is strictly newer. For example, with 1000 stored, 1000 is skipped and 1001
     * is written.
     */
    private fun mergeWebSocket(sn: String, values: Map<String, String>, reportTime: String?, hasLiveDeviceData: Boolean): Boolean {
        val state = states.getOrPut(sn) { State() }
        var changed = false
        val wsSampleMs = OxygenWsRunStatusStore.parseReportTimeMs(reportTime)
        val wsReportText = wsSampleMs?.let { reportTime?.trim() }
        val now = System.currentTimeMillis()
        Metric.entries.forEach { metric ->
            val value = normalize(values[metric.key], metric) ?: return@forEach
            val stored = state.sampleTimes[metric]
            when {
                stored != null && wsSampleMs != null && wsSampleMs <= stored -> return@forEach
                // Once a metric has a device time, untimed WebSocket values cannot replace it.
                stored != null && wsSampleMs == null -> return@forEach
                // 首次写入或上报时间更新
                else -> {
                    state.values[metric] = Value(value, wsReportText, now)
                    wsSampleMs?.let { state.sampleTimes[metric] = it }
                    state.revisions[metric] = (state.revisions[metric] ?: 0L) + 1L
                    changed = true
                }
            }
        }
        onlineStatus(values["deviceStatus"])?.let { next ->
            if ((state.statusReportTimeMs == null || wsSampleMs == null || wsSampleMs > state.statusReportTimeMs!!)) {
                state.isOnline = next
                state.statusRevision += 1
                wsSampleMs?.let { state.statusReportTimeMs = it }
                state.lastStatusReceivedAtMs = now
                state.lastWsStatusReceivedAtMs = now
                // 离线时清除在线证据
                if (!next) state.lastOnlineEvidenceAtMs = null
                changed = true
            }
        }
        // A duplicate event with nothing new and no live data does not extend the online window.
        if (state.isOnline == true && (changed || hasLiveDeviceData)) {
            state.lastOnlineEvidenceAtMs = now
        }
        if (changed) _snChanges.tryEmit(sn)
        return changed
    }

    /**
     * The age window is inclusive, 0..125000 ms. A null or future time is not fresh.
     */
    private fun hasFreshOnlineEvidence(atMs: Long?): Boolean {
        val age = atMs?.let { System.currentTimeMillis() - it } ?: return false
        return age in 0..LIVE_EVIDENCE_MS
    }

    /**
     * Placeholder text returns null, which makes the merge skip the metric, so it never clears a
     * stored value.
     */
    private fun normalize(value: String?, metric: Metric): String? {
        val trimmed = value?.trim().orEmpty()
        if (trimmed.isEmpty()) return null
        if (trimmed.equals("true", ignoreCase = true) ||
            trimmed.equals("false", ignoreCase = true) ||
            trimmed == "-" || trimmed == "--" ||
            trimmed.equals("null", ignoreCase = true) ||
            trimmed.equals("nil", ignoreCase = true)) return null
        // Other metrics must parse as a finite double. The trimmed text is returned, so "07" stays
        // "07", while "NaN" and "1e400" are rejected.
        if (metric == Metric.OXYGEN_MODEL) {
            // 氧气模式可为文本，不做数字校验
            return trimmed
        }
        val number = trimmed.toDoubleOrNull() ?: return null
        if (number.isInfinite() || number.isNaN()) return null
        // 数值原样返回，不做换算或夹取
        return trimmed
    }

    // 状态值映射：true/1/2/3 为在线，false/0 为离线，其余为未知
    fun onlineStatus(value: String?): Boolean? = when (value?.trim()?.lowercase()) {
        "true", "1", "2", "3" -> true
        "false", "0" -> false
        else -> null
    }

    /**
     * Finds the first occurrence of the key anywhere in the text, nested objects included. The
     * value must be a string, an integer or decimal, true, false or null. Objects, arrays,
     * exponent numbers or a missing key give "-". The key goes into the pattern unescaped.
     */
    private fun jsonScalar(json: String, key: String): String =
        Regex(""""$key"\s*:\s*("(?:\\.|[^"\\])*"|-?\d+(?:\.\d+)?|true|false|null)""")
            .find(json)?.groupValues?.get(1) ?: "-"
}
