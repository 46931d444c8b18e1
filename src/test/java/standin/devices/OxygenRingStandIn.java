// Stand-in for the Norvefen oxygen ring ("Norvefen BO-YX5...", no real ring here): notifies on
// FFE4 (service FFE0), takes commands on FFE9 (service FFE5). It keeps recorded sessions as groups
// 0-4 of 4-second samples, lists them for F1E1, sends a group for F1C1 (overview, then 125-byte
// frames at the requested interval), resends frames for F1D1, streams F0F0 live frames once a
// second between F0E0 and F0EA, and signals F2FA when taken off the finger.
package standin.devices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OxygenRingStandIn extends StandInPeripheral<OxygenRingStandIn> {
    public static final UUID READ_SERVICE = uuid16(0xFFE0), DATA = uuid16(0xFFE4),
            WRITE_SERVICE = uuid16(0xFFE5), COMMAND = uuid16(0xFFE9);
    public static final int PROTOCOL = 2, MAX_GROUPS = 5;

    /** A recorded session: start time and samples {spo2, pulse, bodyMove, respiratoryRate, hrv}. */
    private static final class Group {
        final Calendar start;
        final int[][] samples;

        Group(Calendar start, int[][] samples) {
            this.start = start;
            this.samples = samples;
        }

        int frames() {
            return (samples.length + RingFrames.SAMPLES_PER_FRAME - 1) / RingFrames.SAMPLES_PER_FRAME;
        }
    }

    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private int nextGroup, spo2 = 98, pulse = 70, battery = 85;
    private boolean onFinger = true, syncCompleted;
    private long clockOffsetMs;

    public OxygenRingStandIn() {
        this("Norvefen BO-YX5-0001", "C4:7F:51:50:00:01");
    }

    public OxygenRingStandIn(String name, String address) {
        super(name, address);
        service(READ_SERVICE, characteristic(DATA, NOTIFY));
        service(WRITE_SERVICE, characteristic(COMMAND, WRITE | NOTIFY));
    }

    /** Live values while worn. */
    public OxygenRingStandIn reading(int spo2, int pulse) {
        this.spo2 = spo2;
        this.pulse = pulse;
        onFinger = true;
        return this;
    }

    public OxygenRingStandIn battery(int percent) {
        battery = percent;
        return this;
    }

    /** The ring is taken off: live data stops and F2FA is sent. */
    public OxygenRingStandIn takeOff() {
        onFinger = false;
        stop("live");
        send(DATA, RingFrames.offFinger());
        return this;
    }

    /** Stores a recorded session (oldest group is replaced after five); returns its group number. */
    public int record(Calendar start, int[][] samples) {
        int group = nextGroup;
        nextGroup = (nextGroup + 1) % MAX_GROUPS;
        groups.put(group, new Group((Calendar) start.clone(), samples));
        syncCompleted = false;
        return group;
    }

    /** Stores a night of `minutes` with the given SpO2 and pulse (small variations, still). */
    public int recordNight(Calendar start, int minutes, int spo2, int pulse) {
        int[][] s = new int[minutes * 15][];
        for (int i = 0; i < s.length; i++) {
            s[i] = new int[]{spo2 - (i / 37) % 3, pulse + (i / 23) % 5 - 2, (i % 97 == 0) ? 1 : 0, 14 + (i / 50) % 3, 40 + i % 11};
        }
        return record(start, s);
    }

    /** The 30-hex-digit package id the app sees for a group. */
    public String packageId(int group) {
        StringBuilder sb = new StringBuilder();
        for (byte b : RingFrames.packageId(groups.get(group).start, address, group)) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    /** True after the app sent F4A195 (offline sync complete). */
    public boolean syncCompleted() {
        return syncCompleted;
    }

    public boolean isLive() {
        return streaming("live");
    }

    public Calendar clock() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + clockOffsetMs);
        return c;
    }

    @Override
    protected void onDisconnected() {
        stop("live");
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] v) {
        if (!COMMAND.equals(characteristic) || v.length < 3) return;
        int a = v[0] & 0xFF, b = v[1] & 0xFF;
        if (a == 0xF3 && b == 0xE3 && v.length >= 9) {
            Calendar c = Calendar.getInstance();
            c.set(2000 + v[3], v[4] - 1, v[5], v[6], v[7], v[8]);
            clockOffsetMs = c.getTimeInMillis() - System.currentTimeMillis();
        } else if (a == 0xF0 && b == 0xE0) {
            repeat("live", 1000, () -> {
                if (onFinger) send(DATA, RingFrames.live(spo2, pulse, Math.round(battery / 20f))); // the frame carries 20 % steps (0-5)
            });
        } else if (a == 0xF0 && b == 0xEA) {
            stop("live");
        } else if (a == 0xF1 && b == 0xE1) {
            List<byte[]> ids = new ArrayList<>();
            for (Map.Entry<Integer, Group> e : groups.entrySet()) ids.add(RingFrames.packageId(e.getValue().start, address, e.getKey()));
            send(DATA, RingFrames.packageIds(PROTOCOL, ids));
        } else if (a == 0xF1 && b == 0xC1 && v.length >= 6) {
            int interval = Math.max(45, Math.min(200, v[4] & 0xFF));
            for (int g = 0; g < 8; g++) {
                Group group = groups.get(g);
                if ((v[3] & (1 << g)) == 0 || group == null) continue;
                send(DATA, RingFrames.overview(g, group.frames(), group.start, interval));
                for (int i = 0; i < group.frames(); i++) sendAfter(DATA, frame(g, i), interval);
            }
        } else if (a == 0xF1 && b == 0xD1 && v.length >= 6) {
            int g = v[2] & 0xFF;
            if (!groups.containsKey(g)) return;
            for (int i = 3; i + 1 < v.length - 1; i += 2) {
                int index = (v[i] & 0xFF) << 8 | (v[i + 1] & 0xFF);
                if (index < groups.get(g).frames()) sendAfter(DATA, frame(g, index), 50);
            }
        } else if (a == 0xF4 && b == 0xA1) {
            syncCompleted = true;
        }
    }

    private byte[] frame(int g, int index) {
        int[][] all = groups.get(g).samples;
        int from = index * RingFrames.SAMPLES_PER_FRAME, n = Math.min(RingFrames.SAMPLES_PER_FRAME, all.length - from);
        int[][] part = new int[n][];
        System.arraycopy(all, from, part, 0, n);
        return RingFrames.data(g, index, part);
    }
}
