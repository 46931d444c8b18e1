// Stand-in for the passing of time around the device stand-ins (no real clock under Robolectric):
// advances the paused main looper, and lets real time pass too, because the BLE library waits
// with a java.util.Timer (300 ms before service discovery) outside the looper.
package standin.devices;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class StandInTime {
    private StandInTime() {
    }

    /** Runs the main looper's tasks due in the next ms milliseconds. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Advances in 50 ms steps (10 ms of real time each) until the condition holds or ms have passed. */
    public static boolean until(long ms, BooleanSupplier condition) {
        for (long t = 0; t < ms; t += 50) {
            if (condition.getAsBoolean()) return true;
            advance(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return condition.getAsBoolean();
    }
}
