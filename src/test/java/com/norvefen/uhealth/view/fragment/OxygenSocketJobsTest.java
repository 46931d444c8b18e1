package com.norvefen.uhealth.view.fragment;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.api;
import static com.norvefen.uhealth.view.activity.device.DevicePageKit.deviceRow;
import static com.norvefen.uhealth.view.activity.device.DevicePageKit.main;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.R;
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

/** The oxygen devices' live socket, which the Devices tab opens for a bound concentrator and whose reports set its row's state. */
@RunWith(RobolectricTestRunner.class)
public class OxygenSocketJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @After public void close() { JobKit.closeWindows(); }

    /** The state pill of the device row showing this model, or null. */
    private static String state(MainActivity main, String model) {
        View row = deviceRow(main, model);
        return row == null ? null : JobKit.text(row, R.id.tvState);
    }

    /** The row follows the socket: standby comes only from its run-status report (the list API says just online or not), offline from its online report. */
    @Test public void socketReportsSetTheConcentratorsRow() {
        String user = JobKit.signIn("13800001227");
        api("business/myEquipment/add", Map.of("type", "OXYGEN", "fromType", "4G", "sn", "OX0017", "snInputType", "1", "equipUserId", user));
        OxygenSocket.Concentrator c = BackendStandIn.concentrator("OX0017");
        MainActivity main = main();
        assertTrue("running: " + state(main, "OC-4G"), StandInTime.until(30_000, () -> "运行".equals(state(main, "OC-4G"))));
        c.setRunning(false);
        assertTrue("standby: " + state(main, "OC-4G"), StandInTime.until(30_000, () -> "待机".equals(state(main, "OC-4G"))));
        c.online = false;
        assertTrue("offline: " + state(main, "OC-4G"), StandInTime.until(30_000, () -> "离线".equals(state(main, "OC-4G"))));
    }
}
