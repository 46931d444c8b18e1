// Stand-in for the standard Bluetooth SIG frames the health devices send (no real device here):
// advertising data, SFLOAT/FLOAT numbers, Date Time, Glucose / Blood Pressure / Health Thermometer
// measurements and Record Access Control Point replies, as the GATT specifications lay them out.
package standin.devices;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

public final class SigFrames {
    /** Glucose Measurement device kinds (flags bits 5-7 of the Norvefen meters). */
    public static final int KIND_GLUCOSE = 0, KIND_URIC_ACID = 1, KIND_HEMOGLOBIN = 2, KIND_CHOLESTEROL = 3;
    /** 0x2A34 context op code of the meters: blood sample taken (code 2047) or an error code. */
    public static final int CONTEXT_SAMPLE = 14, SAMPLE_TAKEN = 2047;

    private SigFrames() {
    }

    /** Flags (LE general discoverable), complete local name, 16-bit service UUIDs, manufacturer data. */
    public static byte[] advertisement(String name, List<Integer> services16, int companyId, byte[] manufacturer) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ad(out, 0x01, new byte[]{0x06});
        if (services16 != null && !services16.isEmpty()) {
            byte[] u = new byte[services16.size() * 2];
            for (int i = 0; i < services16.size(); i++) {
                u[2 * i] = (byte) (int) services16.get(i);
                u[2 * i + 1] = (byte) (services16.get(i) >> 8);
            }
            ad(out, 0x03, u);
        }
        if (name != null) ad(out, 0x09, name.getBytes(StandardCharsets.UTF_8));
        if (manufacturer != null) {
            byte[] m = new byte[manufacturer.length + 2];
            m[0] = (byte) companyId;
            m[1] = (byte) (companyId >> 8);
            System.arraycopy(manufacturer, 0, m, 2, manufacturer.length);
            ad(out, 0xFF, m);
        }
        return out.toByteArray();
    }

    private static void ad(ByteArrayOutputStream out, int type, byte[] value) {
        out.write(value.length + 1);
        out.write(type);
        out.write(value, 0, value.length);
    }

    /** IEEE-11073 16-bit SFLOAT with the finest exponent that keeps the mantissa in 12 bits. */
    public static int sfloat(double value) {
        for (int e = -8; e <= 7; e++) {
            long m = Math.round(value / Math.pow(10, e));
            if (Math.abs(m) <= 2045) return ((e & 0x0F) << 12) | (int) (m & 0x0FFF);
        }
        throw new IllegalArgumentException("SFLOAT out of range: " + value);
    }

    /** IEEE-11073 32-bit FLOAT (24-bit mantissa, 8-bit exponent) with at most `decimals` decimals. */
    public static int float32(double value, int decimals) {
        long m = Math.round(value * Math.pow(10, decimals));
        return ((-decimals & 0xFF) << 24) | (int) (m & 0xFFFFFF);
    }

    public static void u16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xFF);
        out.write((v >> 8) & 0xFF);
    }

    /** Date Time: year (LE), month 1-12, day, hour, minute, second. */
    public static void dateTime(ByteArrayOutputStream out, Calendar c) {
        u16(out, c.get(Calendar.YEAR));
        out.write(c.get(Calendar.MONTH) + 1);
        out.write(c.get(Calendar.DAY_OF_MONTH));
        out.write(c.get(Calendar.HOUR_OF_DAY));
        out.write(c.get(Calendar.MINUTE));
        out.write(c.get(Calendar.SECOND));
    }

    /**
     * Glucose Measurement (0x2A18): flags with concentration present and mol/L units, the device
     * kind in bits 5-7, sequence, base time, concentration SFLOAT, type 1 (capillary whole blood)
     * and location 1 (finger). `raw` is the concentration as the meter sends it.
     */
    public static byte[] glucoseMeasurement(int kind, int sequence, Calendar time, double raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write((kind << 5) | 0x06);
        u16(out, sequence);
        dateTime(out, time);
        u16(out, sfloat(raw));
        out.write(0x11);
        return out.toByteArray();
    }

    /** 0x2A34 frame of the meters: op code 14 with a 16-bit code (2047 = blood sample taken). */
    public static byte[] glucoseContext(int code) {
        return new byte[]{CONTEXT_SAMPLE, (byte) code, (byte) (code >> 8)};
    }

    /** 0x2A34 frame reporting the meter's mode in byte 3. */
    public static byte[] glucoseMode(int mode) {
        return new byte[]{0, 0, 0, (byte) mode};
    }

    /**
     * Blood Pressure Measurement (0x2A35, mmHg): systolic, diastolic, mean arterial pressure, time
     * stamp, pulse rate, user id and measurement status (bit 2 irregular pulse, bit 6 atrial fibrillation).
     */
    public static byte[] bloodPressure(int systolic, int diastolic, int pulse, Calendar time, int user, int status) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1E);
        u16(out, sfloat(systolic));
        u16(out, sfloat(diastolic));
        u16(out, sfloat(Math.round(diastolic + (systolic - diastolic) / 3.0)));
        dateTime(out, time);
        u16(out, sfloat(pulse));
        out.write(user);
        u16(out, status);
        return out.toByteArray();
    }

    /** Intermediate Cuff Pressure (0x2A36): the cuff pressure, the other two fields NaN; -0.1 marks the start. */
    public static byte[] cuffPressure(double mmHg) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        u16(out, sfloat(mmHg));
        u16(out, 0x07FF);
        u16(out, 0x07FF);
        return out.toByteArray();
    }

    /** Temperature Measurement (0x2A1C): Celsius or Fahrenheit FLOAT with two decimals and a time stamp. */
    public static byte[] temperature(double value, boolean fahrenheit, Calendar time) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write((fahrenheit ? 0x01 : 0x00) | 0x02);
        int f = float32(value, 2);
        u16(out, f & 0xFFFF);
        u16(out, f >>> 16);
        dateTime(out, time);
        return out.toByteArray();
    }

    /** RACP response code: 6, operator 0, request op code, result (1 success, 6 no records, 2 not supported). */
    public static byte[] racpResponse(int requestOpCode, int result) {
        return new byte[]{6, 0, (byte) requestOpCode, (byte) result};
    }

    /** RACP number of stored records (op code 5). */
    public static byte[] racpCount(int count) {
        return new byte[]{5, 0, (byte) count, (byte) (count >> 8)};
    }
}
