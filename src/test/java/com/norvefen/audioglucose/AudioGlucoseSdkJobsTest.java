/*
 * Drives AudioService against a simulated meter plugged into the audio jack and logs each
 * GlucoseStateListener call as its method name followed by its arguments. Because events arrive
 * asynchronously, each check polls through pass. The scenario runs in a fixed order: plug-in and
 * handshake, then strip, blood and two results, then unplugging, then stop.
 */
package com.norvefen.audioglucose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import standin.devices.AudioGlucoseMeterStandIn;
import standin.devices.StandInTime;

/** The audio-jack glucose meter SDK (AudioService) over the meter's recorded signal. */
@RunWith(RobolectricTestRunner.class)
public class AudioGlucoseSdkJobsTest {
    /**
     * Written by the listener proxy and read by the assertions. The listener and only lock on it.
     */
    private final List<String> events = new ArrayList<>();

    /** Plug-in and handshake give the serial number; strip, blood and result follow; a result with a bad checksum is dropped; unplugging is reported. */
    @Test public void meterOnTheJackHandshakesAndReportsItsResult() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The three numbers make up the serial: 0x0A1, 0xB22 and 0x3C3 are expected back as
        // onSnRead 0A1B223C3.
        AudioGlucoseMeterStandIn meter = new AudioGlucoseMeterStandIn(0x0A1, 0xB22, 0x3C3).plugIn();
        AudioService service = new AudioService(RuntimeEnvironment.getApplication(), listener());
        service.start();
        assertTrue(events.toString(), pass(() -> events.contains("onSnRead 0A1B223C3")));
        assertTrue(events.contains("onDeviceInjected") && events.contains("onDeviceConnected"));
        assertTrue(service.isAwake());
        // Strip code 5 is expected back as onCodeRead 105.
        meter.stripIn(5);
        meter.bloodTaken();
        // The first result, sent with true as its last argument, is the one dropped. The second,
        // 300, is reported as 16.7, matching 300 / 18 = 16.67 rounded to one decimal.
        meter.result(1, 120, true);
        meter.result(2, 300, false);
        assertTrue(events.toString(), pass(() -> count("onResult") > 0));
        assertTrue(events.contains("onCodeRead 105") && events.contains("onBloodTook"));
        assertEquals(List.of("onResult 2 16.7"), only("onResult"));
        meter.unplug();
        assertTrue(pass(() -> events.contains("onDeviceRejected")));
        service.stop();
    }

    /**
     * A dynamic proxy logs every listener method whatever its signature, for example onResult 2
     * 16.7. Object methods are answered directly, so equals and hashCode work without being
     * logged.
     */
    private GlucoseStateListener listener() {
        return (GlucoseStateListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GlucoseStateListener.class}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 1 : "listener";
            StringBuilder b = new StringBuilder(m.getName());
            if (a != null) for (Object x : a) b.append(' ').append(x);
            synchronized (events) { events.add(b.toString()); }
            return null;
        });
    }

    private int count(String name) { return only(name).size(); }

    /**
     * Matches the name plus a trailing space, so longer method names that merely start with it are
     * not counted, and neither are calls that have no arguments.
     */
    private List<String> only(String name) {
        List<String> out = new ArrayList<>();
        synchronized (events) { for (String e : events) if (e.startsWith(name + " ")) out.add(e); }
        return out;
    }

    /** The recorder thread hands frames to the main looper: run it while real time passes. */
    private static boolean pass(BooleanSupplier done) {
        // Up to 400 rounds of 20 ms sleep, at least 8 s of real time, each also advancing the
        // simulated clock by 20 ms. The condition is checked once more after the last round.
        for (int i = 0; i < 400; i++) {
            if (done.getAsBoolean()) return true;
            StandInTime.advance(20);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return done.getAsBoolean();
    }
}
