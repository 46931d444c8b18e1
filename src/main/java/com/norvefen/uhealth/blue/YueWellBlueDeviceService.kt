/*
 * A bound Android service that owns one Bluetooth LE connection slot: it scans, picks a device to
 * auto-connect, and recovers from failures and disconnects by rescanning after a delay. Scan
 * batches arrive in scanCallBack and go through handleDiscoveredDevices on the IO scope. That step
 * picks a target in a fixed order: the sticky device, then a device matching the history, then a
 * delayed fallback. tryConnectDiscoveredDevice and connectDevice reserve the slot under mLock,
 * start a timeout watchdog, wait out any GATT-error cooldown, and hand the connect to
 * launchConnectOnMain on the main scope. Other code reports the outcome through
 * notifyConnectSuccess, handleConnectFailure and onBleDisconnected, which cancel the pending jobs
 * and schedule the next scan. The shared state is connectInFlightMac, yBleManager and the job
 * fields; the two scopes run these jobs and onDestroy cancels both.
 */
package com.norvefen.uhealth.blue

import android.annotation.SuppressLint
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.norvefen.bluetooth.le.core.BleScanner
import com.norvefen.bluetooth.le.core.YUBleCallback
import com.norvefen.uhealth.blue.adapter.IBluetoothAdapter
import com.norvefen.uhealth.blue.adapter.LeFuBluetoothAdapter
import com.norvefen.uhealth.blue.adapter.NorveFenBluetoothAdapter
import com.norvefen.uhealth.log.model.BluetoothLog
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.BindDevice
import com.norvefen.uhealth.viewModel.model.BtDeviceModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.nordicsemi.android.ble.observer.ConnectionObserver
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * Hilt injects blueDeviceManager during super.onCreate(), so it must not be touched before
 * onCreate runs.
 */
@AndroidEntryPoint
class YueWellBlueDeviceService : Hilt_YueWellBlueDeviceService() {

    companion object {
        /**
         * With a limit of one, remainConnectCount drops to 0 as soon as the link is connected or
         * busy. For example, a connected link that is also marked in-flight gives 1 - 2 = -1.
         */
        private const val CONNECTED_MAX_COUNT = 1
        /**
         * remainingGattErrorCooldownMs measures this from lastGattErrorAtMs. An error 1200 ms ago
         * leaves 1800 ms to wait before the next connect.
         */
        private const val GATT_ERROR_CONNECT_COOLDOWN_MS = 3000L
        /**
         * The watchdog starts before the cooldown delay, so up to 3000 ms of cooldown counts
         * against these 10 s.
         */
        private const val CONNECT_TIMEOUT_MS = 10000L
        /** 链路丢失类断连后暂缓重扫窗口 */
        private const val LINK_LOSS_DEFER_RESCAN_MS = 3000L
        /**
         * Default delay used by handleConnectFailure and onBleDisconnected when the SDK did not
         * report itself busy.
         */
        private const val RESCAN_AFTER_DISCONNECT_MS = 1000L
        /**
         * Used instead of the 1000 ms delay when handleConnectFailure is called with sdkBusy =
         * true.
         */
        private const val RESCAN_AFTER_SDK_BUSY_MS = 6000L
        /**
         * Delay used only by scheduleRescanAfterUnbind.
         */
        private const val RESCAN_AFTER_UNBIND_MS = 5000L
        /** 同步中断后粘性重连窗口 */
        private const val STICKY_RECONNECT_MS = 20_000L
        /** 历史 SN 未命中时，延迟兜底连接的等待时间 */
        private const val HISTORY_MATCH_FALLBACK_MS = 3000L
    }
    @Inject
    lateinit var blueDeviceManager: BlueDeviceManager

    /**
     * Guards three check-then-set steps: the duplicate-failure flag, the slot reservation in
     * connectDevice, and the creation of historyMatchFallbackJob.
     */
    private val mLock = Any()

    private var mBluetoothAdapter: BluetoothAdapter? = null
    private lateinit var scanner: BleScanner
    /**
     * The adapter for the current link. launchConnectOnMain replaces it, and clearBleDevice
     * disconnects it and sets it to null; isGattConnected and isBleBusy read their state from it.
     */
    var yBleManager: IBluetoothAdapter? = null
    /**
     * IO scope for the watchdog, cooldown, rescan and fallback timers and for scan handling;
     * onDestroy cancels it.
     */
    private val serviceScope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * Main scope used only to post the adapter connect call.
     */
    private val mainScope = CoroutineScope(Job() + Dispatchers.Main)

    /** 粘性重连：同步中断后只连上次设备（20s） */
    private var stickyReconnectMac: String? = null
    /**
     * Absolute wall-clock deadline. 0 means no window is open.
     */
    private var stickyReconnectUntilMs: Long = 0L

    /** GATT 错误冷却期内的挂起连接 Job */
    private var pendingGattCooldownConnectJob: Job? = null

    /** 断开后延迟重扫（可取消） */
    private var rescanAfterDisconnectJob: Job? = null
    /** 正在发起 GATT 连接的 MAC（在 mLock 内预占） */
    @Volatile
    private var connectInFlightMac: String? = null
    /**
     * 0 means no cooldown applies. handleConnectFailure sets it on a GATT error and
     * notifyConnectSuccess resets it.
     */
    private var lastGattErrorAtMs = 0L
    /** 连接超时看门狗 Job */
    private var connectTimeoutJob: Job? = null
    private var connectTimeoutMac: String? = null
    /** 本轮连接已处理失败，忽略重复的失败处理 */
    private var connectFailureHandled = false
    /** 最近一次扫描到的可识别设备 */
    private var lastNorvefenTargets: List<AutoConnectTarget> = emptyList()
    /** 扫描首台候选：无历史或 3s 后历史未命中时连接 */
    private var scanFallbackCandidate: AutoConnectTarget? = null
    /**
     * Counts consecutive empty scan batches. Any non-empty batch resets it, and so does the forced
     * restart at 5.
     */
    private var emptyScanResultsCount = 0

