/*
 * Exercises ProtocolTools on sensor glucose frames, command builders, reply checks and
 * advertisement records. Test frames come from ProtocolCodec.frame, so each one carries a valid
 * checksum unless a test damages it.
 */
package ist.com.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProtocolToolsTest {
    private final ProtocolTools tools = new ProtocolTools();

    @Test public void sensorPointFramesDecodeAndDamagedOnesAreRejected() {
        // Fields in order: 'G', id 00 00, year 0x13 (19), month 7, day 0x0F (15), hour 0x0C,
        // minute 0x38, Iw 0102, Ib 044A, T 0x1C (28), electric 0xFF, then checksum 0x20, which is
        // the low byte of the 544 sum of the rest.
        byte[] pulled = HexadecimalTools.Strs16ToByteArray("47 00 00 13 07 0F 0C 38 01 02 04 4A 1C FF 20");
        ProtocolTools.Glucose g = tools.getGlucose(pulled);
        assertEquals("2019-7-15 12:56", g.getYear() + "-" + g.getMonth() + "-" + g.getDay() + " " + g.getHour() + ":" + g.getMinute());
        assertEquals(0, g.getId());
        assertEquals(0x0102, g.getIw());
        assertEquals(0x044a, g.getIb());
        assertEquals(28f, g.getT(), 0f);
        assertEquals(255, g.getElectric());

        // 0xA5 has its low seven bits equal to 37 and its top bit set.
        byte[] pushed = frame('D', 0x01, 0x2C, 24, 3, 8, 9, 30, 0, 10, 0, 20, 0xA5, 90);
        ProtocolTools.Glucose d = tools.getGlucose(pushed);
        assertEquals(300, d.getId());
        assertEquals("top bit of T adds half a degree", 37.5f, d.getT(), 0f);

        byte[] bad = pulled.clone();
        // Index 14 is the checksum byte.
        bad[14]++;
        assertNull("bad checksum", tools.getGlucose(bad));
        assertNull("short frame", tools.getGlucose(frame('G', 0, 1)));
        // The payload is otherwise the same as the pulled frame, so only the command byte causes
        // the rejection.
        assertNull("other command", tools.getGlucose(frame('C', 0, 0, 19, 7, 15, 12, 56, 1, 2, 4, 0x4a, 0x1c, 0xff)));
    }

    @Test public void commandsAndTheirRepliesFollowTheFrameRule() {
        // 300 goes out big-endian as 01 2C; the checksum is 85 + 1 + 44 = 130, narrowed to a byte.
        assertArrayEquals(new byte[] {'U', 0x01, 0x2C, (byte) ('U' + 1 + 0x2C)}, tools.pullGlucose_request(300));
        byte[] hello = tools.handshake_request("IST01");
        assertEquals('H', hello[0]);
        assertEquals("IST01", new String(hello, 1, 5));
        assertEquals(ProtocolCodec.checksum(hello, 6), hello[6]);

        assertEquals(ProtocolTools.CHECK_FAIL_POWER, tools.check_response(frame('C', 0x01)));
        // The last byte is not 'C' + 1, so the checksum fails and the reply reads FAIL.
        assertEquals(ProtocolTools.FAIL, tools.check_response(new byte[] {'C', 0x01, 0x00}));
        assertTrue(tools.init_response(frame('S', 0x00)));
        assertFalse("device refused", tools.init_response(frame('S', 0xFF)));
        assertFalse("reply to another command", tools.unBind_response(frame('W', 0x00)));
    }

    @Test public void advertisementGivesNameTypeBoundFlagAndCategory() {
        // Length-prefixed records: flags, complete name "IST01", then a 0xFF record whose bytes
        // after 34 12 give type 5, bound 1 and category "CG".
        byte[] adv = {0x02, 0x01, 0x06, 0x06, 0x09, 'I', 'S', 'T', '0', '1', 0x07, (byte) 0xFF, 0x34, 0x12, 0x05, 0x01, 'C', 'G', 0x00};
        ProtocolTools.Verify v = tools.verify(adv);
        assertEquals("IST01", v.getName());
        assertEquals(5, v.getType());
        assertTrue(v.isBound());
        assertEquals("CG", v.getCategory());
        assertNull("no manufacturer data", tools.verify(new byte[] {0x06, 0x09, 'I', 'S', 'T', '0', '1'}));
    }

    /**
     * Narrows each int to a byte, so payloads can be written as unsigned values such as 0xA5.
     */
    private static byte[] frame(char command, int... payload) {
        byte[] p = new byte[payload.length];
        for (int i = 0; i < p.length; i++) p[i] = (byte) payload[i];
        return ProtocolCodec.frame((byte) command, p);
    }
}
