package com.norvefen.bluetooth.le.device.scale;

import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.core.YUBleCallback;

/**
 * Results of the body fat scale.
 */
public interface ScaleManagerCallbacks extends YUBleCallback {

    /** The final weight and body composition of one weighing. */
    void onScaleDataRead(BluetoothDevice device, WeightData data);

    /** The scale could not produce a result (e.g. no impedance, bare feet needed). */
    void onScaleError(BluetoothDevice device);

    /** The scale reports the weighing as finished. */
    void onScaleMeasureFinished(BluetoothDevice device);
}
