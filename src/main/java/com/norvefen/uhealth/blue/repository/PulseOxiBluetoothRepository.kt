/*
 * Keeps one ring's live readings and offline sync state as flows that screens observe, fed by
 * PulseOxiManager through callback. A package-id report starts the sync: the server is asked which
 * ids it lacks, then their groups are pulled one per request by bitmask. Each group is closed
 * after a grace delay or an idle timeout, repaired in F1D1 rounds, judged by its packet loss and
 * sent to the wakeup calculation. isSequentialSyncActive gates the pull, grace, idle and
 * processing steps, so a cancel or disconnect stops late work, and the interrupted group's samples
 * go to OxyOfflineResumeCache. A session ends by reopening the live stream, after the upload
 * pipeline when any group finished.
 */
package com.norvefen.uhealth.blue.repository

import android.content.Context
import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiCallbacks
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiDataGroup
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiManager
import com.norvefen.bluetooth.utils.HttpUtil
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.network.response.OxyBaseResponse
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxiPulseResponse
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OximeterDataSyncWorker
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyF1D1RepairPolicy
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyGroupCompleteness
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyOfflinePacketLossAcceptance
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyOfflineResumeCache
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyPacketIndexAnalyzer
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyPacketMergeUtil
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyPacketSyncLogger
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxySampleMergeUtil
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.SleepResponse
import com.norvefen.uhealth.viewModel.model.PulseOxOffLineMode
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Blood-oxygen ring (OXYRING) over PulseOxiManager: real-time readings, and the offline sync that
 * pulls the ring's stored groups one at a time (F1C1), repairs missing packets (F1D1), sends each
 * complete group to the Calculator wakeup service, and after the BLE phase runs the sleep (OSC)
 * analysis and hands every result to OximeterDataSyncWorker for upload.
 */
