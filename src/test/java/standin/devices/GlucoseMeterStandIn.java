// Stand-in for a Norvefen blood glucose meter and its glucose/uric-acid ("Norvefen POCT-GU") and
// glucose/hemoglobin ("Norvefen POCT-GH") variants (no real meter here): Glucose service 0x1808
// (measurement, context, RACP, Date Time), Current Time 0x1805, the D618D command service and Battery.
// A reading given while the app is connected is notified at once; readings taken before are
// notified once the app subscribes, and all stay in the meter's memory for RACP.
package standin.devices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class GlucoseMeterStandIn extends StandInPeripheral<GlucoseMeterStandIn> {
    public static final UUID GLUCOSE_SERVICE = uuid16(0x1808), MEASUREMENT = uuid16(0x2A18), CONTEXT = uuid16(0x2A34),
            RACP = uuid16(0x2A52), DATE_TIME = uuid16(0x2A08), TIME_SERVICE = uuid16(0x1805), CURRENT_TIME = uuid16(0x2A2B),
            COMMAND_SERVICE = UUID.fromString("0000d618-d000-1000-8000-00805f9b34fb"),
            COMMAND = UUID.fromString("0000d619-d000-1000-8000-00805f9b34fb"),
            BATTERY_SERVICE = uuid16(0x180F), BATTERY = uuid16(0x2A19);

    private final List<byte[]> memory = new ArrayList<>();
    private final List<byte[]> unsent = new ArrayList<>();
    private int sequence;
    private long clockOffsetMs;
    /** Last measure type the app set with {0, 0, type} on D619, -1 before. */
    public int measureType = -1;

    public GlucoseMeterStandIn() {
        this("Norvefen Glucose", "C4:7F:51:10:00:01");
    }

    public GlucoseMeterStandIn(String name, String address) {
        super(name, address);
        service(GLUCOSE_SERVICE, characteristic(MEASUREMENT, NOTIFY), characteristic(CONTEXT, NOTIFY),
                characteristic(RACP, WRITE | INDICATE), characteristic(DATE_TIME, READ | WRITE));
        service(TIME_SERVICE, characteristic(CURRENT_TIME, READ | WRITE | NOTIFY));
        service(COMMAND_SERVICE, characteristic(COMMAND, WRITE));
        service(BATTERY_SERVICE, characteristic(BATTERY, READ | NOTIFY));
        battery(90);
    }

    /** Glucose and uric acid meter. */
    public static GlucoseMeterStandIn uricAcidMeter() {
        return new GlucoseMeterStandIn("Norvefen POCT-GU01", "C4:7F:51:10:00:02");
    }

    /** Glucose and hemoglobin meter. */
    public static GlucoseMeterStandIn hemoglobinMeter() {
        return new GlucoseMeterStandIn("Norvefen POCT-GH01", "C4:7F:51:10:00:03");
    }

    @Override
    protected List<Integer> advertisedServices() {
        return List.of(0x1808);
    }

    /** Blood glucose in mmol/L (sent in mol/L). */
    public GlucoseMeterStandIn reading(double mmolPerL) {
        return measure(SigFrames.KIND_GLUCOSE, mmolPerL / 1000);
    }

    /** Uric acid in umol/L (the app multiplies the raw value by 10000). */
    public GlucoseMeterStandIn uricAcid(double umolPerL) {
        return measure(SigFrames.KIND_URIC_ACID, umolPerL / 10000);
    }

    /** Hemoglobin in the unit the app shows (raw x 1000). */
    public GlucoseMeterStandIn hemoglobin(double value) {
        return measure(SigFrames.KIND_HEMOGLOBIN, value / 1000);
    }

    /** Total cholesterol in mmol/L (raw x 1000). */
    public GlucoseMeterStandIn cholesterol(double mmolPerL) {
        return measure(SigFrames.KIND_CHOLESTEROL, mmolPerL / 1000);
    }

    private GlucoseMeterStandIn measure(int kind, double raw) {
        byte[] frame = SigFrames.glucoseMeasurement(kind, sequence++, clock(), raw);
        memory.add(frame);
        if (isSubscribed(MEASUREMENT)) send(MEASUREMENT, frame);
        else unsent.add(frame);
        return this;
    }

    /** The strip took blood (context op 14, code 2047). */
    public GlucoseMeterStandIn bloodApplied() {
        send(CONTEXT, SigFrames.glucoseContext(SigFrames.SAMPLE_TAKEN));
        return this;
    }

    /** An error code of the meter (context op 14). */
    public GlucoseMeterStandIn error(int code) {
        send(CONTEXT, SigFrames.glucoseContext(code));
        return this;
    }

    public GlucoseMeterStandIn mode(int mode) {
        send(CONTEXT, SigFrames.glucoseMode(mode));
        return this;
    }

    public GlucoseMeterStandIn battery(int percent) {
        setValue(BATTERY, new byte[]{(byte) percent});
        if (isSubscribed(BATTERY)) send(BATTERY, new byte[]{(byte) percent});
        return this;
    }

    public int storedRecords() {
        return memory.size();
    }

    /** The meter's clock (set by the app on connect). */
    public Calendar clock() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + clockOffsetMs);
        return c;
    }

    @Override
    protected void onSubscribed(UUID characteristic) {
        if (MEASUREMENT.equals(characteristic)) {
            for (byte[] f : unsent) send(MEASUREMENT, f);
            unsent.clear();
        }
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] v) {
        if ((DATE_TIME.equals(characteristic) || CURRENT_TIME.equals(characteristic)) && v.length >= 7) {
            Calendar c = Calendar.getInstance();
            c.set((v[0] & 0xFF) | (v[1] & 0xFF) << 8, v[2] - 1, v[3], v[4], v[5], v[6]);
            clockOffsetMs = c.getTimeInMillis() - System.currentTimeMillis();
        } else if (COMMAND.equals(characteristic) && v.length == 3) {
            measureType = v[2] & 0xFF;
        } else if (RACP.equals(characteristic) && v.length >= 2) {
            racp(v);
        }
    }

    private void racp(byte[] v) {
        int op = v[0], operator = v[1];
        if (op == 1) {
            List<byte[]> records = RecordFilter.select(memory, v, 3);
            for (byte[] r : records) send(MEASUREMENT, r);
            send(RACP, SigFrames.racpResponse(1, records.isEmpty() ? 6 : 1));
        } else if (op == 2 && operator == 1) {
            memory.clear();
            send(RACP, SigFrames.racpResponse(2, 1));
        } else if (op == 3) {
            send(RACP, SigFrames.racpResponse(3, 1));
        } else if (op == 4) {
            send(RACP, SigFrames.racpCount(memory.size()));
        } else {
            send(RACP, SigFrames.racpResponse(op, 2));
        }
    }
}
