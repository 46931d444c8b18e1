package com.norvefen.uhealth.view.impl.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.NumberPicker;
import androidx.lifecycle.ViewModelProvider;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurementTarget;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTarget;
import com.norvefen.uhealth.data.model.database.entity.GuBGMeasurementTarget;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.view.fragment.VoiceChatJobsTest;
import com.norvefen.uhealth.view.impl.data.bpm.BpTarget;
import com.norvefen.uhealth.view.impl.data.glu.BgTarget;
import com.norvefen.uhealth.view.impl.data.gu.GuBgTargetActivity;
import com.norvefen.uhealth.vm.data.BpTargetViewModel;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.devices.StandInTime;

/** The v1 glucose and blood pressure target screens, opened from their homes, for a member with no saved target. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTargetJobsTest {
    @After public void close() { JobKit.closeWindows(); }

    /** 血糖 home → 目标: a picked 空腹最高 is saved with the reference bounds the screen starts from; a minimum above it is refused. */
    @Test public void bgTargetPickedAndSaved() {
        View home = LegacyKit.home("13800002601", "血糖").getWindow().getDecorView();
        JobKit.tap(home, "目标");
        pickRefuseAndSave(LegacyKit.started(BgTarget.class));
        BGMeasurementTarget saved = DatabaseServiceImpl.getInstance().getBGMeasurementTarget(latest()).get(0);
        assertEquals(Arrays.asList(4.2f, 7.3f, 4.4f, 7.7f, 4.2f, 11.1f), Arrays.asList(saved.getFastingMin(), saved.getFastingMax(),
                saved.getAfterMealMin(), saved.getAfterMealMax(), saved.getRandomMin(), saved.getRandomMax()));
    }

    /** 血糖尿酸 home → 血糖目标: the same job on that home's target screen. */
    @Test public void guBgTargetPickedAndSaved() {
        View home = LegacyKit.home("13800002602", "血糖尿酸").getWindow().getDecorView();
        JobKit.tap(home, "血糖目标");
        pickRefuseAndSave(LegacyKit.started(GuBgTargetActivity.class));
        GuBGMeasurementTarget saved = DatabaseServiceImpl.getInstance().getGuBGMeasurementTarget(latest()).get(0);
        assertEquals(Arrays.asList(4.2f, 7.3f, 4.2f, 6.0f, 4.2f, 11.1f), Arrays.asList(saved.getFastingMin(), saved.getFastingMax(),
                saved.getBeforeSleepMin(), saved.getBeforeSleepMax(), saved.getRandomMin(), saved.getRandomMax()));
    }

    /** 血压 home → 目标: saved untouched it is 120/80; reopened, a drag along the systolic bar sets and saves the value it shows. */
    @Test public void bpTargetSavedAsShownThenDragged() {
        LegacyKit.signIn("13800002603");
        PreferenceSource.setHomeTabType(102); // the v1 home was left on the 血压 page (the menu keeps the 血糖 page, with its own 目标, behind it)
        View home = LegacyKit.main().getWindow().getDecorView();
        JobKit.tap(home, "目标");
        BpTarget screen = LegacyKit.started(BpTarget.class);
        assertNotNull(JobKit.withText(screen.getWindow().getDecorView(), "目标收缩压：正常"));
        save(screen);
        BPMeasurementTarget saved = DatabaseServiceImpl.getInstance().getBPMeasurementTarget(latest()).get(0);
        assertEquals("120/80", saved.getSbp() + "/" + saved.getDbp());

        StandInTime.advance(1000);
        JobKit.tap(home, "目标");
        BpTarget again = LegacyKit.started(BpTarget.class);
        JobKit.await("saved target shown", () -> new ViewModelProvider(again).get(BpTargetViewModel.class).getTarget().getValue() != null);
        View bar = again.findViewById(R.id.colorseekbar_sbp);
        float y = bar.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        VoiceChatJobsTest.touch(bar, down, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y);
        VoiceChatJobsTest.touch(bar, down, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.7f, y);
        VoiceChatJobsTest.touch(bar, down, MotionEvent.ACTION_UP, bar.getWidth() * 0.8f, y);
        String sbp = JobKit.text(again, R.id.textview_sbp_value);
        assertNotEquals("120", sbp);
        assertNotNull(JobKit.withText(again.getWindow().getDecorView(), "目标收缩压：中度高血压")); // 160-179 on a 60-200 bar
        save(again);
        saved = DatabaseServiceImpl.getInstance().getBPMeasurementTarget(latest()).get(0);
        assertEquals(sbp + "/80", saved.getSbp() + "/" + saved.getDbp());
    }

    /** Picks 7.3 as 空腹最高, then 8.0 as 空腹最低 (above that maximum: refused), and saves. */
    private static void pickRefuseAndSave(Activity screen) {
        View root = screen.getWindow().getDecorView();
        pick(root, "空腹最高", "7", "3");
        assertEquals("7.3", JobKit.text(root, R.id.textview_fasting_max_value));
        pick(root, "空腹最低", "8", "0");
        assertEquals(screen.getString(R.string.min_must_not_higher_than_max), ShadowToast.getTextOfLatestToast());
        assertEquals("4.2", JobKit.text(root, R.id.textview_fasting_min_value));
        save(screen);
    }

    /** Taps the entry, turns the picker's two wheels to the shown whole and tenth, and confirms with 确定. */
    private static void pick(View root, String entry, String whole, String tenth) {
        JobKit.tap(root, entry);
        StandInTime.advance(300); // ButterKnife lets the next tap through later
        View picker = null;
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) if (v.findViewById(R.id.textview_ensure) != null) picker = v;
        assertNotNull("the picker is shown", picker);
        NumberPicker left = picker.findViewById(R.id.numberpicker_left), right = picker.findViewById(R.id.numberpicker_right);
        left.setValue(Arrays.asList(left.getDisplayedValues()).indexOf(whole));
        right.setValue(Arrays.asList(right.getDisplayedValues()).indexOf(tenth));
        JobKit.tap(picker, "确定");
        StandInTime.advance(300);
    }

    private static void save(Activity screen) {
        JobKit.tap(screen.getWindow().getDecorView(), "保存");
        assertEquals(screen.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertTrue("closed", screen.isFinishing());
    }

    /** The current member's latest target, asked as the screens ask. */
    private static Map<String, Object> latest() {
        Map<String, Object> q = new HashMap<>();
        q.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
        q.put("endDate", new Date());
        q.put("desc", true);
        q.put("top", 1);
        return q;
    }
}
