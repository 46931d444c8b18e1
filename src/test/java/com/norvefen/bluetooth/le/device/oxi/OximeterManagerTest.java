package com.norvefen.bluetooth.le.device.oxi;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OximeterManagerTest {
    private final List<String> events = new ArrayList<>();

    @Test public void streamedPacketsGiveWaveReadingsAndFingerOut() {
        OximeterManager oxi = new OximeterManager(ApplicationProvider.getApplicationContext());
        oxi.setCallbacks(new OximeterManagerCallbacks() {
            @Override public void onOxygenDataRead(BluetoothDevice d, BloodOxygenData data) { events.add("spo2 " + data.saturation + " pr " + data.pulseRate); }
            @Override public void onPulseWaveRead(BluetoothDevice d, int wave) { events.add("wave " + wave); }
            @Override public void onSensorOff(BluetoothDevice d) { events.add("off"); }
        });
        // stray tail of an earlier packet, then a packet split over two notifications
        feed(oxi, 0x11, 0x22, 0x85, 40);
        feed(oxi, 0x00, 72, 97);
        // a packet cut short by a new start byte is dropped; within the same second the reading is not repeated
        feed(oxi, 0x85, 41, 0x00, 0x85, 42, 0x00, 73, 97);
        advance(1000);
        // pulse 200 needs bit 7 from byte 2; SpO2 127 means no reading yet
        feed(oxi, 0x85, 43, 0x40, 72, 96, 0x85, 44, 0x00, 72, 127);
        feed(oxi, 0xA0, 0, 0, 0, 127, 0xA0, 0, 0, 0, 127, 0x85, 45, 0x00, 72, 98);
        assertEquals(List.of("wave 40", "spo2 97 pr 72", "wave 42", "wave 43", "spo2 96 pr 200", "wave 44", "off", "wave 45"), events);
    }

    private static void feed(OximeterManager oxi, int... bytes) {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) bytes[i];
        oxi.onBytes(null, b);
    }

    private static void advance(int ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
