/*
 * Keeps one app-wide record of which bound health device is selected, which BLE MAC is connecting
 * or connected, and whether the link is ready, and passes service, repository and connection
 * events through that record. A bound Android service does the scanning and connecting, and
 * reports back through connectObserver, which updates the shared flags and MAC. The pulse-oximeter
 * ring repository reads this state through callbacks set in init, so offline sync resumes only
 * when the selected ring's SN or macIp matches the connected MAC. An avoidance queue of recently
 * unbound identities lets scan handling skip or pick devices by unbind order.
 */
package com.norvefen.uhealth.blue

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.norvefen.bluetooth.le.core.YUBleCallback
import com.norvefen.uhealth.NorveFenApplication
import com.norvefen.uhealth.blue.repository.BPBluetoothRepository
import com.norvefen.uhealth.blue.repository.FetusBluetoothRepository
import com.norvefen.uhealth.blue.repository.GlucoseBluetoothRepository
import com.norvefen.uhealth.blue.repository.HTSBluetoothRepository
import com.norvefen.uhealth.blue.repository.NewScaleBluetoothRepository
import com.norvefen.uhealth.blue.repository.OximeterBluetoothRepository
import com.norvefen.uhealth.blue.repository.PulseOxiBluetoothRepository
import com.norvefen.uhealth.blue.repository.ScaleBluetoothRepository
import com.norvefen.uhealth.log.model.BluetoothLog
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyPacketSyncLogger
import com.norvefen.uhealth.viewModel.model.BindDevice
import com.norvefen.uhealth.viewModel.model.BtDeviceModel
import com.norvefen.uhealth.viewModel.repository.DeviceRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * 蓝牙设备管理
 */
