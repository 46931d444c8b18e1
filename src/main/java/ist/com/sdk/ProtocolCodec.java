package ist.com.sdk;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/**
 * Frames of the sensor protocol. Every frame is [command][payload...][checksum], the checksum being
 * the low byte of the sum of all bytes before it (e.g. "47 00 00 13 07 0f 0c 38 01 02 04 4a 1c ff 20").
 * Commands are ASCII letters: 'H' handshake, 'C' check, 'T' set date, 'S' init, 'U' pull request,
 * 'G' pulled point, 'D' pushed point, 'W' low power, 'X' unbind. A reply to a command repeats its
 * letter followed by a status byte (0x00 success, 0xFF fail; for 'C' the check code).
 */
final class ProtocolCodec {
    static final byte HANDSHAKE = 'H';
    static final byte CHECK = 'C';
    static final byte SET_DATE = 'T';
    static final byte INIT = 'S';
    static final byte PULL = 'U';
    static final byte PULLED = 'G';
    static final byte PUSHED = 'D';
    static final byte LOW_POWER = 'W';
    static final byte UNBIND = 'X';
    /** Length of a glucose frame: command, 13 data bytes, checksum. */
    static final int GLUCOSE_FRAME_LENGTH = 15;

    private ProtocolCodec() {
    }

    static byte checksum(byte[] data, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i] & 0xFF;
        }
        return (byte) sum;
    }

    /** Builds [command][payload][checksum]. */
    static byte[] frame(byte command, byte... payload) {
        byte[] out = new byte[payload.length + 2];
        out[0] = command;
        System.arraycopy(payload, 0, out, 1, payload.length);
        out[out.length - 1] = checksum(out, out.length - 1);
        return out;
    }

    /** True for a frame of at least minLength bytes with this command and a correct checksum. */
    static boolean isValid(byte[] data, byte command, int minLength) {
        return data != null && data.length >= Math.max(2, minLength) && data[0] == command
                && data[data.length - 1] == checksum(data, data.length - 1);
    }

    private static boolean isSuccess(byte[] data, byte command) {
        return isValid(data, command, 3) && (data[1] & 0xFF) == ProtocolTools.SUCCESS;
    }

    static byte[] buildCheckRequest() {
        return frame(CHECK);
    }

    /** The check code (0 ok, 1 low battery, 2 over-temperature), or FAIL for a bad frame. */
    static int parseCheckResponse(byte[] data) {
        return isValid(data, CHECK, 3) ? data[1] & 0xFF : ProtocolTools.FAIL;
    }

    /** The check code of a 'C' frame without verifying the checksum (for test fixtures). */
    static int parseCheckResponseTest(byte[] data) {
        return data != null && data.length >= 2 && data[0] == CHECK ? data[1] & 0xFF : ProtocolTools.FAIL;
    }

    static byte[] buildInitRequest() {
        return frame(INIT);
    }

    static boolean parseInitResponse(byte[] data) {
        return isSuccess(data, INIT);
    }

    /** 'T', then year - 2000, month, day, hour, minute, second of the phone's clock. */
    static byte[] buildSetDateRequest() {
        Calendar c = Calendar.getInstance();
        return frame(SET_DATE, (byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
                (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND));
    }

    static boolean parseSetDateResponse(byte[] data) {
        return isSuccess(data, SET_DATE);
    }

    /** 'H' followed by the ASCII text (the sensor's advertised name), so the sensor knows it is addressed. */
    static byte[] buildHandshakeRequest(String text) {
        return frame(HANDSHAKE, (text == null ? "" : text).getBytes(StandardCharsets.US_ASCII));
    }

    static boolean parseHandshakeResponse(byte[] data) {
        return isSuccess(data, HANDSHAKE);
    }

    static byte[] buildLowPowerRequest() {
        return frame(LOW_POWER);
    }

    static boolean parseLowPowerResponse(byte[] data) {
        return isSuccess(data, LOW_POWER);
    }

    static byte[] buildUnbindRequest() {
        return frame(UNBIND);
    }

    static boolean parseUnbindResponse(byte[] data) {
        return isSuccess(data, UNBIND);
    }

    /** 'U' and the first point id wanted, high byte first. */
    static byte[] buildPullGlucoseRequest(int id) {
        return frame(PULL, (byte) (id >> 8), (byte) id);
    }

    /**
     * A pulled ('G') or pushed ('D') point, or null for any other or damaged frame. The sensor ends
     * a pull with a 'G' frame whose id is 0xFFFF (read as -1).
     */
    static ProtocolTools.Glucose parseGlucose(byte[] data) {
        if (data == null || data.length != GLUCOSE_FRAME_LENGTH || (data[0] != PULLED && data[0] != PUSHED)
                || data[data.length - 1] != checksum(data, data.length - 1)) {
            return null;
        }
        return new ProtocolTools.Glucose(data);
    }

    /**
     * Reads a sensor's advertisement: the local name (AD type 0x09 or 0x08) and the manufacturer
     * data (AD type 0xFF): a 2-byte company id, the sensor type, a bound flag (1 = bound to a phone)
     * and the ASCII category. Null when either part is missing.
     */
    static ProtocolTools.Verify parseVerify(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        String name = null;
        byte[] manufacturer = null;
        int i = 0;
        while (i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0 || i + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            byte[] value = new byte[length - 1];
            System.arraycopy(scanRecord, i + 2, value, 0, value.length);
            if (type == 0x09 || (type == 0x08 && name == null)) {
                name = new String(value, StandardCharsets.US_ASCII);
            } else if (type == 0xFF) {
                manufacturer = value;
            }
            i += length + 1;
        }
        if (name == null || manufacturer == null || manufacturer.length < 4) {
            return null;
        }
        ProtocolTools.Verify verify = new ProtocolTools.Verify();
        verify.setName(name);
        verify.setType(manufacturer[2]);
        verify.setBound(manufacturer[3] == 1);
        verify.setCategory(new String(manufacturer, 4, manufacturer.length - 4, StandardCharsets.US_ASCII));
        return verify;
    }
}
