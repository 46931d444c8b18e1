package com.norvefen.uhealth.view.impl.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.impl.data.bpm.BPChart;
import com.norvefen.uhealth.view.impl.data.bpm.BPHistory;
import com.norvefen.uhealth.view.impl.data.bpm.BpAdd;
import com.norvefen.uhealth.view.impl.data.bpm.BpHistory;
import com.norvefen.uhealth.view.impl.data.bpm.BpTest;
import com.norvefen.uhealth.view.impl.data.hts.HtsHistory;
import com.norvefen.uhealth.view.widget.chart.BPLineChart;
import com.norvefen.uhealth.view.widget.chart.BGLineChart;
import com.norvefen.uhealth.view.impl.data.glu.BGChart;
import com.norvefen.uhealth.view.impl.data.glu.BGHistory;
import com.norvefen.uhealth.view.impl.data.glu.BgAdd;
import com.norvefen.uhealth.view.impl.data.glu.BgHistory;
import com.norvefen.uhealth.view.impl.data.gu.GuHistory;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;

/** Legacy v1 measurement and data jobs (BP, glucose, ...), started from the v1 screens a user taps. */
@RunWith(RobolectricTestRunner.class)
public class LegacyDataJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /** Opens the v1 home on this page (the one the user left it on), taps its "+" and returns the add screen it starts. */
    public static <T extends Activity> T plus(int homeTab, Class<T> screen) {
        PreferenceSource.setHomeTabType(homeTab);
        View add = LegacyKit.main().findViewById(R.id.imageview_add);
        JobKit.assertShown("+", add);
        add.performClick();
        return LegacyKit.started(screen);
    }

    /** Taps the shown measure time and picks "now": the date dialog, then the time dialog. */
    public static void pickNow(Activity screen) {
        JobKit.tap(screen.getWindow().getDecorView(), JobKit.text(screen, R.id.textview_time));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types the three readings into the add screen's fields and taps 保存. */
    public static void saveBp(BpAdd add, String sbp, String dbp, String pulse) {
        ((EditText) add.findViewById(R.id.edittext_sbp)).setText(sbp);
        ((EditText) add.findViewById(R.id.edittext_dbp)).setText(dbp);
        ((EditText) add.findViewById(R.id.edittext_pr)).setText(pulse);
        JobKit.tap(add.getWindow().getDecorView(), "保存");
        ShadowLooper.idleMainLooper(); // lets the next tap through the taps' debouncer
    }

    /** Taps the glucose value (请输入血糖值 until one is taken), types it in the dialog and confirms. */
    private static void enterGlucose(BgAdd add, String value) {
        JobKit.tap(add.getWindow().getDecorView(), "请输入血糖值");
        ShadowLooper.idleMainLooper();
        View dialog = JobKit.latestDialog().getWindow().getDecorView();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(value);
        JobKit.tap(dialog, "确定");
        ShadowLooper.idleMainLooper();
    }

    /** A BP reading added from the 血压 home's "+" is checked (systolic above diastolic), saved for the shown member, listed in the history and drawn in its chart. */
    @Test public void manualBloodPressureToHistoryAndChart() {
        LegacyKit.signIn("13800007301");
        BpAdd add = plus(102, BpAdd.class);
        pickNow(add);
        saveBp(add, "80", "90", "72");
        assertEquals(add.getString(R.string.tip_invalid_input), ShadowToast.getTextOfLatestToast());
        saveBp(add, "128", "84", "70");
        JobKit.await("saved", add::isFinishing);
        assertEquals(add.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());

        BPHistory.start(add, PreferenceSource.getCurrentFamilyMember().getId());
        BPHistory history = Robolectric.buildActivity(BPHistory.class, JobKit.awaitStarted(BPHistory.class)).setup().get();
        ShadowLooper.idleMainLooper();
        android.widget.ExpandableListView list = history.findViewById(R.id.lv_pressure);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) list.expandGroup(g);
        ShadowLooper.idleMainLooper();
        assertNotNull(JobKit.withText(list, "128/84"));
        Shadows.shadowOf(history).clickMenuItem(R.id.action_history);
        BPChart chart = Robolectric.buildActivity(BPChart.class, JobKit.awaitStarted(BPChart.class)).setup().get();
        BPLineChart line = chart.findViewById(R.id.line_chart);
        assertTrue(chart.findViewById(R.id.tv_recent_three_months).getGlobalVisibleRect(new android.graphics.Rect())); // the range picker's three choices sit in the toolbar
        assertEquals(128f, line.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
    }

    /** The 血压 home's 记录 opens the history, its range picker reading the 7 days it first shows. */
    @Test public void bpRecordOpensTheHistory() {
        View home = LegacyKit.home("13800007303", "血压").getWindow().getDecorView();
        JobKit.tap(home, "记录");
        View history = LegacyKit.started(BpHistory.class).getWindow().getDecorView();
        JobKit.assertShown("7天", JobKit.withText(history, "7天"));
    }

    /** The 体温 home's 历史记录 opens the temperature history, which says a new member has no data yet. */
    @Test public void temperatureHistoryOpensFromTheHome() {
        View home = LegacyKit.home("13800007304", "体温").getWindow().getDecorView();
        JobKit.tap(home, "历史记录");
        View history = LegacyKit.started(HtsHistory.class).getWindow().getDecorView();
        JobKit.await("暂无数据 shown", () -> JobKit.withText(history, "暂无数据") != null && JobKit.withText(history, "暂无数据").isShown());
    }

    /** A glucose value added from the 血糖 home's "+" is range-checked (0–33 mmol/L), saved at the period picked, shown in the history's day row and drawn in its chart. */
    @Test public void manualGlucoseToHistoryAndChart() {
        LegacyKit.signIn("13800007302");
        BgAdd add = plus(101, BgAdd.class);
        enterGlucose(add, "40");
        assertEquals(add.getString(R.string.tip_bg_out_of_range), ShadowToast.getTextOfLatestToast());
        enterGlucose(add, "6.8");
        pickNow(add);
        View lunch = JobKit.withText(add.getWindow().getDecorView(), "午餐前");
        JobKit.assertShown("午餐前", lunch);
        lunch.performClick();
        JobKit.tap(add.getWindow().getDecorView(), "保存");
        JobKit.await("saved", add::isFinishing);
        assertEquals(add.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        DatabaseService db = GlobalContext.getDatabase();
        assertEquals("2", db.getLastBgMeasurement().getMeasurePoint());

        BGHistory.start(add, PreferenceSource.getCurrentFamilyMember().getId());
        BGHistory history = Robolectric.buildActivity(BGHistory.class, JobKit.awaitStarted(BGHistory.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(JobKit.withText(history.findViewById(R.id.lv_pressure), "6.8"));
        assertNotNull(history.findViewById(R.id.action_history)); // 曲线 is on the screen's toolbar
        Shadows.shadowOf(history).clickMenuItem(R.id.action_history);
        BGChart chart = Robolectric.buildActivity(BGChart.class, JobKit.awaitStarted(BGChart.class)).setup().get();
        BGLineChart line = chart.findViewById(R.id.line_chart);
        assertEquals(6.8f, line.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
    }

    /** Saving a glucose value added by hand starts the glucose sync, which uploads it to api/datasync/index. */
    @Test public void manualGlucoseIsSynced() {
        String uid = LegacyKit.signIn("13800007308");
        BgAdd add = plus(101, BgAdd.class);
        enterGlucose(add, "6.3");
        pickNow(add);
        JobKit.tap(add.getWindow().getDecorView(), "保存");
        JobKit.await("saved", add::isFinishing);
        Intent[] sync = new Intent[1];
        JobKit.await("glucose sync started", () -> {
            Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (i != null && i.getSerializableExtra("class") == BGMeasurement.class) sync[0] = i;
            return sync[0] != null;
        });
        Robolectric.buildService(SyncService.class, sync[0]).create().startCommand(0, 1);
        JobKit.await("reading synced", () -> BackendStandIn.rows("legacySync", "_acct", uid).stream().anyMatch(r -> String.valueOf(r.get("data")).contains("6.3")));
    }

    /** A lone "." typed as the glucose value is refused as out of range. */
    @Test public void glucoseValueOfALoneDotIsRefused() {
        LegacyKit.signIn("13800007307");
        BgAdd add = plus(101, BgAdd.class);
        enterGlucose(add, ".");
        assertEquals(add.getString(R.string.tip_bg_out_of_range), ShadowToast.getTextOfLatestToast());
    }

    /** 血糖 home → 记录: the glucose history opens with its date range (7天) on the toolbar, which takes the tap. */
    @Test public void glucoseHistoryFromHome() {
        JobKit.tap(LegacyKit.home("13800007305", "血糖").getWindow().getDecorView(), "记录");
        BgHistory history = LegacyKit.started(BgHistory.class);
        JobKit.tap(history.getWindow().getDecorView(), "7天");
        ShadowLooper.idleMainLooper();
    }

    /** 血糖尿酸 home → 尿酸记录: the uric acid history opens on 统计 with its page given the room below the tabs. */
    @Test public void uricAcidHistoryFromHome() {
        JobKit.tap(LegacyKit.home("13800007306", "血糖尿酸").getWindow().getDecorView(), "尿酸记录");
        GuHistory history = LegacyKit.started(GuHistory.class);
        ShadowLooper.idleMainLooper();
        JobKit.assertShown("the history page", history.findViewById(R.id.content));
    }

    /** Typing a reading digit by digit into the hand-entry BP screen redraws the dial without adding a text watcher per redraw. */
    @Test public void bpHandEntryKeepsItsWatchersWhileTyping() throws Exception {
        LegacyKit.signIn("13800007309");
        BpTest entry = Robolectric.buildActivity(BpTest.class).setup().get();
        EditText sbp = entry.findViewById(R.id.text_sbp);
        java.lang.reflect.Field listeners = TextView.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        int watchers = ((List<?>) listeners.get(sbp)).size();
        for (String typed : new String[] {"1", "12", "128"}) sbp.setText(typed);
        assertEquals(watchers, ((List<?>) listeners.get(sbp)).size());
    }
}
