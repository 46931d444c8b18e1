/*
 * Checks how the indicator host draws its charts and which summary values it shows for CGM,
 * weight, pulse and sleep readings, on a 400×2400dp screen so whole pages are laid out. The
 * helpers post readings through api("health/add") with surveyTime strings built from today or from
 * a given day. Each test opens the indicator through HistoryJobsTest.openIndicator and page, then
 * polls with HistoryJobsTest.await until points, summary, text or withText read the expected
 * values. StandInTime.advance spaces out taps so that two of them are not taken as one repeated
 * tap.
 */
package com.norvefen.uhealth.view.activity.body;

import static standin.app.JobKit.api;
import static com.norvefen.uhealth.view.activity.body.HistoryJobsTest.await;
import static com.norvefen.uhealth.view.activity.body.HistoryJobsTest.openIndicator;
import static com.norvefen.uhealth.view.activity.body.HistoryJobsTest.page;
import static standin.app.JobKit.text;
import static org.junit.Assert.assertEquals;
import static com.norvefen.uhealth.view.activity.body.HistoryJobsTest.summary;
import static org.junit.Assert.assertNotNull;
import static standin.app.JobKit.withText;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.haibin.calendarview.CalendarView;
import java.util.Calendar;
import java.util.TreeMap;
import org.robolectric.shadows.ShadowDialog;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.MyMkv;
import com.tencent.mmkv.MMKV;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.app.JobKit;
import standin.devices.StandInTime;

