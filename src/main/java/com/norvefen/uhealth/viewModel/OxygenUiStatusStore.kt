/*
 * Keeps an in-memory, per-SN oxygen concentrator UI status, guarded by the object's monitor, and
 * lets list rows be rewritten to match it. Status is written by the apply methods, by reconciling
 * against the device list HTTP result, and by cautious seeding from list rows when an SN is
 * absent. Each put stamps the wall time and emits the SN on snChanges, and clear emits only when
 * it actually removed an entry. overlay and overlayAll read the map back into BindDevice copies.
 * Both overlay and reconcileFromListApi skip SP6 SNs.
 */
package com.norvefen.uhealth.viewModel

import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.viewModel.model.BindDevice
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 制氧机 UI 状态（进程内内存），按 sn 保存快照。
 *
 * 写入入口：
 * - [applyOffline] / [applyStandby] / [applyRunning]：直接写入对应状态。
 * - [reconcileFromListApi]：用列表 HTTP 结果校正列表内制氧机 sn。
 * - [seedFromBindDeviceIfAbsent]：从列表快照首次播种（不覆盖已有状态）。
 *
 * [overlay] 只改 **type=OXYGEN** 行。
 * SP6（[OxygenSP6StateStore.isSp6]）不纳入本 store：`seedFromBindDeviceIfAbsent` 之外的
 * `overlay` / `reconcileFromListApi` 入口都会跳过 sp6 SN。
 */
object OxygenUiStatusStore {

    enum class Status { OFFLINE, STANDBY, RUNNING }

    /**
     * reportTimeMs is parsed from the caller's reportTime string and is null for offline writes.
     * updatedAtWallMs is System.currentTimeMillis() at write time.
     */
    data class Snapshot(
        val status: Status,
        val source: String,
        val reportTimeMs: Long?,
        val updatedAtWallMs: Long,
    )

    /**
     * tryEmit never suspends, so it is safe to call while holding the monitor. The 64 extra slots
     * absorb bursts of changes while subscribers lag.
     */
    private val _snChanges = MutableSharedFlow<String>(extraBufferCapacity = 64)
    /**
     * [bySn] 中某 sn 发生变化时发出（含新增、覆盖、[clear] 删除）。
     */
    val snChanges: SharedFlow<String> = _snChanges.asSharedFlow()

    private val bySn = mutableMapOf<String, Snapshot>()

    /** 按 sn 读取最新状态快照；sn 为空时返回 null。 */
    @Synchronized
    operator fun get(sn: String?): Snapshot? = if (sn.isNullOrBlank()) null else bySn[sn]

    /** 写入离线。 */
    @Synchronized
    fun applyOffline(sn: String, source: String) {
        if (sn.isBlank()) return
        put(sn, Status.OFFLINE, source, reportTime = null)
    }

    /** 写入待机。 */
    @Synchronized
    fun applyStandby(sn: String, source: String, reportTime: String? = null) {
        if (sn.isBlank()) return
        put(sn, Status.STANDBY, source, reportTime)
    }

    /** 写入运行中。 */
    @Synchronized
    fun applyRunning(sn: String, source: String, reportTime: String? = null) {
        if (sn.isBlank()) return
        put(sn, Status.RUNNING, source, reportTime)
    }

    /**
     * 仅当内存快照仍为 [Status.RUNNING] 时写入 [Status.OFFLINE]，返回是否写入。
     */
    @Synchronized
    fun markSilentOfflineIfRunning(sn: String, source: String): Boolean {
        if (sn.isBlank()) return false
        // An unknown SN returns false rather than creating an OFFLINE entry.
        val snap = bySn[sn] ?: return false
        if (snap.status != Status.RUNNING) return false
        put(sn, Status.OFFLINE, source, reportTime = null)
        return true
    }

