// Stand-in for the frames of the CGM sensor of cgmblelib / ist.com.sdk (no real sensor here):
// [command][payload][low byte of the sum]; commands H handshake (+ name), C check, T date, S init,
// U pull (id BE), W low power, X unbind; replies repeat the letter with a status (0 ok, FF fail;
// C: check code); points G (pulled) / D (pushed): id (BE), year-2000, month, day, hour, minute,
// Iw x 10 (BE), Ib x 10 (BE), temperature (bit 7 = +0.5), battery; a pull ends with G id FFFF.
// Advertising: complete name and manufacturer data: company id, type, bound flag, ASCII category.
package standin.devices;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public final class CgmFrames {
    public static final int OK = 0x00, FAIL = 0xFF;

    private CgmFrames() {
    }

    private static byte[] withSum(byte[] b) {
        int s = 0;
        for (int i = 0; i < b.length - 1; i++) s += b[i] & 0xFF;
        b[b.length - 1] = (byte) s;
        return b;
    }

    public static boolean valid(byte[] b) {
        if (b == null || b.length < 2) return false;
        int s = 0;
        for (int i = 0; i < b.length - 1; i++) s += b[i] & 0xFF;
        return (byte) s == b[b.length - 1];
    }

    public static byte[] reply(char command, int status) {
        return withSum(new byte[]{(byte) command, (byte) status, 0});
    }

    /** A point: currents in nA (sent x 10), temperature in 0.5 degC steps, battery %. */
    public static byte[] point(boolean pushed, int id, Calendar time, double iw, double ib, double temperature, int battery) {
        int w = (int) Math.round(iw * 10), bg = (int) Math.round(ib * 10);
        int whole = (int) Math.floor(temperature);
        int t = (whole & 0x7F) | (temperature - whole >= 0.5 ? 0x80 : 0);
        return withSum(new byte[]{(byte) (pushed ? 'D' : 'G'), (byte) (id >> 8), (byte) id,
                (byte) (time.get(Calendar.YEAR) - 2000), (byte) (time.get(Calendar.MONTH) + 1),
                (byte) time.get(Calendar.DAY_OF_MONTH), (byte) time.get(Calendar.HOUR_OF_DAY), (byte) time.get(Calendar.MINUTE),
                (byte) (w >> 8), (byte) w, (byte) (bg >> 8), (byte) bg, (byte) t, (byte) battery, 0});
    }

    /** The same point as pushed live ('D'). */
    public static byte[] asPushed(byte[] pulled) {
        byte[] d = pulled.clone();
        d[0] = 'D';
        return withSum(d);
    }

    /** End of a pull: a G frame with id FFFF (and a valid date). */
    public static byte[] pullEnd(Calendar now) {
        return point(false, 0xFFFF, now, 0, 0, 0, 0);
    }

    /** Manufacturer data of the advertisement (without the company id). */
    public static byte[] manufacturer(int type, boolean bound, String category) {
        byte[] c = category.getBytes(StandardCharsets.US_ASCII);
        byte[] m = new byte[2 + c.length];
        m[0] = (byte) type;
        m[1] = (byte) (bound ? 1 : 0);
        System.arraycopy(c, 0, m, 2, c.length);
        return m;
    }
}
