package com.valberia.spo2.code.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valberia.spo2.code.bean.SpO2RealtimeData;
import com.valberia.spo2.code.device.CmsBleStandardDevice;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataParserTest {
    @Test public void oximeterFramesDecodeSevenBitFieldsAndSampleBlocks() {
        // live reading: SpO2 98, pulse 200 (7-bit groups 0x48, 0x01), PI 2.5 (25)
        SpO2RealtimeData live = DataParser.parseRealtimeData(bytes(0xEB, 0x01, 98, 0x48, 0x01, 25, 0, 0));
        assertEquals("98 200 2.5 0", live.getSpo2() + " " + live.getPr() + " " + live.getPi() + " " + live.getStatus());
        assertNull("truncated frame", DataParser.parseRealtimeData(bytes(0xEB, 0x01, 98, 0x48)));
        assertEquals(1, DataParser.parseLegacyRealtimeData(bytes(0xEB, 0x01, 97, 72, 0)).getPiError());

        assertEquals(0x7F & (1 + 2 + 125), DataParser.checksum(bytes(0xD0, 1, 2, 125, 0)));
        assertEquals("2024-03-08 23:05:09", DataParser.parseStartTime(bytes(0xD0, 1, 24, 3, 8, 23, 5, 9)));

        // 27-sample block: base 95, then signed 4-bit steps +1, -1, +7, -8, 0 ...
        byte[] block = new byte[16];
        block[0] = (byte) 0xD2;
        block[2] = 95;
        block[3] = (byte) 0x1F;
        block[4] = (byte) 0x78;
        short[] values = DataParser.parsePieceBlock(block);
        assertEquals(27, values.length);
        assertArrayEquals(new short[] {95, 96, 95, 102, 94, 94}, java.util.Arrays.copyOf(values, 6));

        // compact block: bit 7 of sample k is bit (k % 7) of byte 5 + k / 7
        byte[] compact = new byte[30];
        compact[5] = 0x01;
        compact[7] = 0x40;
        compact[8] = 0x10;
        compact[28] = 0x05;
        short[] samples = DataParser.parseCompactBlockValues(compact);
        assertEquals(0x90, samples[0]);
        assertEquals(0x85, samples[20]);
        assertEquals(0, samples[1]);
    }

    @Test public void compressedBaseValueSplitAcrossTwoFramesIsJoined() {
        // samples 8..28 of a 0xED 0x04 frame; 0x0F is one step of 0 from the base value
        byte[] first = new byte[128];
        byte[] second = new byte[128];
        java.util.Arrays.fill(first, 8, 29, (byte) 0x0F);
        java.util.Arrays.fill(second, 8, 29, (byte) 0x0F);
        first[28] = 0x76;   // 0xF6 (bit 7 from byte 7): high nibble of the new base ends frame one
        first[7] = 0x40;
        second[8] = 0x72;   // 0xF2 (bit 7 from byte 5): its low nibble starts frame two
        second[5] = 0x01;
        java.util.ArrayList<Integer> values = new java.util.ArrayList<>();
        CmsBleStandardDevice device = new CmsBleStandardDevice();
        device.decodeNibbleFrame(first, values);
        device.decodeNibbleFrame(second, values);
        assertEquals(40, values.size());
        assertEquals("base 0x62 after the split", 0x62, (int) values.get(20));
    }

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) v[i];
        return b;
    }
}