    /**
     * While this is non-null, scheduleHistoryMatchFallback will not start another job. Only
     * cancelHistoryMatchFallback clears it, and resetScanConnectState calls that on every
     * scanBleDevice.
     */
    private var historyMatchFallbackJob: Job? = null


    /**
     * scanCallBack is a property initialiser, so it already exists when this runs and can be
     * handed to the scanner.
     */
    override fun onCreate() {
        super.onCreate()
        BluetoothLog.i("开启蓝牙搜索服务")
        (getSystemService(BLUETOOTH_SERVICE) as? BluetoothManager)?.let { bluetoothManager ->
            mBluetoothAdapter = bluetoothManager.adapter
        }
        scanner = BleScanner(this, scanCallBack)

    }

    /**
     * Pending jobs are cancelled before their scopes, then the link is torn down and scanning
     * stops, so no timer can start a new connect during teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        BluetoothLog.i("蓝牙服务 onDestroy")
        cancelHistoryMatchFallback()
        cancelConnectTimeout()
        pendingGattCooldownConnectJob?.cancel()
        rescanAfterDisconnectJob?.cancel()
        serviceScope.cancel()
        mainScope.cancel()
        clearBleDevice("serviceDestroy")
        scanner.stopScan()
    }

    // 与 Activity 通信的 Binder
    inner class LocalBinder : Binder() {
        fun getService(): YueWellBlueDeviceService = this@YueWellBlueDeviceService
    }

    /**
     * Clients get the service instance through LocalBinder.getService.
     */
    override fun onBind(intent: Intent?): IBinder = LocalBinder()

    /** 旧版 BlueDeviceViewModel 的接口：扫描结果监听，以及它登记的回调与连接观察者 */
    private var onBtScanResult: ((ArrayList<BtDeviceModel>) -> Unit)? = null
    private var legacyCallbacks: YUBleCallback? = null
    private var legacyObserver: ConnectionObserver? = null
    /**
     * The listener receives one BtDeviceModel list per non-empty scan batch.
     */
    fun setOnBtScanResult(listener: (ArrayList<BtDeviceModel>) -> Unit) { onBtScanResult = listener }
    fun setBleManagerCallbacks(callbacks: YUBleCallback?) { legacyCallbacks = callbacks }
    fun setConnectionObserver(observer: ConnectionObserver) { legacyObserver = observer }

    /**
     * Android calls this once every client has unbound. The service then stops itself, and
     * onDestroy does the cleanup.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        BluetoothLog.i("最后一个客户端已解绑，准备停止服务。")
        stopSelf()
        return super.onUnbind(intent)
    }

    @SuppressLint("MissingPermission")
    val scanCallBack = object : ScanCallback() {
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            super.onBatchScanResults(results)
            // With no token, no auto-connect is wanted, so scanning stops completely until
            // scanBleDevice is called again.
            if(MyMkv.token.isEmpty()){
                BluetoothLog.i("token is empty")
                stopScanBleDevice()
                return
            }
            if(results.isEmpty()){
                emptyScanResultsCount++
                BluetoothLog.i("results is empty, 连续空结果次数: $emptyScanResultsCount")
                // 扫描不到任何设备，但App显示已连接，同步断开状态
                if (blueDeviceManager.isBluetoothConnect.value && !isGattConnected && !isBleBusy) {
                    RingBleConnectLog.i("扫描空结果且GATT未连接 同步断开状态")
                    blueDeviceManager.syncBleDisconnected(force = true)
                }
                // 连续5次结果为空，强制关闭扫描再重启
                if (emptyScanResultsCount >= 5) {
                    BluetoothLog.i("连续5次扫描结果为空，重启扫描")
                    resetScanBluDevice()
                    emptyScanResultsCount = 0
                }
                return
            }
            // Only consecutive empty batches count toward the restart threshold.
            emptyScanResultsCount = 0
            BluetoothLog.i("-----${results.size}-----")
            blueDeviceManager.handleScannedBluetoothDevices(results)
            // A device with no name is reported with an empty name rather than null.
            onBtScanResult?.invoke(results.mapTo(ArrayList()) { BtDeviceModel(it.device.name.orEmpty(), it.device.address, it.device) })
            // Target selection may suspend and take locks, so it runs on the IO scope instead of
            // the scanner callback.
            serviceScope.launch {
                handleDiscoveredDevices(results)
            }
        }

        // The scan restarts at once on any error code, with no backoff.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            BluetoothLog.i("扫描蓝牙失败，重启扫描$errorCode")
            resetScanBluDevice()
        }
    }

    @SuppressLint("MissingPermission")
    fun scanBleDevice() {
        serviceScope.launch {
            blueDeviceManager.refreshBleHistoricalDevices()
            resetScanConnectState()
            scanner.stopScan()
            scanner.startScan(true)
            RingBleConnectLog.i(
                "开始扫描 historyCount=${blueDeviceManager.bleHistoricalDevices().size} " +
                    blueDeviceManager.diagnosticSnapshot()
            )
        }
    }

    fun stopScanBleDevice() {
        scanner.stopScan()
    }

    /**
     * Restarts the scanner without clearing the auto-connect state, unlike scanBleDevice.
     */
    fun resetScanBluDevice() {
        scanner.stopScan()
        scanner.restartScan()
    }

