/*
 * Keeps several BLE device managers, each under a session id, and drives one shared scanner to
 * connect them. Clients bind and use LocalBinder to register managers, set scan options and start
 * or stop scanning. Each scan result goes through handleScanResult to every session whose manager
 * is neither connected nor connecting. A manager that accepts the device gets a connect request
 * posted to the main-thread handler. pendingDevice and connectRequested are set when the request
 * is posted and cleared by its done or fail callback. If onCreate finds no adapter, scanner and
 * handler stay null, and scanning and connecting do nothing.
 */
package com.norvefen.bluetooth.le.core;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

@SuppressLint("MissingPermission")
public class MultiBleService extends Service {
    private final static String logTag = "MultiBleService";

    /**
     * Keyed by session id; registering an id again closes and replaces the earlier session.
     */
    private final Map<String, ManagerSession<?>> sessions = new ConcurrentHashMap<>();
    private BluetoothAdapter bluetoothAdapter;
    @Nullable
    private BleScanner scanner;
    @Nullable
    private Handler handler;

    /**
     * Only asks the adapter to switch Bluetooth on; if onCreate found no adapter, this does
     * nothing.
     */
    private void enableAdapter() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.enable();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each early return leaves scanner and handler null, which the null checks elsewhere rely
        // on.
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            Log.e(logTag, "Unable to initialize BluetoothManager.");
            return;
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e(logTag, "Unable to obtain a BluetoothAdapter.");
            return;
        }

        // The scanner reports to this service's scanCallback, so its results reach
        // handleScanResult; the handler on the main looper is where connectDevice posts connect
        // requests.
        scanner = new BleScanner(this, scanCallback);
        handler = new Handler(getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scan is halted while the scanner reference still exists, before it is dropped below.
        stopScanning();

        if (scanner != null) {
            scanner = null;
        }
        // Every registered manager is closed before the map is emptied.
        for (ManagerSession<?> session : sessions.values()) {
            session.manager.close();
        }
        sessions.clear();

        if (handler != null) {
            // Passing null removes every queued message, including connect requests that
            // connectDevice posted but that have not run yet.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        bluetoothAdapter = null;
        Log.i(logTag, "Service destroyed");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * 启动 | start service
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        enableAdapter();
        // START_STICKY asks the system to recreate the service after it is killed; every start
        // command tries to enable Bluetooth again.
        return START_STICKY;
    }

    /**
     * Returns false for a null or empty id and true otherwise. A session already under the same id
     * is closed first, so registering "a" twice leaves only the second manager. Scanning starts
     * with autoOpenBle false, so Bluetooth is not switched on here.
     */
    private <E extends YUBleCallback> boolean registerManagerInternal(String sessionId, YUBleManager<E> manager, ConnectionObserver observer, E callback) {
        if (TextUtils.isEmpty(sessionId)) {
            Log.e(logTag, "registerManagerInternal: sessionId is empty");
            return false;
        }

        ManagerSession<?> previous = sessions.remove(sessionId);
        if (previous != null) {
            previous.manager.close();
        }
        ManagerSession<E> session = new ManagerSession<>(sessionId, manager, callback);
        manager.setConnectionObserver(observer);
        // A callback is set only when the manager has none, so callbacks already on the manager
        // are kept.
        if (callback != null && manager.getCallbacks() == null) {
            manager.setCallbacks(callback);
        }

        sessions.put(sessionId, session);
        if (scanner != null) {
            scanner.startScan(false);
        }
        return true;
    }

    /**
     * Unknown ids are ignored; scanning stops once the last session is removed.
     */
    private void removeManager(String sessionId) {
        ManagerSession<?> session = sessions.remove(sessionId);
        if (session != null) {
            session.manager.close();
        }
        if (sessions.isEmpty()) {
            stopScanning();
        }
    }

    private void startScanning(boolean autoOpenBle) {
        if (autoOpenBle) {
            enableAdapter();
        }
        // With zero sessions no scan starts, since no manager would receive the results.
        if (scanner != null && !sessions.isEmpty()) {
            scanner.startScan(autoOpenBle);
        }
    }

    private void stopScanning() {
        if (scanner != null) {
            scanner.stopScan();
        }
    }

    /**
     * One result is offered to every session, so the same device may be accepted by several
     * managers.
     */
    private void handleScanResult(ScanResult result) {
        BluetoothDevice device = result.getDevice();
        for (ManagerSession<?> session : sessions.values()) {
            YUBleManager<?> manager = session.manager;
            if (manager == null) {
                continue;
            }
            int state = manager.getConnectionState();
            // 已连接或正在连接的设备，不再重复发起连接。
            if (state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_CONNECTING) {
                continue;
            }
            // Skips a session already waiting on this same device; a different device passes this
            // check.
            if (session.connectRequested && session.pendingDevice != null && session.pendingDevice.equals(device)) {
                continue;
            }
            // Each manager decides with its own filter; a manager with no listener accepts any
            // device.
            if (manager.connectable(device, result.getRssi(), result.getScanRecord())) {
                connectDevice(session, device);
            }
        }
    }

    private void connectDevice(ManagerSession<?> session, BluetoothDevice device) {
        if (handler == null) {
            Log.w(logTag, "Handler is null, cannot connect to device: " + device.getAddress());
            return;
        }
        // The flags are set before posting, so results that arrive before the request runs are
        // skipped by handleScanResult.
        session.pendingDevice = device;
        session.connectRequested = true;
        // Runs on the main thread without auto-connect, retrying up to Integer.MAX_VALUE times
        // 1000 ms apart; done and fail clear the flags, so a later scan result can start a new
        // attempt.
        handler.post(() -> session.manager
                .connect(device)
                .useAutoConnect(false)
                .retry(Integer.MAX_VALUE, 1000)
                .done(d -> {
                    session.connectRequested = false;
                    session.pendingDevice = null;
                })
                .fail((d, status) -> {
                    session.connectRequested = false;
                    session.pendingDevice = null;
                })
                .enqueue());
    }

    /**
     * An unknown session id counts as absent: disconnect does nothing, getConnectionState returns
     * STATE_DISCONNECTED and getDevice returns null.
     */
    public class LocalBinder extends Binder {
        public MultiBleService getService() {
            return MultiBleService.this;
        }

        public void disconnect(String sessionId) {
            ManagerSession<?> session = sessions.get(sessionId);
            if (session == null) {
                return;
            }
            if (session.manager.isConnected()) {
                session.manager.disconnect();
            }
        }

        /**
         * Only disconnects; the sessions stay registered, so a later scan result may connect them
         * again.
         */
        public void disconnectAll() {
            for (ManagerSession<?> session : sessions.values()) {
                if (session.manager.isConnected()) {
                    session.manager.disconnect();
                }
            }
        }

        public int getConnectionState(String sessionId) {
            ManagerSession<?> session = sessions.get(sessionId);
            if (session == null) {
                return BluetoothProfile.STATE_DISCONNECTED;
            }
            return session.manager.getConnectionState();
        }

        public BluetoothDevice getDevice(String sessionId) {
            ManagerSession<?> session = sessions.get(sessionId);
            if (session == null) {
                return null;
            }
            return session.manager.getBluetoothDevice();
        }

        /**
         * Null when onCreate found no adapter.
         */
        public BleScanner getScanner() {
            return scanner;
        }

        public void scanBleDevice(boolean autoOpenBle) {
            startScanning(autoOpenBle);
        }

        /**
         * 设置扫描及暂停间隔
         */
        public void setIntervals(int scanIntervalSeconds, int pauseSeconds) {
            if (scanner != null) {
                scanner.setIntervals(scanIntervalSeconds, pauseSeconds);
            }
        }

        /**
         * 注册一个设备管理器（不附带任何回调Observer），当返回true就代表注册成功，否则就是失败。
         */
        public <E extends YUBleCallback> boolean registerManager(String sessionId, YUBleManager<E> manager) {
            // Passes a null observer and a null callback, so the manager's existing callbacks stay
            // unchanged.
            return registerManager(sessionId, manager, null, null);
        }

        /**
         * 注册一个设备管理器，当返回true就代表注册成功，否则就是失败。
         */
        public <E extends YUBleCallback> boolean registerManager(String sessionId, YUBleManager<E> manager, ConnectionObserver observer, E callback) {
            return registerManagerInternal(sessionId, manager, observer, callback);
        }

        public void scanBleDevice() {
            startScanning(false);
        }

        /**
         * 传入自定义的扫描回调接口 | Set scan callback interface.
         */
        public void setScanCallback(ScanCallback scanCallback) {
            if (scanner != null) {
                scanner.setScanCallBack(scanCallback);
            }
        }

        public void setScanFilters(List<ScanFilter> filters) {
            if (scanner != null) {
                scanner.setFilters(filters);
            }
        }

        public void stopScanBleDevice() {
            stopScanning();
        }

        /**
         * Closes that session's manager and stops scanning if no session is left.
         */
        public void unregisterManager(String sessionId) {
            removeManager(sessionId);
        }

    }

    /**
     * Pairs a manager with its connect bookkeeping; the two mutable fields are volatile so that
     * writes from connectDevice and from the request callbacks are seen across threads.
     */
    private static final class ManagerSession<E extends YUBleCallback> {
        @Nullable
        final E callback;
        final String sessionId;
        final YUBleManager<E> manager;
        volatile BluetoothDevice pendingDevice;
        volatile boolean connectRequested;

        ManagerSession(String sessionId, YUBleManager<E> manager, @Nullable E callback) {
            this.sessionId = sessionId;
            this.manager = manager;
            this.callback = callback;
        }
    }

    /**
     * Batch and single results both go through handleScanResult; scan failures are only logged.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                handleScanResult(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e(logTag, "onScanFailed: " + errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            Log.d(logTag, "onScanResult: " + result);
            handleScanResult(result);
        }
    };

}
