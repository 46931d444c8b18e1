// Stand-in for the Norvefen body fat scale of the app's own manager ("Electronic Scale" /
// "Norvefen Scale", no real scale here): service FFF0, notifications on FFF1, the app's user frame
// (sex, height, age, unit) on FFF2. A weighing streams live weights, then the result the scale
// computes for that user and "finished"; a weight taken before the user frame waits for it.
// Left idle (nobody weighing) for 30 s, it switches itself off.
package standin.devices;

import java.util.List;
import java.util.UUID;

public class BodyFatScaleStandIn extends StandInPeripheral<BodyFatScaleStandIn> {
    public static final UUID SERVICE = uuid16(0xFFF0), DATA = uuid16(0xFFF1), COMMAND = uuid16(0xFFF2);
    /** How long the scale stays on after it woke or last weighed. */
    private static final long IDLE_OFF_MS = 30_000;
    private final Runnable off = this::vanish;
    private int[] user;
    private double pendingKg;

    public BodyFatScaleStandIn() {
        this("Norvefen Scale", "C4:7F:51:60:00:01");
    }

    public BodyFatScaleStandIn(String name, String address) {
        super(name, address);
        service(SERVICE, characteristic(DATA, NOTIFY), characteristic(COMMAND, WRITE));
    }

    @Override
    protected List<Integer> advertisedServices() {
        return List.of(0xFFF0);
    }

    /** Wakes the scale; it switches itself off when left idle. */
    @Override
    public BodyFatScaleStandIn appear() {
        super.appear();
        stayOn();
        return this;
    }

    private void stayOn() {
        main.removeCallbacks(off);
        main.postDelayed(off, IDLE_OFF_MS);
    }

    /** The user steps on the scale. */
    public BodyFatScaleStandIn reading(double kg) {
        stayOn();
        for (int i = 1; i <= 4; i++) sendAfter(DATA, ScaleFrames.weighing(kg * i / 4), 250);
        pendingKg = kg;
        if (user != null) result();
        return this;
    }

    /** A weighing the scale cannot analyse (no contact): error, then finished. */
    public BodyFatScaleStandIn failedReading(double kg) {
        stayOn();
        sendAfter(DATA, ScaleFrames.weighing(kg), 250);
        sendAfter(DATA, ScaleFrames.frame(ScaleFrames.ERROR, 1), 250);
        sendAfter(DATA, ScaleFrames.frame(ScaleFrames.FINISHED), 50);
        return this;
    }

    /** The last user frame as {sex, height, age, unit}, or null. */
    public int[] user() {
        return user;
    }

    private void result() {
        sendAfter(DATA, ScaleFrames.compute(pendingKg, user[0], user[1], user[2]), 500);
        sendAfter(DATA, ScaleFrames.frame(ScaleFrames.FINISHED), 50);
        pendingKg = 0;
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        int[] u = ScaleFrames.parseUser(value);
        if (u == null) return;
        user = u;
        if (pendingKg > 0) result();
    }
}
