package com.norvefen.uhealth.view.activity.device.pulse_oximeter;

import static com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxygenRingSyncJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.OxygenRingStandIn;
import standin.devices.StandInTime;

/**
 * The ring's offline-data upload (OximeterDataSyncWorker: no WorkManager job, a singleton the ring repository
 * hands the calculator's results to once the ring's groups are pulled): each session once, its samples kept as a file.
 */
@RunWith(RobolectricTestRunner.class)
public class OxygenRingUploadJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }
    @After public void close() { JobKit.closeWindows(); }

    @Test public void uploadSendsEachRecordedSessionOnceWithItsSamples() {
        String user = JobKit.signIn("13800001404");
        OxygenRingStandIn ring = ring("04").appear();
        ring.recordNight(hoursAgo(20), 240, 96, 64);
        open(ring);
        assertTrue(StandInTime.until(60_000, ring::syncCompleted));
        saved(user, "ringAddBo", 1);
        assertTrue("upload ended, live again", StandInTime.until(30_000, ring::isLive));
        ring.recordNight(hoursAgo(3), 120, 93, 70);
        ring.takeOff(); // off the finger, the ring has the app fetch what it recorded (both sessions are listed)
        assertTrue(StandInTime.until(60_000, ring::syncCompleted));
        List<Map<String, Object>> spo2 = saved(user, "ringAddBo", 2);
        assertEquals(Set.of(ring.packageId(0), ring.packageId(1)), spo2.stream().map(r -> r.get("sourceId")).collect(Collectors.toSet()));
        Map<String, Object> second = part(spo2.stream().filter(r -> ring.packageId(1).equals(r.get("sourceId"))).findFirst().get(), "ringAddBo");
        assertEquals("93", second.get("maxSpo2"));
        JsonObject file = new Gson().fromJson(new String(BackendStandIn.file(String.valueOf(second.get("lineRingPath"))), StandardCharsets.UTF_8), JsonObject.class);
        assertEquals(120 * 15, file.getAsJsonArray("items").size()); // the session's own samples, beside its record
        StandInTime.advance(3000);
        assertEquals(2, saved(user, "ringAddBo", 2).size());
    }
}
