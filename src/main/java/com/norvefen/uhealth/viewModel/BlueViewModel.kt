/*
 * Backs the device screens: it loads and binds devices through DeviceRepository and tracks the
 * live state of "OXYGEN" devices, publishing results through LiveData fields. Messages from
 * TcpManager.instance.receivedMessages pass through handleOxygenWebSocketMessage, which updates
 * the shared status stores and then patches matching deviceList entries in place. A watchdog runs
 * every 3 s to poll the server when devices fall silent, mark silent running devices offline and
 * reapply the SP6 overlay. Devices that OxygenSP6StateStore reports as SP6 take a separate path:
 * they are shown only as online or offline, never as running. Every list request records the user
 * id and TcpManager's membership revision first, and any reply that arrives after either has
 * changed is discarded.
 */
package com.norvefen.uhealth.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.blue.getDeviceTypeByName
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.network.error.DataErrException
import com.norvefen.uhealth.network.netty.OxygenModel
import com.norvefen.uhealth.network.netty.TcpManager
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.DeviceListCache
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyRingUnreadHint
import com.norvefen.uhealth.viewModel.model.AddDeviceModel
import com.norvefen.uhealth.viewModel.model.BindDevice
import com.norvefen.uhealth.viewModel.model.CgmEquipment
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.viewModel.model.EquipmentsModel
import com.norvefen.uhealth.viewModel.model.GiftSubmitModel
import com.norvefen.uhealth.viewModel.model.OCRDeviceModel
import com.norvefen.uhealth.viewModel.model.PresignBean
import com.norvefen.uhealth.viewModel.model.User
import com.norvefen.uhealth.viewModel.repository.DeviceRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import unnamed.DeviceInformationBean

class BlueViewModel : BaseViewModel() {

    val repository: DeviceRepository by lazy { DeviceRepository() }

    //蓝牙绑定
    val bindDevice =  MutableLiveData<BindDevice>()

    //设备列表
    val deviceList = MutableLiveData<ArrayList<BindDevice>>()
    val OCRDeviceModel = MutableLiveData<OCRDeviceModel>()
    val responseBodyLiveData = MutableLiveData<ResponseBody>()

    val presignBeanLiveData = MutableLiveData<PresignBean>()

    //设备首页数据
    val deviceNewModel = MutableLiveData<DeviceInformationBean>()

    val cgmEquipment = MutableLiveData<CgmEquipment>()

    val bindMyEquipment = MutableLiveData<BindDevice>()

    val queryEquipmentM =  MutableLiveData<ArrayList<AddDeviceModel>>()

    val errException = MutableLiveData<DataErrException>()

    //登录
    val loginLiveData = MutableLiveData<User>()

    /**
     * Passes the shared store's flow straight through, so every BlueViewModel instance sees the
     * same set of connected serial numbers.
     */
    val oxygenSpo2ConnectedSnSet: StateFlow<Set<String>> =
        OxygenSpo2ConnectionStore.connectedSnSet

    /**
     * Last known online flag for each serial number. syncOxygenStatusWhenSilent only treats a
     * silent device as needing a poll when its flag here is true.
     */
    private val oxygenOnlineBySn = linkedMapOf<String, Boolean>()
    /**
     * Wall-clock time of the last accepted message for each serial number. A device listed here is
     * "tracked"; an online device missing from this map triggers a poll.
     */
    private val oxygenLastMessageAtMs = linkedMapOf<String, Long>()
    private var oxygenSpo2MonitorJob: Job? = null
    private var oxygenStaleWatchJob: Job? = null
    private var oxygenUiStatusListenJob: Job? = null
    private var sp6StatusListenJob: Job? = null

    /** 多久没收到制氧机消息后主动拉接口 */
    private val oxygenPollAfterSilenceMs = 4_000L

    /**
     * Time of the last poll the watchdog or a message triggered. With the 4_000 ms minimum, a poll
     * at 10_000 blocks another at 12_500 but allows one at 14_000.
     */
    private var lastOxygenServerPollAtMs: Long = 0L
    private val minOxygenServerPollIntervalMs = 4_000L
    /**
     * Set while a poll request is outstanding. It is cleared both in the error handler and in the
     * finally block, so a failed request does not block later polls.
     */
    private var oxygenStatusPollInFlight = false

    /** 当前列表所对应的制氧机设备集版本 */
    private var deviceListMembershipRevision: Long = -1L
    /**
     * True when the user has logged out, the user id has changed, or the device membership
     * revision has moved since the request captured its values. Any reply for which this is true
     * must not be applied.
     */
    private fun isStaleDeviceListResponse(
        requestUserId: String,
        membershipRevision: Long,
    ): Boolean =
        MyMkv.getToken().isBlank() ||
            MyMkv.userId != requestUserId ||
            TcpManager.instance.oxygenDeviceMembershipRevision != membershipRevision

