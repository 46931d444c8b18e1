// Stand-in for the frames of the Norvefen fetal doppler ("Norvefen YTX...", no real device here),
// notified on FFF1: FF FF, word count (LE, frame = 4 + 2 x count bytes), sequence, sampling rate
// Hz, bits, battery %, heart rate bpm (all LE), 16-bit LE audio samples, FE FE. The audio is a
// synthetic doppler heartbeat: a 400 Hz burst at every beat.
package standin.devices;

public final class FetalFrames {
    private FetalFrames() {
    }

    public static byte[] frame(int seq, int rate, int battery, int heartRate, short[] samples) {
        int length = 16 + 2 * samples.length;
        byte[] b = new byte[length];
        b[0] = (byte) 0xFF;
        b[1] = (byte) 0xFF;
        int[] words = {(length - 4) / 2, seq, rate, 16, battery, heartRate};
        for (int i = 0; i < words.length; i++) {
            b[2 + 2 * i] = (byte) words[i];
            b[3 + 2 * i] = (byte) (words[i] >> 8);
        }
        for (int i = 0; i < samples.length; i++) {
            b[14 + 2 * i] = (byte) samples[i];
            b[15 + 2 * i] = (byte) (samples[i] >> 8);
        }
        b[length - 2] = (byte) 0xFE;
        b[length - 1] = (byte) 0xFE;
        return b;
    }

    /** `count` samples from sample index `start` of the heartbeat sound (amplitude up to 100). */
    public static short[] heartbeat(long start, int count, int rate, int heartRate) {
        short[] s = new short[count];
        double beat = rate * 60.0 / Math.max(1, heartRate);
        for (int i = 0; i < count; i++) {
            double t = (start + i) % beat / rate;
            double envelope = t < 0.08 ? Math.sin(Math.PI * t / 0.08) : 0;
            s[i] = (short) Math.round(100 * envelope * Math.sin(2 * Math.PI * 400 * (start + i) / rate));
        }
        return s;
    }
}
