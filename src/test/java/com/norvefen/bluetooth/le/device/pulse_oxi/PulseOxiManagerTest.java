/*
 * Feeds hand-built ring frames into PulseOxiManager.decodeData and records what its
 * PulseOxiCallbacks receive. The checks cover real-time readings, the offline overview report,
 * offline batches with their last-packet flag, a packet index past the announced total, and the
 * timestamps given to offline samples. Each test registers an anonymous callback that appends into
 * the list fields, then asserts on those lists after the frames are decoded. The offline packets
 * are always sent after an overview frame, and the asserted sample times and last flag are counted
 * from that overview.
 */
package com.norvefen.bluetooth.le.device.pulse_oxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PulseOxiManagerTest {
    /**
     * The callbacks fill these lists. JUnit builds a new test instance for each test method, so
     * they start empty in every test.
     */
    private final List<String> reports = new ArrayList<>();
    private final List<PulseOxiData> live = new ArrayList<>();
    private final List<List<PulseOxiData>> batches = new ArrayList<>();
    private final List<String> batchInfo = new ArrayList<>();

    @Test public void ringFramesGiveLiveReadingsAndTimedOfflineSamples() {
        PulseOxiManager ring = new PulseOxiManager(ApplicationProvider.getApplicationContext());
        ring.setCallbacks(new PulseOxiCallbacks() {
            @Override public void exceptionReport(String message) { reports.add(message); }
            @Override public void realTimeDataRead(PulseOxiData data) { live.add(data); }
            @Override public void syncDataRead(List<PulseOxiData> list, boolean ok) { }
            @Override public void syncPackageID(List<String> ids) { }
            @Override public void offlineDataRead(List<PulseOxiData> list, int group, boolean last) {
                batches.add(list);
                batchInfo.add("group " + group + " last " + last);
            }
            @Override public void deviceLeaveHands() { }
        });

        // Bytes 0x48, 0x61 and 0x50 are 72, 97 and 80 in decimal, which the next assertion reads
        // back as pulse, oxi and power.
        ring.decodeData(bytes(0xF0, 0xF0, 0, 0, 0, 0x00, 0x48, 0x61, 0x50, 0));
        assertEquals("72 97 80", live.get(0).pulse + " " + live.get(0).oxi + " " + live.get(0).power);

        // overview: group 1, 2 packets, started 2024-03-08 23:00:00, 60 ms send interval
        ring.decodeData(bytes(0xF1, 0xF1, 0, 1, 0, 2, 24, 3, 8, 23, 0, 0, 60, 0));
        assertEquals("offlineOverview group=1 totalPackets=2 sendIntervalMs=60", reports.get(0));
        ring.decodeData(offlineFrame(0));
        ring.decodeData(offlineFrame(1));
        // Indexes 0 and 1 fill the two packets the overview announced. Index 3 is past that total,
        // so it yields an exception report and no batch.
        ring.decodeData(offlineFrame(3));
        // Only two batches arrive, and the last flag turns true on index 1, the final one of two
        // packets.
        assertEquals(List.of("group 1 last false", "group 1 last true"), batchInfo);
        assertTrue(reports.get(1).startsWith("offlineInvalidIndex index=3 total=2"));

        // Only the first sample slot of each packet is filled. The asserted values are what
        // PulseOxiManager unpacks from its eight bytes.
        PulseOxiData first = batches.get(0).get(0);
        assertEquals("oxi 97 pulse 72 move 2 signal 1 sleep 3 resp 16 hrv 45",
                "oxi " + first.oxi + " pulse " + first.pulse + " move " + first.bodyMove + " signal " + first.signal_unreliable_level
                        + " sleep " + first.sleep_flag_3bit + " resp " + first.respiratoryRate + " hrv " + first.hrv);
        // All 15 sample slots come back as samples, including the zero-filled ones.
        assertEquals(15, batches.get(0).size());
        // Calendar.set leaves the current millisecond in place, so the start and the sample time
        // are compared in whole seconds.
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 8, 23, 0, 0);
        long startSecond = start.getTimeInMillis() / 1000;
        assertEquals("4 s after the overview", startSecond + 4, first.time / 1000);
        // The expected times fit samples 4 s apart, 15 per packet. Packet 0's first sample is at 4
        // s, and packet 1's first sample is the 16th overall, at 16 × 4 = 64 s after the start.
        assertEquals("samples continue across packets", startSecond + 16 * 4, batches.get(1).get(0).time / 1000);
        assertEquals(1, batches.get(1).get(0).packageIndex);
    }

    /** A packet that arrives before an earlier one keeps the time of its own position, in whole seconds after the overview. */
    @Test public void offlinePacketsOutOfOrderKeepTheirTimes() {
        PulseOxiManager ring = new PulseOxiManager(ApplicationProvider.getApplicationContext());
        ring.setCallbacks(new PulseOxiCallbacks() {
            @Override public void exceptionReport(String message) { }
            @Override public void realTimeDataRead(PulseOxiData data) { }
            @Override public void syncDataRead(List<PulseOxiData> list, boolean ok) { }
            @Override public void syncPackageID(List<String> ids) { }
            @Override public void offlineDataRead(List<PulseOxiData> list, int group, boolean last) { batches.add(list); }
            @Override public void deviceLeaveHands() { }
        });
        ring.decodeData(bytes(0xF1, 0xF1, 0, 1, 0, 2, 24, 3, 8, 23, 0, 0, 60, 0));
        // Frame 1 is decoded before frame 0, so batches.get(0) holds packet 1 and batches.get(1)
        // holds packet 0.
        ring.decodeData(offlineFrame(1));
        ring.decodeData(offlineFrame(0));
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 8, 23, 0, 0);
        // With milliseconds cleared, the times compare exactly in milliseconds, so the sample
        // times must carry no sub-second part.
        start.set(Calendar.MILLISECOND, 0);
        // Packet 1 arrived first, yet its first sample still sits 16 × 4000 ms after the start.
        assertEquals(start.getTimeInMillis() + 16 * 4000, batches.get(0).get(0).time);
        assertEquals(start.getTimeInMillis() + 4000, batches.get(1).get(0).time);
    }

    /** Legacy 124-byte F1 frame: index, 15 samples of 8 bytes (only the first one filled), check byte. */
    private static byte[] offlineFrame(int index) {
        // The 124 bytes are laid out as a header at 0..2, 15 samples × 8 bytes at 3..122, and a
        // last byte at 123. Byte 1, byte 123 and the 14 unfilled samples stay zero.
        byte[] f = new byte[124];
        f[0] = (byte) 0xF1;
        f[2] = (byte) index;
        byte[] sample = bytes(0xC2, 0x48, 0x96, 16, 0, 45, 0, 0);
        System.arraycopy(sample, 0, f, 3, 8);
        return f;
    }

    /**
     * Casts each int to byte, keeping its low 8 bits, so frames can be written with unsigned
     * values; 0xF1 becomes -15, for example.
     */
    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) v[i];
        return b;
    }
}
