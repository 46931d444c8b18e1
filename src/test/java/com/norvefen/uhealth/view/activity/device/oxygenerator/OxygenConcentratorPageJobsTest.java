package com.norvefen.uhealth.view.activity.device.oxygenerator;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.backend.OxygenSocket;
import standin.devices.StandInTime;

/** D15 the 4G oxygen concentrator: its live state (running, concentration, SpO2) over the WebSocket on its page. */
@RunWith(RobolectricTestRunner.class)
public class OxygenConcentratorPageJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Test public void d15MonitorTheConcentrator() {
        String user = JobKit.signIn("13800001215");
        api("business/myEquipment/add", Map.of("type", "OXYGEN", "fromType", "4G", "sn", "OX0015", "snInputType", "1", "equipUserId", user));
        OxygenSocket.Concentrator c = BackendStandIn.concentrator("OX0015");
        c.concentration = "92";
        c.bload = 96;
        openFromDevicesTab(main(), "OC-4G", OxygenPlant4GActivity.class);
        waitFor("运行中");
        assertTrue(screen(), StandInTime.until(15_000, () -> shown("92") && shown("96")));
    }
}
