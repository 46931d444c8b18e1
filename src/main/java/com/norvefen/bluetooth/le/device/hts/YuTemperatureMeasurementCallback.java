package com.norvefen.bluetooth.le.device.hts;

import android.bluetooth.BluetoothDevice;

import java.util.Calendar;

/**
 * Receives decoded temperature packets. The decoder in this package always passes UNIT_C or
 * UNIT_F, chosen by bit 0 of the packet flags.
 */
public interface YuTemperatureMeasurementCallback {

    /** 摄氏度 */
    int UNIT_C = 0;
    /** 华氏度 */
    int UNIT_F = 1;

    /**
     * Called when the Temperature Measurement has been received.
     *
     * @param device           the target device.
     * @param temperatureValue the temperature value received.
     * @param unit the unit of the temperature. See {@link YuTemperatureMeasurementCallback#UNIT_C} and {@link #UNIT_F}
     * @param calendar the measurement time, or null if not present.
     * @param type the temperature type, or null if not present.
     * @param calibration true if the calibration flag bit is not set.
     */
    void onTemperatureMeasurementReceived(final BluetoothDevice device, final float temperatureValue,  final int unit,
                                                 final Calendar calendar, final Integer type, final boolean calibration);
}
