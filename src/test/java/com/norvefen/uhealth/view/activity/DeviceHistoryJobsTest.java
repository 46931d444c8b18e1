/*
 * Tests the record screens that a bound device opens from the Devices tab: blood-pressure meter,
 * body-fat scale, oxygen concentrator and oxygen ring. Each test signs in and binds a device with
 * bind(), which returns the binding id. It then stores readings against that id through health/add
 * or health/addOxy. records() builds MainActivity, switches to the Devices tab, taps the records
 * button and builds whichever screen the app started. Assertions read the rendered rows and, for a
 * delete, the records BackendStandIn still holds.
 */
package com.norvefen.uhealth.view.activity;

import static standin.app.JobKit.api;
import static com.norvefen.uhealth.view.activity.body.HistoryJobsTest.await;
import static com.norvefen.uhealth.view.activity.body.HistoryJobsTest.confirm;
import static standin.app.JobKit.row;
import static standin.app.JobKit.text;
import static com.norvefen.uhealth.view.activity.body.HistoryJobsTest.time;
import static org.junit.Assert.assertEquals;
import static standin.app.JobKit.awaitStarted;
import static standin.app.JobKit.withText;

import android.app.Activity;
import android.view.View;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.view.activity.body.HistoryDeviceActivity;
import com.norvefen.uhealth.view.activity.device.fat.BFHistoryActivity;
import com.norvefen.uhealth.view.activity.device.fat.BFReportActivity;
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenGeneratorUseDetailActivity;
import com.norvefen.uhealth.view.activity.user.OxygenGeneratorUseResultRecordActivity;
import com.tencent.mmkv.MMKV;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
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

