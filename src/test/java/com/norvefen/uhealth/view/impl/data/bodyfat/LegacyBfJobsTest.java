/*
 * Drives the v1 body-fat home under Robolectric from end to end. Each test signs a member in with
 * LegacyKit.home, taps labelled views through JobKit, and waits on StandInTime for work that
 * finishes later. The weighing test is one chain: member-info dialog, BfMeasure, profile sent to
 * the scale, reading, BfReport, database row, then BfHistory, so each step needs the one before it
 * to have finished. The other two tests stay on the home page, one swapping the dial and the signs
 * grid, the other dragging the weight-target bar.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.view.fragment.VoiceChatJobsTest;
import com.norvefen.uhealth.view.impl.main.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.devices.BodyFatScaleStandIn;
import standin.devices.StandInTime;

/** The v1 body-fat page with a scale found by the v1 main screen's Bluetooth service. */
@RunWith(RobolectricTestRunner.class)
public class LegacyBfJobsTest {
    /**
     * Runs after every test and closes the screens and dialogs it opened, so none are still
     * showing when the next test starts.
     */
    @After public void close() { JobKit.closeWindows(); }

    /** The member lacks height and age: the app asks for them and sends them to the scale; the weighing is saved, reported and listed. */
    @Test public void scaleWeighingReportedSavedAndListed() {
        MainActivity main = LegacyKit.home("13800008702", "体脂");
        // The scale appears only after the home is built, so the home's Bluetooth service is
        // already running to find it; the member's missing profile then brings up the dialog that
        // memberInfoAsked returns.
        BodyFatScaleStandIn scale = new BodyFatScaleStandIn().appear();
        Dialog fix = LegacyKit.memberInfoAsked();
        ((EditText) fix.findViewById(R.id.edittext_age)).setText("30");
        ((EditText) fix.findViewById(R.id.edittext_height)).setText("170");
        // Age 30 and height 170 lie inside the ranges that LegacyBfRulesTest checks (10–100 and
        // 100–220 cm), so this confirm is accepted and BfMeasure starts.
        fix.findViewById(R.id.button_ensure).performClick();
        BfMeasure measure = LegacyKit.started(BfMeasure.class);
        // user() stays null until the profile reaches the scale, so the test waits for it before
        // reading any index.
        assertTrue("profile sent", StandInTime.until(5000, () -> scale.user() != null));
        // Index 1 of the sent profile holds the height typed in the dialog, and index 2 holds the
        // age.
        assertEquals(170, scale.user()[1]);
        assertEquals(30, scale.user()[2]);
        // A 65.0 kg reading ends the weighing: BfReport opens and BfMeasure finishes, which the
        // isFinishing check below confirms.
        scale.reading(65.0);
        BfReport report = LegacyKit.started(BfReport.class);
        // The weight text is filled in later, so the test polls until it reads exactly "65.0",
        // with one decimal place.
        assertTrue("report", StandInTime.until(5000, () -> "65.0".equals(((TextView) report.findViewById(R.id.text_weight)).getText().toString())));
        assertTrue(measure.isFinishing());
        BodyFat saved = DatabaseServiceImpl.getInstance().getLastBfMeasure(PreferenceSource.getCurrentFamilyMember().getId());
        assertEquals(65.0f, saved.getWeight(), 0.01f);
        android.view.ViewGroup pages = main.findViewById(R.id.contain); // the home page loaded first stays there, hidden
        View page = null;
        // Keeps the last child that is shown, which skips the hidden first-loaded page, so 记录 is
        // tapped on the visible body-fat page.
        for (int i = 0; i < pages.getChildCount(); i++) if (pages.getChildAt(i).isShown()) page = pages.getChildAt(i);
        JobKit.tap(page, "记录");
        BfHistory history = LegacyKit.started(BfHistory.class);
        ((TabLayout) history.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The list and its adapter are checked for null because they may not be set up yet when
        // polling begins.
        assertTrue("listed", StandInTime.until(5000, () -> {
            RecyclerView list = history.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && JobKit.withText(list, "65.0") != null;
        }));
    }

    /** 更多体征 swaps the dial for the grid of every sign; 返回 brings the dial back. */
    @Test public void moreSignsAndBack() {
        View root = LegacyKit.home("13800008704", "体脂").getWindow().getDecorView();
        JobKit.tap(root, "更多体征");
        // Runs the pending main-thread tasks so the swap has happened before the grid is looked
        // up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        JobKit.assertShown("基础代谢", JobKit.withText(root, "基础代谢"));
        StandInTime.advance(1000);
        JobKit.tap(root, "返回");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        JobKit.assertShown("更多体征", JobKit.withText(root, "更多体征"));
        // After 返回 the grid's text still exists but is hidden, so the check uses isShown rather
        // than a null test.
        assertTrue(!JobKit.withText(root, "基础代谢").isShown());
    }

    /** 目标 opens the weight target; a drag along its bar into the middle band shows that band's level and weight. */
    @Test public void weightTargetDraggedIntoTheNormalBand() {
        MainActivity main = LegacyKit.home("13800008707", "体脂");
        FamilyMember me = PreferenceSource.getCurrentFamilyMember();
        me.setHeight(170); // the bands come from the height: 偏轻 below 53.5 kg, 正常 to 69.4 kg, 偏重 above
        // The changed member is stored back before 目标 is tapped, so the target screen builds its
        // bands from the 170 cm height.
        PreferenceSource.setCurrentFamilyMember(me);
        android.view.ViewGroup pages = main.findViewById(R.id.contain);
        View page = null;
        for (int i = 0; i < pages.getChildCount(); i++) if (pages.getChildAt(i).isShown()) page = pages.getChildAt(i);
        JobKit.tap(page, "目标");
        WeightTarget target = LegacyKit.started(WeightTarget.class);
        View bar = target.findViewById(R.id.colorseekbar_bf);
        float y = bar.getHeight() / 2f;
        // All three events share one down time so they form a single gesture, moving from 40% to
        // 55% of the bar's width.
        long down = SystemClock.uptimeMillis();
        VoiceChatJobsTest.touch(bar, down, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.4f, y);
        VoiceChatJobsTest.touch(bar, down, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.5f, y);
        VoiceChatJobsTest.touch(bar, down, MotionEvent.ACTION_UP, bar.getWidth() * 0.55f, y);
        assertNotNull(JobKit.withText(target.getWindow().getDecorView(), "目标体脂：正常"));
        float weight = Float.parseFloat(JobKit.text(target, R.id.textview_bf_value));
        // 53.5 ≤ weight < 69.4 is the 正常 band for 170 cm; the value is put in the message so a
        // failure shows it.
        assertTrue(weight + " kg", weight >= 53.5f && weight < 69.4f);
    }
}
