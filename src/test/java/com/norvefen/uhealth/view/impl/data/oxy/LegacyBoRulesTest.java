/*
 * One Robolectric test: once BoMeasure shows a 93% reading, the oximeter's link is dropped. The
 * test then waits for the screen to finish and for the database to hold the session with 93% and
 * 105 bpm.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.devices.FingerOximeterStandIn;
import standin.devices.StandInTime;

/** The measurement rules on the v1 SpO2 page. */
@RunWith(RobolectricTestRunner.class)
public class LegacyBoRulesTest {
    /**
     * Closing the windows after the test keeps its screens from leaking into other tests.
     */
    @After public void close() { JobKit.closeWindows(); }

    /** A lost link ends the measurement: the screen saves the readings it got and closes. */
    @Test public void linkLossSavesAndCloses() {
        LegacyKit.home("13800008705", "血氧");
        FingerOximeterStandIn oxi = new FingerOximeterStandIn().reading(93, 105).appear();
        BoMeasure measure = LegacyKit.started(BoMeasure.class);
        assertTrue("shown", StandInTime.until(8000, () -> JobKit.withText(measure.getWindow().getDecorView(), "93") != null));
        // The complete button is never pressed, so the saved record can only come from the
        // screen's handling of the lost link.
        oxi.dropLink();
        assertTrue("closed", StandInTime.until(5000, measure::isFinishing));
        // Finishing and saving are awaited separately, each for up to 5000 ms, because the order
        // in which they happen is not fixed.
        assertTrue("saved", StandInTime.until(5000, () -> DatabaseServiceImpl.getInstance().getLastBoMeasurement() != null));
        assertEquals(93, DatabaseServiceImpl.getInstance().getLastBoMeasurement().getSpo2());
        assertEquals(105, DatabaseServiceImpl.getInstance().getLastBoMeasurement().getHeartRate());
    }
}
