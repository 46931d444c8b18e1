package com.norvefen.uhealth.view.activity.device;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.norvefen.uhealth.base.BaseWebActivity;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.FingerOximeterStandIn;
import standin.devices.StandInTime;

/** A finger-oximeter measurement saved, the AI advice page opened from the saved result. */
@RunWith(RobolectricTestRunner.class)
public class Spo2PageJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Test public void measureSaveAndOpenAdvicePage() {
        String user = JobKit.signIn("13800001205");
        FingerOximeterStandIn ox = new FingerOximeterStandIn().appear();
        bind("SPO2", "BLUETOOTH", ox.address().replace(":", ""));
        openFromDevicesTab(main(), "SPO2-B1", Spo2Activity.class);
        assertTrue("connected", StandInTime.until(10_000, () -> ox.isSubscribed(FingerOximeterStandIn.DATA)));
        ox.reading(97, 66);
        StandInTime.until(8_000, () -> false); // the finger stays in the clip for a while
        ox.fingerOut().vanish(); // the oximeter switches itself off when the finger is out
        waitFor("本次测量结果");
        assertTrue(screen(), shown("97") && shown("66"));
        tap("确认记录");
        assertTrue(StandInTime.until(10_000, () -> !BackendStandIn.records(user).isEmpty()));
        Map<String, Object> r = BackendStandIn.records(user).get(0);
        assertEquals("97", String.valueOf(r.get("bloodOxygenSaturation")));
        assertEquals("66", String.valueOf(r.get("pulse")));
        // the result's AI reading is kept as a chat record; its advice page opens at ws_url
        assertTrue(StandInTime.until(15_000, () -> !BackendStandIn.rows("chatRecord").isEmpty()));
        tap("还有疑问？接着聊～");
        Intent web = JobKit.awaitStarted(BaseWebActivity.class);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith(System.getProperty("uhealth.ws_url")));
        assertEquals("血氧报告", web.getStringExtra("title"));
    }
}