    fun clearBleDevice(cause: String) {
        val manager = yBleManager
        // The slot reservation is released even when no adapter exists, so a
        // reserved-but-never-created connect can be abandoned.
        connectInFlightMac = null
        if (manager == null) {
            RingBleConnectLog.i(
                "clearBleDevice 跳过 manager=null cause=$cause ${blueDeviceManager.snapshot()}"
            )
            return
        }
        RingBleConnectLog.i("clearBleDevice cause=$cause ${blueDeviceManager.snapshot()}")
        manager.disconnect()
        // A null adapter makes isGattConnected false, and isBleBusy false as well because
        // connectInFlightMac was cleared above.
        yBleManager = null

    }

    val isGattConnected: Boolean
        get() = yBleManager?.getConnectState() == BluetoothProfile.STATE_CONNECTED

    /** 握手/连接进行中（含 mLock 内预占阶段） */
    val isBleBusy: Boolean
        get() = connectInFlightMac != null || when (yBleManager?.getConnectState()) {
            // A link that is still connecting or disconnecting counts as busy, so no second
            // connect can start on top of it.
            BluetoothProfile.STATE_CONNECTING, BluetoothProfile.STATE_DISCONNECTING -> true
            else -> false
        }

    /**
     * Each of the two flags takes one unit. Idle gives 1, connecting gives 0, and connected with a
     * reservation gives -1.
     */
    fun remainConnectCount(): Int {
        var busy = 0
        if (isGattConnected) busy++
        if (isBleBusy) busy++
        return CONNECTED_MAX_COUNT - busy
    }

    /** 混合蓝牙槽位是否允许发起连接 */
    fun canAcceptConnect(targetMac: String): Boolean {
        // The limit is one slot, so any connected or busy state has already returned false here.
        if (remainConnectCount() <= 0) return false
        if (isBleBusy) return false
        if (isGattConnected) {
            val connected = blueDeviceManager.connectedBleMac?.let { RingBleConnectLog.normalizeMac(it) }
            return connected == RingBleConnectLog.normalizeMac(targetMac)
        }
        return true
    }

    /**
     * Called once an attempt ends. It stops the watchdog and the history fallback in both cases,
     * but only success re-arms failure handling and drops the link-loss defer window.
     */
    fun onConnectFinished(success: Boolean) {
        cancelConnectTimeout()
        cancelHistoryMatchFallback()
        if (success) {
            connectFailureHandled = false
            clearDeferRescan()
        }
    }


    /**
     * 连接失败：清理链路、记录错误时间、重扫补位。
     */
    fun handleConnectFailure(
        cause: String,
        mac: String? = null,
        sdkBusy: Boolean = false,
        gattError: Boolean = false,
        deviceType: String? = blueDeviceManager.activeBleDeviceType
    ): Boolean {
        // Failure is handled once per attempt. Later reports from the watchdog or callbacks return
        // false until connectDevice, notifyConnectSuccess or onConnectFinished(true) resets the
        // flag.
        synchronized(mLock) {
            if (connectFailureHandled) {
                RingBleConnectLog.i("handleConnectFailure 跳过重复 cause=$cause mac=$mac")
                return false
            }
            connectFailureHandled = true
        }

        // All timers and the reservation are released before the link is cleared, so nothing from
        // this attempt fires afterwards.
        cancelConnectTimeout()
        cancelHistoryMatchFallback()
        pendingGattCooldownConnectJob?.cancel()
        pendingGattCooldownConnectJob = null
        connectTimeoutMac = null
        connectInFlightMac = null

        // The timestamp makes the next connectDevice wait out the rest of the 3000 ms cooldown.
        if (gattError) {
            lastGattErrorAtMs = System.currentTimeMillis()
            RingBleConnectLog.i("GATT错误冷却 3000ms 后再连 mac=$mac")
        }

        // Only OXYRING failures with a MAC are passed to the manager's unbound reconnect queue,
        // which pickFallbackTarget later reads.
        if (!mac.isNullOrBlank() && deviceType == "OXYRING") {
            blueDeviceManager.rememberUnboundForReconnect(mac, cause)
        }

        // For example, sdkBusy = true waits 6000 ms before rescanning; otherwise the wait is 1000
        // ms.
        val rescanDelayMs = if (sdkBusy) RESCAN_AFTER_SDK_BUSY_MS else RESCAN_AFTER_DISCONNECT_MS
        RingBleConnectLog.i(
            "handleConnectFailure cause=$cause mac=$mac sdkBusy=$sdkBusy " +
                "gattError=$gattError type=$deviceType rescanDelay=${rescanDelayMs}ms " +
                blueDeviceManager.diagnosticSnapshot()
        )

        clearBleDevice(cause)

        blueDeviceManager.syncBleDisconnected(force = true)
        // After clearBleDevice, the adapter and reservation are gone, so the count is 1 and a
        // rescan is scheduled.
        if (remainConnectCount() > 0) {
            scheduleRescanAfterDisconnect(rescanDelayMs)
        }
        return true
    }