/** The CGM curve, weight, heart-rate and sleep trends of the indicator host, and the chart aggregation rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ChartJobsTest {
    /**
     * Sets the same first-run flags as HistoryJobsTest and stores position 0, the state under
     * which openIndicator finds the health tiles in R.id.zhibiaoL.
     */
    @Before public void notFirstRun() {
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        MMKV.defaultMMKV().putBoolean("HistoryListPop", true);
        MyMkv.INSTANCE.put("position", 0);
    }

    /**
     * JUnit runs this after every test, including a failed one, so windows left open by one test
     * do not carry into the next.
     */
    @After public void closeWindows() { JobKit.closeWindows(); }

    /** A reading taken today at hh:mm (early in the day, so all fall on the same date as the chart's). */
    static void today(String who, String dataType, String hhmm, Object... kv) {
        // Copied into a HashMap because Map.of is immutable and more pairs are added next; the
        // date uses the default-locale formatter, and hhmm becomes hh:mm:00.
        Map<String, Object> b = new HashMap<>(Map.of("userId", who, "dataType", dataType,
                "surveyTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " " + hhmm + ":00"));
        // kv is read as key, value pairs, so ("bloodSugar", "5.0") adds one entry; an odd length
        // throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) b.put((String) kv[i], kv[i + 1]);
        api("health/add", b);
    }

    static void awaitText(View page, String text) { await(text, () -> withText(page, text) != null); }

    /**
     * Posts one BFS weight on the given calendar day at hh:mm; kg is sent as the string given.
     */
    static void weight(String who, Calendar day, String hhmm, String kg) {
        api("health/add", Map.of("userId", who, "dataType", "BFS", "weight", kg,
                "surveyTime", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " " + hhmm + ":00"));
    }

    /**
     * Keeps the current time of day and lets Calendar roll across months, so on the 2nd,
     * daysAgo(3) lands in the previous month.
     */
    static Calendar daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return c;
    }

    /** The points the weight chart draws: x (day of the period) → y. */
    static Map<Integer, Float> points(View page) {
        // Searches under linChart for the first LineChart, depth first, because the chart is
        // nested inside that container.
        LineChart chart = first(page.findViewById(R.id.linChart), LineChart.class);
        Map<Integer, Float> out = new TreeMap<>();
        // An empty map is returned while no data is set, so an await comparing against an expected
        // map keeps polling until timeout instead of failing at once; only the first data set is
        // read.
        if (chart.getData() == null || chart.getData().getDataSetByIndex(0) == null) return out;
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        // The x value is cast to int, which drops any fraction; the TreeMap keeps the days in
        // order, so equals compares day by day.
        for (int i = 0; i < set.getEntryCount(); i++) out.put((int) set.getEntryForIndex(i).getX(), set.getEntryForIndex(i).getY());
        return out;
    }

    /**
     * Pre-order depth-first search that returns the view itself when it matches, the first match
     * among its descendants otherwise, and null when none match.
     */
    static <T> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T hit = first(((ViewGroup) v).getChildAt(i), type);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Taps a day of the calendar dialog the way a finger does. */
    static void tapDay(CalendarView cal, Calendar day) {
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Index of the day's cell counted from a Sunday-first grid: a month starting on Wednesday
        // (DAY_OF_WEEK 4) gives an offset of 3, so day 10 is cell 12.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1;
        // The view is split into 7 columns and 7 rows, and row 0 is skipped as the header; cell 12
        // is column 5 and grid row 1, so x = 5.5·cw and y = 2.5·rh.
        float cw = cal.getWidth() / 7f, rh = cal.getHeight() / 7f, x = cw * (cell % 7) + cw / 2, y = rh * (cell / 7 + 1) + rh / 2;
        StandInTime.advance(400); // apart from the last tap, or it would be a double tap
        long t = SystemClock.uptimeMillis();
        // A down and an up event at the same point, 50 ms apart, make a single tap.
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Moves the clock on after the tap, so the next step starts after the tap's own time.
        StandInTime.advance(100);
    }

    /**
     * Rule: chart aggregation. A day shows its readings' average; the week (Monday to Sunday) and the month put one
     * averaged point on each day that has readings, at that day's place; the year marks the days that have readings,
     * and only those can be picked in the calendar.
     */
    @Test public void chartsAggregateByDayWeekMonthAndYear() {
        String me = JobKit.signIn("13800008515");
        Calendar today = Calendar.getInstance();
        // Both readings are taken just after midnight, so they stay on today's date and average to
        // 71.0.
        weight(me, today, "00:05", "70.0");
        weight(me, today, "00:10", "72.0");
        // Each pair is {days ago, kg}, all at 08:00; 40 days back always falls outside the current
        // week and month.
        int[][] past = {{1, 68}, {2, 66}, {9, 64}, {40, 60}};
        for (int[] p : past) weight(me, daysAgo(p[0]), "08:00", p[1] + ".0");
        View page = page(openIndicator("体重"));
        awaitText(page, "71.0"); // day: (70 + 72) / 2
        Map<Integer, Float> week = new TreeMap<>(), month = new TreeMap<>();
        // (DAY_OF_WEEK + 5) % 7 maps Monday (2) to 0 and Sunday (1) to 6, the day's place in a
        // Monday-to-Sunday week.
        week.put((today.get(Calendar.DAY_OF_WEEK) + 5) % 7, 71f);
        // The month's x is the day of the month minus 1, so the 1st is at 0.
        month.put(today.get(Calendar.DAY_OF_MONTH) - 1, 71f);
        // Going back by the day's Monday-based index reaches this week's Monday; on a Wednesday
        // (index 2), that is daysAgo(2).
        Calendar monday = daysAgo((today.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        for (int[] p : past) {
            Calendar d = daysAgo(p[0]);
            // A past day counts for the week only from Monday midnight on; on a Wednesday, days 1
            // and 2 ago land at 1 and 0, and 9 days ago is left out.
            if (!d.before(startOfDay(monday))) week.put((d.get(Calendar.DAY_OF_WEEK) + 5) % 7, (float) p[1]);
            // Only days in the current month go into the month map; a day in the previous month,
            // such as 2 days ago on the 1st, is left out.
            if (d.get(Calendar.MONTH) == today.get(Calendar.MONTH)) month.put(d.get(Calendar.DAY_OF_MONTH) - 1, (float) p[1]);
        }
        View tabs = page.findViewById(R.id.topDayView).findViewById(R.id.recyclerView);
        HistoryJobsTest.tap(tabs, "周");
        await("week points", () -> week.equals(points(page)));
        // Keeps tab taps 600 ms apart, the same spacing the manual-reading test uses to get past
        // its 500 ms repeat-tap window.
        StandInTime.advance(600);
        HistoryJobsTest.tap(tabs, "月");
        await("month points", () -> month.equals(points(page)));
        StandInTime.advance(600);
        HistoryJobsTest.tap(tabs, "日");
        await("day again", () -> withText(page, "71.0") != null);
        // tvRiLi opens the calendar dialog, which is read from ShadowDialog as the latest dialog.
        page.findViewById(R.id.tvRiLi).performClick();
        CalendarView cal = ShadowDialog.getLatestDialog().findViewById(R.id.calendarView);
        // Waits for layout, because tapDay divides the calendar's width and height into cells.
        await("year's days", () -> cal.getWidth() > 0);
        Calendar empty = daysAgo(3), twoAgo = daysAgo(2);
        // When two days ago falls in the previous month, the calendar is paged back first so that
        // day's cell is on screen.
        if (twoAgo.get(Calendar.MONTH) != today.get(Calendar.MONTH)) cal.scrollToPre(false);
        // The empty day is tried only when it is on the same month page as two days ago, so both
        // taps use the page that is shown.
        if (empty.get(Calendar.MONTH) == twoAgo.get(Calendar.MONTH)) {
            tapDay(cal, empty); // no reading that day: the calendar refuses it
            assertEquals(today.get(Calendar.DAY_OF_MONTH), cal.getSelectedCalendar().getDay());
        }
        tapDay(cal, twoAgo);
        // 66.0 is the reading seeded two days ago, so picking that day shows its value.
        awaitText(page, "66.0");
    }

    /**
     * Works on a clone, so the caller's calendar keeps its time; used above as the lower bound of
     * the week.
     */
    static Calendar startOfDay(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0); d.set(Calendar.MINUTE, 0); d.set(Calendar.SECOND, 0); d.set(Calendar.MILLISECOND, 0);
        return d;
    }

    /**
     * Three CGM readings today, shown through the dynamic-glucose switch with time in range, mean,
     * highest and lowest values.
     */
    @Test public void dynamicGlucoseCurveSummarisesTheDay() {
        String me = JobKit.signIn("13800008511");
        today(me, "CGM", "00:05", "bloodSugar", "5.0");
        today(me, "CGM", "00:10", "bloodSugar", "8.0");
        today(me, "CGM", "00:15", "bloodSugar", "12.0");
        View page = page(openIndicator("血糖"));
        JobKit.tap(page, "切换动态血糖"); // the day's curve and its statistics
        // Time in range is 2 of 3: 5 and 8 fall inside 3.9–10 and 12 is above, so 2/3 is shown as
        // 67.
        await("dynamic statistics", () -> page.findViewById(R.id.tirValue) != null && "67".equals(text(page, R.id.tirValue)));
        // 25 / 3 = 8.333 is shown with one decimal as 8.3.
        assertEquals("8.3", text(page, R.id.avgValue)); // mean of 5, 8, 12
        // The highest and lowest are shown without decimals, so 12.0 and 5.0 read 12 and 5.
        assertEquals("12", text(page, R.id.higValue));
        assertEquals("5", text(page, R.id.lowValue));
    }

    /** The older indicator host (no caller: started by its intent) shows the dynamic glucose day. */
    @Test public void olderHostShowsTheDynamicGlucoseDay() {
        String me = JobKit.signIn("13800008516");
        today(me, "CGM", "00:05", "bloodSugar", "3.5");
        today(me, "CGM", "00:10", "bloodSugar", "6.5");
        // dictLabel bloodSugar and glucoseType "1" are the extras that open the host on the
        // dynamic glucose day.
        android.content.Intent open = new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), BodyIndexActivity.class)
                .putExtra("dictLabel", "bloodSugar").putExtra("glucoseType", "1");
        BodyIndexActivity host = org.robolectric.Robolectric.buildActivity(BodyIndexActivity.class, open).setup().get();
        View root = host.findViewById(android.R.id.content);
        // (3.5 + 6.5) / 2 = 5, shown without decimals.
        await("dynamic statistics", () -> root.findViewById(R.id.avgValue) != null && "5".equals(text(root, R.id.avgValue)));
        // One of the two readings is in range, so 1/2 is shown as 50.
        assertEquals("50", text(root, R.id.tirValue)); // 3.5 is below the 3.9–10 range
        assertEquals("3.5", text(root, R.id.lowValue));
    }

    @Test public void weightTrendShowsTheDaysAverage() {
        String me = JobKit.signIn("13800008512");
        // Two BFS readings today, 70.0 and 71.0, whose average is 70.5; the body-fat values are
        // sent alongside them.
        today(me, "BFS", "00:05", "weight", "70.0", "bodyFatRate", "22.0");
        today(me, "BFS", "00:10", "weight", "71.0", "bodyFatRate", "23.0");
        View page = page(openIndicator("体重"));
        awaitText(page, "70.5"); // the day's average weight
        // The page also shows the 正常 grade label.
        assertNotNull(withText(page, "正常"));
    }

    @Test public void heartRateTrendShowsTheRange() {
        String me = JobKit.signIn("13800008513");
        // Two pulse readings, 72 and 88, so the range reads 72-88 and the average (72 + 88) / 2 =
        // 80.
        today(me, "SPO2", "00:05", "bloodOxygenSaturation", "97", "heartRate", "72");
        today(me, "SPO2", "00:10", "bloodOxygenSaturation", "95", "heartRate", "88");
        View page = page(openIndicator("脉率"));
        await("pulse range", () -> "72-88".equals(summary(page, "脉率范围")));
        assertEquals("80", summary(page, "平均脉率"));
    }

    @Test public void sleepTrendShowsTheNightsScore() {
        String me = JobKit.signIn("13800008514");
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // A 420-minute night from 00:05 to 07:05 with score 85; sleepAddBo carries the stage
        // durations, which sum to 420.
        today(me, "OXYRING", "00:05", "sleepDuration", "420", "sleepScore", "85", "bloodOxygenSaturation", "96",
                "sleepAddBo", Map.of("sleepScore", "85", "sleepDuration", "420", "deepSleepDuration", "90", "lightSleepDuration", "250",
                        "remSleepDuration", "60", "awakeDuration", "20", "sleepStartTime", day + " 00:05:00", "sleepEndTime", day + " 07:05:00"));
        View page = page(openIndicator("睡眠"));
        awaitText(page, "85分"); // the score
        assertNotNull(withText(page, "7时0分")); // 420 minutes asleep
    }
}
