/*
 * Checks conversion between byte arrays and space-separated hex text in both directions.
 */
package ist.com.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HexadecimalToolsTest {
    @Test public void hexTextAndBytesRoundTrip() {
        // 0xA5 is negative as a Java byte, and 0x00 and 0x7F bound the positive range, so the
        // round trip also covers sign handling.
        byte[] frame = {0x5A, (byte) 0xA5, 0x00, 0x7F};
        String text = HexadecimalTools.ByteArrayToStrs16(frame);
        assertArrayEquals(frame, HexadecimalTools.Strs16ToByteArray(text));
        // Shows the text form: two uppercase digits per byte, separated by single spaces, with
        // none at the end.
        assertEquals("0A FF", HexadecimalTools.ByteArrayToStrs16(new byte[] {0x0a, (byte) 0xff}));
    }

    @Test public void lowercaseHexTextConvertsToTheSameBytes() {
        // LocalDataRead builds its glucose frame from lowercase text
        assertArrayEquals(new byte[] {0x0f, 0x4a, (byte) 0xff},
                HexadecimalTools.Strs16ToByteArray("0f 4a ff"));
    }
}