    /**
     * 记住需粘性重连的设备 MAC，窗口期内只重连该设备。
     */
    fun rememberStickyReconnect(mac: String?) {
        // A null or blank MAC leaves any existing sticky window unchanged.
        val norm = mac?.let { RingBleConnectLog.normalizeMac(it) }.orEmpty()
        if (norm.isEmpty()) {
            return
        }
        stickyReconnectMac = norm
        // A call at time T makes handleDiscoveredDevices connect only this MAC until T + 20000 ms.
        stickyReconnectUntilMs = System.currentTimeMillis() + STICKY_RECONNECT_MS
        RingBleConnectLog.i(
            "stickyReconnect 记住 mac=$norm windowMs=$STICKY_RECONNECT_MS " +
                blueDeviceManager.diagnosticSnapshot()
        )
    }

    /**
     * This does nothing when no sticky MAC is remembered.
     */
    fun clearStickyReconnect(reason: String = "") {
        if (stickyReconnectMac == null) return
        RingBleConnectLog.i("stickyReconnect 清除 reason=$reason mac=$stickyReconnectMac")
        stickyReconnectMac = null
        stickyReconnectUntilMs = 0L
    }

    /**
     * After the deadline passes the MAC stays stored but is ignored; only clearStickyReconnect
     * removes it.
     */
    private fun stickyReconnectActive(): Boolean =
        stickyReconnectMac != null &&
            System.currentTimeMillis() < stickyReconnectUntilMs

    /** 解绑后延迟重扫 */
    fun scheduleRescanAfterUnbind() {
        scheduleRescanAfterDisconnect(RESCAN_AFTER_UNBIND_MS)
    }

    /** 断开后延迟重扫（可取消旧重扫任务） */
    fun scheduleRescanAfterDisconnect(delayMs: Long = RESCAN_AFTER_DISCONNECT_MS) {
        // With no token, nothing is scheduled and any earlier rescan job is left as it is.
        if (MyMkv.token.isEmpty()) return

        // While the post-pull pipeline runs, the rescan is dropped and only the flag is kept.
        // resumeAutoConnectAfterPostBlePull starts scanning once the pipeline ends.
        if (blueDeviceManager.isPostBlePullPipelineActive()) {
            rescanDeferredForPostPull = true
            rescanAfterDisconnectJob?.cancel()
            RingBleConnectLog.i(
                "分析上传中，暂缓断开后重扫 ${blueDeviceManager.diagnosticSnapshot()}"
            )
            return
        }
        // Inside a link-loss window the call waits out the rest and then retries itself with the
        // same delay. For example, 1800 ms left and a 1000 ms delay means a scan after about 2800
        // ms.
        if (System.currentTimeMillis() < deferRescanUntilMs) {
            val waitMs = deferRescanUntilMs - System.currentTimeMillis()
            RingBleConnectLog.i(
                "暂缓重扫：等待链路恢复窗口 ${waitMs}ms ${blueDeviceManager.diagnosticSnapshot()}"
            )
            rescanAfterDisconnectJob?.cancel()
            rescanAfterDisconnectJob = serviceScope.launch {
                delay(waitMs)
                // The window is cleared before the retry so the recursive call does not land in
                // this branch again.
                deferRescanUntilMs = 0L
                scheduleRescanAfterDisconnect(delayMs)
            }
            return
        }
        // Only one rescan job exists at a time; a newer request replaces an older, unfinished one.
        rescanAfterDisconnectJob?.cancel()
        rescanAfterDisconnectJob = serviceScope.launch {
            delay(delayMs)
            // Conditions are checked again after the delay because a connect, a pipeline run or a
            // new defer window may have started in the meantime.
            if (blueDeviceManager.isPostBlePullPipelineActive()) {
                rescanDeferredForPostPull = true
                RingBleConnectLog.i(
                    "断开后重扫到期但仍在分析上传，继续暂缓 ${blueDeviceManager.diagnosticSnapshot()}"
                )
                return@launch
            }
            if (remainConnectCount() <= 0) {
                RingBleConnectLog.i(
                    "断开后不扫描：无可用槽位 ${blueDeviceManager.diagnosticSnapshot()}"
                )
                return@launch
            }
            if (System.currentTimeMillis() < deferRescanUntilMs) {
                RingBleConnectLog.i(
                    "断开后不扫描：链路恢复窗口内 ${blueDeviceManager.diagnosticSnapshot()}"
                )
                return@launch
            }
            RingBleConnectLog.i(
                "断开后延迟 ${delayMs}ms 重新扫描 ${blueDeviceManager.diagnosticSnapshot()}"
            )
            scanBleDevice()
        }
    }

    /**
     * 蓝牙分析流水线结束后，恢复自动重扫/连接。
     */
    fun resumeAutoConnectAfterPostBlePull() {
        // 先消费 deferred 标志，再检查 token
        val deferred = rescanDeferredForPostPull
        rescanDeferredForPostPull = false
        if (MyMkv.token.isEmpty()) return
        // On the add-device screen, automatic connection is never resumed, even if a rescan had
        // been deferred.
        if (MyMkv.addDeviceStat) {
            RingBleConnectLog.i("分析上传结束，添加设备页中不恢复自动连接")
            return
        }
        // A scan starts only when the slot is fully idle; an existing or pending link is left
        // alone.
        if (!isGattConnected && !isBleBusy) {
            if (remainConnectCount() <= 0) return
            RingBleConnectLog.i(
                "分析上传结束，立即恢复自动扫描 deferred=$deferred " +
                    blueDeviceManager.diagnosticSnapshot()
            )
            scanBleDevice()
        } else {
            RingBleConnectLog.i(
                "分析上传结束，已有连接不重扫 deferred=$deferred " +
                    blueDeviceManager.diagnosticSnapshot()
            )
        }
    }

