// Stand-in for the "Ice" body fat scale of the scale SDK ("CF597BLE" / "BFC-2", no real scale
// here): service FFF0 with measurement notifications on FFF1 and commands on FFF2 (F1 + time sets
// the clock, F200 asks for the history), Battery 0x180F. A weighing while connected streams
// weighing frames, the impedance phase and the locked frame; weighings made while nobody is
// connected are kept as history and sent (then cleared) when the app asks.
package standin.devices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class NewScaleStandIn extends StandInPeripheral<NewScaleStandIn> {
    public static final UUID SERVICE = uuid16(0xFFF0), DATA = uuid16(0xFFF1), COMMAND = uuid16(0xFFF2),
            BATTERY_SERVICE = uuid16(0x180F), BATTERY = uuid16(0x2A19);
    private final List<byte[]> history = new ArrayList<>();
    private long clockOffsetMs;

    public NewScaleStandIn() {
        this("CF597BLE", "C4:7F:51:70:00:01");
    }

    public NewScaleStandIn(String name, String address) {
        super(name, address);
        service(SERVICE, characteristic(DATA, NOTIFY), characteristic(COMMAND, WRITE));
        service(BATTERY_SERVICE, characteristic(BATTERY, READ));
        setValue(BATTERY, new byte[]{76});
    }

    /** A weighing: weight kg, impedance ohm (0 = shoes on), heart rate bpm (0 = none). */
    public NewScaleStandIn reading(double kg, long impedance, int heartRate) {
        if (!isSubscribed(DATA)) {
            history.add(IceScaleFrames.history(kg, impedance, clock()));
            return this;
        }
        for (int i = 1; i <= 5; i++) sendAfter(DATA, IceScaleFrames.measurement(kg * i / 5, 0, 0, IceScaleFrames.WEIGHING, 0), 200);
        if (impedance > 0) sendAfter(DATA, IceScaleFrames.measurement(kg, 0, 0, IceScaleFrames.IMPEDANCE, 0), 300);
        sendAfter(DATA, IceScaleFrames.measurement(kg, impedance, heartRate, IceScaleFrames.LOCKED, 0), 800);
        return this;
    }

    public NewScaleStandIn battery(int percent) {
        setValue(BATTERY, new byte[]{(byte) percent});
        return this;
    }

    public int storedRecords() {
        return history.size();
    }

    public Calendar clock() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + clockOffsetMs);
        return c;
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] v) {
        if (!COMMAND.equals(characteristic) || v.length < 2) return;
        if ((v[0] & 0xFF) == 0xF1 && v.length >= 7) {
            Calendar c = Calendar.getInstance();
            c.set(2000 + v[1], v[2] - 1, v[3], v[4], v[5], v[6]);
            clockOffsetMs = c.getTimeInMillis() - System.currentTimeMillis();
        } else if ((v[0] & 0xFF) == 0xF2 && v[1] == 0) {
            for (byte[] h : history) send(DATA, h);
            history.clear();
            send(DATA, IceScaleFrames.historyEnd());
        }
    }
}