    /**
     * Does nothing when no token is stored. The three helper listeners are checked before the
     * early return, so any that have ended are restarted even while the message collector is still
     * active.
     */
    fun ensureOxygenSpo2ConnectionMonitor() {
        if (MyMkv.getToken().isBlank()) return
        ensureOxygenStaleWatchdog()
        ensureOxygenUiStatusListener()
        ensureSp6StatusListener()
        if (oxygenSpo2MonitorJob?.isActive == true) return
        // If collection throws, the error is logged and the job ends. Its isActive then becomes
        // false, so the next call starts a new collector.
        oxygenSpo2MonitorJob = viewModelScope.launch {
            try {
                TcpManager.instance.receivedMessages.collect { oxygenModel ->
                    handleOxygenWebSocketMessage(oxygenModel)
                }
            } catch (e: Exception) {
                DeviceLog.e("oxygenSpo2 monitor failed", e)
            }
        }
    }

    /** [OxygenUiStatusStore] 有变化时刷新列表 */
    private fun ensureOxygenUiStatusListener() {
        if (oxygenUiStatusListenJob?.isActive == true) return
        // Each serial number emitted by the store is pushed into the list. The list is
        // re-published only when an entry actually changed.
        oxygenUiStatusListenJob = viewModelScope.launch {
            OxygenUiStatusStore.snChanges.collect { sn ->
                if (this@BlueViewModel.applyOxygenUiStatusToList(sn, "TCP回执")) {
                    this@BlueViewModel.notifyDeviceListChanged()
                }
            }
        }
    }

    /** SP6 状态有变化时只更新列表 */
    private fun ensureSp6StatusListener() {
        if (sp6StatusListenJob?.isActive == true) return
        // Same pattern as the UI status listener, but it reads the SP6 snapshot, so SP6 devices
        // only ever change their online state.
        sp6StatusListenJob = viewModelScope.launch {
            OxygenSP6StateStore.snChanges.collect { sn ->
                if (this@BlueViewModel.applySp6StatusToList(sn, "SP6存储")) {
                    this@BlueViewModel.notifyDeviceListChanged()
                }
            }
        }
    }

    /**
     * The first pass waits 3 s, then passes repeat every 3 s until viewModelScope is cancelled.
     * Within a pass, the server is polled before local offline marking and the SP6 overlay.
     */
    private fun ensureOxygenStaleWatchdog() {
        if (oxygenStaleWatchJob?.isActive == true) return
        oxygenStaleWatchJob = viewModelScope.launch {
            delay(3_000)
            while (true) {
                syncOxygenStatusWhenSilent()
                markOxygenOfflineIfType3Silent()
                refreshSp6ListFreshness()
                OxygenSpo2ConnectionStore.clearStale()
                delay(3_000)
            }
        }
    }

    /**
     * Polls only while the socket is connected. Example: a device marked online whose last message
     * was 5_000 ms ago exceeds the 4_000 ms silence limit, so a poll is requested. The poll is
     * still subject to the minimum interval.
     */
    private fun syncOxygenStatusWhenSilent() {
        if (!TcpManager.instance.isSocketConnected()) return
        val now = System.currentTimeMillis()
        val trackedSilent = oxygenLastMessageAtMs.any { (sn, lastMs) ->
            oxygenOnlineBySn[sn] == true && (now - lastMs) > oxygenPollAfterSilenceMs
        }
        // Also covers list devices reported online (status not 0) that have never sent a message,
        // which no timestamp could otherwise expose.
        val notTracked = deviceList.value
            ?.any { it.type == "OXYGEN" && it.deviceStatus != 0 && !oxygenLastMessageAtMs.containsKey(it.sn) }
            ?: false
        if (trackedSilent || notTracked) {
            if (now - lastOxygenServerPollAtMs >= minOxygenServerPollIntervalMs) {
                lastOxygenServerPollAtMs = now
                refreshOxygenDevicesFromServer()
            }
        }
    }

    /** 重新拉取设备列表，校正制氧机状态 */
    private fun refreshOxygenDevicesFromServer() {
        // Skips the request while another poll is outstanding or when no user id is stored.
        if (oxygenStatusPollInFlight) return
        if (MyMkv.userId.isBlank()) return
        oxygenStatusPollInFlight = true
        val requestUserId = MyMkv.userId
        val membershipRevisionAtRequest = TcpManager.instance.oxygenDeviceMembershipRevision
        launchUI(error = { _, _ ->
            oxygenStatusPollInFlight = false
        }) {
            try {
                val params = mutableMapOf<String, String>().apply {
                    put("pageSize", "1000")
                    put("pageNum", "1")
                    put("userId", requestUserId)
                }
                val devices = repository.getDevice(params)
                // The stale check runs after the await because the user or device set may change
                // while the request is in flight.
                if (isStaleDeviceListResponse(requestUserId, membershipRevisionAtRequest)) {
                    DeviceLog.i("制氧机状态轮询回包已过期（账号/设备关系已变），丢弃")
                    return@launchUI
                }
                // Order matters: TcpManager is synced first, then SP6 models are registered, so
                // that the reconcile and merge steps below can tell SP6 devices from others.
                TcpManager.instance.syncForOxygenDevices(devices ?: arrayListOf())
                registerSp6Models(devices)
                OxygenUiStatusStore.reconcileFromListApi(devices)
                syncOxygenStatusFromApi(devices)
                mergeOxygenDevicesFromServer(devices)
            } finally {
                oxygenStatusPollInFlight = false
            }
        }
    }