    fun onBleDisconnected(reason: Int) {
        // Cleared first so that an old link-loss window does not hold back the rescan after an
        // ordinary disconnect.
        deferRescanUntilMs = 0L
        // 5：链路丢失
        if (reason == 5) {
            // This gives the device 3000 ms to reconnect by itself before any scan starts.
            deferRescanUntilMs = System.currentTimeMillis() + LINK_LOSS_DEFER_RESCAN_MS
            RingBleConnectLog.i(
                "断连 reason=LINK_LOSS 暂缓重扫 ${LINK_LOSS_DEFER_RESCAN_MS}ms ${blueDeviceManager.diagnosticSnapshot()}"
            )
            rescanAfterDisconnectJob?.cancel()
            rescanAfterDisconnectJob = serviceScope.launch {
                delay(LINK_LOSS_DEFER_RESCAN_MS)
                deferRescanUntilMs = 0L
                // 窗口走完仍未重连才重扫
                if (remainConnectCount() > 0 && !isGattConnected && !isBleBusy) {
                    RingBleConnectLog.i(
                        "链路恢复窗口结束仍断开，开始重扫 ${blueDeviceManager.diagnosticSnapshot()}"
                    )
                    scheduleRescanAfterDisconnect(RESCAN_AFTER_DISCONNECT_MS)
                }
            }
            return
        }
        scheduleRescanAfterDisconnect()
    }

    /**
     * Drops the link-loss window and any queued rescan, so a successful connect is not followed by
     * a stray scan.
     */
    fun clearDeferRescan() {
        deferRescanUntilMs = 0L
        rescanAfterDisconnectJob?.cancel()
    }

    /**
     * The cooldown job may hold a slot reservation, a watchdog and a manager state of connecting.
     * If it has not finished, all three are released before the job is cancelled.
     */
    fun cancelAutoConnectPending() {
        resetScanConnectState()
        if (pendingGattCooldownConnectJob?.isActive == true) {
            connectInFlightMac = null
            cancelConnectTimeout()
            blueDeviceManager.syncBleDisconnected(force = true)
        }
        pendingGattCooldownConnectJob?.cancel()
        pendingGattCooldownConnectJob = null
        RingBleConnectLog.i("cancelAutoConnectPending addDeviceStat=${MyMkv.addDeviceStat}")
    }

    /**
     * Returns 0 when no error was recorded or when 3000 ms have passed. For example, an error 500
     * ms ago gives 2500.
     */
    private fun remainingGattErrorCooldownMs(): Long {
        if (lastGattErrorAtMs <= 0L) return 0L
        val elapsed = System.currentTimeMillis() - lastGattErrorAtMs
        return (GATT_ERROR_CONNECT_COOLDOWN_MS - elapsed).coerceAtLeast(0L)
    }

    @SuppressLint("MissingPermission")
    fun connectDevice(
        device: BluetoothDevice,
        deviceType: String,
        sanResult: ScanResult?,
        fromAutoConnect: Boolean = false,
    ) {
        // The gate checks and the reservation share one lock, so two callers cannot both pass
        // canAcceptConnect.
        synchronized(mLock) {
            // Only automatic connects are refused on the add-device screen or during the post-pull
            // pipeline; manual connects go through.
            if (fromAutoConnect && MyMkv.addDeviceStat) {
                RingBleConnectLog.i(
                    "connectDevice 拒绝自动连接 addDeviceStat=true mac=${device.address} " +
                        blueDeviceManager.diagnosticSnapshot()
                )
                cancelConnectTimeout()
                return
            }
            if (fromAutoConnect && blueDeviceManager.isPostBlePullPipelineActive()) {
                rescanDeferredForPostPull = true
                RingBleConnectLog.i(
                    "connectDevice 拒绝自动连接：分析上传中 mac=${device.address} ${blueDeviceManager.diagnosticSnapshot()}"
                )
                cancelConnectTimeout()
                return
            }
            val targetMac = RingBleConnectLog.normalizeMac(device.address)
            // A rejection here changes no state and does not touch the watchdog of the attempt
            // already running.
            if (!canAcceptConnect(targetMac)) {
                RingBleConnectLog.i(
                    "connectDevice 拒绝 mac=${device.address} gatt=${isGattConnected} busy=${isBleBusy} " +
                        blueDeviceManager.diagnosticSnapshot()
                )
                return
            }
            connectFailureHandled = false
            // Once this MAC is set, isBleBusy is true, so every later caller fails
            // canAcceptConnect until the attempt succeeds, fails or is cancelled.
            connectInFlightMac = targetMac
            // 预占连接槽位
            blueDeviceManager.onBleConnectStarted(deviceType, device.address)
            // The watchdog starts now and not when the adapter connects, so a stuck cooldown or a
            // missing adapter still ends the attempt after 10 s.
            startConnectTimeout(device.address)

            val cooldownMs = remainingGattErrorCooldownMs()
            pendingGattCooldownConnectJob?.cancel()
            pendingGattCooldownConnectJob = serviceScope.launch {
                if (cooldownMs > 0) {
                    RingBleConnectLog.i(
                        "GATT冷却中暂缓连接 ${cooldownMs}ms mac=${device.address} fromAutoConnect=$fromAutoConnect"
                    )
                    delay(cooldownMs)
                }
                // The add-device and pipeline checks run again after the cooldown because either
                // may have started during the wait. When that happens the reservation is released
                // and the manager state is reset.
                if (fromAutoConnect && MyMkv.addDeviceStat) {
                    RingBleConnectLog.i(
                        "冷却后取消：已进入添加页 mac=${device.address}"
                    )
                    connectInFlightMac = null
                    cancelConnectTimeout()
                    blueDeviceManager.syncBleDisconnected(force = true)
                    return@launch
                }
                if (fromAutoConnect && blueDeviceManager.isPostBlePullPipelineActive()) {
                    rescanDeferredForPostPull = true
                    RingBleConnectLog.i(
                        "冷却后取消：分析上传中 mac=${device.address}"
                    )
                    connectInFlightMac = null
                    cancelConnectTimeout()
                    blueDeviceManager.syncBleDisconnected(force = true)
                    return@launch
                }
                launchConnectOnMain(device, deviceType, sanResult, fromAutoConnect)
            }
        }
    }

