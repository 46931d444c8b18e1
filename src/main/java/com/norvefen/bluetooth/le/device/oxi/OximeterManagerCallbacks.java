/*
 * Callback contract for oximeter readings: decoded oxygen data, single pulse-wave samples and
 * sensor-off events, each tagged with the BluetoothDevice it came from.
 */
package com.norvefen.bluetooth.le.device.oxi;

import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.core.YUBleCallback;

public interface OximeterManagerCallbacks extends YUBleCallback {

	void onOxygenDataRead(final BluetoothDevice device, BloodOxygenData data);

	void onPulseWaveRead(final BluetoothDevice device, int wave);
	
	void onSensorOff(final BluetoothDevice device);
}