    /** 用接口返回的制氧机状态校正当前列表 */
    private fun mergeOxygenDevicesFromServer(serverDevices: ArrayList<BindDevice>?) {
        // Only "OXYGEN" entries present in both lists are replaced, and only when deviceStatus or
        // runningStatus differs. Example: local (1, false) and server (1, true) means the server
        // copy is used.
        if (serverDevices.isNullOrEmpty()) return
        registerSp6Models(serverDevices)
        confirmSp6ListStatus(serverDevices)
        OxygenUiStatusStore.reconcileFromListApi(serverDevices, "列表HTTP合并纠偏")
        val serverMap = serverDevices
            .filter { it.type == "OXYGEN" }
            .associateBy { it.sn }
        if (serverMap.isEmpty()) return
        val current = deviceList.value ?: return
        val merged = ArrayList<BindDevice>(current.size)
        var changed = false
        current.forEach { localRaw ->
            var local = localRaw
            if (local.type != "OXYGEN") {
                merged.add(local)
                return@forEach
            }
            val serverRaw = serverMap[local.sn]
            // A copy is taken so the server list's objects never end up inside deviceList.
            val server = serverRaw?.copy()
            if (server == null) {
                merged.add(local)
                return@forEach
            }
            if (local.deviceStatus != server.deviceStatus ||
                local.runningStatus != server.runningStatus
            ) {
                logOxygenListStatusChange(
                    sn = local.sn,
                    oldStatus = local.deviceStatus,
                    oldRunning = local.runningStatus,
                    newStatus = server.deviceStatus,
                    newRunning = server.runningStatus,
                    source = "HTTP合并/采用接口",
                )
                changed = true
                local = server
            }
            merged.add(local)
        }
        // The UI status overlay is applied first and the SP6 overlay second. When either returns
        // null, the unoverlaid list is used instead. An overlay result that is a different
        // instance counts as a change even if no entry was replaced.
        val workingList =
            OxygenSP6StateStore.overlayList(OxygenUiStatusStore.overlayAll(merged) ?: merged) ?: merged
        if (changed || workingList !== merged) {
            deviceList.value = workingList
        }
        // Runs even when nothing changed, so the online flags always follow the SP6 snapshots.
        syncSp6OnlineFlags(workingList)
    }

    /**
     * Registers each oxygen device's sysModel with the SP6 store. For devices then recognised as
     * SP6, the UI status entry is dropped so that the non-SP6 overlay cannot override their state.
     */
    private fun registerSp6Models(devices: List<BindDevice>?) {
        devices?.forEach { device ->
            if (device.type != "OXYGEN") return@forEach
            OxygenSP6StateStore.registerDevice(device.sn, device.sysModel)
            if (OxygenSP6StateStore.isSp6(device.sn)) {
                OxygenUiStatusStore.clear(device.sn)
            }
        }
    }

    /**
     * Passes the server's deviceStatus, as a string, to the SP6 store for SP6 devices only. Other
     * devices are ignored.
     */
    private fun confirmSp6ListStatus(serverDevices: List<BindDevice>?) {
        serverDevices?.forEach { device ->
            if (device.type != "OXYGEN") return@forEach
            if (!OxygenSP6StateStore.isSp6(device.sn)) return@forEach
            OxygenSP6StateStore.updateListStatus(device.sn, device.deviceStatus.toString())
        }
    }

    /**
     * Copies the SP6 online flag into oxygenOnlineBySn. A null isOnline counts as offline. Devices
     * without a snapshot are left unchanged.
     */
    private fun syncSp6OnlineFlags(list: List<BindDevice>?) {
        list?.forEach { device ->
            val snapshot = OxygenSP6StateStore.snapshot(device.sn) ?: return@forEach
            oxygenOnlineBySn[device.sn] = snapshot.isOnline == true
        }
    }

    /** 按 SP6 在线状态更新列表项，运行状态置为 false */
    internal fun applySp6StatusToList(sn: String, source: String): Boolean {
        // Online maps to deviceStatus 1, and both offline and unknown map to 0. Returns whether
        // the list entry changed, so the caller decides whether to notify.
        val snapshot = OxygenSP6StateStore.snapshot(sn) ?: return false
        val status = if (snapshot.isOnline == true) 1 else 0
        return updateOxygenDeviceInList(sn, source) {
            it.deviceStatus = status
            it.runningStatus = false
        }
    }

    /** 按 SP6 最新状态重新叠加列表 */
    private fun refreshSp6ListFreshness() {
        // A same-instance result means the overlay found nothing to change, so LiveData is not
        // written.
        val current = deviceList.value ?: return
        val overlaid = OxygenSP6StateStore.overlayList(current) ?: return
        if (overlaid === current) return
        deviceList.value = overlaid
    }

    private fun logOxygenListStatusChange(
        sn: String,
        oldStatus: Int,
        oldRunning: Boolean,
        newStatus: Int,
        newRunning: Boolean,
        source: String,
    ) {
        // Only logs real changes. Labels come from oxygenListStatusLabel and are shown next to the
        // raw numbers, together with the store's latch debug text.
        if (oldStatus == newStatus && oldRunning == newRunning) return
        val oldLabel = oxygenListStatusLabel(oldStatus, oldRunning)
        val newLabel = oxygenListStatusLabel(newStatus, newRunning)
        DeviceLog.i(
            "列表状态变更 sn=$sn $oldLabel(status=$oldStatus,running=$oldRunning) → $newLabel(status=$newStatus,running=$newRunning) source=$source ${OxygenWsRunStatusStore.latchDebug(sn)}"
        )
    }

