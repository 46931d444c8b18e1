/*
 * Feeds hand-built frames to YuGlucoseMeasurementDataCallback and records each
 * onGlucoseMeasurementReceived call. It checks the sequence number, the time with its offset
 * applied, the value, the unit, type, location and status, and the context flag, and it checks
 * that short frames are rejected. All decode calls append to the same list, so results are indexed
 * by the order of the frames that passed.
 */
package com.norvefen.bluetooth.le.device.gls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
public class YuGlucoseMeasurementDataCallbackTest {
    private final List<Object[]> got = new ArrayList<>();

    /**
     * Each call builds a fresh callback, but invalid frames add nothing to got, which the final
     * size check relies on.
     */
    private YuGlucoseMeasurementDataCallback decode(int... bytes) {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) bytes[i];
        YuGlucoseMeasurementDataCallback cb = new YuGlucoseMeasurementDataCallback() {
            @Override public void onGlucoseMeasurementReceived(BluetoothDevice device, int seq, Calendar time, Float value,
                    Integer unit, Integer type, Integer location, GlucoseStatus status, boolean contextFollows) {
                got.add(new Object[] {seq, time, value, unit, type, location, status, contextFollows});
            }
        };
        cb.onDataReceived(null, new Data(b));
        return cb;
    }

    @Test public void meterFramesGiveValueUnitAndTime() {
        // flags: time offset, type/location, mol/L; 2024-03-08 09:30:00 +15 min; 0.0056 mol/L (SFLOAT 56e-4); type 1 at finger
        assertTrue(decode(0x07, 5, 0, 0xE8, 0x07, 3, 8, 9, 30, 0, 15, 0, 0x38, 0xC0, 0x11).isValid());
        Object[] r = got.get(0);
        assertEquals(5, r[0]);
        Calendar time = (Calendar) r[1];
        assertEquals("2024-3-8 9:45", time.get(Calendar.YEAR) + "-" + (time.get(Calendar.MONTH) + 1) + "-"
                + time.get(Calendar.DAY_OF_MONTH) + " " + time.get(Calendar.HOUR_OF_DAY) + ":" + time.get(Calendar.MINUTE));
        assertEquals(0.0056f, (Float) r[2], 1e-7f);
        assertEquals(1, r[3]);
        assertEquals(1, r[4]);
        assertEquals(1, r[5]);
        // Flags 0x07 leave bit 3 (status) and bit 4 (context) clear, so status is null and
        // contextFollows is false.
        assertNull(r[6]);
        assertFalse((Boolean) r[7]);

        // device type 1 (flags bits 5-7) marks a uric-acid reading: unit 2 whatever the unit bit says; status word follows
        decode(0x2A, 6, 0, 0xE8, 0x07, 3, 8, 9, 30, 0, 0x1A, 0xD0, 0x11, 0x01, 0x00);
        assertEquals(2, got.get(1)[3]);
        assertTrue(((no.nordicsemi.android.ble.common.profile.glucose.GlucoseMeasurementCallback.GlucoseStatus) got.get(1)[6]).deviceBatteryLow);
        // Flags 0x62 put 3 in bits 5-7.
        decode(0x62, 7, 0, 0xE8, 0x07, 3, 8, 9, 30, 0, 0x1A, 0xD0, 0x11);
        assertEquals("device type 3 gives unit 4", 4, got.get(2)[3]);

        // Nine bytes, while flags, sequence and time alone take ten.
        assertFalse("shorter than the fixed part", decode(0x00, 1, 0, 0xE8, 0x07, 3, 8, 9, 30).isValid());
        // Flags 0x0B announce an offset, a value with type/location, and a status word, 17 bytes
        // in all, but only 12 are given.
        assertFalse("announced fields missing", decode(0x0B, 1, 0, 0xE8, 0x07, 3, 8, 9, 30, 0, 0, 0).isValid());
        assertEquals(3, got.size());
    }
}
