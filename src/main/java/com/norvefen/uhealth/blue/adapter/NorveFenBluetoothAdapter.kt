/*
 * Connects one Bluetooth LE device through a YUBleManager supplied by the caller and forwards the
 * manager's connection events to a NorveFenConnectionObserver. connect() installs the callbacks
 * and the observer bridge first. It then either re-reports an existing connection to the same
 * address, or waits up to 8 s for the manager to be fully idle before enqueuing a connect request.
 * A failure can arrive both through the bridge and through the request's fail handler, so both
 * check and clear the shared connectState field. That way, whichever runs second skips the report.
 * disconnect() detaches the listeners, closes the manager and drops it.
 */
package com.norvefen.uhealth.blue.adapter

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import com.norvefen.bluetooth.le.core.YUBleCallback
import com.norvefen.bluetooth.le.core.YUBleManager
import com.norvefen.uhealth.blue.NorveFenConnectionObserver
import com.norvefen.uhealth.log.model.BluetoothLog
import kotlinx.coroutines.delay
import no.nordicsemi.android.ble.observer.ConnectionObserver

/**
 * 连接适配器（具体实现类）
 * @param device 待连接蓝牙设备信息
 */
@SuppressLint("MissingPermission")
class NorveFenBluetoothAdapter(val device: BluetoothDevice) : IBluetoothAdapter {

    /**
     * Set by connect and cleared by disconnect; getManager returns null before the first connect
     * and after any disconnect.
     */
    private var manager: YUBleManager<YUBleCallback>? = null

    override fun getManager(): Any? = manager

    // 连接状态
    private var connectState = BluetoothProfile.STATE_DISCONNECTED

