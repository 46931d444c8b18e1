/*
 * Tests pulse-oximetry session statistics through PulseOxiRepository. upload builds a one-hour
 * PulseOxiModel for the current family member and blocks until the repository reports success, so
 * sessions exist before any screen reads them. The first test uploads two sessions for today and
 * one from three days earlier, opens MeasureRecordActivity, and checks the day figures and then
 * the week tab's list. The second hands one sample to PulseOxiViewModel.dealDownloadData and polls
 * the repository until a session averaging 97 comes back.
 */
package com.norvefen.uhealth.view.impl.data.pulsexoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.app.JobKit.text;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.PulseOxiModel;
import com.norvefen.uhealth.data.source.PulseOxiRepository;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.vm.data.PulseOxiViewModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.app.JobKit;
import standin.app.LegacyKit;

/** The v1 pulse-oximetry records (sessions uploaded after a night's measuring), their statistics and list. */
@RunWith(RobolectricTestRunner.class)
public class LegacyOxiJobsTest {
    /** Uploads one finished session the way PulseOxiViewModel does after reading it off the device. */
    private static void upload(long start, int avgOxi, int maxOxi, int minOxi, int avgPulse, int maxPulse, int minPulse) {
        PulseOxiModel m = new PulseOxiModel();
        m.familyUid = PreferenceSource.getCurrentFamilyMember().getId();
        m.startTime = start;
        // The end time and measureSecond both describe the same hour: 3,600,000 ms and 3600 s.
        m.endTime = start + 3_600_000L;
        m.measureSecond = 3600;
        m.averageOxi = avgOxi; m.maxOxi = maxOxi; m.minOxi = minOxi;
        m.averagePulse = avgPulse; m.maxPulse = maxPulse; m.minPulse = minPulse;
        // blockingFirst waits for the upload's first result, so the session is stored before
        // upload returns.
        assertTrue(new PulseOxiRepository().uploadStaticsData(m).blockingFirst().success);
    }

    /** The day statistics take only today's sessions (mean of their averages, overall max and min); the list shows the week's. */
    @Test public void todaysSessionsMakeTheDayStatisticsAndTheWeekList() {
        LegacyKit.signIn("13800007402");
        // Offsets from the start of today of 60 s and 120 s always fall within today. The third
        // session, three days back, falls outside it.
        long today = DateUtil.getDateStart(new Date()).getTime();
        upload(today + 60_000L, 96, 99, 92, 70, 90, 60);
        upload(today + 120_000L, 93, 97, 88, 81, 95, 55);
        // This session must be left out of the day statistics but counted in the week list.
        upload(today - 3 * 86_400_000L, 80, 85, 70, 100, 120, 90);
        // start is called with a plain Activity, so the intent it fires can be picked up by
        // awaitStarted and used to build the real screen.
        MeasureRecordActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get()); // as PulseOxiHome's record item does
        MeasureRecordActivity screen = Robolectric.buildActivity(MeasureRecordActivity.class, JobKit.awaitStarted(MeasureRecordActivity.class)).setup().get();
        // The expected averages, worked out: oxygen (96 + 93) / 2 = 94.5 shows as "94", and pulse
        // (70 + 81) / 2 = 75.5 shows as "75". Max and min come from both sessions: oxygen 99 and
        // 88, pulse 95 and 55.
        JobKit.await("day statistics", () -> { ShadowLooper.idleMainLooper(); return "94".equals(text(screen, R.id.tvAverageOxi)); });
        assertEquals("99", text(screen, R.id.tvMaxOxi));
        assertEquals("88", text(screen, R.id.tvMinOxi));
        assertEquals("75", text(screen, R.id.tvAveragePulse));
        assertEquals("95", text(screen, R.id.tvMaxPulse));
        assertEquals("55", text(screen, R.id.tvMinPulse));
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(1).view.performClick();
        JobKit.await("week list", () -> {
            ShadowLooper.idleMainLooper();
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        });
    }

    /** A session of one reading (first and last sample the same) read off the device, as PulseOxiHome hands it over, is saved and uploaded. */
    @Test public void aOneReadingSessionIsUploaded() {
        LegacyKit.signIn("13800007403");
        PulseOxiData d = new PulseOxiData();
        d.oxi = 97; d.pulse = 64; d.time = System.currentTimeMillis();
        // A single sample means the session's first and last samples are the same one.
        new PulseOxiViewModel(RuntimeEnvironment.getApplication()).dealDownloadData(new ArrayList<>(Collections.singletonList(d)));
        String member = PreferenceSource.getCurrentFamilyMember().getId();
        Date today = new Date();
        JobKit.await("session uploaded", () -> {
            // The query asks for today's sessions only and matches the one whose average oxygen
            // equals the sample's 97.
            List<PulseOxiModel> sessions = new PulseOxiRepository().queryStaticsData(member, today, today).blockingFirst().data;
            return sessions != null && sessions.stream().anyMatch(m -> m.averageOxi == 97);
        });
    }
}
