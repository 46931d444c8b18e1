/*
 * Runs as an Android bound and started service that scans for BLE devices and connects the first
 * one the installed manager accepts. Each scan batch goes to scanCallback, which logs named
 * results with their scan record in hex and asks onDeviceScanned whether to take each one. On a
 * match it stops the scan and then enqueues a connect, both on the main-looper handler. Clients
 * use LocalBinder, which passes scan, filter and manager setup through to the service. Installing
 * a manager starts a scan, and with the one-argument setManager each disconnect restarts it.
 */
package com.norvefen.bluetooth.le.core;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class BleService extends Service {
    private final static String TAG = "BleService";
    protected YUBleManager mBleManager;
    private Handler handler;
    private BluetoothAdapter bluetoothAdapter;
    protected BleScanner scanner;
    /**
     * Posts connection states to EventBus through its parent and restarts the scanner on each
     * disconnect so another device can be found; only the one-argument setManager installs it.
     */
    private final CallbacksHandler.EventBusCallback eventBusCallback = new CallbacksHandler.EventBusCallback() {
        private void restartScan() {
            scanner.restartScan();
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device, int reason) {
            // The parent call runs first so the disconnected state is posted before scanning
            // restarts.
            super.onDeviceDisconnected(device, reason);
            restartScan();
        }
    };
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> list) {
            // Holds the first accepted result; if it stays null, no result in the batch was
            // accepted and no connect is queued.
            ScanResult scanResult = null;
            for (ScanResult r : list) {
                // Uses the advertised name when a scan record exists, otherwise the device's own
                // name; unnamed results are skipped before logging or matching.
                String deviceName = (r.getScanRecord() != null ? r.getScanRecord().getDeviceName() : r.getDevice().getName());
                if (TextUtils.isEmpty(deviceName)) {
                    continue;
                }
                StringBuilder data = new StringBuilder();
                data.append("[");
                // Each byte is masked to 0..255 and padded to two hex digits, so bytes 0x0a and
                // 0xff become "0a" and "ff" and log as "[0a ff]".
                for (byte b : (r.getScanRecord() != null ? r.getScanRecord().getBytes() : new byte[0])) {
                    String v = Integer.toHexString(b & 0xff);
                    if (v.length() == 1) {
                        v = "0" + v;
                    }
                    data.append(v).append(" ");
                }
                // Drops the trailing space; with no bytes the builder holds only "[", nothing is
                // deleted and the log shows "[]".
                if (data.length() > 1) data.delete(data.length() - 1, data.length());
                data.append("]");
                Log.d(TAG, "onBatchScanResults(), Device=" + r.getDevice() + ", mDeviceName=" + deviceName + ", mRssi=" + r.getRssi() + ",data = " + data);
                // The first accepted result wins, and later results in the batch are neither
                // logged nor checked.
                if (onDeviceScanned(r)) {
                    scanResult = r;
                    break;
                }
            }
            if (scanResult != null) {
                final BluetoothDevice device = scanResult.getDevice();
                // The stop runs after 100 ms and the connect after 400 ms, so the connect is
                // queued only after the scan has been told to stop.
                handler.postDelayed(() -> scanner.stopScan(), 100);
                handler.postDelayed(() -> {
                    // Checked again when the delayed task runs, because a null manager may have
                    // been installed during the 400 ms.
                    if (mBleManager != null) {
                        // A direct connection with autoConnect off, retried up to
                        // Integer.MAX_VALUE times with 1000 ms between attempts.
                        mBleManager.connect(device)
                                .useAutoConnect(false)
                                .retry(Integer.MAX_VALUE, 1000)
                                .enqueue();
                    }
                }, 400);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e(TAG, "onScanFailed: " + errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            Log.d(TAG, "onScanResult: " + result);
        }
    };

    private void enableAdapter() {
        bluetoothAdapter.enable();
    }

    /**
     * Reports STATE_DISCONNECTED when no manager is installed, otherwise the manager's own state.
     */
    public final int getConnectionState() {
        if (mBleManager == null) {
            return BluetoothProfile.STATE_DISCONNECTED;
        }
        return mBleManager.getConnectionState();
    }

    /**
     * Returned from onBind for in-process clients; every call reads the service's fields at call
     * time, so all binders act on the same manager and scanner.
     */
    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }

        /**
         * The reset flag goes straight to the scanner; the no-argument form passes false.
         */
        public void scanBleDevice(boolean reset) {
            BleService.this.startScan(reset);
        }

        public void scanBleDevice() {
            BleService.this.startScan(false);
        }

        public void stopScanBleDevice() {
            BleService.this.stopScan();
        }

        public void setIntervals(int scanDelay, int pauseTimeout) {
            scanner.setIntervals(scanDelay, pauseTimeout);
        }

        public BleScanner getScanner() {
            return scanner;
        }

        /**
         * Returns false when this same manager is already installed and connected.
         */
        public boolean setBleManager(YUBleManager manager) {
            return BleService.this.setManager(manager);
        }

        public boolean setBleManager(YUBleManager bleManager, ConnectionObserver connectionObserver, YUBleCallback bleCallback) {
            return BleService.this.setManager(bleManager, connectionObserver, bleCallback);
        }

        public int getConnectionState() {
            return BleService.this.getConnectionState();
        }

        /**
         * Null when no manager is installed.
         */
        public BluetoothDevice getDevice() {
            BluetoothDevice device = null;

            if (mBleManager != null) {
                device = mBleManager.getBluetoothDevice();
            }
            return device;
        }

        /**
         * Does nothing unless a manager is installed and connected.
         */
        public void disconnect() {
            if (mBleManager != null && mBleManager.isConnected()) {
                mBleManager.disconnect();
            }
        }

        /**
         * The scanner is null before onCreate has built it and after onDestroy.
         */
        public void setScanCallBack(ScanCallback callback) {
            if (null != scanner) {
                scanner.setScanCallBack(callback);
            }
        }

        public void setScanFilters(List<ScanFilter> filters) {
            if (null != scanner) {
                scanner.setFilters(filters);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        // If no BluetoothManager or adapter is found, the method returns early and the scanner and
        // handler stay null.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            Log.e(TAG, "Unable to initialize BluetoothManager.");
            return;
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return;
        }
        scanner = new BleScanner(this, scanCallback);
        handler = new Handler(this.getMainLooper());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request turns the adapter on; START_STICKY asks the system to recreate the
        // service after it is killed.
        enableAdapter();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown closes the manager, stops scanning and removes pending posts so no delayed stop
        // or connect runs afterwards.
        if (mBleManager != null) {
            mBleManager.close();
            mBleManager = null;
        }
        if (scanner != null) {
            scanner.stopScan();
        }
        scanner = null;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        bluetoothAdapter = null;
        Log.i(TAG, "Service destroyed");
    }

    /**
     * Uses eventBusCallback as both bonding and connection observer, with no extra callbacks, so
     * state changes reach EventBus and disconnects restart scanning.
     */
    protected final boolean setManager(YUBleManager manager) {
        manager.setBondingObserver(eventBusCallback);
        return setManager(manager, eventBusCallback, null);
    }

    /**
     * A result is accepted only when a manager is installed, it is not connected, and its
     * connectable check passes for the device, RSSI and scan record; subclasses may override this.
     */
    protected boolean onDeviceScanned(ScanResult result) {
        return mBleManager != null
                && !mBleManager.isConnected()
                && mBleManager.connectable(result.getDevice(), result.getRssi(), result.getScanRecord());
    }

    protected final void startScan(boolean reset) {
        scanner.startScan(reset);
    }

    protected final void stopScan() {
        scanner.stopScan();
    }

    protected final boolean setManager(final YUBleManager manager, final ConnectionObserver connectionObserver, final YUBleCallback bleCallback) {
        // The same manager that is already connected is left as it is.
        if (mBleManager != null && mBleManager.equals(manager) && mBleManager.isConnected()) {
            return false;
        }
        // A previous manager that is connected, or that differs from the new one, is closed before it is replaced.
        if (mBleManager != null && (mBleManager.isConnected() || !mBleManager.equals(manager))) {
            mBleManager.close();
        }
        // A null manager is accepted: the previous one is cleared, no scan starts, and the method
        // still returns true.
        mBleManager = manager;
        if (mBleManager != null) {
            // bleCallback is applied only when the manager has no callbacks yet, so existing
            // callbacks are kept.
            if (mBleManager.getCallbacks() == null && bleCallback != null) {
                mBleManager.setCallbacks(bleCallback);
            }
            if (connectionObserver != null) {
                mBleManager.setConnectionObserver(connectionObserver);
            }
            // Each successful install starts a scan without reset.
            scanner.startScan(false);
        }
        return true;
    }

}