    /**
     * Unlike syncOxygenStatusWhenSilent, this skips the silence check but keeps the same minimum
     * interval and the same timestamp.
     */
    private fun requestOxygenStatusPollSoon() {
        val now = System.currentTimeMillis()
        if (now - lastOxygenServerPollAtMs < minOxygenServerPollIntervalMs) return
        lastOxygenServerPollAtMs = now
        refreshOxygenDevicesFromServer()
    }

    /**
     * Ignores messages with a blank device id. SP6 devices return early after a timestamp and SP6
     * status update. For other devices, a report with a stale reportTime is dropped unless it is
     * type 1. The branches set listDirty, so the list is re-published at most once per message.
     */
    internal fun handleOxygenWebSocketMessage(model: OxygenModel) {
        val sn = model.deviceId
        if (sn.isBlank()) return
        if (OxygenSP6StateStore.isSp6(sn)) {
            oxygenLastMessageAtMs[sn] = System.currentTimeMillis()
            // For SP6 devices only type 4 with a blood value above 0 counts as a connection; every
            // other type just refreshes the list entry.
            if (model.propertyType == 4) {
                val blood = KotlinUtils.toIntSafe(model.property?.bload)
                if (blood > 0) {
                    oxygenOnlineBySn[sn] = true
                    OxygenSpo2ConnectionStore.markConnected(sn)
                }
            }
            if (applySp6StatusToList(sn, "SP6 WS type=${model.propertyType}")) {
                notifyDeviceListChanged()
            }
            return
        }
        val timeFresh = OxygenWsRunStatusStore.isLiveReportTime(model.reportTime)
        if (!timeFresh && model.propertyType != 1) {
            DeviceLog.i(
                "oxygen skip stale WS type=${model.propertyType} reportTime=${model.reportTime} sn=$sn"
            )
            return
        }
        var listDirty = false
        oxygenLastMessageAtMs[sn] = System.currentTimeMillis()
        when (model.propertyType) {
            1 -> {
                // A stale online report is dropped. A stale offline report still reaches
                // markType1Offline, which can reject it against the store's latched state.
                val online = model.property?.deviceStatus == true
                if (online && !timeFresh) {
                    DeviceLog.i(
                        "oxygen skip stale online type=1 reportTime=${model.reportTime} sn=$sn"
                    )
                    return
                }
                if (!online) {
                    if (!OxygenWsRunStatusStore.markType1Offline(sn, model.reportTime)) {
                        DeviceLog.i(
                            "DISCARD_STALE_TYPE1_OFFLINE sn=$sn reportTime=${model.reportTime} ${OxygenWsRunStatusStore.latchDebug(sn)}"
                        )
                        return
                    }
                    // Going offline resets every dependent store before the list is patched, so
                    // the list reads the offline state.
                    oxygenOnlineBySn[sn] = false
                    OxygenUiStatusStore.applyOffline(sn, "WS type=1 离线")
                    OxygenSpo2ConnectionStore.markDisconnected(sn)
                    OxygenLastValidPropertyStore.clearLiveRunMetrics(sn)
                    listDirty = applyOxygenUiStatusToList(sn, "WS type=1 离线")
                } else {
                    // type=1 在线只记录，不改列表状态
                    oxygenOnlineBySn[sn] = true
                    OxygenWsRunStatusStore.markType1Online(sn, model.reportTime)
                    DeviceLog.i("oxygen type=1 在线不改列表状态 sn=$sn")
                }
            }
            3 -> {
                // markType3 returning false means the report is older than the store's latched
                // evidence, so it is only logged.
                if (OxygenWsRunStatusStore.markType3(sn, model.reportTime)) {
                    oxygenOnlineBySn[sn] = true
                    OxygenUiStatusStore.applyRunning(sn, "WS type=3", model.reportTime)
                    listDirty = applyOxygenUiStatusToList(sn, "WS type=3 运行")
                    val oxy = KotlinUtils.toIntSafe(model.property?.oxygenConcentration)
                    // Only positive concentrations are stored. Zero or unparsable values leave the
                    // last valid value in place.
                    if (oxy > 0) {
                        OxygenLastValidPropertyStore.putOxygenConcentration(sn, oxy, model.reportTime)
                    }
                } else {
                    DeviceLog.i(
                        "DISCARD_STALE_TYPE3 sn=$sn reportTime=${model.reportTime} ${OxygenWsRunStatusStore.latchDebug(sn)}"
                    )
                }
            }
            4 -> {
                // A positive blood reading marks the device online and connected. A zero or
                // unparsable reading asks for a server poll instead of assuming offline.
                val blood = KotlinUtils.toIntSafe(model.property?.bload)
                if (blood > 0) {
                    oxygenOnlineBySn[sn] = true
                    OxygenWsRunStatusStore.markOnline(sn)
                    OxygenSpo2ConnectionStore.markConnected(sn)
                } else {
                    requestOxygenStatusPollSoon()
                }
            }
            5 -> {
                val running = model.property?.runningStatus == true
                // Rejected reports leave the method before oxygenOnlineBySn or any store changes.
                if (!OxygenWsRunStatusStore.markType5(sn, running, model.reportTime)) {
                    DeviceLog.i(
                        "DISCARD_STALE_TYPE5 sn=$sn running=$running reportTime=${model.reportTime} ${OxygenWsRunStatusStore.latchDebug(sn)}"
                    )
                    return
                }
                oxygenOnlineBySn[sn] = true
                if (running) {
                    OxygenUiStatusStore.applyRunning(sn, "WS type=5", model.reportTime)
                    OxygenLastValidPropertyStore.tryPutRunStartReportTime(sn, model.reportTime)
                    OxygenLastValidPropertyStore.resolveOxygenFlowGear(
                        sn,
                        model.property?.oxygenFlowGear
                    )
                    listDirty = applyOxygenUiStatusToList(sn, "WS type=5 运行")
                } else {
                    DeviceLog.i(
                        "STANDBY_LATCH_ON sn=$sn reportTime=${model.reportTime} ${OxygenWsRunStatusStore.latchDebug(sn)}"
                    )
                    OxygenUiStatusStore.applyStandby(sn, "WS type=5 待机", model.reportTime)
                    OxygenLastValidPropertyStore.clearLiveRunMetrics(sn)
                    listDirty = applyOxygenUiStatusToList(sn, "WS type=5 待机")
                    OxygenSpo2ConnectionStore.markDisconnected(sn)
                    // Standby clears the live metrics and the connection, then polls so that the
                    // server can confirm the state.
                    requestOxygenStatusPollSoon()
                }
            }
        }
        if (listDirty) {
            notifyDeviceListChanged()
        }
    }

