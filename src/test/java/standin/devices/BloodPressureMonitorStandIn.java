// Stand-in for a Norvefen blood pressure monitor ("Norvefen BP...", no real monitor here): Blood
// Pressure service 0x1810 (measurement, intermediate cuff pressure, Date Time, RACP), Current Time
// 0x1805, the FE60 command service (FE61 commands [01, header, data], FE62 indications [op, 00,
// data]) and Battery. A measurement inflates the cuff (start signal, rising cuff pressures) and
// indicates the result; results stay in memory for RACP (reported newest first).
package standin.devices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class BloodPressureMonitorStandIn extends StandInPeripheral<BloodPressureMonitorStandIn> {
    public static final UUID BP_SERVICE = uuid16(0x1810), MEASUREMENT = uuid16(0x2A35), CUFF = uuid16(0x2A36),
            DATE_TIME = uuid16(0x2A08), RACP = uuid16(0x2A52), TIME_SERVICE = uuid16(0x1805), CURRENT_TIME = uuid16(0x2A2B),
            COMMAND_SERVICE = uuid16(0xFE60), COMMAND = uuid16(0xFE61), EVENTS = uuid16(0xFE62),
            BATTERY_SERVICE = uuid16(0x180F), BATTERY = uuid16(0x2A19);
    /** Measurement status bits. */
    public static final int IRREGULAR_PULSE = 0x04, ATRIAL_FIBRILLATION = 0x40;

    private final List<byte[]> memory = new ArrayList<>();
    private int[] pending;
    private long clockOffsetMs;
    private int volume = 3, user = 1;
    private boolean measuring, mmHg = true;

    public BloodPressureMonitorStandIn() {
        this("Norvefen BP-A200", "C4:7F:51:20:00:01");
    }

    public BloodPressureMonitorStandIn(String name, String address) {
        super(name, address);
        service(BP_SERVICE, characteristic(MEASUREMENT, INDICATE), characteristic(CUFF, NOTIFY),
                characteristic(DATE_TIME, READ | WRITE), characteristic(RACP, WRITE | INDICATE));
        service(TIME_SERVICE, characteristic(CURRENT_TIME, READ | WRITE | NOTIFY));
        service(COMMAND_SERVICE, characteristic(COMMAND, WRITE), characteristic(EVENTS, INDICATE));
        service(BATTERY_SERVICE, characteristic(BATTERY, READ | NOTIFY));
        setValue(BATTERY, new byte[]{80});
    }

    @Override
    protected List<Integer> advertisedServices() {
        return List.of(0x1810);
    }

    /**
     * The user measures: while connected the cuff inflates now and the result follows; otherwise
     * the result is stored for the app's history request.
     */
    public BloodPressureMonitorStandIn reading(int systolic, int diastolic, int pulse) {
        return reading(systolic, diastolic, pulse, 0);
    }

    /** As reading, with measurement status bits (IRREGULAR_PULSE, ATRIAL_FIBRILLATION). */
    public BloodPressureMonitorStandIn reading(int systolic, int diastolic, int pulse, int status) {
        pending = new int[]{systolic, diastolic, pulse, status};
        if (isSubscribed(MEASUREMENT)) measure();
        else store();
        return this;
    }

    /** Sets the result of the next measurement the app starts (FE61 03 5A). */
    public BloodPressureMonitorStandIn nextResult(int systolic, int diastolic, int pulse) {
        pending = new int[]{systolic, diastolic, pulse, 0};
        return this;
    }

    public BloodPressureMonitorStandIn lowBattery() {
        send(EVENTS, new byte[]{0x02, 0});
        return this;
    }

    /** A fault indication with a status byte and error code. */
    public BloodPressureMonitorStandIn fault(int status, int code) {
        send(EVENTS, new byte[]{0x01, 0, (byte) status, (byte) code});
        return this;
    }

    public int storedRecords() {
        return memory.size();
    }

    public int volume() {
        return volume;
    }

    public int user() {
        return user;
    }

    public boolean isMeasuring() {
        return measuring;
    }

    public Calendar clock() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + clockOffsetMs);
        return c;
    }

    private byte[] store() {
        int[] r = pending;
        pending = null;
        byte[] frame = SigFrames.bloodPressure(r[0], r[1], r[2], clock(), user, r[3]);
        memory.add(frame);
        return frame;
    }

    private void measure() {
        if (pending == null || measuring) return;
        measuring = true;
        int top = pending[0] + 30;
        send(EVENTS, new byte[]{0x05, 0});
        send(CUFF, SigFrames.cuffPressure(-0.1));
        for (int p = 20; p <= top; p += 20) sendAfter(CUFF, SigFrames.cuffPressure(p), 200);
        byte[] result = store();
        sendAfter(MEASUREMENT, result, 500);
        main.postDelayed(() -> measuring = false, 300 + 200L * (top / 20));
    }

    @Override
    protected void onDisconnected() {
        measuring = false;
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] v) {
        if ((DATE_TIME.equals(characteristic) || CURRENT_TIME.equals(characteristic)) && v.length >= 7) {
            Calendar c = Calendar.getInstance();
            c.set((v[0] & 0xFF) | (v[1] & 0xFF) << 8, v[2] - 1, v[3], v[4], v[5], v[6]);
            clockOffsetMs = c.getTimeInMillis() - System.currentTimeMillis();
        } else if (RACP.equals(characteristic) && v.length >= 2) {
            if (v[0] == 1) {
                List<byte[]> records = RecordFilter.select(memory, v, 7);
                java.util.Collections.reverse(records); // newest first: after a measurement the app drops the first, the one it just showed
                for (byte[] r : records) send(MEASUREMENT, r);
                send(RACP, SigFrames.racpResponse(1, records.isEmpty() ? 6 : 1));
            } else if (v[0] == 2) {
                memory.clear();
                send(RACP, SigFrames.racpResponse(2, 1));
            } else {
                send(RACP, SigFrames.racpResponse(v[0], v[0] == 3 ? 1 : 2));
            }
        } else if (COMMAND.equals(characteristic) && v.length == 3 && v[0] == 0x01) {
            command(v[1] & 0xFF, v[2] & 0xFF);
        }
    }

    private void command(int header, int data) {
        switch (header) {
            case 0x01: volume = data; break;
            case 0x02: mmHg = data == 0x3C; break;
            case 0x03:
                if (data == 0x5A) {
                    if (pending == null) pending = new int[]{120, 80, 72, 0};
                    measure();
                } else if (data == 0xA5) {
                    measuring = false;
                }
                break;
            case 0x04: send(EVENTS, new byte[]{0x03, 0, (byte) volume}); break;
            case 0x07: if (data == 0x1A) send(EVENTS, new byte[]{0x04, 0, 0, 0}); break;
            case 0x08: send(EVENTS, new byte[]{0x06, 0, (byte) (mmHg ? 0 : 1), 0}); break;
            case 0x0A: user = data; break;
            default: break;
        }
    }
}
