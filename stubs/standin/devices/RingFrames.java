// Stand-in for the frames of the Norvefen oxygen ring ("Norvefen BO-YX5...", no real device here):
// commands F0E0/F0EA live on/off, F1E1 package ids, F1C1 group download, F1D1 resend, F2E2 sync,
// F3E3 time, F4A195 done; replies F0F0 live, F1B1 ids, F1F1 group overview, F1 data frames of 15
// eight-byte samples (125 bytes, protocol 2), F2FA off the finger. Checksums are the low byte of the sum.
package standin.devices;

import java.util.Calendar;
import java.util.List;

public final class RingFrames {
    public static final int SAMPLES_PER_FRAME = 15;

    private RingFrames() {
    }

    public static byte sum(byte[] b, int length) {
        int s = 0;
        for (int i = 0; i < length; i++) s += b[i];
        return (byte) s;
    }

    private static byte[] withSum(byte[] b) {
        b[b.length - 1] = sum(b, b.length - 1);
        return b;
    }

    /** F0F0 live frame: pulse (big-endian, bytes 5-6), SpO2 (7), battery % (8). */
    public static byte[] live(int spo2, int pulse, int battery) {
        return withSum(new byte[]{(byte) 0xF0, (byte) 0xF0, 10, 0, 0, (byte) (pulse >> 8), (byte) pulse,
                (byte) spo2, (byte) battery, 0});
    }

    /** F1B1: protocol version, number of ids, the 15-byte ids. */
    public static byte[] packageIds(int version, List<byte[]> ids) {
        byte[] b = new byte[6 + 15 * ids.size()];
        b[0] = (byte) 0xF1;
        b[1] = (byte) 0xB1;
        b[2] = (byte) b.length;
        b[3] = (byte) version;
        b[4] = (byte) ids.size();
        for (int i = 0; i < ids.size(); i++) System.arraycopy(ids.get(i), 0, b, 5 + 15 * i, 15);
        return withSum(b);
    }

    /** 15-byte id of a stored group: start time (year-2000, month, day, hour, minute, second), the MAC, group in the last byte. */
    public static byte[] packageId(Calendar start, String mac, int group) {
        byte[] id = new byte[15];
        time(id, 0, start);
        String[] parts = mac.split(":");
        for (int i = 0; i < 6 && i < parts.length; i++) id[6 + i] = (byte) Integer.parseInt(parts[i], 16);
        id[14] = (byte) group;
        return id;
    }

    /** F1F1 overview of a group download: group, packet count (BE), start time, send interval ms. */
    public static byte[] overview(int group, int packets, Calendar start, int intervalMs) {
        byte[] b = new byte[14];
        b[0] = (byte) 0xF1;
        b[1] = (byte) 0xF1;
        b[2] = 14;
        b[3] = (byte) group;
        b[4] = (byte) (packets >> 8);
        b[5] = (byte) packets;
        time(b, 6, start);
        b[12] = (byte) intervalMs;
        return withSum(b);
    }

    /** Protocol-2 data frame: F1, group, packet index (BE), 15 samples of 8 bytes, checksum. */
    public static byte[] data(int group, int index, int[][] samples) {
        byte[] b = new byte[125];
        b[0] = (byte) 0xF1;
        b[1] = (byte) group;
        b[2] = (byte) (index >> 8);
        b[3] = (byte) index;
        for (int i = 0; i < SAMPLES_PER_FRAME && i < samples.length; i++) {
            System.arraycopy(sample(samples[i]), 0, b, 4 + 8 * i, 8);
        }
        return withSum(b);
    }

    /**
     * One 8-byte sample from {spo2, pulse, bodyMove 0-3, respiratoryRate, hrv}: SpO2 in bits 7-1
     * and pulse bit 8 in bit 0 of byte 0, pulse bits 0-7 in byte 1, body move in bits 7-6 of byte
     * 2, respiratory rate in byte 3, HRV in byte 5.
     */
    public static byte[] sample(int[] s) {
        return new byte[]{(byte) ((s[0] << 1) | ((s[1] >> 8) & 1)), (byte) s[1], (byte) ((s[2] & 3) << 6),
                (byte) s[3], 0, (byte) s[4], 0, 0};
    }

    /** F2FA: the ring came off the finger. */
    public static byte[] offFinger() {
        return withSum(new byte[]{(byte) 0xF2, (byte) 0xFA, 4, 0});
    }

    private static void time(byte[] b, int at, Calendar c) {
        b[at] = (byte) (c.get(Calendar.YEAR) - 2000);
        b[at + 1] = (byte) (c.get(Calendar.MONTH) + 1);
        b[at + 2] = (byte) c.get(Calendar.DAY_OF_MONTH);
        b[at + 3] = (byte) c.get(Calendar.HOUR_OF_DAY);
        b[at + 4] = (byte) c.get(Calendar.MINUTE);
        b[at + 5] = (byte) c.get(Calendar.SECOND);
    }
}
