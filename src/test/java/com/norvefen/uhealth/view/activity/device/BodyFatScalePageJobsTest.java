package com.norvefen.uhealth.view.activity.device;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.activity.BodyFatUserEditActivity;
import java.util.Map;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.BodyFatScaleStandIn;
import standin.devices.StandInTime;

/** Weighing on the BFS scale for the chosen member, the scale user's profile completed first. */
@RunWith(RobolectricTestRunner.class)
public class BodyFatScalePageJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @After public void close() { JobKit.closeWindows(); }

    @Test public void weighingIsShownAndSaved() {
        String user = JobKit.signIn("13800001209");
        api("chatMine/personData", Map.of("userId", user, "sex", "0", "height", "172", "birthDateStr", "1990-05-01"));
        // the user steps on the scale, which wakes it ("设备亮屏后将自动连接"); it weighs once it has the member's profile;
        // the page spins "测量中" until a result comes (frames never stop under Robolectric) and the idle scale switches itself off
        BodyFatScaleStandIn scale = new BodyFatScaleStandIn().appear().reading(72.5);
        bind("BFS", "BLUETOOTH", scale.address().replace(":", ""));
        openFromDevicesTab(main(), "BFS-B1", BFActivity.class);
        waitFor("最近一次测量");
        assertTrue(screen(), shown("72.5"));
        assertNotNull("the app sent the member's profile to the scale", scale.user());
        assertEquals(172, scale.user()[1]);
        assertTrue(StandInTime.until(10_000, () -> BackendStandIn.records(user).stream().anyMatch(r -> "72.5".equals(String.valueOf(r.get("weight"))))));
    }

    @Test public void memberWithoutProfileCompletesItFirst() {
        String user = JobKit.signIn("13800001211");
        bind("BFS", "BLUETOOTH", "C47F51600011");
        openFromDevicesTab(main(), "BFS-B1", BFActivity.class);
        waitFor("本人"); // the page offers 去完善资料 before the member list arrives; the tap opens the member's profile once it has
        tap("去完善资料");
        BodyFatUserEditActivity edit = Robolectric.buildActivity(BodyFatUserEditActivity.class, JobKit.awaitStarted(BodyFatUserEditActivity.class)).setup().get();
        JobKit.tap(edit.getWindow().getDecorView(), "性别");
        JobKit.latestDialog().findViewById(R.id.ivNv).performClick();
        JobKit.latestDialog().findViewById(R.id.btOk).performClick();
        JobKit.tap(edit.getWindow().getDecorView(), "出生日期");
        JobKit.latestDialog().findViewById(R.id.btOk).performClick();
        JobKit.tap(edit.getWindow().getDecorView(), "身高");
        JobKit.latestDialog().findViewById(R.id.btOk).performClick();
        StandInTime.advance(600); // past the save button's click guard
        edit.findViewById(R.id.btOk).performClick();
        assertTrue("saved", StandInTime.until(10_000, edit::isFinishing));
        Map<String, Object> profile = BackendStandIn.rows("profile", "id", user).get(0);
        assertEquals("1", profile.get("sex"));
        assertEquals("170", profile.get("height"));
        assertFalse(String.valueOf(profile.get("birthDateStr")).isEmpty());
    }
}