/** The records a bound device opens from the Devices tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DeviceHistoryJobsTest {
    /**
     * Presets MMKV values before each test so that MainActivity starts in the same state every
     * time.
     */
    @Before public void notFirstRun() {
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        MyMkv.INSTANCE.put("position", 0);
    }

    /**
     * Closes any windows a test left open so the next test starts without them.
     */
    @After public void close() { JobKit.closeWindows(); }

    /**
     * Binds a device for the signed-in user through the backend API. It returns the new binding's
     * id, which upload() sends as myEquipmentId.
     */
    static String bind(String type, String fromType, String sn) {
        return api("business/myEquipment/add", Map.of("type", type, "fromType", fromType, "sn", sn)).getAsJsonObject().get("id").getAsString();
    }

    /**
     * Builds a health/add body for the current user and the given device, stamped with time(0).
     * The trailing arguments are read as alternating key/value pairs, so kv must have even length;
     * an odd trailing key throws ArrayIndexOutOfBoundsException. The map is copied into a HashMap
     * because Map.of is immutable. A pair whose key matches a base field replaces that field. The
     * call returns the new record's id.
     */
    static String upload(String device, String dataType, Object... kv) {
        Map<String, Object> b = new HashMap<>(Map.of("userId", MyMkv.getUserId(), "myEquipmentId", device, "dataType", dataType, "surveyTime", time(0)));
        for (int i = 0; i < kv.length; i += 2) b.put((String) kv[i], kv[i + 1]);
        return api("health/add", b).getAsString();
    }

    /** Opens the Devices tab, taps the bound device's records button and starts the screen the app asks for. */
    static <T extends Activity> T records(Class<T> screen) {
        // setup() takes the activity through create, start and resume. Idling the main looper for
        // a second then lets its posted startup work run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Picks the tab titled 设备 inside the indicator and clicks it.
        withText(main.findViewById(R.id.MagicIndicator), "设备").performClick();
        View tab = main.findViewById(R.id.viewpager);
        // The records button sits in the page inside the ViewPager and exists only once that page
        // is built, so the check needs both non-null and shown.
        await("device row", () -> tab.findViewById(R.id.tvCeLiangList) != null && tab.findViewById(R.id.tvCeLiangList).isShown());
        tab.findViewById(R.id.tvCeLiangList).performClick();
        // awaitStarted returns the Intent the app launched. Building from it gives the screen
        // exactly the extras the app chose.
        return Robolectric.buildActivity(screen, awaitStarted(screen)).setup().get();
    }

    @Test public void deviceHistoryListsAndDeletesItsReadings() {
        String me = JobKit.signIn("13800008521");
        String bp = bind("ARTERIOTONY", "BLUETOOTH", "A1B2C3D4E5A1");
        // This reading carries the meter's binding id, so it belongs to the device history.
        String own = upload(bp, "ARTERIOTONY", "highArteriotony", "141", "lowArteriotony", "91");
        // This body has no myEquipmentId, so the reading is tied only to the user.
        api("health/add", Map.of("userId", me, "dataType", "ARTERIOTONY", "highArteriotony", "120", "lowArteriotony", "80", "surveyTime", time(0)));
        HistoryDeviceActivity history = records(HistoryDeviceActivity.class);
        View list = history.findViewById(R.id.listView);
        await("device's reading", () -> withText(list, "141/91") != null);
        assertEquals(null, withText(list, "120/80")); // a manual reading is no record of this device
        // row() finds the list row that holds the text. Its delete button asks for confirmation,
        // which confirm() accepts.
        row(list, "141/91").findViewById(R.id.tvDelete).performClick();
        confirm();
        // Waits until the backend no longer holds the deleted record's id.
        await("deleted", () -> BackendStandIn.records(me).stream().noneMatch(r -> own.equals(String.valueOf(r.get("id")))));
        await("list emptied", () -> withText(list, "141/91") == null);
        // Only the manual reading remains.
        assertEquals(1, BackendStandIn.records(me).size());
    }

    @Test public void scaleHistoryOpensTheBodyFatReport() {
        JobKit.signIn("13800008522");
        String scale = bind("BFS", "BLUETOOTH", "C1D2E3F4A5B6");
        // Three body-composition fields go to the scale; the list row is found by the weight 65.2.
        upload(scale, "BFS", "weight", "65.2", "bodyFatRate", "21.5", "muscleMass", "48.3");
        BFHistoryActivity history = records(BFHistoryActivity.class);
        View list = history.findViewById(R.id.recyclerview);
        await("weighing", () -> withText(list, "65.2") != null);
        assertEquals("21", text(row(list, "65.2"), R.id.text_fat_rate)); // shown cut to whole percent
        // Also checks the weight-level label shown on the same row.
        assertEquals("标准", text(row(list, "65.2"), R.id.tv_weight_level));
        // Tapping the row opens the body-fat report, built from the Intent the app sent; the
        // report shows the same weight.
        JobKit.tap(list, "65.2");
        BFReportActivity report = Robolectric.buildActivity(BFReportActivity.class, awaitStarted(BFReportActivity.class)).setup().get();
        assertEquals("65.2", text(report.findViewById(android.R.id.content), R.id.text_weight));
    }

    @Test public void concentratorUsageRecordOpensItsDetail() {
        JobKit.signIn("13800008523");
        String oxy = bind("OXYGEN", "4G", "OX0000852");
        // Uploads a full therapy summary. The list row is later found by its average oxygen value,
        // 96.
        upload(oxy, "OXYGEN", "oxygenTherapyDuration", "45", "reachBload", "80", "avgBload", "96", "minBload", "92", "maxBload", "99",
                "avgHeartRate", "76", "oxygenConcentration", "93", "oxygenFlow", "2", "reportTimeStart", time(45 * 60_000L), "reportTimeEnd", time(0));
        OxygenGeneratorUseResultRecordActivity list = records(OxygenGeneratorUseResultRecordActivity.class);
        View rows = list.findViewById(R.id.listView);
        await("usage record", () -> withText(rows, "96") != null);
        JobKit.tap(rows, "96");
        OxygenGeneratorUseDetailActivity detail = Robolectric.buildActivity(OxygenGeneratorUseDetailActivity.class,
                awaitStarted(OxygenGeneratorUseDetailActivity.class)).setup().get();
        View d = detail.findViewById(android.R.id.content);
        // The detail fills its fields only after its own load, so the first field is awaited
        // before the rest are compared.
        await("detail", () -> "76".equals(text(d, R.id.avgHeartRate)));
        assertEquals("80", text(d, R.id.reachBload));
        assertEquals("92", text(d, R.id.minBload));
    }

    @Test public void ringRecordOpensItsDetail() {
        String me = JobKit.signIn("13800008524");
        String ring = bind("OXYRING", "BLUETOOTH", "D1E2F3A4B5C6");
        String start = time(8 * 3_600_000L), end = time(3_600_000L);
        // Ring summaries go through health/addOxy as a list whose ringAddBo holds the SpO2 and
        // pulse figures for one night.
        api("health/addOxy", Map.of("list", java.util.List.of(Map.of("userId", me, "myEquipmentId", ring, "sourceId", "ring-852-1",
                "ringAddBo", Map.of("avgSpo2", "96", "avgPulseRate", "64", "minSpo2", "89", "oxyStartTime", start, "oxyEndTime", end,
                        "surveyDuration", "420", "spo2Score", "88")))));
        RingCheckResultRecordActivity list = records(RingCheckResultRecordActivity.class);
        View rows = list.findViewById(R.id.listView);
        // Checks both that the row view exists and that it shows its value, since the list fills
        // only after its fetch returns.
        await("ring record", () -> rows.findViewById(R.id.avgOxRate) != null && "96".equals(text(rows, R.id.avgOxRate)));
        assertEquals("64", text(rows, R.id.avgPulseRate));
        // Waits for the screen's family list before tapping a row; the detail later has to show 本人
        // for the user's own record.
        await("members", () -> list.getFamilyList() != null);
        JobKit.tap(rows, "96");
        android.content.Intent open = awaitStarted(RingCheckResultDetailActivity.class);
        // The time range reaches the detail as one extra, start joined to end with a tilde, e.g.
        // start~end.
        assertEquals(start + "~" + end, open.getStringExtra("surveyTimeBetween"));
        RingCheckResultDetailActivity detail = Robolectric.buildActivity(RingCheckResultDetailActivity.class, open).setup().get();
        await("detail", () -> withText(detail.findViewById(android.R.id.content), "本人") != null);
    }

    /** A night stored without an ODI level still shows its sleep duration. */
    @Test public void ringSleepWithoutOdiLevelShowsItsDuration() {
        String me = JobKit.signIn("13800008525");
        String ring = bind("OXYRING", "BLUETOOTH", "D1E2F3A4B5C7");
        // The stored night has a sleep part only: sleepDuration 420 with no ODI level.
        api("health/addOxy", Map.of("list", java.util.List.of(Map.of("userId", me, "myEquipmentId", ring, "sourceId", "ring-852-2",
                "sleepAddBo", Map.of("sleepDuration", "420", "sleepScore", "82", "sleepStartTime", time(8 * 3_600_000L), "sleepEndTime", time(3_600_000L))))));
        RingCheckResultRecordActivity list = records(RingCheckResultRecordActivity.class);
        // Switches the record list to its sleep tab, found by its title.
        withText(list.getWindow().getDecorView(), "睡眠").performClick();
        View rows = list.findViewById(R.id.listView);
        // 420 minutes is shown as 7 时 0 分, because 420 / 60 = 7 hours with 0 minutes left over.
        await("sleep row", () -> JobKit.containing(rows, "7 时 0 分") != null);
        await("members", () -> list.getFamilyList() != null);
        JobKit.tap(rows, "7 时 0 分");
        RingCheckResultDetailActivity detail = Robolectric.buildActivity(RingCheckResultDetailActivity.class, awaitStarted(RingCheckResultDetailActivity.class)).setup().get();
        // The detail shows hours and minutes in separate fields, 7 and 0.
        await("duration", () -> "7".equals(text(detail, R.id.tvSleepTimHour)));
        assertEquals("0", text(detail, R.id.tvSleepTimMinute));
    }
}