    /**
     * Skips SP6 devices and any device with fresh type 3 or online evidence. Of the rest, only
     * devices whose UI status is RUNNING are moved offline, and only when the store accepts the
     * change.
     */
    private fun markOxygenOfflineIfType3Silent() {
        var listDirty = false
        OxygenWsRunStatusStore.trackedSns().forEach { sn ->
            if (OxygenSP6StateStore.isSp6(sn)) return@forEach
            if (OxygenWsRunStatusStore.hasFreshType3(sn)) return@forEach
            if (OxygenWsRunStatusStore.hasFreshOnline(sn)) return@forEach
            val uiStatus = OxygenUiStatusStore.get(sn)?.status
            // 仅 RUNNING 状态在静默时本地判离线
            if (uiStatus != OxygenUiStatusStore.Status.RUNNING) {
                DeviceLog.i(
                    "列表跳过静默离线 sn=$sn store=${uiStatus ?: "null"}"
                )
                return@forEach
            }
            DeviceLog.i("列表本地判离线(WS静默>125s) sn=$sn")
            if (!OxygenUiStatusStore.markSilentOfflineIfRunning(sn, "列表WS静默>125s")) {
                return@forEach
            }
            oxygenOnlineBySn[sn] = false
            // Clears the live evidence and metrics, so later checks and the detail stores no
            // longer treat the device as running.
            OxygenWsRunStatusStore.expireLiveEvidence(sn)
            OxygenSpo2ConnectionStore.markDisconnected(sn)
            OxygenLastValidPropertyStore.clearLiveRunMetrics(sn)
            if (applyOxygenUiStatusToList(sn, "列表判离线")) {
                listDirty = true
            }
        }
        if (listDirty) {
            notifyDeviceListChanged()
        }
    }

    internal fun applyOxygenUiStatusToList(sn: String, source: String): Boolean {
        // Returns false for SP6 devices or devices without a UI status entry. Otherwise the
        // store's status is converted into the list's deviceStatus and runningStatus.
        if (OxygenSP6StateStore.isSp6(sn)) return false
        val snapshot = OxygenUiStatusStore.get(sn) ?: return false
        val (status, running) = OxygenUiStatusStore.toDeviceFields(snapshot.status)
        return updateOxygenDeviceInList(sn, source) {
            it.deviceStatus = status
            it.runningStatus = running
        }
    }

    /**
     * Status 0 is always offline. Status 2 counts as running even with runningStatus false. Any
     * other status is standby unless runningStatus is true. Example: (1, false) is standby, while
     * (2, false) and (1, true) are running.
     */
    private fun oxygenListStatusLabel(deviceStatus: Int, runningStatus: Boolean): String = when {
        deviceStatus == 0 -> "离线"
        !runningStatus && deviceStatus != 2 -> "待机"
        else -> "运行"
    }

    /**
     * Edits a copy of the first entry with this serial number and compares it with ==. Returns
     * false when the list is missing, the entry is absent, or nothing changed.
     */
    private fun updateOxygenDeviceInList(
        sn: String,
        source: String = "列表",
        update: (BindDevice) -> Unit,
    ): Boolean {
        val current = deviceList.value ?: return false
        val index = current.indexOfFirst { it.sn == sn }
        if (index < 0) return false
        val previous = current[index]
        val device = previous.copy()
        update(device)
        if (device == previous) return false
        if (device.deviceStatus != previous.deviceStatus || device.runningStatus != previous.runningStatus) {
            logOxygenListStatusChange(
                sn = sn,
                oldStatus = previous.deviceStatus,
                oldRunning = previous.runningStatus,
                newStatus = device.deviceStatus,
                newRunning = device.runningStatus,
                source = source,
            )
        }
        // The entry is swapped inside the existing list without assigning deviceList.value, so
        // observers are not told here. Callers must call notifyDeviceListChanged when this returns
        // true.
        current[index] = device
        return true
    }

