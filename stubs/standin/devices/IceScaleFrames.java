// Stand-in for the frames of the "Ice" body fat scales of the scale SDK (CF597BLE / BFC-2, no real
// device here), notified on FFF1: measurement CF, heart rate, flags (C0 = heart rate valid),
// weight kg x 100 (LE), impedance (4, LE), state (01 weighing, 08 impedance, 03 heart rate, 00
// locked), unit, XOR; history F2 00 weight, impedance, time, XOR; history end F2 01 XOR; no
// history F2 FF XOR. The app writes F1 + time (clock) and F200 (history request) to FFF2.
package standin.devices;

import java.util.Calendar;

public final class IceScaleFrames {
    public static final int WEIGHING = 0x01, IMPEDANCE = 0x08, HEART_RATE = 0x03, LOCKED = 0x00;

    private IceScaleFrames() {
    }

    private static byte[] withXor(byte[] b) {
        int x = 0;
        for (int i = 0; i < b.length - 1; i++) x ^= b[i] & 0xFF;
        b[b.length - 1] = (byte) x;
        return b;
    }

    /** Measurement frame; heartRate > 0 sets the valid flag. Unit 0 = kg. */
    public static byte[] measurement(double kg, long impedance, int heartRate, int state, int unit) {
        int w = (int) Math.round(kg * 100);
        return withXor(new byte[]{(byte) 0xCF, (byte) heartRate, (byte) (heartRate > 0 ? 0xC0 : 0), (byte) w, (byte) (w >> 8),
                (byte) impedance, (byte) (impedance >> 8), (byte) (impedance >> 16), (byte) (impedance >> 24),
                (byte) state, (byte) unit, 0});
    }

    public static byte[] history(double kg, long impedance, Calendar time) {
        int w = (int) Math.round(kg * 100);
        return withXor(new byte[]{(byte) 0xF2, 0, (byte) w, (byte) (w >> 8), (byte) impedance, (byte) (impedance >> 8),
                (byte) (impedance >> 16), (byte) (impedance >> 24), (byte) (time.get(Calendar.YEAR) - 2000),
                (byte) (time.get(Calendar.MONTH) + 1), (byte) time.get(Calendar.DAY_OF_MONTH),
                (byte) time.get(Calendar.HOUR_OF_DAY), (byte) time.get(Calendar.MINUTE), (byte) time.get(Calendar.SECOND), 0});
    }

    public static byte[] historyEnd() {
        return withXor(new byte[]{(byte) 0xF2, 0x01, 0});
    }

    public static byte[] historyUnavailable() {
        return withXor(new byte[]{(byte) 0xF2, (byte) 0xFF, 0});
    }
}