    @SuppressLint("MissingPermission")
    internal fun launchConnectOnMain(
        device: BluetoothDevice,
        deviceType: String,
        sanResult: ScanResult?,
        fromAutoConnect: Boolean
    ) {
        // This scope is separate from serviceScope; onDestroy cancels it too, so a connect posted
        // here does not run after the service is destroyed.
        mainScope.launch {
            // The returned pair supplies the first and third arguments of the adapter connect
            // call.
            val manager = blueDeviceManager.getManagerAndCallback(deviceType)
            // This failure uses the default flags, so the rescan after it waits 1000 ms.
            if (manager == null) {
                RingBleConnectLog.i("connectDevice 失败: getManagerAndCallback 返回 null type=$deviceType mac=${device.address}")
                handleConnectFailure(
                    "connectSetupFailed",
                    device.address
                )
                return@launch
            }
            // NEWBFS devices need the scan result to build their adapter. Without one, yBleManager
            // is null, the connect call below does nothing, and the watchdog ends the attempt.
            yBleManager = if (deviceType == "NEWBFS") {
                sanResult?.let { LeFuBluetoothAdapter(it) }
            } else {
                NorveFenBluetoothAdapter(device)
            }
            RingBleConnectLog.i(
                "connectDevice 调用 adapter.connect name=${device.name} type=$deviceType " +
                    "mac=${device.address} fromAutoConnect=$fromAutoConnect"
            )
            // Scanning stops before connecting, and a later scanBleDevice or rescan starts it
            // again.
            stopScanBleDevice()
            yBleManager?.connect(
                manager.first,
                blueDeviceManager.connectObserver,
                manager.second
            )
        }
    }

    /** 链路丢失后暂缓重扫的截止时间 */
    private var deferRescanUntilMs = 0L
    /** 分析上传流水线结束后是否需恢复自动重扫 */
    private var rescanDeferredForPostPull = false

    @SuppressLint("MissingPermission")
    internal suspend fun handleDiscoveredDevices(results: List<ScanResult>) {
        if (MyMkv.addDeviceStat) {
            RingBleConnectLog.i(
                "发现设备但禁止直连 addDeviceStat=true ${blueDeviceManager.diagnosticSnapshot()}"
            )
            return
        }
        if (blueDeviceManager.isPostBlePullPipelineActive()) {
            rescanDeferredForPostPull = true
            RingBleConnectLog.i(
                "发现设备但禁止直连：分析上传中 ${blueDeviceManager.diagnosticSnapshot()}"
            )
            return
        }
        // With no free slot, further batches are useless, so scanning stops entirely.
        if (remainConnectCount() <= 0) {
            RingBleConnectLog.i(
                "无可用连接槽位，关闭扫描 ${blueDeviceManager.diagnosticSnapshot()}"
            )
            stopScanBleDevice()
            return
        }

        if (!isGattConnected && !isBleBusy) {
            if (blueDeviceManager.isBluetoothConnect.value && !isGattConnected && !isBleBusy) {
                RingBleConnectLog.i("App显示已连接但GATT未连接 同步断开状态 ${blueDeviceManager.diagnosticSnapshot()}")
                blueDeviceManager.syncBleDisconnected(force = true)
            }

            // Only results whose name maps to a non-empty device type are considered; a batch with
            // none of them changes no state.
            val list = results
                .map {
                    AutoConnectTarget(it.device, getDeviceTypeByName(it.device.name), it)
                }.filter { it.type.isNotEmpty() }
            if (list.isEmpty()) return

            // These are saved so the delayed history fallback can pick from the newest batch and
            // not from the one that started it.
            lastNorvefenTargets = list
            updateScanFallbackCandidate(list)

            val history = blueDeviceManager.bleHistoricalDevices()
            val unboundQueue = blueDeviceManager.unboundReconnectQueueSnapshot()
            val devList = formatScanResults(results)
            RingBleConnectLog.i(
                "pickTarget 扫描批次 n=${results.size} historyCount=${history.size} unboundQueue=$unboundQueue " +
                    "devices=[$devList]"
            )
            // A live sticky window takes priority over history and fallback. If the sticky MAC is
            // not in this batch, nothing else is connected.
            if (stickyReconnectActive()) {
                val sticky = list.find { RingBleConnectLog.normalizeMac(it.device.address) == stickyReconnectMac }
                if (sticky != null) {
                    cancelHistoryMatchFallback()
                    tryConnectDiscoveredDevice(
                        sticky,
                        "粘性重连上次同步中断设备 mac=$stickyReconnectMac"
                    )
                } else {
                    RingBleConnectLog.i(
                        "粘性重连窗口内未扫到目标，暂不连其它设备 " +
                            "sticky=$stickyReconnectMac remainMs=${stickyReconnectUntilMs - System.currentTimeMillis()}"
                    )
                }
                return
            }

            // 无历史蓝牙设备：连接扫描到的首台
            if (history.isEmpty()) {
                val fallback = pickFallbackTarget(list) ?: return
                tryConnectDiscoveredDevice(fallback, fallbackReason(fallback, historyEmpty = true))
                return
            }

            // The first target in batch order that matches any history entry wins, even if a later
            // target matches an earlier history entry.
            val matched = list.find { matchedHistoricalDevice(it, history) != null }
            val matchedDevice = matched?.let { matchedHistoricalDevice(it, history) }
            if (matched != null) {
                cancelHistoryMatchFallback()
                tryConnectDiscoveredDevice(
                    matched,
                    "SN 匹配历史设备 id=${matchedDevice?.id} sn=${matchedDevice?.sn}"
                )
                return
            }

            // 未匹配历史：延迟后按兜底候选连接
            updateScanFallbackCandidate(list)
            RingBleConnectLog.i(
                "发现设备但未匹配历史 SN，等待 ${HISTORY_MATCH_FALLBACK_MS}ms " +
                    "后按非队列首台/避让队列连接 historyCount=${history.size} " +
                    "fallbackMac=${scanFallbackCandidate?.device?.address}"
            )
            // A second unmatched batch within the 3000 ms adds no new timer; it only refreshes the
            // candidates the timer will read.
            scheduleHistoryMatchFallback()
            return
        }

        // This branch is reached when a connection exists or is in progress.
        RingBleConnectLog.i("跳过连接：已有连接进行中 ${blueDeviceManager.diagnosticSnapshot()}")
    }

