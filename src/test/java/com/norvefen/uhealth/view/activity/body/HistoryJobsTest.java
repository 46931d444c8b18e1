/*
 * Checks the indicator host (BodyIndexActivity2), its records lists, glucose goals, grading
 * standard and manual entry of readings, and holds the helpers that ChartJobsTest imports.
 * Readings and members are posted through api, and results are read back from
 * BackendStandIn.records and rows. openIndicator builds MainActivity, taps a health tile and
 * builds the screen from the intent the app started; page then waits for the current ViewPager2
 * fragment's view. Every wait goes through await, which polls a condition while the clock moves
 * on, and taps are spaced with StandInTime.advance where a screen ignores quick repeats.
 */
package com.norvefen.uhealth.view.activity.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static standin.app.JobKit.api;
import static standin.app.JobKit.awaitStarted;
import static standin.app.JobKit.row;
import static standin.app.JobKit.text;
import static standin.app.JobKit.withText;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.MyMkv;
import com.tencent.mmkv.MMKV;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.StandInTime;
import com.norvefen.uhealth.view.activity.user.MemberAddHealthDataActivity;
import android.app.Dialog;
import android.widget.EditText;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The indicator host and its charts, the records lists, goals, grading and manual readings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class HistoryJobsTest {
    /**
     * One day in milliseconds; a reading posted DAY ago lands yesterday at the current time of
     * day.
     */
    static final long DAY = 86_400_000L;

    @Before public void notFirstRun() {
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        MMKV.defaultMMKV().putBoolean("HistoryListPop", true);
        MyMkv.INSTANCE.put("position", 0);
    }

    @After public void closeWindows() { JobKit.closeWindows(); }

    /**
     * Formats the current time minus ago with Locale.ROOT; time(DAY) is the same clock time
     * yesterday.
     */
    public static String time(long ago) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(System.currentTimeMillis() - ago)); }

    /**
     * Returns the id from the api reply as a string, which the deletion tests compare against
     * record ids.
     */
    static String reading(String who, String dataType, long ago, String... kv) {
        Map<String, Object> b = new HashMap<>(Map.of("userId", who, "dataType", dataType, "surveyTime", time(ago)));
        // kv pairs are added on top of the userId, dataType and surveyTime fields; an odd length
        // throws on the last key.
        for (int i = 0; i < kv.length; i += 2) b.put(kv[i], kv[i + 1]);
        return api("health/add", b).getAsString();
    }

    /** Lets the looper's clock and real time pass (network replies arrive on other threads) until done holds, up to 10 s of real time. */
    public static void await(String what, BooleanSupplier done) {
        // done is checked before anything waits, so a condition that already holds returns at
        // once; the 10 s deadline is measured in wall-clock time.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); ) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // The condition given to StandInTime.until never holds, so each round lasts its whole
            // 200 step before done is checked again.
            StandInTime.until(200, () -> false);
        }
    }

    /** The value shown under a summary title (平均值, 最高值 ...) of the visible chart page. */
    static String summary(View root, String title) {
        View t = withText(root, title);
        // The value sits beside its title in the same parent, as tvMin; null while the title is
        // missing, which keeps an await polling.
        return t == null ? null : text((View) t.getParent(), R.id.tvMin);
    }

    /** The view of the host's current page. */
    static View page(BodyIndexActivity2 host) {
        // Reads the fragment list and the current item inside the lambda on every poll, because
        // the pager can still be settling.
        await("page", () -> host.getMFragments().get(((ViewPager2) host.findViewById(R.id.viewpager)).getCurrentItem()).getView() != null);
        return host.getMFragments().get(((ViewPager2) host.findViewById(R.id.viewpager)).getCurrentItem()).getView();
    }

    /** Opens the main screen's health tab, taps the indicator tile showing this name and starts the screen the app asks for. */
    static BodyIndexActivity2 openIndicator(String tile) {
        // Builds a fresh MainActivity each call; the stored position set in notFirstRun decides
        // where it opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View tiles = main.findViewById(R.id.zhibiaoL); // the health tab's indicator tiles
        // isShown also needs every ancestor to be visible, so a tile that exists but is hidden
        // does not count.
        await(tile + " tile", () -> withText(tiles, tile) != null && withText(tiles, tile).isShown());
        JobKit.tap(tiles, tile);
        // The app only starts the intent; the host is built from it by hand.
        Intent i = awaitStarted(BodyIndexActivity2.class);
        return Robolectric.buildActivity(BodyIndexActivity2.class, i).setup().get();
    }

    @Test public void indicatorHostShowsBloodPressureAndSwitchesMember() {
        String me = JobKit.signIn("13800008501");
        // The member reply is an object whose id serves as the member's userId for readings.
        String mum = api("business/householdMember/add", Map.of("nickName", "妈妈", "relationship", "母亲", "relationshipCode", "mother"))
                .getAsJsonObject().get("id").getAsString();
        // My readings are 150/95 today and 130/85 yesterday, so the average is 140, the highest
        // 150 and the lowest 130.
        reading(me, "ARTERIOTONY", 0, "highArteriotony", "150", "lowArteriotony", "95");
        reading(me, "ARTERIOTONY", DAY, "highArteriotony", "130", "lowArteriotony", "85");
        reading(mum, "ARTERIOTONY", 0, "highArteriotony", "118", "lowArteriotony", "76");
        BodyIndexActivity2 host = openIndicator("血压");
        // Page 2 of the pager is the blood-pressure page.
        assertEquals(2, ((ViewPager2) host.findViewById(R.id.viewpager)).getCurrentItem()); // the 血压 page
        View root = page(host);
        await("own summary", () -> "140".equals(summary(root, "平均值")));
        assertEquals("150", summary(root, "最高值"));
        assertEquals("130", summary(root, "最低值"));
        // Choosing 妈妈 in the member list moves the host to her data: her only reading, 118,
        // becomes the average, and getFamilyUserId returns her id.
        tap(host.findViewById(R.id.viewChoseUser).findViewById(R.id.recyclerView), "妈妈");
        await("member's summary", () -> "118".equals(summary(root, "平均值")));
        assertEquals(mum, host.getFamilyUserId());
    }

    /** Taps the confirm button of the app's latest TipsDialog. */
    public static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails with "dialog" when no dialog was shown, instead of a NullPointerException.
        assertNotNull("dialog", d);
        d.findViewById(R.id.tvSubmit).performClick();
    }

    /** Scrolls a list to the item showing this text (swipe) and taps it. */
    static void tap(View list, String text) {
        // The cast requires a RecyclerView. Rows are bound only near the visible ones, so each
        // position is scrolled to, with 50 ms to lay it out, and the whole pass repeats under
        // await until the text shows.
        RecyclerView rv = (RecyclerView) list;
        await(text, () -> {
            if (withText(rv, text) != null) return true;
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                StandInTime.advance(50);
                if (withText(rv, text) != null) return true;
            }
            return false;
        });
        row(rv, text).performClick();
    }

    static <T extends Activity> T start(Class<T> screen) {
        // Builds the screen from the intent the app started, waiting for that intent first.
        return Robolectric.buildActivity(screen, awaitStarted(screen)).setup().get();
    }

    @Test public void recordsListDeletesChosenReadings() {
        String me = JobKit.signIn("13800008502");
        // Yesterday's 118/76 is kept; today's 165/102 is the reading to delete, and its id is kept
        // for the check.
        String keep = reading(me, "ARTERIOTONY", DAY, "highArteriotony", "118", "lowArteriotony", "76");
        String gone = reading(me, "ARTERIOTONY", 0, "highArteriotony", "165", "lowArteriotony", "102");
        BodyIndexActivity2 host = openIndicator("血压");
        View page = page(host);
        JobKit.tap(page, "查看全部");
        IndexMeanActivity list = start(IndexMeanActivity.class);
        View rows = list.findViewById(R.id.listView);
        await("normal rows", () -> withText(rows, "118/76") != null && withText(rows, "165/102") == null); // first tab: 正常
        tap(list.findViewById(R.id.recyclerView), "中度"); // the tab asks for its own grade code (7)
        await("moderately high rows", () -> withText(rows, "165/102") != null && withText(rows, "118/76") == null);
        assertEquals(View.GONE, list.findViewById(R.id.llBottom).getVisibility()); // 清空/删除 show only in multi-select
        ((com.hjq.bar.TitleBar) list.findViewById(R.id.titleBar)).getRightView().performClick(); // 批量删除
        // llShape marks the row as chosen; tvSave then asks for confirmation before deleting.
        row(rows, "165/102").findViewById(R.id.llShape).performClick();
        list.findViewById(R.id.tvSave).performClick();
        confirm();
        // The ids are compared as strings because reading returns the id as a string.
        await("deleted", () -> BackendStandIn.records(me).stream().noneMatch(r -> gone.equals(String.valueOf(r.get("id")))));
        // Exactly one record remains: the one that was kept.
        assertEquals(1, BackendStandIn.records(me).size());
        await("row gone", () -> withText(rows, "165/102") == null);
    }

    /** Rule: the pulse list hides its grade tabs, so it must ask for (and clear) the readings of every grade. */
    @Test public void pulseSourcesListShowsEveryGrade() {
        String me = JobKit.signIn("13800008507");
        reading(me, "SPO2", DAY, "bloodOxygenSaturation", "97", "heartRate", "72"); // 正常
        reading(me, "SPO2", 0, "bloodOxygenSaturation", "96", "heartRate", "118"); // 偏高
        JobKit.tap(page(openIndicator("脉率")), "查看全部");
        IndexMeanActivity list = start(IndexMeanActivity.class);
        // The grade tabs are GONE in the pulse list.
        assertEquals(View.GONE, list.findViewById(R.id.recyclerView).getVisibility());
        View rows = list.findViewById(R.id.listView);
        await("both rows", () -> withText(rows, "72") != null && withText(rows, "118") != null);
        ((com.hjq.bar.TitleBar) list.findViewById(R.id.titleBar)).getRightView().performClick(); // 批量删除
        list.findViewById(R.id.tvCancel).performClick(); // 清空: sends no ids, only the indicator and the tab's grade ("" = all)
        confirm();
        // Clearing with no ids removes both readings, the 正常 one and the 偏高 one.
        await("cleared", () -> BackendStandIn.records(me).isEmpty());
        await("rows gone", () -> withText(rows, "72") == null && withText(rows, "118") == null);
    }

    @Test public void manualReadingsAreCheckedAndSaved() {
        String me = JobKit.signIn("13800008503");
        // Overrides the 0 set in notFirstRun for this test, the state in which top_card offers
        // 添加健康数据.
        MyMkv.INSTANCE.put("position", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        JobKit.tap(main.findViewById(R.id.top_card), "添加健康数据");
        MemberAddHealthDataActivity add = start(MemberAddHealthDataActivity.class);
        View types = add.findViewById(R.id.rv_value_type);
        await("types", () -> withText(types, "血压") != null);
        // Tapping the type opens its input row; the row is fetched again after 100 ms so its
        // inputs come from the row as it is then.
        row(types, "血压").performClick();
        StandInTime.advance(100);
        View bp = row(types, "血压");
        ((EditText) bp.findViewById(R.id.et_value1)).setText("320");
        ((EditText) bp.findViewById(R.id.et_value2)).setText("95");
        JobKit.tap(add.getWindow().getDecorView(), "提交");
        assertEquals("高压区间为60~300", ShadowToast.getTextOfLatestToast());
        ((EditText) bp.findViewById(R.id.et_value1)).setText("145");
        StandInTime.advance(600); // a second tap within 500 ms is ignored
        // After the 600 ms gap, 145/95 goes through and is graded 轻度偏高 in the saved record.
        JobKit.tap(add.getWindow().getDecorView(), "提交");
        await("saved", () -> !BackendStandIn.records(me).isEmpty());
        assertEquals("145", BackendStandIn.records(me).get(0).get("highArteriotony"));
        assertEquals("轻度偏高", BackendStandIn.records(me).get(0).get("bloodPressureExceptionType"));
        // A successful save closes the screen.
        await("closed", add::isFinishing);
        // the member chooser lists the members; a glucose reading with its period is saved for the one chosen
        String mum = api("business/householdMember/add", Map.of("nickName", "妈妈", "relationship", "母亲", "relationshipCode", "mother"))
                .getAsJsonObject().get("id").getAsString();
        JobKit.tap(main.findViewById(R.id.top_card), "添加健康数据");
        MemberAddHealthDataActivity again = start(MemberAddHealthDataActivity.class);
        JobKit.tap(again.getWindow().getDecorView(), "测量人员");
        // The member chooser is the latest dialog; btOk confirms the choice, and tvCheckUser then
        // shows 妈妈.
        View members = JobKit.latestDialog().findViewById(R.id.recyclerView);
        await("members", () -> withText(members, "本人") != null && withText(members, "妈妈") != null);
        row(members, "妈妈").performClick();
        JobKit.latestDialog().findViewById(R.id.btOk).performClick();
        assertEquals("妈妈", text(again, R.id.tvCheckUser));
        View kinds = again.findViewById(R.id.rv_value_type);
        await("types", () -> withText(kinds, "血糖") != null);
        row(kinds, "血糖").performClick();
        StandInTime.advance(100);
        ((EditText) row(kinds, "血糖").findViewById(R.id.et_glucose)).setText("6.1");
        // 空腹 is picked from the row's period list, and is saved as surveyPoint 2.
        tap(row(kinds, "血糖").findViewById(R.id.rlv_check_time), "空腹");
        StandInTime.advance(600);
        JobKit.tap(again.getWindow().getDecorView(), "提交");
        await("glucose saved", () -> !BackendStandIn.records(mum).isEmpty());
        assertEquals("6.1", BackendStandIn.records(mum).get(0).get("bloodSugar"));
        assertEquals("2", String.valueOf(BackendStandIn.records(mum).get(0).get("surveyPoint")));
    }

    @Test public void glucoseGoalsAreSavedAndGradeReadings() {
        String me = JobKit.signIn("13800008504");
        // The earlier goal sets maxKf to 6.5, so the list shows 3.9～6.5 and a fasting 7.0 is
        // graded against it.
        api("glucoseGoal/addOrUpdateGlucose", Map.of("userId", me, "maxKf", "6.5")); // an earlier goal
        reading(me, "GLUCOSE", 0, "bloodSugar", "7.0", "surveyPoint", "2");
        BodyIndexActivity2 host = openIndicator("血糖");
        View page = page(host);
        JobKit.tap(page, "目标");
        GoalSettingActivity goals = start(GoalSettingActivity.class);
        View list = goals.findViewById(R.id.listView);
        await("goals", () -> withText(list, "3.9～6.5") != null);
        // Sets the first goal's upper bound directly on the list item instead of going through the
        // goal dialog; submitting then saves maxKf 7.5.
        goals.getList().get(0).setValue2(7.5f); // what the goal dialog hands back for 空腹
        goals.findViewById(R.id.tvSubmit).performClick();
        // Polls for the saved goal row and for the screen closing together, because both follow
        // the reply.
        await("saved", () -> "7.5".equals(BackendStandIn.rows("goal", "userId", me).get(0).get("maxKf"))
                && goals.isFinishing()); // saved: the screen closes
        // The same fasting 7.0 posted again is graded against the new 7.5 bound.
        reading(me, "GLUCOSE", 0, "bloodSugar", "7.0", "surveyPoint", "2");
        // Index 1 is the new reading and index 0 the one saved under the 6.5 goal, so both grades
        // can be checked side by side.
        assertEquals("正常", BackendStandIn.records(me).get(1).get("bloodSugarExceptionType")); // the same 7.0 was 偏高 before
        assertEquals("偏高", BackendStandIn.records(me).get(0).get("bloodSugarExceptionType"));
    }

    @Test public void weightSourcesListAndDeleteAReading() {
        String me = JobKit.signIn("13800008505");
        // Today's 65.5 is the reading to delete, and its id is kept for the check; yesterday's
        // 66.5 must stay.
        String gone = reading(me, "BFS", 0, "weight", "65.5");
        reading(me, "BFS", DAY, "weight", "66.5");
        BodyIndexActivity2 host = openIndicator("体重");
        JobKit.tap(page(host), "查看全部");
        WeightIndexMeanActivity list = start(WeightIndexMeanActivity.class);
        View rows = list.findViewById(R.id.listView);
        await("weights", () -> withText(rows, "65.5") != null && withText(rows, "66.5") != null);
        row(rows, "65.5").findViewById(R.id.tvDelete).performClick(); // the row's swipe menu
        confirm();
        await("deleted", () -> BackendStandIn.records(me).stream().noneMatch(r -> gone.equals(String.valueOf(r.get("id")))));
        // The deleted row leaves the list, while the other one is still shown.
        await("row gone", () -> withText(rows, "65.5") == null);
        assertNotNull(withText(rows, "66.5"));
    }

    @Test public void gradingStandardOpensForTheShownIndicator() {
        JobKit.signIn("13800008506");
        View page = page(openIndicator("血压"));
        View more = JobKit.containing(page, "了解更多"); // the source line under the chart ends in 了解更多
        JobKit.assertShown("了解更多", more);
        more.performClick();
        GradingStandardActivity grading = start(GradingStandardActivity.class);
        // The host passes the shown indicator as currentType, here bloodPressure.
        assertEquals("bloodPressure", grading.getIntent().getStringExtra("currentType"));
        assertEquals(1, ((android.view.ViewGroup) grading.findViewById(R.id.ll_fenji_type)).getChildCount()); // the blood-pressure table
        // A height above 0 means the band text is laid out in the blood-pressure table, not just
        // present.
        assertTrue(withText(grading.findViewById(R.id.ll_fenji_type), "轻度高血压\u3000140～159 / 90～99").getHeight() > 0); // CommonUtil's bands
    }
}