    /**
     * 用列表里 `deviceStatus` + `runningStatus` 对 OXYGEN sn 做 **HTTP 纠偏**：
     * `0` → 离线，`3|false` → 待机，运行信号 → 运行中；离线/待机时清空运行态指标。
     */
    @Synchronized
    fun reconcileFromListApi(
        list: List<BindDevice>?,
        source: String = "列表HTTP纠偏",
    ) {
        if (list.isNullOrEmpty()) return
        for (d in list) {
            if (d.type != "OXYGEN" || d.sn.isBlank()) continue
            if (OxygenSP6StateStore.isSp6(d.sn)) continue
            val sn = d.sn
            val prev = bySn[sn]
            // deviceStatus=3 with runningStatus=false counts as standby. deviceStatus=3 with
            // runningStatus=true fails this check but passes isListOnline, so it becomes RUNNING.
            val isListStandby = d.deviceStatus == 3 && !d.runningStatus
            val isListOnline = d.runningStatus || d.deviceStatus == 2
            when {
                // Checked first, so deviceStatus 0 means offline even when runningStatus is true.
                d.deviceStatus == 0 -> {
                    // Writes only when the status differs, so unchanged rows neither emit on
                    // snChanges nor clear metrics again.
                    if (prev?.status != Status.OFFLINE) {
                        put(sn, Status.OFFLINE, source, reportTime = null)
                        OxygenLastValidPropertyStore.clearLiveRunMetrics(sn)
                    }
                }
                isListStandby -> {
                    if (prev?.status != Status.STANDBY) {
                        put(sn, Status.STANDBY, source, reportTime = null)
                        OxygenLastValidPropertyStore.clearLiveRunMetrics(sn)
                        DeviceLog.i("UI状态列表HTTP采纳待机 sn=$sn was=${prev?.status ?: "null"}")
                    }
                }
                // Reached for runningStatus=true or deviceStatus=2. Other combinations, such as
                // deviceStatus=1 with runningStatus=false, leave the stored snapshot as it is.
                isListOnline -> {
                    if (prev?.status != Status.RUNNING) {
                        put(sn, Status.RUNNING, source, reportTime = null)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * 返回与内存快照对齐的 `BindDevice` 拷贝（不修改原引用）；无快照或已一致时返回原对象。
     *
     * 来源为 `listOverlaySeed` 的待机快照视为不可信，先清除再按列表重新播种。
     */
    @Synchronized
    fun overlay(device: BindDevice): BindDevice {
        if (device.type != "OXYGEN" || device.sn.isBlank()) return device
        // sp6 单独协议：这里既不接收也不广播 sn 级状态
        if (OxygenSP6StateStore.isSp6(device.sn)) return device
        // Removing this snapshot makes the seed below run again; for a 3|false row the seed writes
        // nothing, so the row is returned unchanged.
        val hadWsTypedSnapshot = bySn[device.sn]?.status == Status.STANDBY &&
            bySn[device.sn]?.source == "listOverlaySeed"
        if (hadWsTypedSnapshot) {
            bySn.remove(device.sn)
            DeviceLog.i("UI状态清除不可信列表播种待机 sn=${device.sn}")
        }
        if (device.sn !in bySn) {
            seedFromBindDeviceIfAbsent(device, "listOverlaySeed")
        }
        // Null here when seeding skipped the row, so the device passes through untouched.
        val snap = bySn[device.sn] ?: return device
        val (status, running) = toDeviceFields(snap.status)
        // Returning the same reference lets overlayAll detect "no change" cheaply.
        if (device.deviceStatus == status && device.runningStatus == running) return device
        return device.copy(deviceStatus = status, runningStatus = running)
    }

    /**
     * 若 map 里没有该 sn：从列表快照写入**保守**初值——`0` 为离线，运行信号为运行中，
     * 不把 `deviceStatus=3` 当待机播种。
     */
    @Synchronized
    fun seedFromBindDeviceIfAbsent(device: BindDevice, source: String) {
        if (device.type != "OXYGEN" || device.sn.isBlank()) return
        if (device.sn in bySn) return
        // For example, deviceStatus=2 with runningStatus=false seeds RUNNING, and deviceStatus=0
        // seeds OFFLINE whatever runningStatus is.
        val status = when {
            device.deviceStatus == 0 -> Status.OFFLINE
            device.runningStatus || device.deviceStatus == 2 -> Status.RUNNING
            // 其余（如 `3|false`）不写入内存待机，交由列表 HTTP 纠偏
            else -> {
                DeviceLog.i(
                    "UI状态跳过列表播种待机 sn=${device.sn} apiStatus=${device.deviceStatus} source=$source"
                        + "（改由列表HTTP纠偏）",
                )
                return
            }
        }
        put(device.sn, status, source, reportTime = null)
    }

    /** 批量 overlay；没有任何行的状态发生变化时返回原列表引用。 */
    @Synchronized
    fun overlayAll(list: ArrayList<BindDevice>?): ArrayList<BindDevice>? {
        if (list.isNullOrEmpty()) return list
        var changed = false
        // Built up even when nothing changes; it is discarded in that case.
        val out = ArrayList<BindDevice>(list.size)
        for (d in list) {
            val nd = overlay(d)
            // A new reference counts as a change only if a status field really differs.
            if (nd !== d) {
                if (nd.deviceStatus != d.deviceStatus || nd.runningStatus != d.runningStatus) changed = true
            }
            out.add(nd)
        }
        // Callers can compare references to skip UI refreshes.
        return if (changed) out else list
    }

    /** 删除 sn 状态；确有删除时发出变更。 */
    @Synchronized
    fun clear(sn: String) {
        if (sn.isBlank()) return
        // Emits only if an entry existed, so clearing an unknown SN is silent.
        if (bySn.remove(sn) != null) _snChanges.tryEmit(sn)
    }

    private fun put(sn: String, status: Status, source: String, reportTime: String?) {
        // Null reportTime gives a null reportMs in the snapshot.
        val reportMs = OxygenWsRunStatusStore.parseReportTimeMs(reportTime)
        val now = System.currentTimeMillis()
        bySn[sn] = Snapshot(status, source, reportMs, now)
        DeviceLog.i("UI状态 sn=$sn $status source=$source")
        _snChanges.tryEmit(sn)
    }

    /**
     * 状态 → BindDevice.(deviceStatus, runningStatus)。
     * - deviceStatus：0=离线 / 3=待机 / 2=运行中
     * - runningStatus：仅 RUNNING=true
     */
    fun toDeviceFields(status: Status): Pair<Int, Boolean> = when (status) {
        // Example: OFFLINE maps to (0, false), matching what reconcileFromListApi reads as
        // offline.
        Status.OFFLINE -> 0 to false
        Status.STANDBY -> 3 to false
        Status.RUNNING -> 2 to true
    }
}
