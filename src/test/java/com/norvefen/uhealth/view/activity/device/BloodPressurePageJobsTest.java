package com.norvefen.uhealth.view.activity.device;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.test.platform.app.InstrumentationRegistry;
import com.norvefen.uhealth.MainActivity;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.BloodPressureMonitorStandIn;
import standin.devices.StandInTime;

/** The bound blood-pressure monitor's page, a reading measured on it, and its memory synced; unbinding it from the page's menu. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressurePageJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @After public void close() {
        JobKit.closeWindows(); // a menu left open closes while frames still wait for the clock
        ShadowChoreographer.setPaused(false);
    }

    @Test public void measureSaveAndSyncMemory() {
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
        // after a measurement the app pulls the monitor's memory and uploads it for review
        assertTrue("memory synced", StandInTime.until(10_000, () -> BackendStandIn.rows("btBpSync").stream().anyMatch(r -> "131".equals(String.valueOf(r.get("sbp"))))));
        assertTrue(BackendStandIn.rows("btBpSync").stream().noneMatch(r -> "135".equals(String.valueOf(r.get("sbp"))))); // the reading just shown is not sent again
        tap("确认记录");
        assertTrue(StandInTime.until(10_000, () -> !BackendStandIn.records(user).isEmpty()));
        Map<String, Object> r = BackendStandIn.records(user).get(0);
        assertEquals("135", String.valueOf(r.get("highArteriotony")));
        assertEquals("88", String.valueOf(r.get("lowArteriotony")));
    }

    /** The page's menu unbinds the device: the stand-in drops it, the link ends and the Devices tab no longer lists it. */
    @Test public void unbindFromThePagesMenu() {
        JobKit.signIn("13800001231");
        BloodPressureMonitorStandIn bp = new BloodPressureMonitorStandIn("Norvefen BP-A200", "C4:7F:51:20:00:31").appear();
        String id = bind("ARTERIOTONY", "BLUETOOTH", bp.address().replace(":", ""));
        MainActivity main = main();
        BloodPressureActivity page = openFromDevicesTab(main, "BP-B1", BloodPressureActivity.class);
        assertTrue("connected", StandInTime.until(5_000, () -> bp.isSubscribed(BloodPressureMonitorStandIn.MEASUREMENT)));
        // the menu is a Popup that asks for a frame on every frame: frames wait for the clock instead of running at once
        ShadowChoreographer.setPaused(true);
        tap("菜单");
        tap("解绑设备");
        waitFor("确定解绑该设备？");
        tap("确定");
        assertTrue("unbound", StandInTime.until(10_000, () -> BackendStandIn.rows("device", "id", id).isEmpty()));
        assertTrue(StandInTime.until(5_000, page::isFinishing));
        assertTrue("link ended", StandInTime.until(5_000, () -> !bp.isConnected()));
        // back on the Devices tab: the main screen is paused and resumed as Robolectric's ActivityController does
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume", ClassParameter.from(boolean.class, true), ClassParameter.from(String.class, "resume()"));
        assertTrue("row gone", StandInTime.until(10_000, () -> JobKit.withText(main.getWindow().getDecorView(), "BP-B1") == null));
    }
}
