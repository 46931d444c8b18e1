/*
 * Callback contract that delivers a temperature value with its unit code and calibration flag, on
 * top of YUBleCallback.
 */
package com.norvefen.bluetooth.le.device.hts;

import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.core.YUBleCallback;

public interface HTSManagerCallbacks extends YUBleCallback{

	void onHTValueReceived(final BluetoothDevice device, double value, int unit, boolean calibration);

}