    internal fun notifyDeviceListChanged() {
        // postValue sends a new ArrayList, so observers get a distinct instance, and the update is
        // delivered on the main thread.
        deviceList.value?.let { deviceList.postValue(ArrayList(it)) }
    }

    /** 已有实时状态时以其为准，否则按接口返回的状态记录在线情况 */
    private fun syncOxygenStatusFromApi(devices: ArrayList<BindDevice>?) {
        // A live UI status entry takes priority over the list's deviceStatus. Either way, an
        // offline result also marks the SpO2 connection disconnected.
        if (devices.isNullOrEmpty()) return
        devices.filter { it.type == "OXYGEN" }
            .forEach { device ->
                val uiSnapshot = OxygenUiStatusStore.get(device.sn)
                if (uiSnapshot != null) {
                    oxygenOnlineBySn[device.sn] = uiSnapshot.status != OxygenUiStatusStore.Status.OFFLINE
                    if (uiSnapshot.status == OxygenUiStatusStore.Status.OFFLINE) {
                        OxygenSpo2ConnectionStore.markDisconnected(device.sn)
                    }
                } else {
                    oxygenOnlineBySn[device.sn] = device.deviceStatus != 0
                    if (device.deviceStatus == 0) {
                        OxygenSpo2ConnectionStore.markDisconnected(device.sn)
                    }
                }
            }
    }

    /**
     * Example: a device named "Scale C1 X" is sent with model "C1". The address "AA:BB:CC" becomes
     * "AABBCC" for both sn and deviceId. Unlike add4GBtDevice, this method posts the bind without
     * checking whether the account has changed.
     */
    fun addBtDevice(deviceName: String, deviceAddress: String, userId: String = "") {

        val params = mutableMapOf<String, String>()
        params["type"] = getDeviceTypeByName(deviceName)

        var model = deviceName
        if (deviceName.contains("Scale C1")) {
            model = "C1"
        } else if (deviceName.contains("Scale P1")) {
            model = "P1"
        }

        params["model"] = model
        params["fromType"] = "BLUETOOTH"
        params["macIp"] = ""
        params["sn"] = deviceAddress.replace(":","")
        params["deviceId"] = deviceAddress.replace(":","")
        params["deviceType"] = "android"
        params["equipUserId"] =userId

        launchUI(error = { _, msg ->
            ToastUtils.show(msg)
        }) {
            val response: BindDevice = repository.addBtDevice(params)
            bindDevice.value = response
            // Other screens listening on EventBus for the "deviceRefresh" string reload their
            // devices.
            EventBus.getDefault().post("deviceRefresh")
        }
    }

    fun addDeviceOcr(map: Map<String, String>) {
        // The user id is captured before the request so that onDeviceBound can drop a reply that
        // arrives after an account switch. dismissLoading is set to false on both the success and
        // the error path.
        val requestUserId = MyMkv.userId
        launchUI(error = { code, msg ->
            errException.value = DataErrException(code, msg)
            dismissLoading.value = false
        }) {
            val response = repository.addBtDevice(map)
            if (onDeviceBound(response, requestUserId)) {
                bindDevice.value = response
            }
            dismissLoading.value = false
        }
    }


    /**
     * Returns false when the user has logged out or a different user is now logged in. For an
     * accepted "OXYGEN" bind, the device is handed to OxygenSocketPresence before the caller
     * publishes it.
     */
    private fun onDeviceBound(device: BindDevice?, requestUserId: String): Boolean {
        if (MyMkv.getToken().isBlank() || MyMkv.userId != requestUserId) {
            DeviceLog.i("绑定回包时账号已变，丢弃 requestUserId=$requestUserId")
            return false
        }
        if (device != null && device.type == "OXYGEN") {
            OxygenSocketPresence.handleOxygenBind(device)
        }
        return true
    }

    /** 并发查询血氧指环是否有未读记录 */
    private suspend fun enrichOxyRingUnreadRecords(devices: ArrayList<BindDevice>?) {
        if (devices.isNullOrEmpty()) return
        // coroutineScope waits until every query has finished. A failure in one query cancels the
        // others and rethrows. Entries are only ever set to true, in place, on the response
        // objects.
        coroutineScope {
            devices.filter { it.type == "OXYRING" }.forEach { device ->
                launch {
                    if (repository.hasUnreadRecord(device.id)) {
                        device.hasUnreadRecord = true
                    }
                }
            }
        }
    }

    /** 按本地未读提示标记血氧指环列表项 */
    fun applyOxyRingUnreadHints() {
        // Marks matching entries in place, then assigns a new ArrayList so that observers see a
        // changed instance.
        val current = deviceList.value ?: return
        var changed = false
        current.forEach { device ->
            if (device.type == "OXYRING" &&
                OxyRingUnreadHint.peek(device.id) &&
                !device.hasUnreadRecord
            ) {
                device.hasUnreadRecord = true
                changed = true
            }
        }
        if (changed) {
            deviceList.value = ArrayList(current)
        }
    }

