// Stand-in for the Norvefen fetal doppler ("Norvefen YTX...", no real doppler here): service FFF0,
// FFF1 notifies 100-sample audio frames (4000 Hz, 16 bit) every 25 ms once the app subscribes,
// each with battery and the heart rate found (0 while searching); frames are cut to the MTU.
package standin.devices;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class FetalDopplerStandIn extends StandInPeripheral<FetalDopplerStandIn> {
    public static final UUID SERVICE = uuid16(0xFFF0), DATA = uuid16(0xFFF1);
    public static final int RATE = 4000, SAMPLES = 100;
    private int heartRate, battery = 80, seq;
    private long sample;

    public FetalDopplerStandIn() {
        this("Norvefen YTX-F10", "C4:7F:51:80:00:01");
    }

    public FetalDopplerStandIn(String name, String address) {
        super(name, address);
        service(SERVICE, characteristic(DATA, NOTIFY));
    }

    @Override
    protected List<Integer> advertisedServices() {
        return List.of(0xFFF0);
    }

    /** The probe finds a fetal heart beating at this rate (0: searching). */
    public FetalDopplerStandIn reading(int bpm) {
        heartRate = bpm;
        return this;
    }

    public FetalDopplerStandIn battery(int percent) {
        battery = percent;
        return this;
    }

    @Override
    protected void onSubscribed(UUID characteristic) {
        repeat("audio", 1000L * SAMPLES / RATE, () -> {
            short[] audio = heartRate > 0 ? FetalFrames.heartbeat(sample, SAMPLES, RATE, heartRate) : new short[SAMPLES];
            sample += SAMPLES;
            byte[] frame = FetalFrames.frame(seq, RATE, battery, heartRate, audio);
            seq = (seq + 1) & 0x7FFF;
            int chunk = Math.max(20, mtu() - 3);
            for (int i = 0; i < frame.length; i += chunk) send(DATA, Arrays.copyOfRange(frame, i, Math.min(frame.length, i + chunk)));
        });
    }

    @Override
    protected void onDisconnected() {
        stop("audio");
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
    }
}
