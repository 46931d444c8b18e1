package com.norvefen.uhealth.view.activity.device.pulse_oximeter;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.OxygenRingStandIn;
import standin.devices.StandInTime;

/**
 * The ring's page: a recorded night synced, analysed by the calculator, saved, and the live data back; the
 * real-time screen (nothing in the app starts it: started by the intent its extra implies). One ring test per class:
 * an earlier test's app, still running in the same JVM, would link to the ring too.
 */
@RunWith(RobolectricTestRunner.class)
public class OxygenRingSyncJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }
    @After public void close() { JobKit.closeWindows(); }

    @Test public void nightIsSyncedAnalysedSavedAndLiveDataResumes() {
        String user = JobKit.signIn("13800001412");
        OxygenRingStandIn ring = ring("12").battery(85).appear();
        ring.recordNight(hoursAgo(9), 480, 95, 60);
        open(ring);
        assertTrue("offline sync completed", StandInTime.until(60_000, ring::syncCompleted));
        Map<String, Object> r = saved(user, "ringAddBo", 1).get(0), spo2 = part(r, "ringAddBo"), sleep = part(saved(user, "sleepAddBo", 1).get(0), "sleepAddBo");
        assertEquals(ring.packageId(0), r.get("sourceId"));
        assertEquals("94", spo2.get("avgSpo2"));
        assertEquals("93", spo2.get("minSpo2"));
        assertEquals("60", spo2.get("avgPulseRate"));
        assertEquals("480", sleep.get("sleepDuration"));
        waitFor("测量中");
        assertTrue("live again after the upload", StandInTime.until(30_000, ring::isLive));
        waitFor("80%"); // the live frames' battery (20 % steps)
    }

    @Test public void realTimeScreenOpensWithItsTitleAndCloses() {
        JobKit.signIn("13800001414");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PulseOximeterMeasuringActivity.class).putExtra("pulse_oximeter_measuring_title", "指环实时数据");
        Activity page = Robolectric.buildActivity(PulseOximeterMeasuringActivity.class, i).setup().get();
        waitFor("指环实时数据");
        assertTrue(screen(), shown("将食指插入硅胶指环佩戴"));
        tap("Close");
        assertTrue(page.isFinishing());
    }

    /** The stand-in's OXYRING records of this user holding a part (ringAddBo: SpO2/pulse, sleepAddBo: sleep report), once n are saved. */
    static List<Map<String, Object>> saved(String user, String part, int n) {
        assertTrue(part + " saved", StandInTime.until(30_000, () -> withPart(user, part).size() >= n));
        return withPart(user, part);
    }

    private static List<Map<String, Object>> withPart(String user, String part) {
        return BackendStandIn.records(user).stream().filter(r -> "OXYRING".equals(r.get("dataType")) && r.get(part) instanceof Map).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> part(Map<String, Object> record, String part) {
        return (Map<String, Object>) record.get(part);
    }

    static Calendar hoursAgo(int h) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, -h);
        c.set(Calendar.SECOND, 0);
        return c;
    }

    /** A ring of its own per test (the stand-in backend is shared, and a ring binds to one account): n distinct in every class. */
    static OxygenRingStandIn ring(String n) {
        return new OxygenRingStandIn("Norvefen BO-YX5-01" + n, "C4:7F:51:50:01:" + n);
    }

    /** Binds the ring, opens its page from the Devices tab and waits for the link; returns the bound device's id. */
    static String open(OxygenRingStandIn ring) {
        String id = bind("OXYRING", "BLUETOOTH", ring.address().replace(":", ""));
        openFromDevicesTab(main(), "RING-B1", PulseOximeterActivity.class);
        assertTrue("connected", StandInTime.until(15_000, ring::isConnected));
        return id;
    }
}