    /**
     * With useCache, an in-memory list is preferred over the disk cache; otherwise a cached list
     * is shown first. The request is always sent afterwards to correct the shown data. Both the
     * cache path and the error path keep the socket open through allowsClosingSocket = false.
     */
    fun getDevice(useCache: Boolean = false) {
        val requestUserId = MyMkv.userId
        DeviceLog.i("getDevice start useCache=$useCache userId=$requestUserId")
        ensureOxygenSpo2ConnectionMonitor()
        val params = mutableMapOf<String, String>().apply {
            put("pageSize", "1000")
            put("pageNum", "1")
            put("userId", requestUserId)
        }
        // Captured before any await, so the stale check compares against the state at the time of
        // the request.
        val membershipRevisionAtRequest = TcpManager.instance.oxygenDeviceMembershipRevision
        if (useCache) {
            // 已有内存数据时不再读磁盘缓存
            val memoryList = deviceList.value
            if (!memoryList.isNullOrEmpty()) {
                registerSp6Models(memoryList)
                DeviceLog.i("getDevice skip disk cache, keep memory size=${memoryList.size}")
                TcpManager.instance.syncForOxygenDevices(memoryList, allowsClosingSocket = false)
            } else {
                try {
                    val cached = DeviceListCache.load()
                    if (cached != null) {
                        registerSp6Models(cached)
                        DeviceLog.i("getDevice apply cache size=${cached.size}")
                        syncOxygenStatusFromApi(cached)
                        deviceList.value = cached
                        deviceListMembershipRevision = membershipRevisionAtRequest
                        TcpManager.instance.syncForOxygenDevices(cached, allowsClosingSocket = false)
                        // 先展示缓存，随后仍请求接口校正
                    }
                } catch (e: Exception) {
                    DeviceLog.e("getDevice read cache failed", e)
                    // Clearing an unreadable cache keeps it from failing again on every later
                    // cached call.
                    DeviceListCache.clear()
                }
            }
        }
        launchUI(error = { code, msg ->
            DeviceLog.e("getDevice api failed code=$code error=$msg")
            if (isStaleDeviceListResponse(requestUserId, membershipRevisionAtRequest)) {
                DeviceLog.i("getDevice 失败回包已过期（账号/设备关系已变），丢弃")
                return@launchUI
            }
            // 请求失败时按当前内存列表同步制氧机连接
            TcpManager.instance.syncForOxygenDevices(deviceList.value, allowsClosingSocket = false)
        }) {
            val response: ArrayList<BindDevice>? = repository.getDevice(params)
            // The unread queries finish before the stale check, so a discarded reply still made
            // its requests; only the result is dropped.
            enrichOxyRingUnreadRecords(response)

            if (isStaleDeviceListResponse(requestUserId, membershipRevisionAtRequest)) {
                DeviceLog.i(
                    "getDevice 回包已过期（账号/设备关系已变），丢弃 size=${response?.size ?: 0}",
                )
                dismissLoading.value = true
                return@launchUI
            }

            deviceListMembershipRevision = membershipRevisionAtRequest
            TcpManager.instance.syncForOxygenDevices(response ?: arrayListOf())
            response?.forEach { device ->
                if (device.type == "OXYRING" &&
                    !device.hasUnreadRecord &&
                    OxyRingUnreadHint.peek(device.id)
                ) {
                    device.hasUnreadRecord = true
                }
            }
            DeviceLog.i("getDevice api ok size=${response?.size ?: 0}")
            registerSp6Models(response)
            confirmSp6ListStatus(response)
            OxygenUiStatusStore.reconcileFromListApi(response)
            syncOxygenStatusFromApi(response)
            // The list is built the same way as in mergeOxygenDevicesFromServer: reconcile, then
            // the UI overlay, then the SP6 overlay. The SP6 online flags are synced before the
            // list is published.
            val stored = OxygenSP6StateStore.overlayList(
                OxygenUiStatusStore.overlayAll(response)
            )
            syncSp6OnlineFlags(stored)
            deviceList.value = stored
            // Only calls that used the cache save the result, and never for a blank user id.
            if (useCache && requestUserId.isNotBlank()) {
                DeviceListCache.save(requestUserId, stored)
            }
            //清除设备添加中标志
            MyMkv.clearDeviceAddState()
            // One key is stored per device type, so when several devices share a type, the last
            // device's sysModel is kept.
            response?.forEach {
                MyMkv.put(it.type,it.sysModel)
            }
            dismissLoading.value = true
        }
    }


    fun getPreviewSignedUrl(path: String) {
        launchUI(error = { _, _ ->
        }) {
            val response: PresignBean = repository.getPreviewSignedUrl(path)
            presignBeanLiveData.value = response
        }
    }


    fun uploadImageToService(url: String, requestBody: RequestBody) {
        launchUI(error = { _, _ ->
        }) {
            val response: ResponseBody = repository.uploadImageToService(url, requestBody)
            responseBodyLiveData.value = response
        }
    }

