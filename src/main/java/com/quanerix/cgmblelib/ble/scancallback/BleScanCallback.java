/*
 * Scan callback for Lollipop and later. It starts a BluetoothLeScanner scan with cached filters
 * and settings, and forwards each single scan result and any failure code to ManageScanCallback.
 * Filters and settings are built on first use and reused for later scans. Batch results are not
 * forwarded.
 */
package com.quanerix.cgmblelib.ble.scancallback;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BleScanCallback extends ScanCallback {

    private List<ScanFilter> scanFilters;
    private ScanSettings scanSettings;

    /**
     * Builds one filter with no criteria, so every advertising device matches. The list is created
     * once and cached.
     */
    private List<ScanFilter> getScanFilters() {
        if (scanFilters == null) {
            scanFilters = new ArrayList<>();

            if (scanFilters.isEmpty()) {
                ScanFilter scanFilter = new ScanFilter.Builder()
                        .build();
                scanFilters.add(scanFilter);
            }
        }
        return scanFilters;
    }

    /**
     * Uses low-latency mode. On API 23 and later it reports every matching advertisement, and
     * aggressive matching reports a device after fewer sightings.
     */
    private ScanSettings getScanSettings() {
        if (scanSettings == null) {
            ScanSettings.Builder builder = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
                builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
            }
            scanSettings = builder.build();

        }
        return scanSettings;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        ManageScanCallback.getInstance().onScanFailed(errorCode);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        // Forwards the device, the full raw advertisement bytes and the RSSI; the advertisement
        // bytes are what ManageScanCallback verifies.
        ManageScanCallback.getInstance().onScanResult(callbackType, result.getDevice(), result.getScanRecord().getBytes(), result.getRssi());

    }

    /**
     * Returns true in every case. ManageScanCallback checks that the adapter is enabled before
     * calling this, and stores the result as its scanning flag.
     */
    public boolean startScan(@NonNull BluetoothAdapter adapter) {
        if (adapter.isEnabled()) {
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            scanner.startScan(getScanFilters(), getScanSettings(), this);
        }
        return true;
    }

    public boolean stopLeScan(@NonNull BluetoothAdapter adapter) {
        if (adapter.isEnabled()) {
            adapter.getBluetoothLeScanner().stopScan(this);
        }
        return false;
    }
}
