package com.norvefen.uhealth.view.activity.device;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.FetalDopplerStandIn;
import standin.devices.StandInTime;

/** Recording a fetal heartbeat and uploading its audio; the history, result and share link. */
@RunWith(RobolectricTestRunner.class)
public class FetalDopplerPageJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Test public void recordUploadAndReviewTheResult() {
        String user = JobKit.signIn("13800001207");
        FetalDopplerStandIn doppler = new FetalDopplerStandIn().appear();
        bind("HEARTMONITOR", "BLUETOOTH", doppler.address().replace(":", ""));
        openFromDevicesTab(main(), "FHR-B1", FetusVoiceMeterActivity.class);
        assertTrue("connected", StandInTime.until(15_000, () -> doppler.isSubscribed(FetalDopplerStandIn.DATA)));
        doppler.reading(140);
        waitFor("已录制");
        StandInTime.until(12_000, () -> false); // the heartbeat is recorded for a while
        tap("结束录制");
        assertTrue("saved", StandInTime.until(20_000, () -> BackendStandIn.records(user).stream().anyMatch(r -> "HEARTMONITOR".equals(r.get("dataType")))));
        // get() cannot fail here because the wait above already saw a HEARTMONITOR record.
        Map<String, Object> r = BackendStandIn.records(user).stream().filter(x -> "HEARTMONITOR".equals(x.get("dataType"))).findFirst().get();
        assertNotNull("audio uploaded", BackendStandIn.file(String.valueOf(r.get("heartAudio"))));
        // The delta of 3 accepts an averaged rate anywhere from 137 to 143.
        assertEquals(140, Double.parseDouble(String.valueOf(r.get("fetalHeart"))), 3);
        assertEquals("正常", r.get("exceptionType")); // within 110–160
        // the result page shows the average rate and its grade
        waitFor("平均胎心率");
        // shown matches substrings, so "14" is found in a rate such as 140 or 141.
        assertTrue(screen(), shown("14"));
        // An exact match, so only a node whose whole text is the grade counts, not a longer label
        // that merely contains it.
        assertNotNull(screen(), find("正常", true));
    }
}
