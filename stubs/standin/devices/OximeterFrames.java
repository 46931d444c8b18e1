// Stand-in for the frames of a Norvefen finger oximeter ("Norvefen BO...", no real device here):
// 5-byte packets streamed on 49535343-1e4d-...: byte 0 bit 7 start, bit 5 no finger, bits 0-3
// signal; byte 1 pleth wave 0-127; byte 2 bit 6 = pulse bit 7; byte 3 pulse bits 0-6; byte 4 SpO2.
package standin.devices;

public final class OximeterFrames {
    private OximeterFrames() {
    }

    /** One packet; spo2 127 means not available. */
    public static byte[] packet(int spo2, int pulse, int wave, boolean fingerOut) {
        return new byte[]{(byte) (0x80 | (fingerOut ? 0x20 : 0) | 0x08), (byte) (wave & 0x7F),
                (byte) ((pulse & 0x80) >> 1), (byte) (pulse & 0x7F), (byte) (spo2 & 0x7F)};
    }

    /** Pleth wave value of sample i of a pulse at `pulse` bpm sampled at `rate` Hz (0-127). */
    public static int wave(int i, int pulse, int rate) {
        double phase = (i * pulse / 60.0 / rate) % 1.0;
        return (int) Math.round(64 + 50 * Math.sin(2 * Math.PI * phase) * Math.exp(-2 * phase));
    }
}
