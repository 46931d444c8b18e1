package com.norvefen.uhealth.view.activity.device;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.GlucoseMeterStandIn;
import standin.devices.StandInTime;

/** Glucose, and glucose + uric acid: a reading taken on the bound meter is shown and saved. */
@RunWith(RobolectricTestRunner.class)
public class GlucosePageJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Test public void glucoseReadingWithMealPointIsSaved() {
        String user = JobKit.signIn("13800001202");
        GlucoseMeterStandIn meter = open(new GlucoseMeterStandIn(), "GLUCOSE", "GLU-B1", GlucoseActivity.class);
        meter.reading(6.3);
        waitFor("本次测量结果");
        assertTrue(screen(), shown("6.3"));
        // Choosing this meal point before confirming is what the saved record's surveyPoint of 3
        // is checked against.
        tap("早餐后");
        tap("确认记录");
        Map<String, Object> r = saved(user, "GLUCOSE").get(0);
        assertEquals("6.3", String.valueOf(r.get("bloodSugar")));
        assertEquals("3", String.valueOf(r.get("surveyPoint")));
    }

    @Test public void glucoseAndUricAcidBothSaved() {
        String user = JobKit.signIn("13800001203");
        // The uric-acid meter sends two values, and one confirm saves them as two records, one of
        // dataType GLUCOSE and one of URICACI.
        GlucoseMeterStandIn meter = open(GlucoseMeterStandIn.uricAcidMeter(), "GEUDAIO", "GU-B1", GlucoseAndUricAcidActivity.class);
        meter.reading(5.6);
        meter.uricAcid(420);
        waitFor("本次测量结果");
        // waitFor only saw the result heading, so both values are polled for up to 3 s.
        assertTrue(screen(), StandInTime.until(3000, () -> shown("5.6") && shown("420")));
        tap("确认记录");
        assertEquals("5.6", String.valueOf(saved(user, "GLUCOSE").get(0).get("bloodSugar")));
        assertEquals("420", String.valueOf(saved(user, "URICACI").get(0).get("bloodUricAcid")));
    }

    private static GlucoseMeterStandIn open(GlucoseMeterStandIn meter, String type, String model, Class<? extends android.app.Activity> page) {
        meter.appear();
        bind(type, "BLUETOOTH", meter.address().replace(":", ""));
        openFromDevicesTab(main(), model, page);
        // Readings sent before the subscription exists would not reach the app, so the test fails
        // here as "meter connected" instead of later.
        assertTrue("meter connected", StandInTime.until(10_000, () -> meter.isSubscribed(GlucoseMeterStandIn.MEASUREMENT)));
        StandInTime.advance(500);
        return meter;
    }

    private static List<Map<String, Object>> saved(String user, String dataType) {
        // The result of until is ignored; the assertion below fails with the full record list, so
        // a timeout shows what did arrive.
        StandInTime.until(10_000, () -> BackendStandIn.records(user).stream().anyMatch(r -> dataType.equals(r.get("dataType"))));
        List<Map<String, Object>> l = BackendStandIn.records(user).stream().filter(r -> dataType.equals(r.get("dataType"))).collect(Collectors.toList());
        assertTrue("no " + dataType + " record: " + BackendStandIn.records(user), !l.isEmpty());
        return l;
    }
}