    /** 选首台连接；若队头在 unboundReconnectQueue 且其它设备也在扫描中，改连避让设备 */
    private fun pickFallbackTarget(norvefenTargets: List<AutoConnectTarget>): AutoConnectTarget? {
        if (norvefenTargets.isEmpty()) return null
        // The picker receives the MACs in scan order together with the unbound queue and returns
        // one MAC or null.
        val picked = BleConnectFallbackPicker.pick(
            scannedMacsInOrder = norvefenTargets.map { it.device.address },
            unboundQueue = blueDeviceManager.unboundReconnectQueueSnapshot()
        ) ?: return null
        val pickedNorm = BleConnectFallbackPicker.normalize(picked)
        // The picked MAC is mapped back to its target by normalised comparison; if no target
        // matches, the result is null.
        return norvefenTargets.find { RingBleConnectLog.normalizeMac(it.device.address) == pickedNorm }
    }

    /** 记录扫描到的备用首台（尊重队头避让逻辑） */
    private fun updateScanFallbackCandidate(norvefenTargets: List<AutoConnectTarget>) {
        scanFallbackCandidate = pickFallbackTarget(norvefenTargets)
    }

    /**
     * A blank MAC is never treated as queued.
     */
    private fun isInUnboundQueue(mac: String?): Boolean {
        val norm = RingBleConnectLog.normalizeMac(mac.orEmpty())
        if (norm.isEmpty()) return false
        return blueDeviceManager.unboundReconnectQueueSnapshot().contains(norm)
    }

    /**
     * Builds only the log text passed as reason; it has no effect on which device is connected.
     */
    private fun fallbackReason(target: AutoConnectTarget, historyEmpty: Boolean): String {
        val mac = RingBleConnectLog.normalizeMac(target.device.address)
        val inQueue = isInUnboundQueue(mac)
        val topQueue = isInUnboundQueue(mac)
        return when {
            historyEmpty && !inQueue -> "无历史蓝牙设备，连接非队列扫描首台 mac=${target.device.address}"
            historyEmpty && topQueue -> "无历史绑定，按避让队列连接 mac=${target.device.address}"
            !inQueue -> "未匹配历史，连接非队列扫描首台 mac=${target.device.address}"
            topQueue -> "未匹配历史，按避让队列连接 mac=${target.device.address}"
            else -> "未匹配历史，连接扫描候选 mac=${target.device.address}"
        }
    }

    @SuppressLint("MissingPermission")
    private fun tryConnectDiscoveredDevice(target: AutoConnectTarget, reason: String) {
        // These gates repeat the ones in connectDevice so that skips are logged with their reason.
        // connectDevice checks them again under mLock.
        if (MyMkv.addDeviceStat) {
            RingBleConnectLog.i("跳过自动连接 addDeviceStat=true reason=$reason")
            return
        }
        if (blueDeviceManager.isPostBlePullPipelineActive()) {
            rescanDeferredForPostPull = true
            RingBleConnectLog.i("跳过自动连接：分析上传中 reason=$reason")
            return
        }
        if (remainConnectCount() <= 0) {
            RingBleConnectLog.i("跳过连接：无可用槽位 reason=$reason ${blueDeviceManager.diagnosticSnapshot()}")
            return
        }
        if (!isGattConnected && !isBleBusy) {
            RingBleConnectLog.i(
                "准备连接 reason=$reason name=${target.device.name} type=${target.type} " +
                    "mac=${target.device.address} ${blueDeviceManager.diagnosticSnapshot()}"
            )
            connectDevice(target.device, target.type, target.scanResult, fromAutoConnect = true)
        } else {
            RingBleConnectLog.i("跳过连接：已有连接进行中 reason=$reason ${blueDeviceManager.diagnosticSnapshot()}")
        }
    }

