package com.norvefen.uhealth.view.activity.device;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.backend.BackendStandIn;

/** The authorised cloud CGM's page shows what the cloud synced. */
@RunWith(RobolectricTestRunner.class)
public class CgmPageJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @SuppressWarnings("unchecked")
    @Test public void cloudCgmPageShowsTheSyncedGlucose() {
        String user = JobKit.signIn("13800001219");
        BackendStandIn.cloudCgm("13800001219"); // the CGM cloud knows a sensor on this phone number
        // The bind call's reply is a map, and its id links each health/add row below to this
        // device.
        String cgm = String.valueOf(((Map<String, Object>) api("business/myEquipment/bindMyEquipment", Map.of("userId", user))).get("id"));
        for (String[] p : new String[][]{{"08:00", "6.1"}, {"08:05", "6.4"}, {"08:10", "7.3"}}) // what the cloud syncs
            api("health/add", Map.of("userId", user, "myEquipmentId", cgm, "dataType", "CGM", "surveyTime", "2026-12-16 " + p[0] + ":00", "surveyValue", p[1]));
        openFromDevicesTab(main(), "CGM-C1", CGMActivity.class);
        waitFor("最近监测");
        // 7.3 is the reading at 08:10, the latest of the three, so its presence shows the page
        // picked the newest point.
        assertTrue(screen(), shown("7.3"));
    }
}