    /**
     * The observer must be non-null, or checkNotNull throws. The manager must be a YUBleManager,
     * or the unchecked cast throws on a null or differently typed value.
     */
    override suspend fun connect(
        manager: Any?,
        observer: NorveFenConnectionObserver?,
        callback: YUBleCallback?
    ) {
        checkNotNull(observer)
        @Suppress("UNCHECKED_CAST")
        val mgr = manager as YUBleManager<YUBleCallback>
        this.manager = mgr
        mgr.setCallbacks(callback)
        mgr.setConnectionObserver(object : ConnectionObserver {
            override fun onDeviceConnecting(device: BluetoothDevice) {
                connectState = BluetoothProfile.STATE_CONNECTING
                observer.onDeviceConnecting(device.name.orEmpty(), device.address)
            }

            override fun onDeviceConnected(device: BluetoothDevice) {
                connectState = BluetoothProfile.STATE_CONNECTED
                observer.onDeviceConnected(device.name.orEmpty(), device.address)
            }

            override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
                // A failure already delivered by the connect request is not reported again.
                if (connectState == BluetoothProfile.STATE_DISCONNECTED) return
                connectState = BluetoothProfile.STATE_DISCONNECTED
                observer.onDeviceFailedToConnect(device.name.orEmpty(), device.address, reason)
            }

            override fun onDeviceReady(device: BluetoothDevice) {
                observer.onDeviceReady(device.name.orEmpty(), device.address)
            }

            override fun onDeviceDisconnecting(device: BluetoothDevice) {
                connectState = BluetoothProfile.STATE_DISCONNECTING
                observer.onDeviceDisconnecting(device.name.orEmpty(), device.address)
            }

            override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
                connectState = BluetoothProfile.STATE_DISCONNECTED
                observer.onDeviceDisconnected(device.name.orEmpty(), device.address, reason)
            }
        })

        BluetoothLog.i("准备连接 ${device.address} isConnected=${mgr.isConnected} managerState=${mgr.connectionState}")

        // 已连接同一设备：不再重复 connect，直接补发连接成功
        if (mgr.isConnected && mgr.connectionState == BluetoothProfile.STATE_CONNECTED) {
            // Addresses match regardless of colons and case. If the manager is connected to
            // another device, the code falls through to the wait path, which disconnects it.
            if (sameMac(mgr.bluetoothDevice?.address, device.address)) {
                BluetoothLog.i("SDK 已连接同一设备，补发连接成功 ${device.address}")
                connectState = BluetoothProfile.STATE_CONNECTED
                observer.onDeviceConnected(device.name.orEmpty(), device.address)
                return
            }
        }

        // 必须等 SDK 完全断开（isConnected=false 且 managerState=DISCONNECTED）后再 connect
        if (!isSdkFullyDisconnected(mgr)) {
            val state = mgr.connectionState
            BluetoothLog.i(
                "SDK 非空闲，等待断开后再连 ${device.address} state=$state isConnected=${mgr.isConnected} timeoutMs=$WAIT_SDK_IDLE_MS"
            )
            // Copies the manager's state, so connectState is not DISCONNECTED while the old link
            // winds down. This lets failure events raised during the wait pass the early-return
            // check in onDeviceFailedToConnect.
            connectState = state
            if (!waitUntilSdkDisconnected(mgr)) {
                BluetoothLog.i(
                    "connect 等待 SDK 断开超时 ${device.address} state=${mgr.connectionState} isConnected=${mgr.isConnected}"
                )
                connectState = BluetoothProfile.STATE_DISCONNECTED
                // On timeout no connect request is made; the failure is reported directly with a
                // fixed reason code.
                observer.onDeviceFailedToConnect(
                    device.name.orEmpty(),
                    device.address,
                    3
                )
                return
            }
        }

        connectBleDevice(mgr, device, observer)
    }

    /**
     * Listeners are removed first so that events from this teardown are not forwarded. A
     * disconnect is enqueued only when the manager is not already idle, but close always runs.
     * Without a manager, only the state is reset.
     */
    override fun disconnect() {
        val mgr = manager
        if (mgr != null) {
            mgr.setCallbacks(null)
            mgr.setConnectionObserver(null)
            if (!isSdkFullyDisconnected(mgr)) {
                mgr.disconnect()?.enqueue()
            }
            mgr.close()
        }
        manager = null
        connectState = BluetoothProfile.STATE_DISCONNECTED
    }

    override fun getConnectState(): Int {
        val mgr = manager
        // The manager's own state wins; the local field is used only when no manager is held.
        return mgr?.connectionState ?: connectState
    }

    private fun sameMac(a: String?, b: String?): Boolean {
        if (a.isNullOrBlank() || b.isNullOrBlank()) return false
        // For example, "AA:BB:CC:DD:EE:FF" and "aabbccddeeff" both become the same string ignoring
        // case and are equal. A null or blank address on either side never matches.
        return a.replace(":", "").equals(b.replace(":", ""), ignoreCase = true)
    }

    /**
     * SDK 可安全发起新连接的条件：isConnected=false 且 connectionState=DISCONNECTED。
     */
    private fun isSdkFullyDisconnected(mgr: YUBleManager<YUBleCallback>): Boolean {
        return !mgr.isConnected && mgr.connectionState == BluetoothProfile.STATE_DISCONNECTED
    }

    /**
     * 轮询等待 SDK 完全断开，最长 [WAIT_SDK_IDLE_MS]；
     * 仍在连接/断开中时主动触发 disconnect，
     * 出现 CONNECTED 但 isConnected=false 时强制 close 一次。
     */
    @SuppressLint("MissingPermission")
    private suspend fun waitUntilSdkDisconnected(mgr: YUBleManager<YUBleCallback>): Boolean {
        // Elapsed time counts only the delays: 200 ms per ordinary pass and 400 ms after a forced
        // close. For example, 40 ordinary passes use the whole 8000 ms. While the link is active
        // or in transition, a fresh disconnect is enqueued on every pass.
        var elapsed = 0L
        var forceClosedAttempt = false
        while (elapsed < WAIT_SDK_IDLE_MS) {
            if (isSdkFullyDisconnected(mgr)) {
                return true
            }
            val sdkState = mgr.connectionState
            val connected = mgr.isConnected
            if (connected ||
                sdkState == BluetoothProfile.STATE_CONNECTING ||
                sdkState == BluetoothProfile.STATE_DISCONNECTING
            ) {
                val disconnectRequest = mgr.disconnect()
                disconnectRequest?.enqueue()
            } else if (sdkState == BluetoothProfile.STATE_CONNECTED && !forceClosedAttempt) {
                // isConnected=false 但 state=CONNECTED：强制 close
                BluetoothLog.i(
                    "SDK 僵尸 CONNECTED(isConnected=false)，强制 close ${device.address}"
                )
                mgr.close()
                // 给内部清理少量时间再进入下一轮轮询
                delay(POST_CLOSE_SETTLE_MS)
                // Ensures the forced close happens at most once. Later passes that still see this
                // state only sleep.
                forceClosedAttempt = true
                elapsed += POST_CLOSE_SETTLE_MS
                continue
            }
            delay(WAIT_SDK_IDLE_POLL_MS)
            elapsed += WAIT_SDK_IDLE_POLL_MS
        }
        // One last check after the budget runs out, so a disconnect that finished during the final
        // delay still counts as success.
        return isSdkFullyDisconnected(mgr)
    }

    companion object {
        /** 等待上一连接完全断开的最长时间 */
        private const val WAIT_SDK_IDLE_MS = 8_000L
        private const val WAIT_SDK_IDLE_POLL_MS = 200L
        private const val POST_CLOSE_SETTLE_MS = 400L
    }

    /**
     * 连接 [device] 指定的蓝牙设备
     */
    private fun connectBleDevice(
        manager: YUBleManager<YUBleCallback>,
        device: BluetoothDevice,
        observer: NorveFenConnectionObserver
    ) {
        BluetoothLog.i("开始连接${manager.javaClass}")
        // Set before enqueuing so that the fail handler's guard lets a failure through.
        connectState = BluetoothProfile.STATE_CONNECTING
        // Success is only logged here; onDeviceConnected reaches the observer through the
        // connection observer bridge. The request uses a direct connection (no auto-connect) with
        // a 10000 ms timeout.
        manager.connect(device)
            .done { BluetoothLog.i("连接成功") }
            .fail { dev, status ->
                BluetoothLog.i("连接失败:$status ${dev.address} ; manager.isConnected = ${manager.isConnected}")
                // Reported only once: the connection observer may already have delivered it.
                if (connectState != BluetoothProfile.STATE_DISCONNECTED) {
                    connectState = BluetoothProfile.STATE_DISCONNECTED
                    observer.onDeviceFailedToConnect(dev.name.orEmpty(), dev.address, status)
                }
                // Runs on every failure, even when the report itself was skipped because the
                // bridge already delivered it.
                manager.close()
            }
            .useAutoConnect(false)
            .timeout(10000L)
            .enqueue()
    }
}
