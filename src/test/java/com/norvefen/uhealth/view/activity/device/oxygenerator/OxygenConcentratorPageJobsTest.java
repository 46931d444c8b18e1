package com.norvefen.uhealth.view.activity.device.oxygenerator;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.platform.app.InstrumentationRegistry;
import java.util.Map;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.backend.OxygenSocket;
import standin.devices.StandInTime;

/** The 4G oxygen concentrator: its live state (running, concentration, SpO2) over the WebSocket on its page, and its user's oxygen target. */
@RunWith(RobolectricTestRunner.class)
public class OxygenConcentratorPageJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @After public void close() { JobKit.closeWindows(); }

    @Test public void monitorTheConcentrator() {
        String user = JobKit.signIn("13800001215");
        api("business/myEquipment/add", Map.of("type", "OXYGEN", "fromType", "4G", "sn", "OX0015", "snInputType", "1", "equipUserId", user));
        OxygenSocket.Concentrator c = BackendStandIn.concentrator("OX0015");
        c.concentration = "92";
        c.bload = 96;
        openFromDevicesTab(main(), "OC-4G", OxygenPlant4GActivity.class);
        waitFor("运行中");
        assertTrue(screen(), StandInTime.until(40_000, () -> shown("92") && shown("96"))); // reports every 2 s; a socket signed in by an earlier test switches user with the next 5 s heartbeat
    }

    /** 使用者设置: the flow and SpO2 target picked in the sheets are saved for the user and reach the concentrator. */
    @Test public void setTheUsersTarget() {
        // a finger on a touch screen (out of touch mode the opened sheet's drag handle takes key focus and shows its tooltip popup)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        String user = JobKit.signIn("13800001226");
        api("business/myEquipment/add", Map.of("type", "OXYGEN", "fromType", "4G", "sn", "OX0016", "snInputType", "1", "equipUserId", user));
        openFromDevicesTab(main(), "OC-4G", OxygenPlant4GActivity.class);
        waitFor("运行中");
        tap("使用者设置");
        tap("目标血氧");
        tap("91%");
        tap("氧流量");
        tap("3L/min");
        tap("保存并进入设备");
        assertTrue(StandInTime.until(10_000, () -> !BackendStandIn.rows("adviceSpo2").isEmpty()));
        Map<String, Object> a = BackendStandIn.rows("adviceSpo2").get(0);
        assertEquals(user, a.get("userId"));
        assertEquals("91", String.valueOf(a.get("oxygenTarget")));
        assertEquals("3", String.valueOf(a.get("flowGear")));
        assertEquals("91", BackendStandIn.concentrator("OX0016").target);
        waitFor("运行中"); // back on the device page
    }
}
