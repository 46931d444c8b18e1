/*
 * Checks the recording rules of the v1 fetal-heart page with a doppler that reports 150. After the
 * first value shows, the test taps stop at once and checks that stop is still visible. It then
 * waits past 15 s and cuts the link instead of tapping stop. The result screen and a single
 * backend row must follow, and the row's measureLength must be at least 15.
 */
package com.norvefen.uhealth.view.impl.data.fht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.app.JobKit.text;

import android.view.View;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.main.MainActivity;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;
import standin.devices.FetalDopplerStandIn;
import standin.devices.StandInTime;

/** The recording rules on the v1 fetal-heart page. */
@RunWith(RobolectricTestRunner.class)
public class LegacyFhtRulesTest {
    @After public void close() { JobKit.closeWindows(); }

    /** "Stop" does nothing in the first seconds; a link lost after more than 15 s of recording still keeps (uploads) the recording and shows it. */
    @Test public void earlyStopIgnoredAndLinkLossKeepsLongRecording() {
        MainActivity main = LegacyKit.home("13800008704", "胎心");
        String uid = BackendStandIn.userIdOf("13800008704");
        FetalDopplerStandIn doppler = new FetalDopplerStandIn().reading(150).appear();
        View page = main.getWindow().getDecorView();
        // The first 150 shown marks the start of recording, so the early stop tap below falls
        // within its first seconds.
        assertTrue("recording", StandInTime.until(10_000, () -> "150".equals(text(page, R.id.tv_value))));
        page.findViewById(R.id.tv_stop).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_stop).getVisibility()); // still recording
        // Waits 17 s with a condition that is never true, passing the 15 s mark so the link loss
        // that follows ends a long recording.
        StandInTime.until(17_000, () -> false);
        // Losing the link, not tapping stop, is what ends this recording, and it must still open
        // the result and upload one row.
        doppler.dropLink();
        FhtResultActivity result = LegacyKit.started(FhtResultActivity.class);
        assertEquals("150", text(result.getWindow().getDecorView(), R.id.tv_value));
        List<Map<String, Object>> rows = BackendStandIn.rows("legacyFetal", "_acct", uid);
        assertEquals(1, rows.size());
        // The row's measureLength must be at least 15, in line with the 17 s the test waited
        // before the link was lost.
        assertTrue(((Number) rows.get(0).get("measureLength")).intValue() >= 15);
    }
}
