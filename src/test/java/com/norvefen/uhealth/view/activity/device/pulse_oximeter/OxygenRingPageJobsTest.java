/*
 * Checks that giving a ring to a family member from its page is written to the backend. The test
 * signs in, adds a member through the API, binds and opens a ring with the ring and open helpers
 * of OxygenRingSyncJobsTest, taps through the device management, then compares BackendStandIn's
 * device and member rows.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxygenRingSyncJobsTest.open;
import static com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxygenRingSyncJobsTest.ring;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.StandInTime;

/** From the oxygen ring's page, its device management gives the ring to a family member. */
@RunWith(RobolectricTestRunner.class)
public class OxygenRingPageJobsTest {
    /**
     * Runs once for the class, so every test here shares the one backend.
     */
    @BeforeClass public static void backend() { BackendStandIn.start(); }
    @After public void close() { JobKit.closeWindows(); }

    @Test public void ringIsAssignedToAMember() {
        String user = JobKit.signIn("13800001213");
        api("business/householdMember/add", Map.of("userId", user, "nickName", "妈妈", "relationship", "母亲", "relationshipCode", "mother", "sex", "1", "birthday", "1960-03-01", "height", "160", "weight", "55"));
        // The suffix 13 keeps this ring's name and address apart from the rings bound in other
        // classes.
        String device = open(ring("13").appear());
        tap("设备管理");
        tap("妈妈");
        // String.valueOf turns a missing or null equipmentUserId into "null", so the poll waits
        // until some id has been written.
        assertTrue(StandInTime.until(10_000, () -> !String.valueOf(BackendStandIn.rows("device", "id", device).get(0).get("equipmentUserId")).equals("null")));
        // The written id must be the new member's row id.
        assertEquals(BackendStandIn.rows("member", "nickName", "妈妈").get(0).get("id"), BackendStandIn.rows("device", "id", device).get(0).get("equipmentUserId"));
    }
}
