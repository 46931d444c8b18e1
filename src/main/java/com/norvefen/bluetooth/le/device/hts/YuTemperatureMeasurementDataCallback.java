/*
 * Decodes a temperature measurement packet and forwards the result to
 * onTemperatureMeasurementReceived. The packet is a flags byte, then a 4-byte FLOAT at offset 1,
 * then an optional 7-byte date-time and an optional type byte. Flag bit 0 selects Fahrenheit, and
 * calibration is reported true when bit 3 is clear.
 */
package com.norvefen.bluetooth.le.device.hts;

import android.bluetooth.BluetoothDevice;

import java.util.Calendar;

import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse;
import no.nordicsemi.android.ble.common.callback.DateTimeDataCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class YuTemperatureMeasurementDataCallback extends ProfileReadResponse implements YuTemperatureMeasurementCallback {

    @Override
    public void onDataReceived(final BluetoothDevice device, final Data data) {
        super.onDataReceived(device, data);
        // Check if the packet has at least 5 bytes。

        // byte[0]是flag，byte[1]-byte[4]是温度值，byte[5]-byte[11]表示体温测量时间，其后一个字节表示type

        if (data.size() < 5) {
            onInvalidDataReceived(device, data);
            return;
        }

        final int flags = data.getIntValue(Data.FORMAT_UINT8, 0);
        final int unit = ((flags & 0x01) == 0) ? UNIT_C : UNIT_F;   // 是否为华氏度
        final boolean timestampPresent = (flags & 0x02) != 0;
        final boolean typePresent = (flags & 0x04) != 0;
        final boolean calibration = (flags & 0x08) == 0;

        // check if the packet has at least the required number of bytes
        int minLength = 1 + 4 + (timestampPresent ? 7 : 0) + (typePresent ? 1 : 0);
        // For flags 0x06, both optional fields are present, so 1+4+7+1=13 bytes are required.
        if(data.size() < minLength) {
            onInvalidDataReceived(device, data);
            return;
        }

        // Decode
        final float temperatureValue = data.getFloatValue(Data.FORMAT_FLOAT, 1);
        Calendar calendar = null;

        int offset = 5;
        if (timestampPresent) {
            // A null date-time is passed on as-is rather than rejected. The offset still advances
            // by 7, so the type byte is read at 12.
            calendar = DateTimeDataCallback.readDateTime(data, offset);
            offset += 7;
        }
        Integer type = null;
        if (typePresent) {
            // The offset here is 5 without a timestamp and 12 with one.
            type = data.getIntValue(Data.FORMAT_UINT8, offset);
        }

        onTemperatureMeasurementReceived(device, temperatureValue, unit, calendar, type, calibration);
    }
}