    fun ocrResult(map: Map<String, String>) {
        launchUI(error = { _, _ ->
            dismissLoading.value = true
        }) {
            val response: OCRDeviceModel = repository.ocrResult(map)
            OCRDeviceModel.value = response
            dismissLoading.value = true
        }
    }

    fun healthNewData(myEquipmentId: String) {
        val params = mutableMapOf<String, String>()
        params["userId"] = MyMkv.userId
        params["myEquipmentId"] = myEquipmentId
        launchUI(error = { _, _ ->
        }) {
            val response: DeviceInformationBean = repository.healthNewData(params)
            deviceNewModel.value = response
            dismissLoading.value = true
        }
    }
    /**
     * The returned LiveData is only set to true after a successful unbind; on error it is never
     * set. The oxygen serial number is looked up before the request, while the device is still in
     * the list.
     */
    fun unbindDevice(myEquipmentId: String): LiveData<Boolean> {

        val data = MutableLiveData<Boolean>()

        val params = mutableMapOf<String, String>()
        params["userId"] = MyMkv.userId
        params["id"] = myEquipmentId
        val sn =
            deviceList.value?.find { it.id == myEquipmentId && it.type == "OXYGEN" }?.sn
                    ?: ""

        launchUI(error = { _, _ ->
        }) {
            repository.unbindDevice(params)
            if (sn.isNotBlank()) {
                OxygenSocketPresence.handleOxygenUnbind(sn, myEquipmentId)
            }
            data.value = true
            dismissLoading.value = true
        }


        return data
    }


    fun queryCgmEquipment() {
        launchUI(error = { _, _ ->
        }) {
            val response: CgmEquipment = repository.queryCgmEquipment()
            cgmEquipment.value = response
        }
    }

    fun bindMyEquipment() {
        launchUI(error = { _, _ ->
        }) {
            val response: BindDevice = repository.bindMyEquipment()
            bindMyEquipment.value = response
        }
    }

    fun queryEquipments(value: ArrayList<EquipmentsModel>) {
        launchUI(error = { _, _ ->
        }) {
            val response: ArrayList<AddDeviceModel> = repository.queryEquipments(value)
            queryEquipmentM.value = response
        }
    }



    /**
     * The reply is published and "deviceRefresh" is posted only when onDeviceBound accepts it;
     * errors go to errException with their code.
     */
    fun add4GBtDevice(sn: String, snInputType: String = "2") {

        val params = mutableMapOf<String, String>()
        params["fromType"] = "4G"
        params["sn"] = sn
        params["deviceType"] = "android"
        params["snInputType"] = snInputType
        val requestUserId = MyMkv.userId

        launchUI(error = { code, msg ->
            errException.value = DataErrException(code,msg)
        }) {
            val response: BindDevice = repository.addBtDevice(params)
            if (onDeviceBound(response, requestUserId)) {
                bindDevice.value = response
                EventBus.getDefault().post("deviceRefresh")
            }
        }
    }
    /**
     * The callback runs only for a non-null response; errors are ignored.
     */
    fun getDictType(dictType: String,callback: (array: ArrayList<DictLabelModel>) -> Unit) {

        launchUI(error = { _, _ ->

        }) {
            val response = repository.dictType(dictType)
            response?.run {
                callback.invoke(response)
            }

        }
    }



    fun registerPush(registerId: String) {

        launchUI(error = { _, msg ->
            ToastUtils.show(msg)
        }) {
            repository.registerPush(MyMkv.userId, registerId)
            LogT.i("registerPush")
        }
    }

    fun userDeviceUpdate() {

        launchUI(error = { _, _ ->
        }) {
            repository.userDeviceUpdate()
        }
    }



    fun systemFeedBackAdd(model: GiftSubmitModel, callback: () -> Unit) {
        launchUI(error = { _, _ ->
        }) {
            repository.systemFeedBackAdd(model)
            callback.invoke()
        }
    }

    /**
     * TcpManager is a shared instance, so this affects every user of the connection, not just this
     * view model.
     */
    fun connectTcpManager() {
        TcpManager.instance.connect()
    }

    /**
     * Delegates to TcpManager.instance.clearAccountInfo and performs no other cleanup of this view
     * model's state.
     */
    fun disconnect() {
        TcpManager.instance.clearAccountInfo()
    }

    /**
     * Sends eight independent requests. Each result is stored in DictLabelManger under the same
     * key it was requested with, in whatever order the replies arrive.
     */
    fun getDictType() {
        getDictType("sys_region") {
            DictLabelManger.instance.put("sys_region", it)
        }

        getDictType("sys_activity") {
            DictLabelManger.instance.put("sys_activity", it)
        }

        getDictType("sys_exercise_frequency") {
            DictLabelManger.instance.put("sys_exercise_frequency", it)
        }

        getDictType("sys_past_illness") {
            DictLabelManger.instance.put("sys_past_illness", it)
        }

        getDictType("sys_allergy_not") {
            DictLabelManger.instance.put("sys_allergy_not", it)
        }
        getDictType("sys_allergy") {
            DictLabelManger.instance.put("sys_allergy", it)
        }
        getDictType("sys_illness_age") {
            DictLabelManger.instance.put("sys_illness_age", it)
        }
        getDictType("sys_family") {
            DictLabelManger.instance.put("sys_family", it)
        }
    }
}
