/*
 * Feeds hand-built frames to YuTemperatureMeasurementDataCallback and records each
 * onTemperatureMeasurementReceived call. It checks the value, the unit, the optional time stamp
 * and type, and the calibration flag, and it checks that frames too short for their flags are
 * rejected. Results accumulate in one list, in frame order.
 */
package com.norvefen.bluetooth.le.device.hts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.bluetooth.BluetoothDevice;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import no.nordicsemi.android.ble.data.Data;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YuTemperatureMeasurementDataCallbackTest {
    private final List<Object[]> got = new ArrayList<>();

    private YuTemperatureMeasurementDataCallback decode(int... bytes) {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) bytes[i];
        YuTemperatureMeasurementDataCallback cb = new YuTemperatureMeasurementDataCallback() {
            @Override public void onTemperatureMeasurementReceived(BluetoothDevice device, float value, int unit,
                    Calendar calendar, Integer type, boolean calibration) {
                got.add(new Object[] {value, unit, calendar, type, calibration});
            }
        };
        cb.onDataReceived(null, new Data(b));
        return cb;
    }

    @Test public void thermometerFramesGiveValueUnitTimeAndType() {
        // Celsius, time stamp and type present: 36.8 (FLOAT 368e-1), 2024-03-08 21:05:09, type 2 (body)
        decode(0x06, 0x70, 0x01, 0x00, 0xFF, 0xE8, 0x07, 3, 8, 21, 5, 9, 2);
        Object[] c = got.get(0);
        assertEquals(36.8f, (Float) c[0], 1e-4f);
        assertEquals(YuTemperatureMeasurementCallback.UNIT_C, c[1]);
        assertEquals(21, ((Calendar) c[2]).get(Calendar.HOUR_OF_DAY));
        assertEquals(2, c[3]);
        // The calibration argument is true when flags bit 3 is clear and false when it is set, as
        // the next frame shows.
        assertEquals("calibration bit clear", true, c[4]);

        // Fahrenheit, nothing optional, calibration bit set: 98.6 F
        decode(0x09, 0xDA, 0x03, 0x00, 0xFF);
        Object[] f = got.get(1);
        assertEquals(98.6f, (Float) f[0], 1e-4f);
        assertEquals(YuTemperatureMeasurementCallback.UNIT_F, f[1]);
        assertNull(f[2]);
        assertNull(f[3]);
        assertEquals(false, f[4]);

        // Flags plus a 4-byte FLOAT need 5 bytes; only 4 are given.
        assertFalse("no room for the value", decode(0x00, 0x70, 0x01, 0x00).isValid());
        // Bit 1 announces a 7-byte time stamp, but only 2 bytes follow the value.
        assertFalse("time stamp announced but missing", decode(0x02, 0x70, 0x01, 0x00, 0xFF, 0xE8, 0x07).isValid());
        // Only the two valid frames were recorded.
        assertEquals(2, got.size());
    }
}