@Singleton
class BlueDeviceManager @Inject constructor(
    val hTSBluetoothRepository: HTSBluetoothRepository,
    val bPBluetoothRepository: BPBluetoothRepository,
    val glucoseBluetoothRepository: GlucoseBluetoothRepository,
    val oximeterBluetoothRepository: OximeterBluetoothRepository,
    val fetusBluetoothRepository: FetusBluetoothRepository,
    val scaleBluetoothRepository: ScaleBluetoothRepository,
    private val pulseOxiBluetoothRepository: PulseOxiBluetoothRepository,
    val newScaleBluetoothRepository: NewScaleBluetoothRepository
) {
    /**
     * Created on first use, which is the first logged-in call to refreshBleHistoricalDevices.
     */
    private val deviceRepository by lazy { DeviceRepository() }

    /** 当前绑定设备 */
    val connectBindDevice = MutableStateFlow<BindDevice?>(null)
    /**
     * Becomes true only in connectObserver.onDeviceConnected; every disconnect, failure and clear
     * path sets it back to false.
     */
    val isBluetoothConnect = MutableStateFlow(false)

    /**
     * SDK onDeviceReady 信号
     */
    val onDeviceReady = MutableStateFlow<Boolean?>(null)
    /**
     * Full device list from the last successful refresh; when non-empty, allBindDevices uses it
     * instead of bindDeviceListProvider.
     */
    private var cachedDeviceList: List<BindDevice> = emptyList()

    /** 最近一次刷新得到的蓝牙历史设备 */
    private var bleHistoricalDevicesCache: List<BindDevice> = emptyList()
    /**
     * Set when the service connects and cleared on service disconnect or unbind, so every call
     * through it is null-safe and does nothing while the service is unbound.
     */
    var serviceBind : YueWellBlueDeviceService? = null
    // 解绑过的蓝牙设备标识队列，只保留最近 UNBOUND_RECONNECT_QUEUE_MAX 个
    private val unboundReconnectQueue = mutableListOf<String>()
    /**
     * Every read and write of unboundReconnectQueue happens while holding this lock, because
     * connection callbacks and scan handling may touch the queue from different threads.
     */
    private val unboundQueueLock = Any()

    companion object {
        /** 队列上限：超出时丢弃最早入队的标识，避免无界增长 */
        private const val UNBOUND_RECONNECT_QUEUE_MAX = 20
    }
    /** 当前 SDK 连接对应的 BLE MAC */
    var connectedBleMac: String? = null
        /**
         * Written by onBleConnectStarted and by the connecting, ready and connected callbacks; set
         * to null by disconnect, failure and clear paths.
         */
        private set

    /** 连接中/已连接的 BLE 设备类型（SPO2/TEMPERATURE/…） */
    var activeBleDeviceType: String? = null
        /**
         * Only onBleConnectStarted sets it to a type. Failure and clearBindAndBle reset it, and
         * onEquipmentUnbound resets it in one case. Plain disconnects keep it.
         */
        private set

    /**
     * 当前页面的戒指设备作用域。
     * 非 null 时表示离线同步只应在该设备上执行；null 表示不限制。
     */
    var pageOxyRingDeviceId: String? = null
        /**
         * Changed only through setPageOxyRingDeviceId and clearPageOxyRingDeviceId.
         */
        private set

    /**
     * Binding is asynchronous, so the first scan after initService starts here, once the service
     * instance is available.
     */
    private val serviceConnection = object : ServiceConnection{
        override fun onServiceConnected(name: ComponentName?, bind: IBinder?) {
            serviceBind = (bind as YueWellBlueDeviceService.LocalBinder).getService()
            scanBleDevice()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            serviceBind = null
        }
    }

    /**
     * Replaced as a whole on each scan batch; observers receive only scannedDevices, which is
     * read-only.
     */
    private val _scannedDevices = MutableStateFlow<List<BtDeviceModel>>(emptyList())
    val scannedDevices: StateFlow<List<BtDeviceModel>> = _scannedDevices


    /**
     * These lambdas read manager state each time the repository calls them, so they always see the
     * current binding, page scope and service.
     */
    init {
        pulseOxiBluetoothRepository.bleEnvSnapshotProvider = { diagnosticSnapshot() }
        // 同步前由仓库回调校验当前设备是否允许同步
        pulseOxiBluetoothRepository.oxyRingSyncValidator = {
            isOxyRingSyncAllowed(pulseOxiBluetoothRepository.deviceId)
        }
        // 离线拉取管线结束 → 通知 serviceBind 恢复自动连接
        pulseOxiBluetoothRepository.onPostBlePullPipelineEnded = {
            serviceBind?.resumeAutoConnectAfterPostBlePull()
        }
    }
    /** 提供当前绑定设备列表 */
    var bindDeviceListProvider: (() -> List<BindDevice>)? = null

    /**
     * Called with name and address on connect, and with two empty strings on every disconnect,
     * failure or clear. By default it does nothing.
     */
    var onConnectStat : (String ,String) -> Unit = { i, s -> }

    /**
     * A short state line that is appended to most log entries.
     */
    fun snapshot(): String =
        "appConnected=${isBluetoothConnect.value} bindSn=${connectBindDevice.value?.sn} bleMac=$connectedBleMac"

    /**
     * Extends snapshot with GATT state, active type, page scope and the bound rings. For example,
     * two rings r1/sn1 and r2/sn2 add "bindListOxyCount=2 bindListOxy=[r1:sn1,r2:sn2]". The
     * repository uses this as its environment snapshot.
     */
    fun diagnosticSnapshot(): String {
        val bind = connectBindDevice.value
        val oxyRings = allBindDevices().filter { it.type == "OXYRING" }
        val gatt = serviceBind?.isGattConnected == true
        val gattState = serviceBind?.yBleManager?.getConnectState()
        return buildString {
            append(snapshot())
            append(" gattConnected=$gatt gattState=${RingBleConnectLog.connectStateName(gattState)}")
            append(" activeType=$activeBleDeviceType")
            append(" pageOxyRingId=$pageOxyRingDeviceId")
            append(" bindType=${bind?.type} bindId=${bind?.id}")
            append(" bindListOxyCount=${oxyRings.size}")
            if (oxyRings.isNotEmpty()) {
                append(" bindListOxy=[")
                append(oxyRings.joinToString(",") { "${it.id}:${it.sn}" })
                append("]")
            }
        }
    }

    /**
     * Single writer for connectBindDevice. If the sn changes while an offline sync is running, it
     * logs the switch as interference. It then logs the change, assigns the new value, and for a
     * ring whose hardware matches the connected BLE asks the repository to resume pending sync.
     */
    fun setConnectBindDevice(source: String, device: BindDevice?) {
        val old = connectBindDevice.value
        // Compares id, sn and type instead of whole objects, so setting the same device again, or
        // null twice, returns without logging or resuming.
        if (old?.id == device?.id && old?.sn == device?.sn && old?.type == device?.type) return
        // 同步中途换设备 = 多设备交错，关键证据
        if (pulseOxiBluetoothRepository.isOfflineSyncInProgress() &&
            old?.sn != null && device?.sn != null && old.sn != device.sn
        ) {
            OxyPacketSyncLogger.logBleInterference(
                "bindDeviceSwitchedDuringSync source=$source from=${old.sn} to=${device.sn} " +
                        pulseOxiBluetoothRepository.syncDiagContext(),
                diagnosticSnapshot()
            )
        }
        RingBleConnectLog.i(
            "connectBindDevice变更 source=$source old=${formatBindDevice(old)} -> new=${formatBindDevice(device)}"
        )
        // Must be assigned before the check below, because isOxyRingBleMatchedBind reads
        // connectBindDevice.value.
        connectBindDevice.value = device
        // 新绑定设备为戒指且与当前 BLE 匹配时，联动离线拉取
        if (device?.type == "OXYRING" && isOxyRingBleMatchedBind()) {
            pulseOxiBluetoothRepository.tryResumePendingOfflineSync("setConnectBindDevice:$source")
        }
    }

    private fun formatBindDevice(device: BindDevice?): String {
        device ?: return "null"
        return "type=${device.type} id=${device.id} sn=${device.sn}"
    }

    /**
     * The cache comes first; with an empty cache and no provider the result is an empty list.
     */
    private fun allBindDevices(): List<BindDevice> =
        if (cachedDeviceList.isNotEmpty()) cachedDeviceList
        else bindDeviceListProvider?.invoke().orEmpty()

    /**
     * Runs on the IO dispatcher. When logged out, both caches are emptied and an empty list is
     * returned. If the request throws, only the history cache is cleared; cachedDeviceList keeps
     * its previous contents because the assignment never ran.
     */
    suspend fun refreshBleHistoricalDevices(): List<BindDevice> = withContext(Dispatchers.IO) {
        if (MyMkv.token.isEmpty() || MyMkv.userId.isEmpty()) {
            bleHistoricalDevicesCache = emptyList()
            cachedDeviceList = emptyList()
            RingBleConnectLog.i("刷新历史蓝牙设备跳过：未登录")
            return@withContext emptyList()
        }
        try {
            // Requests one page of up to 1000 devices for the current user, and treats a null
            // response as empty.
            cachedDeviceList = deviceRepository.getDevice(
                mapOf(
                    "pageSize" to "1000",
                    "pageNum" to "1",
                    "userId" to MyMkv.userId
                )
            ) ?: emptyList()
            // The history holds only devices whose fromType is BLUETOOTH, but cachedDeviceList
            // keeps every device type.
            bleHistoricalDevicesCache = cachedDeviceList.filter { it.fromType == "BLUETOOTH" }
            RingBleConnectLog.i("刷新历史蓝牙设备 count=${bleHistoricalDevicesCache.size}")
            bleHistoricalDevicesCache
        } catch (e: Exception) {
            RingBleConnectLog.i("刷新历史蓝牙设备失败 error=${e.message}")
            bleHistoricalDevicesCache = emptyList()
            emptyList()
        }
    }

    /** 解绑后入队用蓝牙SN作为标识，与扫描到的 MAC 统一 normalize */
    fun rememberUnboundForReconnect(device: BindDevice) {
        // Only Bluetooth-sourced devices or rings are remembered.
        if (device.fromType != "BLUETOOTH" && device.type != "OXYRING") return
        val sn = RingBleConnectLog.normalizeMac(device.sn)
        // The normalized SN is preferred, with macIp as fallback; if both normalize to empty,
        // enqueueUnboundReconnect ignores the call.
        val identity = sn.ifEmpty { RingBleConnectLog.normalizeMac(device.macIp ?: "") }
        enqueueUnboundReconnect(identity, "cloudUnbind")
    }

    /** 用 MAC 或 SN 入队，统一 normalize。 */
    fun rememberUnboundForReconnect(macOrSn: String?, reason: String) {
        val identity = RingBleConnectLog.normalizeMac(macOrSn ?: "")
        enqueueUnboundReconnect(identity, reason)
    }

    /**
     * Empty identities are dropped. Removing before adding moves an existing identity to the tail,
     * so the queue never holds duplicates and stays ordered from oldest to newest unbind. When
     * full at 20, adding a 21st identity drops index 0.
     */
    private fun enqueueUnboundReconnect(identity: String, reason: String) {
        if (identity.isEmpty()) return
        synchronized(unboundQueueLock) {
            unboundReconnectQueue.remove(identity)
            unboundReconnectQueue.add(identity)
            while (unboundReconnectQueue.size > UNBOUND_RECONNECT_QUEUE_MAX) {
                unboundReconnectQueue.removeAt(0)
            }
            RingBleConnectLog.i(
                "避让队列入队 reason=$reason identity=$identity queue=$unboundReconnectQueue"
            )
        }
    }

    /** 成功连接后调用：把已认领的设备从避让队列移除 */
    fun removeUnboundReconnectIdentity(macOrSn: String?) {
        // Normalized the same way as on enqueue, so a MAC from a connect callback can match an SN
        // queued at unbind.
        val identity = RingBleConnectLog.normalizeMac(macOrSn ?: "")
        if (identity.isEmpty()) return
        val removed = synchronized(unboundQueueLock) { unboundReconnectQueue.remove(identity) }
        if (removed) {
            RingBleConnectLog.i("避让队列出队(连接成功) identity=$identity queue=${unboundReconnectQueueSnapshot()}")
        }
    }

    /**
     * Returns the oldest queued identity that appears in the scan and is not excluded. Example:
     * queue [A,B,C], scan {C,B}, exclude {B} gives C. An empty scan after normalizing gives null
     * before the lock is taken.
     */
    fun firstUnboundIdentityInScan(
        scannedMacs: Collection<String>,
        exclude: Collection<String> = emptyList()
    ): String? {
        val scanned = scannedMacs.map { RingBleConnectLog.normalizeMac(it) }.filter { it.isNotEmpty() }.toSet()
        if (scanned.isEmpty()) return null
        val excluded = exclude.map { RingBleConnectLog.normalizeMac(it) }.filter { it.isNotEmpty() }.toSet()
        // Both sets are built before locking, so the lock covers only the queue lookup.
        synchronized(unboundQueueLock) {
            // 按入队顺序返回第一个出现在扫描结果中且未被排除的标识
            return unboundReconnectQueue.firstOrNull { it in scanned && it !in excluded }
        }
    }

    /**
     * Returns a copy, so callers can iterate it without holding the lock.
     */
    fun unboundReconnectQueueSnapshot(): List<String> = synchronized(unboundQueueLock) {
        unboundReconnectQueue.toList()
    }

    /** 离线拉取管线是否进行中 */
    fun isPostBlePullPipelineActive(): Boolean =
        pulseOxiBluetoothRepository.postBlePullPipelineActive.value

    /**
     * Returns the list from the last refresh; it is not reloaded here.
     */
    fun bleHistoricalDevices(): List<BindDevice> = bleHistoricalDevicesCache

    /** 设置当前页面的戒指设备 id；允许同步时尝试恢复离线拉取。 */
    fun setPageOxyRingDeviceId(deviceId: String?) {
        // A blank id is stored as given but does not trigger a resume.
        pageOxyRingDeviceId = deviceId
        RingBleConnectLog.i("setPageOxyRingDeviceId id=$deviceId ${snapshot()}")
        // 如果当前已经连接，且恰好匹配新进页面的设备，立即尝试拉取一次
        if (deviceId != null && deviceId.isNotBlank() && isOxyRingSyncAllowed(deviceId)) {
            pulseOxiBluetoothRepository.tryResumePendingOfflineSync("setPageOxyRingDeviceId")
        }
    }

    /**
     * The log entry is written only when a scope was set; the clear always happens.
     */
    fun clearPageOxyRingDeviceId() {
        if (pageOxyRingDeviceId != null) {
            RingBleConnectLog.i("clearPageOxyRingDeviceId was=$pageOxyRingDeviceId ${snapshot()}")
        }
        pageOxyRingDeviceId = null
    }

    /** 校验离线拉取是否允许在当前环境下执行。 */
    fun isOxyRingSyncAllowed(syncDeviceId: String?): Boolean {
        if (!isOxyRingBleMatchedBind()) return false
        val pageId = pageOxyRingDeviceId ?: return true
        if (syncDeviceId != pageId) return false
        return connectBindDevice.value?.id == pageId
    }

    /**
     * Both sides are normalized. A blank MAC gives false, and a null or blank SN becomes null,
     * which never equals a MAC. Callers also use it to compare two MACs or two SNs.
     */
    fun bindSnMatchesBleMac(sn: String?, bleMac: String?): Boolean {
        val mac = bleMac?.takeIf { it.isNotBlank() }?.let(RingBleConnectLog::normalizeMac) ?: return false
        val normalizedSn = sn?.let(RingBleConnectLog::normalizeMac)?.takeIf { it.isNotBlank() }
        return normalizedSn == mac
    }

    /**
     * Matches if either the SN or the macIp equals the MAC.
     */
    fun bindHardwareMatchesBleMac(device: BindDevice?, bleMac: String?): Boolean {
        device ?: return false
        bleMac?.takeIf { it.isNotBlank() } ?: return false
        return bindSnMatchesBleMac(device.sn, bleMac) || bindSnMatchesBleMac(device.macIp, bleMac)
    }

    /** SDK 层是否已有有效 GATT 连接（排除仅扫描或 CONNECTING 状态）。 */
    fun isGattLinked(): Boolean =
        isBluetoothConnect.value && serviceBind?.isGattConnected == true

    /** 当前打开的设备页，其设备号是否就是已连接 GATT 的实际硬件。 */
    fun isOxyRingPageGattReady(pageDeviceId: String): Boolean {
        // Requires a live GATT link, a selected ring with the page's id, and matching hardware.
        if (!isGattLinked()) return false
        val bind = connectBindDevice.value ?: return false
        if (bind.type != "OXYRING" || bind.id != pageDeviceId) return false
        return bindHardwareMatchesBleMac(bind, connectedBleMac)
    }

    /** bindDevice 的 SN（或 macIp）必须等于当前 GATT MAC。 */
    fun isOxyRingBleMatchedBind(): Boolean {
        // For a selected device that is not a ring, an app-level connection with a known MAC is
        // enough, without comparing hardware. Rings also need a GATT link and a matching SN or
        // macIp.
        val bind = connectBindDevice.value ?: return false
        if (bind.type != "OXYRING") return isBluetoothConnect.value && connectedBleMac != null
        if (!isGattLinked()) return false
        return bindHardwareMatchesBleMac(bind, connectedBleMac)
    }

    /**
     * BLE 就绪/续看时，用 bleMac 对齐全局 bindDevice。
     */
    fun tryAlignBindDeviceToConnectedBle() {
        // Runs only for an app-level connection with a known MAC when a ring is involved. If the
        // current selection does not match, it picks the first bound ring whose SN or macIp
        // matches and selects it through setConnectBindDevice, which can then resume sync.
        if (!isBluetoothConnect.value) return
        val mac = connectedBleMac ?: return
        if (activeBleDeviceType != "OXYRING" && connectBindDevice.value?.type != "OXYRING") return
        val current = connectBindDevice.value
        if (current != null && bindHardwareMatchesBleMac(current, mac)) return
        val match = allBindDevices().firstOrNull { it.type == "OXYRING" && bindHardwareMatchesBleMac(it, mac) }
            ?: return
        // A list entry with the current id but other hardware fields is not applied.
        if (match.id == current?.id) return
        RingBleConnectLog.i("BLE就绪后对齐 bindDevice id=${match.id} sn=${match.sn} bleMac=$mac")
        setConnectBindDevice("tryAlignBindDeviceToConnectedBle", match)
    }

    /**
     * 连接发起入口记录设备类型与 MAC。
     */
    fun onBleConnectStarted(type: String, mac: String) {
        // The previous MAC is read before connectedBleMac is overwritten.
        val prevMac = connectedBleMac
        activeBleDeviceType = type
        // 同一 MAC 已连接且绑定设备匹配时保留连接状态，否则先标记为未就绪（真正断开由 SDK 通知）
        if (isGattLinked() && bindSnMatchesBleMac(mac, prevMac)) {
            if (!bindSnMatchesBleMac(connectBindDevice.value?.sn, mac)) {
                isBluetoothConnect.value = false
                onDeviceReady.value = null
            }
        } else {
            isBluetoothConnect.value = false
            onDeviceReady.value = null
        }
        // Recorded before any SDK callback, so later snapshots and callbacks see the target MAC.
        connectedBleMac = mac
        RingBleConnectLog.i("connectDevice 入口 type=$type mac=$mac ${snapshot()}")
    }

    /** 绑定列表中的戒指设备 */
    fun boundOxyRingDevices(): List<BindDevice> =
        allBindDevices().filter { it.type == "OXYRING" }

    fun initService(){
        // If the application or its context is null, nothing is bound. On success,
        // serviceConnection starts the scan asynchronously.
        val startService = Intent(NorveFenApplication.YWApp?.context, YueWellBlueDeviceService::class.java)
        NorveFenApplication.YWApp?.context?.bindService(startService,serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * serviceBind is cleared only if unbindService returns normally; if it throws, the exception
     * is caught and serviceBind keeps its value.
     */
    fun unbind(context: Context){
        try {
            context.unbindService(serviceConnection)
            serviceBind = null
        }catch (e: Exception){
            e.message
        }
    }

    /**
     * Binds first if needed, where the scan starts from onServiceConnected; otherwise scans
     * directly.
     */
    fun startBleService() {
        if (serviceBind == null){
            initService()
        }else{
            scanBleDevice()
        }
    }

    /**
     * Scanning still goes ahead during an offline sync; the overlap is only logged.
     */
    fun scanBleDevice() {
        if (pulseOxiBluetoothRepository.isOfflineSyncInProgress()) {
            OxyPacketSyncLogger.logBleInterference(
                "scanStartedDuringOfflineSync ${pulseOxiBluetoothRepository.syncDiagContext()}", diagnosticSnapshot()
            )
        }
        serviceBind?.scanBleDevice()
    }

    /** 进入添加设备页：取消待执行的自动连接 */
    fun onEnterAddDevicePage() {
        // Stores the add-device flag before cancelling any pending automatic connect.
        MyMkv.putAddDeviceStat(true)
        serviceBind?.cancelAutoConnectPending()
        RingBleConnectLog.i("onEnterAddDevicePage ${diagnosticSnapshot()}")
    }

    /**
     * Clears selection, caches and BLE state, not only the scan.
     */
    fun stopScanBleDevice(){
        clearBindAndBle("stopScan")
    }

    /**
     * Logs first, so the snapshot records the state before clearing. Setting the selection to null
     * never resumes sync. The service and the repository are told last.
     */
    fun clearBindAndBle(cause: String) {
        RingBleConnectLog.i("clearBindAndBle cause=$cause ${diagnosticSnapshot()}")
        bleHistoricalDevicesCache = emptyList()
        cachedDeviceList = emptyList()
        setConnectBindDevice("clearBindAndBle", null)
        isBluetoothConnect.value = false
        onDeviceReady.value = null
        connectedBleMac = null
        activeBleDeviceType = null
        onConnectStat("", "")
        serviceBind?.clearBleDevice(cause)
        pulseOxiBluetoothRepository.disConnect()
    }

    // 标记设备被使用
    fun connected(device: BindDevice){
        // Marks the device as used in the repository. A ring that already matches the live BLE
        // resumes sync immediately, since the ready callback may have fired earlier.
        pulseOxiBluetoothRepository.connectedBlue(device.id, device.equipmentUserId)
        // 如果只是刚绑定/打开页面，此时 SDK 可能已经 Ready 了
        if (device.type == "OXYRING" && isOxyRingBleMatchedBind()) {
            pulseOxiBluetoothRepository.tryResumePendingOfflineSync("connected")
        }
    }

    /**
     * 蓝牙回调/桥接对齐断开状态。
     * @param force true 时连接中也强制清理
     */
    fun syncBleDisconnected(force: Boolean = false) {
        // Unless forced, does nothing while the service reports it is busy connecting.
        if (!force && serviceBind?.isBleBusy == true) {
            RingBleConnectLog.i("syncBleDisconnected 跳过 连接进行中 ${snapshot()}")
            return
        }
        // App-side state is stale if it still claims a connection or a MAC; SDK-side state is
        // stale if GATT is connected or a manager remains. If neither is stale, repeated calls
        // return early.
        val appStale = isBluetoothConnect.value || connectedBleMac != null
        val sdkStale = serviceBind?.isGattConnected == true || serviceBind?.yBleManager != null
        if (!appStale && !sdkStale) return
        RingBleConnectLog.i("syncBleDisconnected ${snapshot()}")
        // activeBleDeviceType and the selected device are kept; only link state is reset.
        isBluetoothConnect.value = false
        onDeviceReady.value = null
        connectedBleMac = null
        onConnectStat("", "")
        pulseOxiBluetoothRepository.onBleDisconnected()
        if (sdkStale) {
            serviceBind?.clearBleDevice("syncDisconnected")
        }
    }

    /**
     * GATT 已断开但 UI 仍显示连接时同步断开；连接中不清理 UI。
     */
    fun refreshConnectionUiState() {
        // Acts only when the app still claims a link while GATT is not connected, and not while a
        // connect is in progress.
        if (!(isBluetoothConnect.value || connectedBleMac != null) ||
            serviceBind?.isGattConnected == true) return
        if (serviceBind?.isBleBusy == true) return
        RingBleConnectLog.i("refreshConnectionUiState GATT未连接，同步断开 ${snapshot()}")
        // Forced because the busy check has already passed above.
        syncBleDisconnected(force = true)
    }

    /** 根据设备 id 通知解绑；在绑定列表或当前绑定设备中查找设备。 */
    fun notifyEquipmentUnbound(equipmentId: String) {
        // Looks in the bound list first, then at the current selection with the same id.
        val device = allBindDevices().firstOrNull { it.id == equipmentId }
            ?: connectBindDevice.value?.takeIf { it.id == equipmentId }
        if (device != null) {
            onEquipmentUnbound(device)
            return
        }
        if (connectBindDevice.value?.id == equipmentId) {
            setConnectBindDevice("notifyEquipmentUnbound", null)
        }
        RingBleConnectLog.i("notifyEquipmentUnbound 未找到设备详情 id=$equipmentId ${snapshot()}")
    }

    /** 云端解绑后对齐 BLE：认领解绑设备，断开对应 GATT，清理 pageOxyRing */
    fun onEquipmentUnbound(device: BindDevice) {
        // Remembers the device for avoidance, clears the selection if it matches by id or SN, and
        // drops the BLE link only when the device SN matches the connected MAC. It then clears the
        // page scope for that id.
        RingBleConnectLog.i(
            "onEquipmentUnbound type=${device.type} id=${device.id} sn=${device.sn}"
        )
        rememberUnboundForReconnect(device)
        val wasBind = connectBindDevice.value?.id == device.id ||
            bindSnMatchesBleMac(connectBindDevice.value?.sn, device.sn)
        if (wasBind) {
            setConnectBindDevice("onEquipmentUnbound", null)
        }

        // Only the SN is compared with the connected MAC here; macIp is not.
        val unboundMacMatchesCurrentBle = bindSnMatchesBleMac(device.sn, connectedBleMac)
        if (unboundMacMatchesCurrentBle) {
            // 解绑设备与当前 BLE 同一 MAC：断开
            val connectingMac = connectedBleMac
            RingBleConnectLog.i(
                "onEquipmentUnbound 断开当前BLE id=${device.id} bleMac=$connectingMac"
            )
            // The service device is cleared directly. The non-forced sync may still be skipped if
            // the service is busy; a rescan is scheduled either way.
            serviceBind?.clearBleDevice("equipmentUnbound")
            syncBleDisconnected(force = false)
            serviceBind?.scheduleRescanAfterUnbind()
        } else if (isBluetoothConnect.value) {
            RingBleConnectLog.i(
                "onEquipmentUnbound 不解当前BLE：解绑设备与链路不一致 " +
                    "unbindSn=${device.sn} bleMac=$connectedBleMac activeType=$activeBleDeviceType"
            )
        }
        if (pageOxyRingDeviceId == device.id) {
            clearPageOxyRingDeviceId()
        }
        // The active type is reset only for an unbound device with the same type that matched the
        // link, and only once the app no longer reports a connection.
        if (activeBleDeviceType == device.type && !isBluetoothConnect.value) {
            if (unboundMacMatchesCurrentBle) {
                activeBleDeviceType = null
            }
        }
    }

    fun disconnected(){
        pulseOxiBluetoothRepository.disConnect()
    }

    /**
     * Returns early if there is no adapter or remote device, or if the service refuses because a
     * connect is pending or active. Otherwise it records the start and then connects.
     */
    fun connectBlue(mac : String, type : String){
        RingBleConnectLog.i("connectBlue 入口 type=$type mac=$mac ${diagnosticSnapshot()}")
        val remoteDevice = bluetoothAdapter?.getRemoteDevice(mac)
        if (remoteDevice == null) {
            RingBleConnectLog.i("connectBlue 失败: getRemoteDevice 返回 null mac=$mac")
            return
        }
        val svc = serviceBind
        if (svc == null || !svc.canAcceptConnect(mac)) {
            RingBleConnectLog.i("connectBlue 跳过：已有连接或连接中 mac=$mac")
            return
        }
        // Resets flags before connectDevice, so connect callbacks do not see stale readiness.
        onBleConnectStarted(type, mac)
        (serviceBind ?: run {
            RingBleConnectLog.i("connectBlue 失败: serviceBind 为 null mac=$mac")
            return
        }).connectDevice(remoteDevice, type, null, false)
    }

    /**
     * 扫描到设备回调
     */
    fun handleScannedBluetoothDevices(results: List<ScanResult>) {
        // Keeps results whose name gives a non-empty type from getDeviceTypeByName and whose name
        // is not empty. The list is replaced, so an empty batch empties scannedDevices.
        val devices = ArrayList<BtDeviceModel>()

        results.forEach {
            val device = it.device
            val type = getDeviceTypeByName(device.name)
            if (type.isNotEmpty()) {
                if (AtyUtils.isStringNotEmpty(device.name)) {
                    BluetoothLog.i("扫描到示例品牌设备：name = ${device.name},address = ${device.address}")
                }
                if (AtyUtils.isStringNotEmpty(device.name)) {
                    devices.add(
                        BtDeviceModel(
                            device.name,
                            device.address,
                            device
                        )
                    )
                }
            }
        }
        _scannedDevices.value = devices
    }

    /**
     * GLUCOSE and GEUDAIO share the glucose repository. Unknown types, or a repository missing its
     * manager or callback, give null.
     */
    fun getManagerAndCallback(type: String): Pair<Any, YUBleCallback>? {
        val (manager, callback) = when (type) {
            "SPO2" -> oximeterBluetoothRepository.manager to (oximeterBluetoothRepository.callback as YUBleCallback?)
            "OXYRING" -> pulseOxiBluetoothRepository.manager to (pulseOxiBluetoothRepository.callback as YUBleCallback?)
            "TEMPERATURE" -> hTSBluetoothRepository.manager to (hTSBluetoothRepository.callback as YUBleCallback?)
            "BFS" -> scaleBluetoothRepository.manager to (scaleBluetoothRepository.callback as YUBleCallback?)
            "NEWBFS" -> newScaleBluetoothRepository.manager to (newScaleBluetoothRepository.callback as YUBleCallback?)
            "GLUCOSE", "GEUDAIO" -> glucoseBluetoothRepository.manager to (glucoseBluetoothRepository.callback as YUBleCallback?)
            "ARTERIOTONY" -> bPBluetoothRepository.manager to (bPBluetoothRepository.callback as YUBleCallback?)
            "HEARTMONITOR" -> fetusBluetoothRepository.manager to (fetusBluetoothRepository.callback as YUBleCallback?)
            else -> null to null
        }
        return if (manager != null && callback != null) manager to callback else null
    }

    /**
     * The SDK reports, in order, connecting, connected and ready; on loss it reports disconnecting
     * and then disconnected.
     */
    var connectObserver: NorveFenConnectionObserver = object : NorveFenConnectionObserver {
        // If an offline sync is running and incomplete, the address is kept for sticky reconnect
        // before state is cleared. activeBleDeviceType is kept.
        override fun onDeviceDisconnected(name: String, address: String, reason: Int) {
            BluetoothLog.i("断开链接$address reason=$reason")
            RingBleConnectLog.i("bleDisconnect stage=disconnected mac=$address reason=$reason reasonName=${RingBleConnectLog.disconnectReasonName(reason)} ${snapshot()}")
            // 离线数据同步未完成时记住该设备以便重连
            if (pulseOxiBluetoothRepository.isOfflineSyncInProgress() && pulseOxiBluetoothRepository.isOfflineSyncIncomplete()) {
                serviceBind?.rememberStickyReconnect(address)
            }
            isBluetoothConnect.value = false
            onDeviceReady.value = null
            connectedBleMac = null
            onConnectStat("", "")
            val failedReason = RingBleConnectLog.disconnectReasonName(reason)
            pulseOxiBluetoothRepository.onBleDisconnected("disconnected:$failedReason")
            serviceBind?.clearBleDevice("disconnected")
            serviceBind?.onBleDisconnected(reason)
        }

        // Only records the MAC; the connection flags stay unchanged until connected.
        override fun onDeviceConnecting(name: String, address: String) {
            BluetoothLog.i("连接中:$address")
            connectedBleMac = address
            RingBleConnectLog.i("App层 onDeviceConnecting mac=$address ${snapshot()}")
        }

        // For rings, aligns the selection to this MAC first, so the match check sees the aligned
        // device. Repository sync starts only on a match.
        override fun onDeviceReady(name: String, address: String) {
            onDeviceReady.value = true
            connectedBleMac = address
            RingBleConnectLog.i( "App层 onDeviceReady name=$name mac=$address activeType=$activeBleDeviceType ${diagnosticSnapshot()}")

            val isOxyRing = (activeBleDeviceType == "OXYRING") || (connectBindDevice.value?.type == "OXYRING")
            if (isOxyRing) {
                tryAlignBindDeviceToConnectedBle()
                if (isOxyRingBleMatchedBind()) {
                    pulseOxiBluetoothRepository.onBleDeviceReady()
                } else {
                    RingBleConnectLog.i(
                        "onDeviceReady 跳过戒指同步：BLE与bind不一致 " +
                            "bleMac=$address bindSn=${connectBindDevice.value?.sn} " +
                            "matched=${isOxyRingBleMatchedBind()}"
                    )
                }
            }
        }

        // Clears the connected address from the avoidance queue, since this device is now taken
        // again.
        override fun onDeviceConnected(name: String, address: String) {
            BluetoothLog.i("连接成功:$address")
            isBluetoothConnect.value = true
            connectedBleMac = address
            removeUnboundReconnectIdentity(address)
            serviceBind?.notifyConnectSuccess()
            serviceBind?.clearDeferRescan()
            RingBleConnectLog.i("App层 onDeviceConnected name=$name mac=$address activeType=$activeBleDeviceType ${diagnosticSnapshot()}")
            onConnectStat(name, address)

        }

        // Codes 1, 2 and 3 count as SDK busy, and 133 and -1 as GATT errors. The active type is
        // saved before clearing, so the service receives the interrupted type.
        override fun onDeviceFailedToConnect(name: String, address: String, errorCode: Int) {
            BluetoothLog.i("连接失败" + address + ",reason：" + errorCode)
            val isSdkBusy = errorCode == 1
                || errorCode == 2
                || errorCode == 3
            val isGattError = errorCode == 133 || errorCode == -1
            val interruptedType = activeBleDeviceType
            isBluetoothConnect.value = false
            onDeviceReady.value = null
            connectedBleMac = null
            activeBleDeviceType = null
            onConnectStat("", "")
            RingBleConnectLog.i(
                "App层 onDeviceFailedToConnect mac=$address error=$errorCode " +
                    "sdkBusy=$isSdkBusy gattError=$isGattError ${snapshot()}"
            )
            serviceBind?.handleConnectFailure(
                "connectFailed", address, isSdkBusy, isGattError, interruptedType
            )
        }

        // Also clears sticky reconnect when no incomplete sync needs it. connectedBleMac is left
        // for onDeviceDisconnected.
        override fun onDeviceDisconnecting(name: String, address: String) {
            BluetoothLog.i("蓝牙断开中:$address")
            if (pulseOxiBluetoothRepository.isOfflineSyncInProgress() && pulseOxiBluetoothRepository.isOfflineSyncIncomplete()) {
                serviceBind?.rememberStickyReconnect(address)
            } else {
                serviceBind?.clearStickyReconnect("disconnectingNotIncompleteSync")
            }
            isBluetoothConnect.value = false
            onDeviceReady.value = null
            pulseOxiBluetoothRepository.onBleDisconnected("disconnecting")
            RingBleConnectLog.i("App层 onDeviceDisconnecting mac=$address ${snapshot()}")
        }
    }

    /**
     * Null when the device has no Bluetooth adapter; connectBlue then finds no remote device and
     * returns.
     */
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

}
