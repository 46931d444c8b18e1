// Stand-in for a Norvefen moxibustion device ("Norvefen MOX...", no real device here): service FFF0,
// commands written to FFF2 as [A5][cmd][p1][p2][p3][sum], status notified on FFF1 as
// [5A][01][on][mode][temp][preset temp][time left][preset time][battery][charge][light][lock][error][heating][sum].
// It answers "connected" and "pull" with its status and applies the mode, light, lock and power commands.
package standin.devices;

import java.util.UUID;

public class MoxStandIn extends StandInPeripheral<MoxStandIn> {
    public static final UUID SERVICE = uuid16(0xFFF0), NOTIFY_CH = uuid16(0xFFF1), WRITE_CH = uuid16(0xFFF2);
    private static final int ON = 0x55;
    public boolean on = true, light, lock;
    public int mode = 1, temp = 42, presetTemp = 70, timeLeft = 30, presetTime = 30, battery = 80, heating = 1;

    public MoxStandIn() {
        this("Norvefen MOX-01", "C4:7F:51:50:00:01");
    }

    public MoxStandIn(String name, String address) {
        super(name, address);
        service(SERVICE, characteristic(NOTIFY_CH, NOTIFY), characteristic(WRITE_CH, WRITE));
    }

    /** The status frame the device notifies. */
    public byte[] status() {
        int[] v = {0x01, on ? ON : 0, mode, temp, presetTemp, timeLeft, presetTime, battery, 0, light ? ON : 0, lock ? ON : 0, 0, heating};
        byte[] f = new byte[v.length + 2];
        f[0] = 0x5A;
        int sum = 0;
        for (int i = 0; i < v.length; i++) { f[i + 1] = (byte) v[i]; sum += v[i]; }
        f[f.length - 1] = (byte) sum;
        return f;
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] c) {
        if (c.length != 6 || (c[0] & 0xFF) != 0xA5 || (c[5] & 0xFF) != (((c[1] & 0xFF) + (c[2] & 0xFF) + (c[3] & 0xFF) + (c[4] & 0xFF)) & 0xFF)) return;
        int p1 = c[2] & 0xFF, p2 = c[3] & 0xFF, p3 = c[4] & 0xFF;
        switch (c[1]) {
            case 0x01: on = false; break;
            case 0x03: mode = p1; if (p2 == 1) presetTemp = p3; else presetTime = p3; break;
            case 0x04: mode = p1; break;
            case 0x06: light = p1 == ON; break;
            case 0x07: lock = p1 == ON; break;
            default: break; // 0x05 connected, 0x08 pull, 0x02 reset: answer with the status
        }
        if (isSubscribed(NOTIFY_CH)) send(NOTIFY_CH, status());
    }
}
