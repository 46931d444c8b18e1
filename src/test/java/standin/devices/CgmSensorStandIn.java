// Stand-in for the CGM sensor of cgmblelib / ist.com.sdk (no real sensor here): service FFF0,
// commands on FFF1, replies and points on FFF2. It answers the handshake (its own name), check,
// date and init (which binds it), sends stored points for pull requests (ending with id FFFF),
// pushes new points while bound and connected, and unbinds on X. Advertising carries the bound flag.
package standin.devices;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CgmSensorStandIn extends StandInPeripheral<CgmSensorStandIn> {
    public static final UUID SERVICE = uuid16(0xFFF0), COMMAND = uuid16(0xFFF1), DATA = uuid16(0xFFF2);
    /** Nominal sensor of the stand-in: background current (nA) and sensitivity (nA per mmol/L). */
    public static final double BACKGROUND_NA = 1.5, SENSITIVITY = 1.2;
    private final List<byte[]> points = new ArrayList<>();
    private boolean bound, handshaken;
    private int checkCode, battery = 90;
    private double temperature = 36.5;
    private long clockOffsetMs;

    public CgmSensorStandIn() {
        this("CGM-A1B2C3", "C4:7F:51:90:00:01");
    }

    public CgmSensorStandIn(String name, String address) {
        super(name, address);
        service(SERVICE, characteristic(COMMAND, WRITE), characteristic(DATA, NOTIFY));
    }

    /** The CGM library reads its database in GATT callbacks, which Android runs off the main thread. */
    private static final Executor BINDER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Binder:cgm");
        t.setDaemon(true);
        return t;
    });

    @Override
    protected Executor appThread() {
        return BINDER;
    }

    @Override
    protected int companyId() {
        return 0x0D4A;
    }

    @Override
    protected byte[] manufacturerData() {
        return CgmFrames.manufacturer(1, bound, "CGM");
    }

    /** A new glucose point of about this value (through the nominal sensitivity). */
    public CgmSensorStandIn reading(double mmolPerL) {
        return current(BACKGROUND_NA + SENSITIVITY * mmolPerL, BACKGROUND_NA);
    }

    /** A new point with these working and background currents (nA). */
    public CgmSensorStandIn current(double iw, double ib) {
        int id = points.size();
        byte[] g = CgmFrames.point(false, id, clock(), iw, ib, temperature, battery);
        points.add(g);
        if (bound && handshaken && isSubscribed(DATA)) send(DATA, CgmFrames.asPushed(g));
        return this;
    }

    /** Check code answered to C: 0 ok, 1 low battery, 2 over temperature. */
    public CgmSensorStandIn checkCode(int code) {
        checkCode = code;
        return this;
    }

    public CgmSensorStandIn temperature(double celsius) {
        temperature = celsius;
        return this;
    }

    public boolean isBound() {
        return bound;
    }

    public int points() {
        return points.size();
    }

    public Calendar clock() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + clockOffsetMs);
        return c;
    }

    @Override
    protected void onDisconnected() {
        handshaken = false;
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] v) {
        if (!COMMAND.equals(characteristic) || !CgmFrames.valid(v)) return;
        switch ((char) v[0]) {
            case 'H':
                handshaken = name.equals(new String(v, 1, v.length - 2, StandardCharsets.US_ASCII));
                send(DATA, CgmFrames.reply('H', handshaken ? CgmFrames.OK : CgmFrames.FAIL));
                break;
            case 'C':
                send(DATA, CgmFrames.reply('C', checkCode));
                break;
            case 'T':
                Calendar c = Calendar.getInstance();
                c.set(2000 + v[1], v[2] - 1, v[3], v[4], v[5], v[6]);
                clockOffsetMs = c.getTimeInMillis() - System.currentTimeMillis();
                send(DATA, CgmFrames.reply('T', CgmFrames.OK));
                break;
            case 'S':
                bound = true;
                refreshAdvertisement();
                send(DATA, CgmFrames.reply('S', CgmFrames.OK));
                break;
            case 'U':
                int id = (v[1] & 0xFF) << 8 | (v[2] & 0xFF);
                send(DATA, id < points.size() ? points.get(id) : CgmFrames.pullEnd(clock()));
                break;
            case 'W':
                send(DATA, CgmFrames.reply('W', CgmFrames.OK));
                break;
            case 'X':
                bound = false;
                points.clear();
                refreshAdvertisement();
                send(DATA, CgmFrames.reply('X', CgmFrames.OK));
                break;
            default:
                break;
        }
    }
}
