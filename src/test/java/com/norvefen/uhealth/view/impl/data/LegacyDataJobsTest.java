package com.norvefen.uhealth.view.impl.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.data.bpm.BPChart;
import com.norvefen.uhealth.view.impl.data.bpm.BPHistory;
import com.norvefen.uhealth.view.impl.data.bpm.BPManual;
import com.norvefen.uhealth.view.widget.chart.BPLineChart;
import com.norvefen.uhealth.view.widget.chart.BGLineChart;
import com.norvefen.uhealth.view.impl.data.glu.BGChart;
import com.norvefen.uhealth.view.impl.data.glu.BGHistory;
import com.norvefen.uhealth.view.impl.data.glu.BGManual;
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

/** Legacy v1 measurement and data jobs (BP, glucose, ...), started by the intents the v1 code builds. */
@RunWith(RobolectricTestRunner.class)
public class LegacyDataJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    private static Application app() { return RuntimeEnvironment.getApplication(); }

    /** Picks "now" in the measure-time picker: the date dialog, then the time dialog. */
    static void pickNow(View root) {
        root.findViewById(R.id.tv_measure_time).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** O6: a manual BP reading is checked (systolic above diastolic), saved, listed in the history and drawn in its chart. */
    @Test public void manualBloodPressureToHistoryAndChart() {
        String uid = LegacyKit.signIn("13800007301");
        BPManual manual = Robolectric.buildActivity(BPManual.class, new Intent(app(), BPManual.class).putExtra("id", uid)).setup().get();
        ((EditText) manual.findViewById(R.id.et_sbp)).setText("80");
        ((EditText) manual.findViewById(R.id.et_dbp)).setText("90");
        ((EditText) manual.findViewById(R.id.et_pulse_rate)).setText("72");
        pickNow(manual.getWindow().getDecorView());
        manual.findViewById(R.id.btn_save).performClick();
        assertEquals(manual.getString(R.string.tip_invalid_input), ShadowToast.getTextOfLatestToast());
        ((EditText) manual.findViewById(R.id.et_sbp)).setText("135");
        manual.findViewById(R.id.btn_save).performClick();
        assertEquals(manual.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());

        BPHistory.start(manual, uid);
        BPHistory history = Robolectric.buildActivity(BPHistory.class, JobKit.awaitStarted(BPHistory.class)).setup().get();
        ShadowLooper.idleMainLooper();
        android.widget.ExpandableListView list = history.findViewById(R.id.lv_pressure);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) list.expandGroup(g);
        ShadowLooper.idleMainLooper();
        assertNotNull(JobKit.withText(list, "135/90"));
        Shadows.shadowOf(history).clickMenuItem(R.id.action_history);
        BPChart chart = Robolectric.buildActivity(BPChart.class, JobKit.awaitStarted(BPChart.class)).setup().get();
        BPLineChart line = chart.findViewById(R.id.line_chart);
        assertTrue(chart.findViewById(R.id.tv_recent_three_months).getGlobalVisibleRect(new android.graphics.Rect())); // the range picker's three choices sit in the toolbar
        assertEquals(135f, line.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
    }

    /** O7: a manual glucose value is range-checked (0–33 mmol/L), saved, shown in the history's day row and drawn in its chart. */
    @Test public void manualGlucoseToHistoryAndChart() {
        String uid = LegacyKit.signIn("13800007302");
        BGManual manual = Robolectric.buildActivity(BGManual.class, new Intent(app(), BGManual.class).putExtra("id", uid)).setup().get();
        ((EditText) manual.findViewById(R.id.et_glucose_val)).setText("40");
        manual.findViewById(R.id.btn_save).performClick();
        assertEquals(manual.getString(R.string.tip_bg_out_of_range), ShadowToast.getTextOfLatestToast());
        ((EditText) manual.findViewById(R.id.et_glucose_val)).setText("6.8");
        pickNow(manual.getWindow().getDecorView());
        manual.findViewById(R.id.btn_save).performClick();
        assertEquals(manual.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());

        BGHistory.start(manual, uid);
        BGHistory history = Robolectric.buildActivity(BGHistory.class, JobKit.awaitStarted(BGHistory.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(JobKit.withText(history.findViewById(R.id.lv_pressure), "6.8"));
        assertNotNull(history.findViewById(R.id.action_history)); // 曲线 is on the screen's toolbar
        Shadows.shadowOf(history).clickMenuItem(R.id.action_history);
        BGChart chart = Robolectric.buildActivity(BGChart.class, JobKit.awaitStarted(BGChart.class)).setup().get();
        BGLineChart line = chart.findViewById(R.id.line_chart);
        assertEquals(6.8f, line.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
    }
}