    private fun matchedHistoricalDevice(
        target: AutoConnectTarget,
        history: List<BindDevice>,
    ): BindDevice? {
        val mac = RingBleConnectLog.normalizeMac(target.device.address)
        // A target whose MAC normalises to empty matches nothing, so empty history fields cannot
        // match it.
        if (mac.isEmpty()) return null
        // A history entry matches if either its sn or its macIp normalises to the scan MAC; empty
        // fields are skipped.
        return history.firstOrNull { device ->
            val historyId = normalizeBleIdentity(device.sn)
            val historyIp = normalizeBleIdentity(device.macIp)
            (historyId.isNotEmpty() && historyId == mac) ||
                (historyIp.isNotEmpty() && historyIp == mac)
        }
    }

    /**
     * For example, " aa:bb-cc " becomes "AABBCC"; the trim runs last, after uppercasing.
     */
    private fun normalizeBleIdentity(value: String?): String =
        value.orEmpty().replace(":", "").replace("-", "").uppercase().trim()

    /**
     * Called at the start of every scanBleDevice, so a fallback timer from an earlier scan cannot
     * connect a stale candidate.
     */
    private fun resetScanConnectState() {
        scanFallbackCandidate = null
        lastNorvefenTargets = emptyList()
        cancelHistoryMatchFallback()
    }

    private fun scheduleHistoryMatchFallback() {
        synchronized(mLock) {
            // Only one fallback timer exists at a time, and none is started on the add-device
            // screen.
            if (MyMkv.addDeviceStat || historyMatchFallbackJob != null) return
            historyMatchFallbackJob = serviceScope.launch {
                delay(HISTORY_MATCH_FALLBACK_MS)
                // Gates are checked again when the timer fires because the screen, the pipeline or
                // the slot may have changed during the 3000 ms.
                if (MyMkv.addDeviceStat) return@launch
                if (blueDeviceManager.isPostBlePullPipelineActive()) {
                    rescanDeferredForPostPull = true
                    RingBleConnectLog.i("历史匹配兜底到期但仍在分析上传，跳过自动连接")
                    return@launch
                }
                if (remainConnectCount() <= 0) return@launch
                // A fresh pick from the latest batch is preferred; the stored candidate is used
                // only when that pick is null.
                val target = pickFallbackTarget(lastNorvefenTargets) ?: scanFallbackCandidate
                if (target != null) {
                    tryConnectDiscoveredDevice(target, fallbackReason(target, historyEmpty = false))
                }
            }
        }
    }

    private fun cancelHistoryMatchFallback() {
        historyMatchFallbackJob?.cancel()
        historyMatchFallbackJob = null
    }

    private fun startConnectTimeout(mac: String) {
        cancelConnectTimeout()
        connectTimeoutMac = mac
        connectTimeoutJob = serviceScope.launch {
            delay(CONNECT_TIMEOUT_MS)
            // If the link came up or the failure was already handled, the watchdog does nothing.
            if (isGattConnected || connectFailureHandled) return@launch
            RingBleConnectLog.i(
                "连接超时(${CONNECT_TIMEOUT_MS}ms) 强制取消 mac=$mac busy=$isBleBusy"
            )
            // A timeout is handled as a plain failure: no cooldown, no SDK-busy delay, and a
            // rescan after 1000 ms.
            handleConnectFailure(
                "connectTimeout",
                mac
            )
        }
    }

    /** 取消连接超时看门狗 */
    internal fun cancelConnectTimeout() {
        // Cancelling also forgets the MAC, so a later watchdog starts from clean state.
        connectTimeoutJob?.cancel()
        connectTimeoutJob = null
        connectTimeoutMac = null
    }

    /** 连接成功：清理连接中状态并取消超时看门狗与待执行的重扫 */
    fun notifyConnectSuccess() {
        connectFailureHandled = false
        connectInFlightMac = null
        // Clearing the error time means the next connect has no cooldown.
        lastGattErrorAtMs = 0L
        pendingGattCooldownConnectJob?.cancel()
        pendingGattCooldownConnectJob = null
        cancelConnectTimeout()
        cancelHistoryMatchFallback()
        clearDeferRescan()
        // The sticky window closes early only if the connected device is the sticky one;
        // connecting to another device leaves the window open.
        if (stickyReconnectActive()) {
            val connectedNorm = blueDeviceManager.connectedBleMac
                ?.let { RingBleConnectLog.normalizeMac(it) }.orEmpty()
            if (connectedNorm == stickyReconnectMac) {
                clearStickyReconnect("connectedStickyTarget")
            }
        }
    }

    /** 扫描结果中可识别设备的日志摘要：name|mac|type */
    @SuppressLint("MissingPermission")
    private fun formatScanResults(results: List<ScanResult>): String =
        results.mapNotNull {
            val type = getDeviceTypeByName(it.device.name)
            if (type.isEmpty()) {
                null
            } else {
                "${it.device.name}|${RingBleConnectLog.normalizeMac(it.device.address)}|$type"
            }
        }.joinToString("; ")

    /**
     * Pairs a recognised device with its type and scan result. The scan result is kept because
     * NEWBFS adapters are built from it.
     */
    private data class AutoConnectTarget(
        val device: BluetoothDevice,
        val type: String,
        val scanResult: ScanResult,
    )
}
