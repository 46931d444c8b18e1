package com.norvefen.uhealth.view.activity.device;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.BloodPressureMonitorStandIn;
import standin.devices.StandInTime;

/** D1: the bound blood-pressure monitor's page, a reading measured on it, and its memory synced. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressurePageJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Test public void d1MeasureSaveAndSyncMemory() {
        String user = JobKit.signIn("13800001201");
        BloodPressureMonitorStandIn bp = new BloodPressureMonitorStandIn().appear();
        bind("ARTERIOTONY", "BLUETOOTH", bp.address().replace(":", ""));
        bp.reading(128, 82, 70).reading(131, 84, 71); // taken before the phone was near: kept in the monitor's memory
        openFromDevicesTab(main(), "BP-B1", BloodPressureActivity.class);
        waitFor("测量中");
        assertTrue(StandInTime.until(5_000, () -> bp.isSubscribed(BloodPressureMonitorStandIn.MEASUREMENT)));
        bp.reading(135, 88, 72);
        waitFor("本次测量结果");
        assertTrue(screen(), shown("135") && shown("88") && shown("72"));
        // after a measurement the app pulls the monitor's memory and uploads it for review (D20)
        assertTrue("memory synced", StandInTime.until(10_000, () -> BackendStandIn.rows("btBpSync").stream().anyMatch(r -> "131".equals(String.valueOf(r.get("sbp"))))));
        assertTrue(BackendStandIn.rows("btBpSync").stream().noneMatch(r -> "135".equals(String.valueOf(r.get("sbp"))))); // the reading just shown is not sent again
        tap("确认记录");
        assertTrue(StandInTime.until(10_000, () -> !BackendStandIn.records(user).isEmpty()));
        Map<String, Object> r = BackendStandIn.records(user).get(0);
        assertEquals("135", String.valueOf(r.get("highArteriotony")));
        assertEquals("88", String.valueOf(r.get("lowArteriotony")));
    }
}
