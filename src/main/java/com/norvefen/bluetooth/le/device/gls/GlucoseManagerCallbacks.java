/*
 * Events GlucoseManager raises: live readings by kind, buffered history, meter mode, blood-draw
 * status and error codes, plus the inherited battery events.
 */
package com.norvefen.bluetooth.le.device.gls;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.device.battery.BatteryManagerCallbacks;

import java.util.List;

public interface GlucoseManagerCallbacks extends BatteryManagerCallbacks {

    void onGlucoseMeasurementRead(@NonNull BluetoothDevice device, @NonNull final GlucoseData measurement);

    void onUrineMeasurementRead(@NonNull BluetoothDevice device, @NonNull final UrineData measurement);

    void onHemoglobinMeasurementRead(@NonNull BluetoothDevice device, @NonNull final HemoglobinData measurement);

    void onCholesterolMeasurementRead(@NonNull BluetoothDevice device, @NonNull final CholesterolData measurement);

    /**
     * Receives a copy of the buffered records, with the first one removed when skipping was
     * requested.
     */
    void onHistoryGlucoseMeasurementsRead(@NonNull BluetoothDevice device, @NonNull List<GlucoseData> records);

    /**
     * The mode is byte 3 of a 4-byte context packet.
     */
    void onModeChange(int mode);

    void onBloodTook();

    /**
     * errorCode is the UINT16 from an op-code-14 context packet, and is any value other than 2047.
     */
    void onGlucoseErrorRead(@NonNull BluetoothDevice device, int errorCode);

    void onMeasureType(int type);

}
