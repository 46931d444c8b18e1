/*
 * Drives one synced night from the ring's page to the saved statistics and on to the record list
 * and sleep report screens. It also checks the colour lookups of the two average dialogs. The
 * night test builds the samples, lets the ring sync, and reads the saved ringAddBo and sleepAddBo
 * parts through the helpers of OxygenRingSyncJobsTest. It then opens the sleep row's detail from
 * the list. The colour tests only build each dialog's Build object and call getCirColor.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.tap;
import static com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxygenRingSyncJobsTest.*;
import static standin.app.JobKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.dialog.AverageOxygenDialog;
import com.norvefen.uhealth.dialog.AveragePluseDialog;
import com.norvefen.uhealth.view.activity.RingCheckResultDetailActivity;
import com.norvefen.uhealth.view.activity.RingCheckResultRecordActivity;
import com.norvefen.uhealth.viewModel.model.AvgPulseRateDetail;
import com.norvefen.uhealth.viewModel.model.AvgSpo2Detail;
import java.util.Map;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.OxygenRingStandIn;
import standin.devices.StandInTime;

/** The ring's sleep and SpO2 statistics, from a synced night to the ring page's records and sleep report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OxygenRingReportRulesTest {
    /**
     * Started once, so all tests in the class share the backend.
     */
    @BeforeClass public static void backend() { BackendStandIn.start(); }
    /**
     * Closing the windows after each test keeps one test's screens out of the next test's lookups.
     */
    @After public void close() { JobKit.closeWindows(); }

    /** Six hours at SpO2 96 with a one-minute dip to 89 every ten minutes: 36 desaturations, ODI 6/h (mild), 36 min below 90 %. */
    @Test public void sleepReportShowsTheNightsStatistics() {
        String user = JobKit.signIn("13800001420");
        OxygenRingStandIn ring = ring("20").appear();
        // 360 minutes at 15 samples a minute, so 150 samples make ten minutes and 15 samples make
        // one minute.
        int[][] s = new int[360 * 15][];
        // In each 150-sample block, samples 75 to 89 read 89 and the rest read 96, which gives one
        // one-minute dip every ten minutes. The pulse cycles through 60 to 64 and averages 62.
        for (int i = 0; i < s.length; i++) s[i] = new int[]{i % 150 >= 75 && i % 150 < 90 ? 89 : 96, 62 + (i / 23) % 5 - 2, 0, 15, 40};
        // Recorded from eight hours back, so the six-hour night ends two hours before now.
        ring.record(hoursAgo(8), s);
        open(ring);
        assertTrue(StandInTime.until(60_000, ring::syncCompleted));
        Map<String, Object> spo2 = part(saved(user, "ringAddBo", 1).get(0), "ringAddBo");
        assertEquals("89", spo2.get("minSpo2"));
        // Worked: (135 × 96 + 15 × 89) / 150 = 95.3, which is saved as 95.
        assertEquals("95", spo2.get("avgSpo2"));
        assertEquals("36", spo2.get("spo2DropOverFourCount"));
        assertEquals("6.0", spo2.get("spo2DropOverFourPerHour"));
        // 36 one-minute dips make 36 × 60 = 2160 seconds below 90.
        assertEquals("2160", spo2.get("spo2BelowNinetyDuration"));
        Map<String, Object> sleep = part(saved(user, "sleepAddBo", 1).get(0), "sleepAddBo");
        assertEquals("360", sleep.get("sleepDuration"));
        // Level 2 is the value the detail screen shows as 疑似轻度 further down.
        assertEquals("2", sleep.get("sleepOdiLevel"));
        tap("测量记录");
        // The list screen is built from the intent the ring page started, so the page's extras
        // reach it.
        RingCheckResultRecordActivity list = Robolectric.buildActivity(RingCheckResultRecordActivity.class, JobKit.awaitStarted(RingCheckResultRecordActivity.class)).setup().get();
        View sleepTab = JobKit.withText(list.getWindow().getDecorView(), "睡眠");
        JobKit.assertShown("the sleep tab", sleepTab);
        sleepTab.performClick();
        View rows = list.findViewById(R.id.listView);
        // 360 minutes appear as 6 时 0 分. The row is awaited because the list loads after the tab
        // click.
        JobKit.await("sleep row", () -> JobKit.containing(rows, "6 时 0 分") != null);
        JobKit.tap(rows, "6 时 0 分");
        Intent open = JobKit.awaitStarted(RingCheckResultDetailActivity.class);
        // The sleep row opens the detail with type 1.
        assertEquals(1, open.getIntExtra("type", 0));
        RingCheckResultDetailActivity detail = Robolectric.buildActivity(RingCheckResultDetailActivity.class, open).setup().get();
        JobKit.await("report", () -> "疑似轻度".equals(text(detail, R.id.sleepOdiLevel)));
        assertEquals("6.0次/小时", text(detail, R.id.sleepOdi));
        assertEquals("6", text(detail, R.id.tvSleepTimHour));
        assertEquals("0", text(detail, R.id.tvSleepTimMinute));
        assertEquals("95", text(detail, R.id.avgSleepSpo2));
        // The shown pulse average equals the sample cycle's mean of 62.
        assertEquals("62", text(detail, R.id.tvAvgPulse));
    }

    /** The average pulse dialog colours the report's pulse bands apart: above 100 red, 40–100 green, below 40 yellow. */
    @Test public void pulseBandsHaveTheirOwnColours() {
        // An empty detail model is enough, because only the band-to-colour lookup runs.
        AveragePluseDialog.Build d = new AveragePluseDialog.Build(RuntimeEnvironment.getApplication(), new AvgPulseRateDetail());
        // Each label must match the band text exactly, units included.
        assertEquals("#F85757", d.getCirColor(">100次/分"));
        assertEquals("#7CD313", d.getCirColor("40-100次/分"));
        assertEquals("#F8D110", d.getCirColor("<40次/分"));
    }

    /** The average SpO2 dialog colours the report's SpO2 bands apart: 90–100% green, 80–89% yellow, 70–79% orange, below 70% red. */
    @Test public void spo2BandsHaveTheirOwnColours() {
        AverageOxygenDialog.Build d = new AverageOxygenDialog.Build(RuntimeEnvironment.getApplication(), new AvgSpo2Detail());
        assertEquals("#7CD313", d.getCirColor("90-100%"));
        assertEquals("#F8D110", d.getCirColor("80-89%"));
        assertEquals("#FAA115", d.getCirColor("70-79%"));
        assertEquals("#F85757", d.getCirColor("<70%"));
    }
}
