/*
 * Extends the Nordic BleManager with a per-manager connect filter, a typed callback slot and a
 * switch for clearing the device cache on disconnect. MultiBleService calls connectable for each
 * scan result and setCallbacks at registration; the library calls shouldClearCacheWhenDisconnected
 * and log.
 */
package com.norvefen.bluetooth.le.core;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.Request;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

@SuppressLint("MissingPermission")
public abstract class YUBleManager<E extends YUBleCallback> extends BleManager {
    private E callbacks;
    /**
     * False by default, so the cache is kept unless setClearCache(true) is called.
     */
    private boolean clearCacheWhenDisconnected = false;

    public YUBleManager(@NonNull Context context) {
        super(context);
    }

    public YUBleManager(@NonNull Context context, @NonNull Handler handler) {
        super(context, handler);
    }

    private OnConnectListener connectListener;

    /**
     * Accepts every device when no listener is set; otherwise the listener's answer decides.
     */
    public boolean connectable(BluetoothDevice device, int rssi, ScanRecord record) {
        return connectListener == null || connectListener.connectable(device, rssi, record);
    }

    public interface OnConnectListener {
        boolean connectable(BluetoothDevice device, int rssi, ScanRecord record);
    }

    /**
     * Public override so code outside subclasses can get the bond request; the library's behaviour
     * is unchanged.
     */
    @Override
    public Request createBond() {
        return super.createBond();
    }

    public E getCallbacks() {
        return callbacks;
    }

    @Override
    public void log(int priority, @NonNull String message) {
        // Sends every library message to logcat under the tag "BleManager" at the priority it came
        // with, without filtering.
        Log.println(priority, "BleManager", message);
    }

    public void setCallbacks(E callbacks) {
        this.callbacks = callbacks;
    }

    public void setClearCache(boolean clearCache) {
        clearCacheWhenDisconnected = clearCache;
    }

    public void setOnConnectListener(OnConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    @Override
    protected boolean shouldClearCacheWhenDisconnected() {
        return clearCacheWhenDisconnected;
    }

}
