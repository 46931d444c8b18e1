package com.norvefen.bluetooth.le.core;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * Low-latency BLE scan that reports in batches: the callback's onBatchScanResults is called every
 * second with what was seen in that second (an empty list when nothing was). With setIntervals the
 * scan runs in windows of scanSeconds separated by pauses of pauseSeconds; by default it runs
 * without pause until stopped. While Bluetooth is off the scan waits and tries again.
 */
@SuppressLint("MissingPermission")
public class BleScanner {
    private static final String TAG = "BleScanner";
    private static final long REPORT_DELAY_MS = 1000;
    private static final long BLUETOOTH_OFF_RETRY_MS = 5000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScanCallback callback;
    private List<ScanFilter> filters;
    private int scanSeconds = 0;
    private int pauseSeconds = 0;
    /** The user wants scanning (between startScan and stopScan). */
    private boolean running = false;
    /** A scan is registered with the system right now. */
    private boolean scanning = false;
    private ScanCallback activeCallback;

    private final Runnable windowEnd = this::endWindow;
    private final Runnable windowStart = this::beginWindow;

    public BleScanner(Context context, ScanCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
    }

    /**
     * Starts scanning. With reset false a scan already running is left as it is; with reset true
     * it is restarted from a new window.
     */
    public synchronized void startScan(boolean reset) {
        if (running && !reset) {
            return;
        }
        stopScanner();
        handler.removeCallbacks(windowEnd);
        handler.removeCallbacks(windowStart);
        running = true;
        beginWindow();
    }

    /**
     * Starts again with the current callback, filters and intervals.
     */
    public synchronized void restartScan() {
        startScan(true);
    }

    public synchronized void stopScan() {
        running = false;
        handler.removeCallbacks(windowEnd);
        handler.removeCallbacks(windowStart);
        stopScanner();
    }

    public synchronized boolean isScanning() {
        return scanning;
    }

    /**
     * Scan for scanSeconds, then pause for pauseSeconds, repeatedly. A scanSeconds of 0 or less
     * scans without pause. Takes effect from the next window.
     */
    public synchronized void setIntervals(int scanSeconds, int pauseSeconds) {
        this.scanSeconds = scanSeconds;
        this.pauseSeconds = Math.max(0, pauseSeconds);
    }

    /**
     * Replaces the receiver of results; a running scan continues with the new one.
     */
    public synchronized void setScanCallBack(ScanCallback callback) {
        this.callback = callback;
        if (scanning) {
            stopScanner();
            startScanner();
        }
    }

    /**
     * Only devices matching one of the filters are reported (all devices for null or empty);
     * takes effect from the next window.
     */
    public synchronized void setFilters(List<ScanFilter> filters) {
        this.filters = filters == null ? null : new ArrayList<>(filters);
    }

    private synchronized void beginWindow() {
        if (!running) {
            return;
        }
        if (!startScanner()) {
            handler.postDelayed(windowStart, Math.max(BLUETOOTH_OFF_RETRY_MS, pauseSeconds * 1000L));
            return;
        }
        if (scanSeconds > 0) {
            handler.postDelayed(windowEnd, scanSeconds * 1000L);
        }
    }

    private synchronized void endWindow() {
        stopScanner();
        if (running) {
            handler.postDelayed(windowStart, pauseSeconds * 1000L);
        }
    }

    private boolean startScanner() {
        if (scanning) {
            return true;
        }
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null || !adapter.isEnabled() || callback == null) {
            Log.w(TAG, "scan not started: bluetooth off or no callback");
            return false;
        }
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(REPORT_DELAY_MS)
                .setUseHardwareBatchingIfSupported(false)
                .setUseHardwareFilteringIfSupported(false)
                .build();
        try {
            BluetoothLeScannerCompat.getScanner().startScan(filters, settings, callback);
            activeCallback = callback;
            scanning = true;
        } catch (RuntimeException e) {
            // Already scanning with this callback, missing permission, or the adapter went away.
            Log.e(TAG, "startScan failed", e);
            return false;
        }
        return true;
    }

    private void stopScanner() {
        if (!scanning) {
            return;
        }
        scanning = false;
        try {
            // Also with Bluetooth off, so the library forgets the callback and a later start works.
            BluetoothLeScannerCompat.getScanner().stopScan(activeCallback);
        } catch (RuntimeException e) {
            Log.e(TAG, "stopScan failed", e);
        }
        activeCallback = null;
    }

    private BluetoothAdapter getAdapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }
}