@Singleton
class PulseOxiBluetoothRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val oximeterDataSyncWorker: OximeterDataSyncWorker
) {
    companion object {
        // Calculator credentials: placeholders, as elsewhere in the code.
        private const val APP_ID = "YOUR_APP_ID"
        private const val APP_SECRET = "YOUR_APP_SECRET"

        /** 实时曲线保留的点数 */
        private const val MAX_REALTIME_POINTS = 60

        /** 未知组样本数时按此估算超时 */
        private const val DEFAULT_GROUP_SAMPLES = 1000
    }

    /**
     * Fetched at first use, with the application context this singleton holds.
     */
    val manager: PulseOxiManager by lazy { PulseOxiManager.getInstance(context) }

    /**
     * SupervisorJob keeps one failed job from cancelling the rest. Main.immediate runs launched
     * jobs on the main thread, without a dispatch when already there.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val gson = Gson()

    // region 实时数据
    val _bload = MutableStateFlow(0)
    val _heartRate = MutableStateFlow(0)
    val _bloadList = MutableStateFlow<List<Int>>(emptyList())
    val _heartRateList = MutableStateFlow<List<Int>>(emptyList())

    /** 电量格数（0..5），实时帧携带 */
    val _power = MutableStateFlow(0)
    /**
     * True from the first live frame until clearRealTime; onRealTimeData uses it to spot that
     * first frame.
     */
    val _isRealTimeTransmitting = MutableStateFlow(false)
    // endregion

    // region 同步状态
    val mSyncDataCount = MutableStateFlow(0)
    /**
     * Counts the groups that reached the wakeup calculation in this session; mSyncDataCount holds
     * how many groups were requested.
     */
    val mCurSyncCount = MutableStateFlow(0)
    /**
     * True for a whole session, from startSequentialOfflineSync to finishBlePhase or a cancel;
     * awaitSyncTimeout waits for it to turn false.
     */
    val isSyncData = MutableStateFlow(false)

    /** 发起当前同步的设备 id，页面只在自己的设备同步时显示进度 */
    val syncUiOwnerDeviceId = MutableStateFlow<String?>(null)

    /** BLE 拉取结束后的睡眠分析与上传是否进行中 */
    val postBlePullPipelineActive = MutableStateFlow(false)
    // endregion

    /** 由 BlueDeviceManager 注入：诊断快照、同步许可、管线结束通知 */
    var bleEnvSnapshotProvider: (() -> String)? = null
    /**
     * A null validator allows the sync; only an explicit false blocks it.
     */
    var oxyRingSyncValidator: (() -> Boolean)? = null
    var onPostBlePullPipelineEnded: (() -> Unit)? = null

    var deviceId: String? = null
    private var userId: String? = null

    // region 离线同步会话
    /** 戒指上报的包序号（每组一个） */
    val syncPackageIDList = mutableListOf<String>()

    /** 服务器尚未同步的包序号；断开后保留，下次连接续传 */
    private var pendingSyncIds: List<String> = emptyList()
    /**
     * Ids finished under the current server answer; pendingSyncIds minus these is what
     * tryResumePendingOfflineSync still starts. Empty groups are not added, so they stay pending.
     */
    private val processedPackageIds = mutableSetOf<String>()
    /**
     * Maps a package id to its group id and latest merged samples while the group is processed. A
     * disconnect after the group's buffer was handed off can then still cache them.
     */
    val pendingResumeSamples = mutableMapOf<String, Pair<Int, List<PulseOxiData>>>()
    val incompletePackageIds = mutableSetOf<String>()
    val dataGroups = mutableListOf<PulseOxiDataGroup>()
    val addOxyBeanList = mutableListOf<OxyBaseResponse<*>>()
    /**
     * Holds a per-group token for the F1D1 round in flight: an elapsedRealtimeNanos value handed
     * to that round's watchdog.
     */
    val f1d1RequestTokens = mutableMapOf<Int, Long>()
    val f1d1WriteInProgress = mutableSetOf<Int>()

    /** 补包进行中的组：回包样本收集到这里，而不进入组缓存 */
    val groupSupplementWaiters = mutableMapOf<Int, MutableList<PulseOxiData>>()
    /**
     * True while groups are being pulled or processed. The pull, grace, idle and processing steps
     * each check it and stop once a cancel or finishBlePhase clears it.
     */
    var isSequentialSyncActive = false
        private set

    /**
     * Group numbers still to pull, in ascending order, each in 0..7.
     */
    private val pendingGroups = ArrayDeque<Int>()
    /**
     * Samples per group, collected until the group's grace period ends.
     */
    private val groupBuffers = mutableMapOf<Int, MutableList<PulseOxiData>>()
    /**
     * Stays -1 until the first pull. Frames with no group id count for this group, and a
     * disconnect snapshots it.
     */
    private var currentGroupId = -1
    /**
     * Bit n is set for each requested group n; this mask and receivedMask are only logged.
     */
    private var requestedMask = 0
    private var receivedMask = 0
    /**
     * Time of the last offline frame, read by the idle watch.
     */
    private var lastFrameAt = 0L
    /**
     * Counts grace schedules; each new session gets the next value.
     */
    private var graceToken = 0L
    private var graceSession: OfflineGroupGraceSession? = null
    private var graceJob: Job? = null
    private var idleJob: Job? = null
    private var timeoutJob: Job? = null
    private var processingJob: Job? = null
    // endregion

    /** 组末包到达后的宽限期：迟到的帧仍并入该组 */
    class OfflineGroupGraceSession(val groupId: Int, val token: Long)

    /**
     * Entry point for PulseOxiManager's events; each method forwards to a handler below or to the
     * sync log.
     */
    val callback = object : PulseOxiCallbacks {
        override fun exceptionReport(message: String?) {
            if (message?.startsWith("offlineOverview") == true) {
                OxyPacketSyncLogger.logOfflineOverviewReceived(message)
            } else {
                OxyPacketSyncLogger.logExceptionReport(message)
            }
        }

        override fun realTimeDataRead(data: PulseOxiData) {
            onRealTimeData(data)
        }

        override fun syncDataRead(dataArrayList: List<PulseOxiData>?, isReadSuccess: Boolean) {
            // The F2 sync stream is not requested by this app; it is only logged.
            OxyPacketSyncLogger.logOfflineDataRead(-1, dataArrayList?.size ?: 0, isReadSuccess, manager.protocolVersion)
        }

        override fun syncPackageID(syncPackageArrayList: List<String>?) {
            onSyncPackageIds(syncPackageArrayList.orEmpty())
        }

        /**
         * The manager's readProgress arrives as onOfflineData's group id, and isReadSuccess as its
         * last-packet flag.
         */
        override fun offlineDataRead(data: List<PulseOxiData>?, readProgress: Int, isReadSuccess: Boolean) {
            onOfflineData(data.orEmpty(), readProgress, isReadSuccess)
        }

        override fun deviceLeaveHands() {
            // The ring queries its offline data itself on this signal; the live stream stops.
            DeviceLog.i("血氧戒指已离开手指")
            // Only the live history and the transmitting flag are cleared; the battery value
            // stays.
            clearRealTime("deviceLeaveHands", clearPower = false)
        }
    }

    // region 对外接口
    fun connectedBlue(id: String?, equipmentUserId: String?) {
        // Pending ids belong to one ring, so another ring starts with none.
        if (id != deviceId) {
            // The same ring reconnecting keeps its pending ids, so tryResumePendingOfflineSync can
            // continue from them.
            pendingSyncIds = emptyList()
            syncPackageIDList.clear()
        }
        deviceId = id
        // A null user id keeps the one already known.
        if (equipmentUserId != null) userId = equipmentUserId
    }

    fun updateUserId(userId: String?) {
        this.userId = userId
    }

    fun onBleDeviceReady() {
        // The ring is asked for its package ids during GATT setup; ids already known are resumed.
        tryResumePendingOfflineSync("onBleDeviceReady")
    }

    fun onBleDisconnected(reason: String = "bleDisconnected") {
        if (isOfflineSyncInProgress()) {
            OxyPacketSyncLogger.logSyncPhaseDisconnect(
                reason, progress(), groupSupplementWaiters.keys.toList(), f1d1WriteInProgress.toList(),
                bleEnvSnapshotProvider?.invoke()
            )
            // The snapshot is taken before the cancel, because cancelSequentialOfflineSync clears
            // groupBuffers, which the snapshot reads.
            saveResumeSnapshot(currentGroupId)
            cancelSequentialOfflineSync("disconnect:$reason")
        }
        clearRealTime(reason, clearPower = true)
    }

    fun disConnect() {
        if (isOfflineSyncInProgress()) {
            saveResumeSnapshot(currentGroupId)
            cancelSequentialOfflineSync("disConnect")
        }
        // The disconnect request is queued on the manager; the cleanup below runs without waiting
        // for it.
        manager.disconnect().enqueue()
        clearRealTime("disConnect", clearPower = true)
    }

    fun isOfflineSyncInProgress(): Boolean = isSequentialSyncActive || isSyncData.value

    /** 还有未同步或未收全的组 */
    fun isOfflineSyncIncomplete(): Boolean =
        (pendingSyncIds - processedPackageIds).isNotEmpty() || incompletePackageIds.isNotEmpty()

    fun syncDiagContext(): String =
        "deviceId=$deviceId progress=${progress()} currentGroup=$currentGroupId pendingGroups=${pendingGroups.toList()} " +
            "incomplete=$incompletePackageIds supplementing=${groupSupplementWaiters.keys} postPipeline=${postBlePullPipelineActive.value}"

    fun tryResumePendingOfflineSync(source: String) {
        // Ids the server lacks, minus those finished under this answer: pending [A1, A2, A5] with
        // A1 processed leaves [A2, A5].
        val pending = pendingSyncIds - processedPackageIds
        if (pending.isEmpty()) return
        // Neither a running pull nor the upload pipeline may overlap a new session.
        if (isOfflineSyncInProgress() || postBlePullPipelineActive.value) {
            OxyPacketSyncLogger.logStartUpdateOffLineSkipped("inProgress:$source", pending.size, progress())
            return
        }
        // The manager decides whether this ring, page and connection may sync now.
        if (oxyRingSyncValidator?.invoke() == false) {
            OxyPacketSyncLogger.logStartUpdateOffLineSkipped("notAllowed:$source", pending.size, progress())
            return
        }
        startSequentialOfflineSync(pending, source)
    }
    // endregion

    // region 实时数据
    private fun onRealTimeData(data: PulseOxiData) {
        val firstPacket = !_isRealTimeTransmitting.value
        val powerChanged = data.power != _power.value
        _bload.value = data.oxi
        _heartRate.value = data.pulse
        // Rolling window: with 60 points stored, a new reading drops the oldest, so neither list
        // grows past MAX_REALTIME_POINTS.
        _bloadList.value = (_bloadList.value + data.oxi).takeLast(MAX_REALTIME_POINTS)
        _heartRateList.value = (_heartRateList.value + data.pulse).takeLast(MAX_REALTIME_POINTS)
        _power.value = data.power
        // The first frame after clearRealTime, or a battery change, is logged; other frames only
        // update the flows.
        if (firstPacket || powerChanged) {
            OxyPacketSyncLogger.logBatteryRealtimeUpdate(data.power, firstPacket, powerChanged, env())
        }
        if (firstPacket) {
            _isRealTimeTransmitting.value = true
            OxyPacketSyncLogger.logBatteryRealtimeFlag(true, "realTimeDataRead", data.power, env())
        }
    }

    private fun openRealTime(reason: String) {
        // Because the check sits here, callers such as the pipeline end or a deferred sync can
        // open the stream without checking the session themselves.
        if (isOfflineSyncInProgress()) {
            OxyPacketSyncLogger.logSkipOpenRealTimeDuringSync(progress())
            return
        }
        OxyPacketSyncLogger.logOpenRealTime(reason)
        manager.openRealTimeData()
    }

    private fun closeRealTime(reason: String) {
        OxyPacketSyncLogger.logCloseRealTime(reason)
        manager.closeRealTimeData()
        clearRealTime(reason, clearPower = false)
    }

    private fun clearRealTime(reason: String, clearPower: Boolean) {
        if (_isRealTimeTransmitting.value) {
            _isRealTimeTransmitting.value = false
            OxyPacketSyncLogger.logBatteryRealtimeFlag(false, reason, _power.value, env())
        }
        _bloadList.value = emptyList()
        _heartRateList.value = emptyList()
        // Power resets to 0 only on the paths that pass clearPower, which are the disconnect ones.
        if (clearPower && _power.value != 0) {
            OxyPacketSyncLogger.logBatteryCleared(reason, _power.value, env())
            _power.value = 0
        }
    }
    // endregion

    // region 离线同步：包序号与会话
    private fun onSyncPackageIds(rawIds: List<String>) {
        // Blank ids are dropped, so a report of only blanks is handled like an empty one.
        val ids = rawIds.filter { it.isNotBlank() }
        OxyPacketSyncLogger.logSyncPackageIdReceived(ids)
        // A report during a session is ignored; the session keeps the ids it started with.
        if (isOfflineSyncInProgress()) {
            OxyPacketSyncLogger.logSyncPackageIdIgnored(ids, mCurSyncCount.value, mSyncDataCount.value)
            return
        }
        if (ids.isEmpty()) {
            if (rawIds.isEmpty()) OxyPacketSyncLogger.logSyncPackageIdEmpty() else OxyPacketSyncLogger.logSyncPackageIdAllFiltered(rawIds)
            openRealTime("noPackageId")
            return
        }
        // The list is replaced so groupIdOf and packageIdOf resolve against the latest report.
        syncPackageIDList.clear()
        syncPackageIDList.addAll(ids)
        scope.launch {
            // The server answers which of the ring's packages it has not stored yet.
            val pending = try {
                oximeterDataSyncWorker.queryNoSyncSourceIds(ids)
            } catch (e: Exception) {
                // A failed query becomes null and is handled like an empty answer below: nothing
                // pending, live stream opened.
                OxyPacketSyncLogger.logQueryNoSyncSkipped("queryError:${e.message}")
                null
            }
            if (pending.isNullOrEmpty()) {
                OxyPacketSyncLogger.logQueryNoSyncEmpty(ids)
                pendingSyncIds = emptyList()
                openRealTime("allSynced")
                return@launch
            }
            OxyPacketSyncLogger.logQueryNoSyncResult(ids, pending)
            pendingSyncIds = pending
            // A fresh server answer restarts the set of finished ids.
            processedPackageIds.clear()
            tryResumePendingOfflineSync("syncPackageID")
            // A sync that may not start now leaves the live stream running.
            if (!isOfflineSyncInProgress()) openRealTime("syncDeferred")
        }
    }

    /** 包序号以组号结尾；找不到时按上报顺序 */
    private fun groupIdOf(packageId: String): Int =
        packageId.lastOrNull()?.digitToIntOrNull()?.takeIf { it in 0..7 }
            ?: syncPackageIDList.indexOf(packageId)

    /**
     * The inverse of groupIdOf: group 3 in [P12, P13] gives P13, and with no id ending in 3 it
     * gives the text 3 itself. groupIdOf reads P13 as 3, while P19 ends in a digit outside 0..7
     * and falls back to its list index.
     */
    private fun packageIdOf(groupId: Int): String =
        syncPackageIDList.firstOrNull { it.endsWith(groupId.toString()) } ?: groupId.toString()

    private fun startSequentialOfflineSync(pending: List<String>, source: String) {
        // Ids are mapped to groups, out-of-range results are dropped and duplicates merged, so
        // groups 5, 2 and 5 become [2, 5].
        val groups = pending.map { groupIdOf(it) }.filter { it in 0..7 }.distinct().sorted()
        if (groups.isEmpty()) {
            OxyPacketSyncLogger.logSyncPackageIdAllFiltered(pending)
            return
        }
        dataGroups.clear()
        addOxyBeanList.clear()
        incompletePackageIds.clear()
        groupBuffers.clear()
        groupSupplementWaiters.clear()
        pendingGroups.clear()
        pendingGroups.addAll(groups)
        // For [2, 5]: (1 shl 2) or (1 shl 5) = 4 + 32 = 36.
        requestedMask = groups.fold(0) { mask, g -> mask or (1 shl g) }
        receivedMask = 0
        OxyPacketSyncLogger.logSyncStart(pending, requestedMask)
        bleEnvSnapshotProvider?.invoke()?.let { OxyPacketSyncLogger.logSyncEnvSnapshot(it) }
        mSyncDataCount.value = groups.size
        mCurSyncCount.value = 0
        syncUiOwnerDeviceId.value = deviceId
        isSyncData.value = true
        isSequentialSyncActive = true
        // The live stream stops after isSyncData is set, and any later openRealTime is refused
        // until the session ends.
        closeRealTime("offlineSyncStart:$source")

        // Estimates the timeout budget from sample counts. For groups [2, 5], where group 2's
        // package has a stored count of 800 and group 5 has none, the estimate is 800 + 1000 =
        // 1800.
        val estimated = groups.sumOf { g ->
            OxyGroupCompleteness.persistedMaxSampleCount(packageIdOf(g)).takeIf { it > 0 } ?: DEFAULT_GROUP_SAMPLES
        }
        val timeoutMs = OxyGroupCompleteness.blePhaseTimeoutMs(groups.size, estimated, 0, manager.sendIntervalMs)
        OxyPacketSyncLogger.logBleTimeoutStarted(0, timeoutMs, groups.size, estimated)
        // A new session replaces the previous session's watchdog.
        timeoutJob?.cancel()
        timeoutJob = scope.launch { startTimeOutJob(timeoutMs) }
        pullNextOfflineGroup()
    }

    /** 挂起直到本次同步结束（由超时 watchdog 使用） */
    suspend fun awaitSyncTimeout(timeoutMs: Long) {
        isSyncData.first { !it }
        OxyPacketSyncLogger.logBleTimeoutFinished(timeoutMs / 1000)
    }

    fun cancelSequentialOfflineSync(reason: String) {
        // Read before the flags are cleared, so the pipeline starts only when a session was
        // actually running.
        val wasActive = isOfflineSyncInProgress()
        isSequentialSyncActive = false
        graceSession = null
        graceJob?.cancel()
        idleJob?.cancel()
        processingJob?.cancel()
        pendingGroups.clear()
        groupBuffers.clear()
        groupSupplementWaiters.clear()
        f1d1WriteInProgress.clear()
        f1d1RequestTokens.clear()
        manager.cancelOfflineMissingPacketRequests()
        // Turning the flag false also releases awaitSyncTimeout.
        isSyncData.value = false
        OxyPacketSyncLogger.logSyncCleared(reason)
        // Groups finished before the stop are still analysed and uploaded; the rest stay pending.
        if (wasActive) startPostBlePullPipeline()
    }

    private fun progress(): String = "${mCurSyncCount.value}/${mSyncDataCount.value}"

    private fun env(): String = bleEnvSnapshotProvider?.invoke().orEmpty()
    // endregion

    // region 离线同步：逐组拉取
    fun pullNextOfflineGroup() {
        if (!isSequentialSyncActive) return
        // With no group left, the BLE phase ends.
        val groupId = pendingGroups.removeFirstOrNull()
        if (groupId == null) {
            finishBlePhase()
            return
        }
        currentGroupId = groupId
        // Each pull starts the group's buffer empty and resets the idle clock below.
        groupBuffers[groupId] = mutableListOf()
        lastFrameAt = SystemClock.elapsedRealtime()
        // One bit selects one group: group 2 is mask 4.
        val mask = 1 shl groupId
        OxyPacketSyncLogger.logPullNextGroup(groupId, mask, receivedMask, requestedMask)
        OxyPacketSyncLogger.logGetOfflineData(mask, manager.sendIntervalMs, manager.protocolVersion)
        manager.getOfflineData(mask, manager.sendIntervalMs)
        startIdleWatch(groupId)
    }

    private fun onOfflineData(samples: List<PulseOxiData>, reportedGroupId: Int, lastPacket: Boolean) {
        // A negative reported id falls back to the group being pulled.
        val groupId = if (reportedGroupId >= 0) reportedGroupId else currentGroupId
        val now = SystemClock.elapsedRealtime()
        val waiter = groupSupplementWaiters[groupId]
        OxyPacketSyncLogger.logOfflineReadGap(groupId, now - lastFrameAt, samples.size, lastPacket, waiter != null)
        lastFrameAt = now
        OxyPacketSyncLogger.logOfflineDataRead(groupId, samples.size, lastPacket, manager.protocolVersion)
        // Checked before the session flag: while a repair round waits, its group's frames go to
        // that round, not into the buffer.
        if (waiter != null) {
            // Frames answering an F1D1 repair request go to the waiting round.
            waiter.addAll(samples)
            OxyPacketSyncLogger.logF1D1SupplementReceived(groupId, samples.map { it.packageIndex }.distinct(), samples.size)
            return
        }
        // Frames that arrive after a cancel or finish are dropped.
        if (!isSequentialSyncActive) return
        groupBuffers.getOrPut(groupId) { mutableListOf() }.addAll(samples)
        if (lastPacket) {
            receivedMask = receivedMask or (1 shl groupId)
            // Every last-packet frame restarts the grace period. Frames arriving meanwhile still
            // join the buffer, which is taken only when grace ends.
            scheduleGraceCompletion(groupId, OxyF1D1RepairPolicy.GRACE_BASE_MS)
        }
    }

    private fun scheduleGraceCompletion(groupId: Int, graceMs: Long) {
        // A new session object replaces the old one and the old job is cancelled, so only the
        // latest schedule can finish the group.
        val session = OfflineGroupGraceSession(groupId, ++graceToken)
        graceSession = session
        graceJob?.cancel()
        graceJob = scope.launch {
            delay(graceMs)
            finishGraceAndEnqueue(session)
        }
    }

    fun finishGraceAndEnqueue(session: OfflineGroupGraceSession) {
        // A stale session, or one that outlives the sync, does nothing.
        if (graceSession !== session || !isSequentialSyncActive) return
        graceSession = null
        // The idle watch for this group stops once its data is handed off.
        idleJob?.cancel()
        val samples = groupBuffers.remove(session.groupId).orEmpty()
        // isAllPullEnd is true when this was the last queued group.
        val data = PulseOxOffLineMode(session.groupId, samples, isAllPullEnd = pendingGroups.isEmpty(), isOffLineSync = true)
        OxyPacketSyncLogger.logChannelEnqueue(session.groupId, true)
        // Kept in processingJob so a cancel can stop the group's repair and calculation.
        processingJob = scope.launch { processSyncData(data) }
    }

    /** 组内长时间无帧（末包丢失）时按已收到的数据结束该组 */
    private fun startIdleWatch(groupId: Int) {
        idleJob?.cancel()
        idleJob = scope.launch {
            // Runs while this group is current and no grace session is pending; a scheduled grace
            // ends the watch.
            while (isActive && isSequentialSyncActive && currentGroupId == groupId && graceSession == null) {
                delay(1000)
                if (SystemClock.elapsedRealtime() - lastFrameAt >= OxyF1D1RepairPolicy.GROUP_IDLE_TIMEOUT_MS) {
                    OxyPacketSyncLogger.logExceptionReport(
                        "groupIdleTimeout groupId=$groupId samples=${groupBuffers[groupId]?.size ?: 0}"
                    )
                    // A zero grace ends the group at once with whatever was received.
                    scheduleGraceCompletion(groupId, 0L)
                    break
                }
            }
        }
    }
    // endregion

    // region 离线同步：组处理
    private suspend fun processSyncData(data: PulseOxOffLineMode) {
        val groupId = data.groupId
        val received = data.list.orEmpty()
        OxyPacketSyncLogger.logProcessGroupStart(groupId, received.size)
        // An empty group advances without being marked processed, so its id stays pending for the
        // next session.
        if (received.isEmpty()) {
            OxyPacketSyncLogger.logEmptyGroupEnd(groupId)
            advance()
            return
        }
        val packageId = packageIdOf(groupId)
        // Samples kept from an interrupted earlier session are merged back in by packet slot.
        val cached = OxyOfflineResumeCache.load(packageId)?.let { OxyOfflineResumeCache.toPulseOxiData(it.samples) }
        // With a cached copy, the old and new samples are merged by packet slot; otherwise the new
        // samples are used as they are.
        val sampleList = if (cached.isNullOrEmpty()) received
        else OxyPacketMergeUtil.mergeByBlePacketIndex(received, cached).mergedSamples
        // Recorded before the repair rounds, so a disconnect during them can cache this merge.
        pendingResumeSamples[packageId] = groupId to sampleList
        logPacketAnalysis(groupId, packageId, sampleList, "initial")

        val resolved = if (canRecoverOfflineGroup(data)) {
            supplementMissingPacketsDirect(groupId, packageId, sampleList)
        } else sampleList
        // A cancel during repair ends the processing here, without advancing.
        if (!isSequentialSyncActive) return
        logPacketAnalysis(groupId, packageId, resolved, "afterSupplement")

        val analysis = OxyPacketIndexAnalyzer.analyze(resolved)
        val total = analysis.expectedPacketCount ?: 0
        // Accepted when nothing is missing, or when the expected count is known and the losses
        // stay within OxyOfflinePacketLossAcceptance's limits for that count. An unknown total
        // with any losses is rejected.
        val acceptable = analysis.missingPacketCount == 0 ||
            (total > 0 && analysis.missingPacketCount <= OxyOfflinePacketLossAcceptance.maxMissing(total) &&
                analysis.receivedPacketIndices.size >= OxyOfflinePacketLossAcceptance.minReceived(total))
        if (!acceptable) {
            // The group stays resumable: its samples are cached and the session stops here.
            incompletePackageIds.add(packageId)
            pendingResumeSamples[packageId] = groupId to resolved
            OxyOfflineResumeCache.save(packageId, groupId, total, resolved)
            OxyPacketSyncLogger.logIntraGroupIncomplete(
                packageId, resolved.size, OxyGroupCompleteness.persistedMaxSampleCount(packageId),
                OxySampleMergeUtil.hasSignificantGaps(resolved), 0
            )
            OxyPacketSyncLogger.logExceptionReport(
                "incompleteGroupAbortSession groupId=$groupId packageId=$packageId " +
                    "missing=${analysis.missingPacketIndices.take(20)} missingCount=${analysis.missingPacketCount}"
            )
            // Groups finished earlier in the session still reach the upload, through the pipeline
            // that this cancel starts.
            cancelSequentialOfflineSync("incompleteGroup:$packageId")
            return
        }
        // An accepted group needs no resume copy any more.
        pendingResumeSamples.remove(packageId)
        OxyOfflineResumeCache.remove(packageId)

        val finalized = OxyPacketMergeUtil.finalizeForUpload(resolved)
        if (finalized.isEmpty()) {
            OxyPacketSyncLogger.logEmptyGroupEnd(groupId)
            // When nothing is left after finalizing, the id counts as processed and is not pulled
            // again, but the progress count does not rise.
            processedPackageIds.add(packageId)
            advance()
            return
        }
        // Stores the finalized count together with the completeness flag; later sessions read
        // stored counts back through persistedMaxSampleCount for their timeout estimate.
        OxyGroupCompleteness.saveMaxSampleCountIfComplete(packageId, finalized.size, analysis.isComplete)
        // Falls back to the first and last sample times when no range is found.
        val (startTime, endTime) = OxyPacketMergeUtil.uploadSessionTimeRangeMillis(finalized)
            ?: (finalized.first().time to finalized.last().time)
        val group = PulseOxiDataGroup().apply {
            pulseOxiDataList = ArrayList(finalized)
            this.startTime = startTime
            this.endTime = endTime
        }
        dataGroups.add(group)
        processedPackageIds.add(packageId)
        mCurSyncCount.value = mCurSyncCount.value + 1
        OxyPacketSyncLogger.logGroupReceived(
            groupId, packageId, finalized.size, startTime, endTime, data.isAllPullEnd, data.isOffLineSync,
            mCurSyncCount.value, mSyncDataCount.value
        )
        // The group is already marked processed here; a failed calculation only leaves its result
        // out of the upload list.
        val response = calculateWakeupSuspend(group, packageId)
        OxyPacketSyncLogger.logWakeupParsed(packageId, response != null, addOxyBeanList.size + if (response != null) 1 else 0)
        if (response != null) addOxyBeanList.add(response)
        advance()
    }

    private fun advance() {
        // Nothing moves on once the session has stopped.
        if (!isSequentialSyncActive) return
        if (pendingGroups.isNotEmpty()) {
            OxyPacketSyncLogger.logProcessGroupPending(mCurSyncCount.value, mSyncDataCount.value)
            pullNextOfflineGroup()
        } else {
            finishBlePhase()
        }
    }

    fun logPacketAnalysis(groupId: Int, packageId: String, samples: List<PulseOxiData>, stage: String) {
        OxyPacketSyncLogger.logGroupPacketAnalysis(
            groupId, "$packageId@$stage", OxyPacketIndexAnalyzer.analyze(samples), OxySampleMergeUtil.analyzeTimeGaps(samples)
        )
    }

    /** 仅带包序号的离线数据可以按序号补包 */
    fun canRecoverOfflineGroup(data: PulseOxOffLineMode): Boolean =
        data.isOffLineSync && data.list.orEmpty().any { it.packageIndex >= 0 }

    /**
     * Requests the missing packets in rounds (F1D1) and merges each round's answer by packet slot.
     * Rounds stop when nothing is missing, the round limit is reached or the session ends.
     */
    suspend fun supplementMissingPacketsDirect(groupId: Int, packageId: String, samples: List<PulseOxiData>): List<PulseOxiData> {
        var merged = samples
        val first = OxyPacketIndexAnalyzer.analyze(merged)
        // Without an expected packet count, nothing can be requested, so the samples come back
        // unchanged.
        val total = first.expectedPacketCount ?: return merged
        // The round limit is derived from the group's packet total and how many packets came in.
        val maxRounds = OxyF1D1RepairPolicy.maxRetryRounds(total, first.receivedPacketIndices.size)
        var batchSize = OxyF1D1RepairPolicy.DEFAULT_BATCH_SIZE
        var round = 0
        // Each round asks for at most batchSize of the missing slots.
        while (round < maxRounds && isSequentialSyncActive) {
            val missing = OxyPacketIndexAnalyzer.analyze(merged).missingPacketIndices
            if (missing.isEmpty()) break
            round++
            val batch = missing.take(batchSize)
            val waitMs = OxyF1D1RepairPolicy.roundWaitMs(batch.size, manager.sendIntervalMs)
            OxyPacketSyncLogger.logSupplementRoundStart(groupId, packageId, round, maxRounds, batch, waitMs / 1000)
            OxyPacketSyncLogger.logF1D1BatchesSent(groupId, listOf(batch), manager.sendIntervalMs, waitMs)
            val answers = mutableListOf<PulseOxiData>()
            // Registered before the request is written, so no answer frame slips into the group
            // buffer.
            groupSupplementWaiters[groupId] = answers
            val token = SystemClock.elapsedRealtimeNanos()
            f1d1RequestTokens[groupId] = token
            f1d1WriteInProgress.add(groupId)
            // Runs alongside the request and is cancelled once the wait ends.
            val watchdog = scope.launch { supplementMissingPacketsOnce(batch, groupId, token, round) }
            manager.requestMissingOfflinePackets(groupId, batch)
            // The full window is waited even if every answer arrives early.
            delay(waitMs)
            watchdog.cancel()
            // Unregistered before merging, so later frames no longer join this round.
            f1d1WriteInProgress.remove(groupId)
            f1d1RequestTokens.remove(groupId)
            groupSupplementWaiters.remove(groupId)
            merged = OxyPacketMergeUtil.mergeByBlePacketIndex(merged, answers).mergedSamples
            val missingAfter = OxyPacketIndexAnalyzer.analyze(merged).missingPacketCount
            // The round's gain, counted over all missing slots: 30 missing before and 12 after
            // gives 18. A round that gains nothing gives 0, never a negative number.
            val gained = (missing.size - missingAfter).coerceAtLeast(0)
            OxyPacketSyncLogger.logSupplementRoundResult(
                groupId, packageId, round, missingAfter == 0, answers.size, missingAfter,
                requestedPacketCount = batch.size, gainedPacketCount = gained
            )
            // The next batch size and pause adapt to what this round gained.
            batchSize = OxyF1D1RepairPolicy.nextBatchSize(batch.size, gained)
            delay(OxyF1D1RepairPolicy.interRoundDelayMs(gained, batch.size))
        }
        return merged
    }

    private fun saveResumeSnapshot(groupId: Int) {
        // The live buffer is used first. Once a group was handed to processing its buffer is gone,
        // so the merge kept in pendingResumeSamples is used instead.
        val samples = groupBuffers[groupId].orEmpty().ifEmpty {
            pendingResumeSamples[packageIdOf(groupId)]?.second.orEmpty()
        }
        // If no group was pulled yet (-1) or there are no samples, nothing is saved.
        if (groupId < 0 || samples.isEmpty()) return
        // The first sample that knows the group's packet total supplies it; otherwise the total is
        // 0.
        val total = samples.firstOrNull { it.totalPacketsInGroup > 0 }?.totalPacketsInGroup ?: 0
        OxyOfflineResumeCache.save(packageIdOf(groupId), groupId, total, samples)
    }
    // endregion

    // region 上传管线
    private fun finishBlePhase() {
        isSequentialSyncActive = false
        idleJob?.cancel()
        OxyPacketSyncLogger.logSyncFinished(mCurSyncCount.value, mSyncDataCount.value, dataGroups.size)
        // The ring is told the offline sync is over before the pipeline starts.
        manager.notifyOfflineSyncComplete()
        OxyPacketSyncLogger.logNotifyOfflineSyncComplete()
        // Clearing the flag also ends the timeout watchdog, which waits for it.
        isSyncData.value = false
        startPostBlePullPipeline()
    }

    /** 睡眠分析（OSC）后把所有计算结果交给上传 worker，结束后恢复实时数据 */
    private fun startPostBlePullPipeline() {
        // Copies are taken and the lists cleared, so a new session can fill them while this upload
        // runs.
        val groups = dataGroups.toList()
        val responses = addOxyBeanList.toList()
        val uid = userId.orEmpty()
        val did = deviceId.orEmpty()
        dataGroups.clear()
        addOxyBeanList.clear()
        // With no finished group there is no pipeline; the live stream just reopens.
        if (groups.isEmpty()) {
            openRealTime("syncEndedNoData")
            return
        }
        // While this is true, tryResumePendingOfflineSync refuses to start a session.
        postBlePullPipelineActive.value = true
        OxyPacketSyncLogger.logPostBlePullPipeline("start", "groups=${groups.size} responses=${responses.size}")
        scope.launch {
            val estimated = groups.sumOf { it.pulseOxiDataList?.size ?: 0 }
            // The limit is computed from the group count and the total samples of all groups.
            val timeoutMs = OxyGroupCompleteness.uploadPhaseTimeoutMs(groups.size, estimated)
            OxyPacketSyncLogger.logUploadTimeoutStarted(timeoutMs, groups.size, estimated)
            try {
                withTimeout(timeoutMs) {
                    val all = responses.toMutableList<OxyBaseResponse<*>>()
                    // Sleep analysis covers all groups in one request, and its result is appended
                    // after the wakeup results.
                    val sleep = calculateOscSuspend(groups)
                    OxyPacketSyncLogger.logSleepAnalysis(sleep != null, sleep?.data?.result?.size ?: 0, all.size)
                    if (sleep != null) all.add(sleep)
                    OxyPacketSyncLogger.logUploadSchedule(responses.size, all.size - responses.size)
                    oximeterDataSyncWorker.processAndUploadOxyData(all, uid, did)
                }
            } catch (e: TimeoutCancellationException) {
                // Caught before the general Exception, which would otherwise also take the
                // timeout.
                OxyPacketSyncLogger.logPostBlePullPipeline("timeout", "limitSec=${timeoutMs / 1000}")
            } catch (e: Exception) {
                OxyPacketSyncLogger.logExceptionReport("postBlePullPipeline ${e.message}")
            } finally {
                // Runs on success, timeout and error alike: the flag clears, the end callback runs
                // and the live stream reopens.
                postBlePullPipelineActive.value = false
                OxyPacketSyncLogger.logPostBlePullPipeline("end")
                onPostBlePullPipelineEnded?.invoke()
                openRealTime("postBlePullEnd")
            }
        }
    }

    /** 单组 Wakeup 计算；失败返回 null */
    suspend fun calculateWakeupSuspend(group: PulseOxiDataGroup, packageId: String): OxyBaseResponse<OxiPulseResponse?>? {
        // A failed request yields null, and the group gets no result.
        val body = httpPost { manager.calculateWakeup(APP_ID, APP_SECRET, group, it) } ?: return null
        val response = withContext(Dispatchers.Default) {
            // Parsing runs on the Default dispatcher; unparsable text becomes null.
            runCatching {
                gson.fromJson<OxyBaseResponse<OxiPulseResponse?>?>(
                    body, object : TypeToken<OxyBaseResponse<OxiPulseResponse?>?>() {}.type
                )
            }.getOrNull()
        }
        // A response without data counts as a failure.
        val data = response?.data ?: return null
        // The worker writes the original samples to a file and tags the record with the package id.
        data.originData = group
        data.groupId = packageId
        return response
    }

    private suspend fun calculateOscSuspend(groups: List<PulseOxiDataGroup>): OxyBaseResponse<SleepResponse>? {
        // All groups go in one request; a failure or a response without data gives null.
        val body = httpPost { manager.calculateOsc(APP_ID, APP_SECRET, groups, it) } ?: return null
        return withContext(Dispatchers.Default) {
            runCatching {
                gson.fromJson<OxyBaseResponse<SleepResponse>?>(body, object : TypeToken<OxyBaseResponse<SleepResponse>?>() {}.type)
            }.getOrNull()
        }?.takeIf { it.data != null }
    }

    /** A failed request resumes with null instead of throwing. */
    private suspend fun httpPost(request: (HttpUtil.HttpCallback) -> Unit): String? =
        suspendCancellableCoroutine { continuation ->
            request(object : HttpUtil.HttpCallback {
                override fun onSuccess(response: String) {
                    // isActive skips resuming after a cancellation or a second callback.
                    if (continuation.isActive) continuation.resume(response)
                }

                override fun onError(e: Exception?) {
                    DeviceLog.i("血氧计算请求错误: $e")
                    // Errors resume with null, so callers treat them like an empty answer.
                    if (continuation.isActive) continuation.resume(null)
                }
            })
        }
    // endregion
}
