// Stand-in for a Norvefen finger oximeter ("Norvefen BO...", no real oximeter here): once the app
// subscribes it streams 5-byte packets (50 a second, five per notification) on
// 49535343-1e4d-...; without a finger the packets carry the no-finger bit.
package standin.devices;

import java.util.List;
import java.util.UUID;

public class FingerOximeterStandIn extends StandInPeripheral<FingerOximeterStandIn> {
    public static final UUID SERVICE = UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455");
    public static final UUID DATA = UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616");
    private static final int RATE = 50, PER_NOTIFICATION = 5;
    private int spo2, pulse, sample;
    private boolean finger;

    public FingerOximeterStandIn() {
        this("Norvefen BO-M70", "C4:7F:51:40:00:01");
    }

    public FingerOximeterStandIn(String name, String address) {
        super(name, address);
        service(SERVICE, characteristic(DATA, NOTIFY));
    }

    /** A finger in the clip with these values. */
    public FingerOximeterStandIn reading(int spo2, int pulse) {
        this.spo2 = spo2;
        this.pulse = pulse;
        finger = true;
        return this;
    }

    public FingerOximeterStandIn fingerOut() {
        finger = false;
        return this;
    }

    @Override
    protected void onSubscribed(UUID characteristic) {
        repeat("stream", 1000L * PER_NOTIFICATION / RATE, () -> {
            byte[] out = new byte[5 * PER_NOTIFICATION];
            for (int i = 0; i < PER_NOTIFICATION; i++, sample++) {
                byte[] p = finger ? OximeterFrames.packet(spo2, pulse, OximeterFrames.wave(sample, pulse, RATE), false)
                        : OximeterFrames.packet(127, 0, 0, true);
                System.arraycopy(p, 0, out, 5 * i, 5);
            }
            send(DATA, out);
        });
    }

    @Override
    protected void onDisconnected() {
        stop("stream");
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
    }
}
