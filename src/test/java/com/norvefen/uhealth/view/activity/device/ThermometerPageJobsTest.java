package com.norvefen.uhealth.view.activity.device;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.StandInTime;
import standin.devices.ThermometerStandIn;

/** D6: a temperature taken on the bound thermometer is shown and saved. */
@RunWith(RobolectricTestRunner.class)
public class ThermometerPageJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Test public void d6TemperatureReadingIsSaved() {
        String user = JobKit.signIn("13800001204");
        ThermometerStandIn t = new ThermometerStandIn().appear();
        bind("TEMPERATURE", "BLUETOOTH", t.address().replace(":", ""));
        openFromDevicesTab(main(), "TEMP-B1", ThermometerActivity.class);
        assertTrue("connected", StandInTime.until(10_000, () -> t.isSubscribed(ThermometerStandIn.TEMPERATURE)));
        StandInTime.advance(500);
        t.reading(37.6);
        waitFor("本次测量结果");
        assertTrue(screen(), shown("37.6"));
        tap("确认记录");
        assertTrue(StandInTime.until(10_000, () -> !BackendStandIn.records(user).isEmpty()));
        assertEquals("37.6", String.valueOf(BackendStandIn.records(user).get(0).get("bodyTemperature")));
    }
}
