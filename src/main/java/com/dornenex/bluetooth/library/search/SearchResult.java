/*
 * Mutable record of one scan hit, with public fields the scanner fills; name and address come from
 * the device object on request.
 */
package com.dornenex.bluetooth.library.search;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

/** One advertisement seen in a scan. */
public class SearchResult {
    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    @SuppressLint("MissingPermission")
    public String getName() {
        // Gives "" rather than null when there is no device or the device reports no name, so
        // string joins such as toString never print "null".
        String name = device == null ? null : device.getName();
        return name == null ? "" : name;
    }

    public String getAddress() {
        // Gives "" only when device is null; otherwise the adapter's MAC string.
        return device == null ? "" : device.getAddress();
    }

    @Override
    public String toString() {
        return "SearchResult{name=" + getName() + ", mac=" + getAddress() + ", rssi=" + rssi + '}';
    }
}
