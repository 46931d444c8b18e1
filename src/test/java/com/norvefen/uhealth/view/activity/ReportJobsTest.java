/*
 * Tests reading the weekly health report and sharing the report and a ring night as images when no
 * WeChat target is offered. openReport() signs in, adds one blood-pressure reading for now, then
 * opens the main screen's drawer, the message list and the report message. Both share flows end in
 * shareThroughMore(), which taps the 更多 target and decodes the PNG that the chooser's Intent
 * points to. One test holds a local HTTP server's replies back on a latch to show that the ring
 * picture waits for its pulse file.
 */
package com.norvefen.uhealth.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.app.JobKit.awaitStarted;
import static standin.app.JobKit.containing;
import static standin.app.JobKit.withText;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.markdown.reportparser.HealthReportMarkDownParser;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.widget.ReportSharedActivity;
import com.tencent.mmkv.MMKV;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import standin.app.JobKit;
import standin.backend.BackendStandIn;

/** Read a health report, share it and a ring/sleep result as an image, WeChat not installed. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /**
     * Presets MMKV values before each test so that MainActivity starts in the same state every
     * time.
     */
    @Before public void notFirstRun() {
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        MyMkv.INSTANCE.put("position", 0);
    }

    @Test public void userReadsTheWeeklyReportFromItsMessage() throws Exception {
        ReportActivity report = openReport("13800007720");
        String shown = texts(report.getWindow().getDecorView());
        // Each expected line of the report body must appear somewhere in the window's collected
        // text.
        for (String part : new String[]{"本周血压需要关注", "避免剧烈运动", "低盐饮食"}) assertTrue(part + " in " + shown, shown.contains(part));
        assertNotNull("exceptions counted", containing(report.findViewById(R.id.tv_report_summarize1), "血压"));
    }

    /** A report section's plain line under its heading is shown with the heading. */
    @Test public void reportShowsThePlainLineUnderAHeading() throws Exception {
        ReportActivity report = openReport("13800007723");
        // Feeds a hand-made snippet straight to the parser into a fresh LinearLayout, so only the
        // parser's output is read. The snippet holds a table cell, a heading tag and, after the
        // newline, a plain line.
        android.widget.LinearLayout body = new android.widget.LinearLayout(report);
        HealthReportMarkDownParser.getInstance().parserStart(report, "<td>本周血压需要关注</td><style-heading-1>饮食建议\n低盐饮食，每日食盐不超过5克。",
                body, new android.widget.TextView(report));
        String shown = texts(body);
        assertTrue(shown, shown.contains("饮食建议") && shown.contains("低盐饮食，每日食盐不超过5克。"));
    }

    @Test public void userSharesTheReportAsAnImageWithoutWeChat() throws Exception {
        ReportActivity report = openReport("13800007721");
        // Share opens ReportSharedActivity, built from the Intent the app sent.
        report.findViewById(R.id.tvShare).performClick();
        Activity shared = Robolectric.buildActivity(ReportSharedActivity.class, awaitStarted(ReportSharedActivity.class)).setup().get();
        RecyclerView targets = shared.findViewById(R.id.rvSharedList);
        until("share targets", () -> withText(targets, "更多") != null);
        assertNull("WeChat is not installed", withText(targets, "微信"));
        shareThroughMore(shared);
    }

    /** Taps "更多" in the share row and checks the system chooser gets the long PNG the screen drew. */
    private static void shareThroughMore(Activity shared) {
        RecyclerView targets = shared.findViewById(R.id.rvSharedList);
        until("share targets", () -> withText(targets, "更多") != null);
        View more = withText(targets, "更多");
        while (more.getParent() != targets) more = (View) more.getParent();
        more.performClick();
        // The app launches a chooser. Its EXTRA_INTENT holds the send Intent, whose EXTRA_STREAM
        // Uri names the image.
        Intent chooser = Shadows.shadowOf(shared).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is looked up by the Uri's last path segment in share_images, under the external
        // cache dir or, when that is null, the internal cache dir.
        java.io.File png = new java.io.File(new java.io.File(shared.getExternalCacheDir() != null ? shared.getExternalCacheDir() : shared.getCacheDir(), "share_images"), image.getLastPathSegment());
        Bitmap b = BitmapFactory.decodeFile(png.getPath());
        // A long image is taller than it is wide, e.g. 1080 by 4000.
        assertTrue("long image of the report", b.getWidth() > 0 && b.getHeight() > b.getWidth());
    }

    @Test public void userSharesANightsRingResultAsAnImage() throws Exception {
        String uid = JobKit.signIn("13800007722");
        // Yesterday's date as yyyy-MM-dd, so the night starts at 23:00 the day before.
        String night = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() - 86_400_000L));
        // Raw JSON with nested ringAddBo and sleepAddBo for one night, tied to device id ring-1.
        postJson("health/addOxy", "{\"list\":[{\"sourceId\":\"ring-night-1\",\"myEquipmentId\":\"ring-1\",\"ringAddBo\":{\"avgSpo2\":\"95\",\"avgPulseRate\":\"62\",\"oxyStartTime\":\"" + night
                + " 23:00:00\"},\"sleepAddBo\":{\"sleepDuration\":\"430\",\"sleepScore\":\"82\",\"sleepStartTime\":\"" + night + " 23:00:00\"}}]}");
        // The user's first backend record is this night; its id is used below to see whether the
        // detail was fetched.
        String recordId = String.valueOf(BackendStandIn.records(uid).get(0).get("id"));
        Intent records = new Intent(RuntimeEnvironment.getApplication(), RingCheckResultRecordActivity.class) // as the ring's device card opens it
                .putExtra("dict", "spo2pulse").putExtra("deviceId", "ring-1").putExtra("familyUserId", uid);
        Activity list = Robolectric.buildActivity(RingCheckResultRecordActivity.class, records).setup().get();
        until("night listed", () -> ((android.view.ViewGroup) list.findViewById(R.id.listView)).getChildCount() > 0);
        JobKit.tap(list.findViewById(R.id.listView), "95");
        Activity result = Robolectric.buildActivity(RingCheckResultDetailActivity.class, awaitStarted(RingCheckResultDetailActivity.class)).setup().get();
        // Waits until the backend row for this record has _read set, the sign used here that the
        // detail was fetched.
        until("night's detail fetched", () -> Boolean.TRUE.equals(BackendStandIn.rows("record", "id", recordId).get(0).get("_read")));
        View share = result.findViewById(R.id.tvShareImage);
        JobKit.assertShown("the share button", share);
        share.performClick();
        Intent open = awaitStarted(SharedActivity.class);
        assertEquals(0, open.getIntExtra("type", -1)); // the SpO2 and pulse result of the night
        // The ring summary reaches the share screen as a Serializable extra, with the same average
        // SpO2.
        com.norvefen.uhealth.viewModel.model.RingAddVo ring = (com.norvefen.uhealth.viewModel.model.RingAddVo) open.getSerializableExtra("ringAddVo");
        assertEquals("95", String.valueOf(ring.getAvgSpo2()));
        Activity shared = Robolectric.buildActivity(SharedActivity.class, open).setup().get();
        shareThroughMore(shared);
    }

    /** The ring's share picture waits for the night's pulse file, however long it takes to arrive. */
    @Test public void ringSharePictureWaitsForThePulseFile() throws Exception {
        JobKit.signIn("13800007724"); // the app fetches files only when signed in
        // The latch blocks every request to the local file server until the test releases it, so
        // the pulse file arrives late.
        java.util.concurrent.CountDownLatch arrive = new java.util.concurrent.CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back for the URL.
        com.sun.net.httpserver.HttpServer files = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", x -> {
            try { arrive.await(); } catch (InterruptedException e) { throw new java.io.IOException(e); }
            // The reply body is an empty pulse file: no items, with both times 0.
            byte[] b = "{\"items\":[],\"startTime\":0,\"endTime\":0}".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        files.start();
        try {
            String path = "http://127.0.0.1:" + files.getAddress().getPort() + "/ring/night.json";
            // Gson builds a RingAddVo whose lineRingPath points at the blocked server.
            Object ring = new com.google.gson.Gson().fromJson("{\"avgSpo2\":\"95\",\"lineRingPath\":\"" + path + "\"}", com.norvefen.uhealth.viewModel.model.RingAddVo.class);
            Intent open = new Intent(RuntimeEnvironment.getApplication(), SharedActivity.class).putExtra("type", 0).putExtra("ringAddVo", (java.io.Serializable) ring);
            Activity shared = Robolectric.buildActivity(SharedActivity.class, open).setup().get();
            long later = System.currentTimeMillis() + 2000;
            // After two seconds without the file, the 更多 target must still be missing.
            until("two seconds", () -> System.currentTimeMillis() > later);
            assertNull("picture taken before the pulse file", withText(shared.findViewById(R.id.rvSharedList), "更多"));
            arrive.countDown();
            shareThroughMore(shared);
        } finally {
            // Counting down again in finally releases any handler thread still blocked, so stop(0)
            // does not hang. Counting a latch already at zero does nothing.
            arrive.countDown();
            files.stop(0);
        }
    }

    /** Signs in with one blood-pressure reading this week, opens the drawer's messages and taps the report message. */
    private static ReportActivity openReport(String phone) throws Exception {
        JobKit.signIn(phone);
        // One blood-pressure reading of 150/95 stamped now, so this week has data for the report.
        JobKit.api("health/add", Map.of("dataType", "ARTERIOTONY", "surveyValue", "150/95",
                "surveyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date())));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Opens the drawer, then its all-messages entry.
        main.findViewById(R.id.ivMainMenu).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(R.id.llGoAll).performClick();
        Activity messages = Robolectric.buildActivity(MessageActivity.class, awaitStarted(MessageActivity.class)).setup().get();
        View list = messages.getWindow().getDecorView();
        until("report message", () -> containing(list, "健康周报") != null);
        View row = containing(list, "健康周报");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, awaitStarted(ReportActivity.class)).setup().get();
        until("report shown", () -> containing(report.getWindow().getDecorView(), "健康周报") != null);
        return report;
    }

    /** Runs the main looper forward (frames, delays) until done holds; fails after 15 s of real time. */
    static void until(String what, java.util.function.BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean(); ) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each round runs up to 50 ms of looper time, then sleeps 20 ms of real time so
            // background threads can post back.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /**
     * Joins the text of every TextView under v, depth first, one per line; other leaf views add
     * nothing. Subclasses such as Button and EditText are TextViews, so they count too.
     */
    static String texts(View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static void postJson(String path, String json) throws Exception {
        // Posts the JSON straight to the backend under /health/, sending the stored token as a
        // Bearer header. It fails unless the reply is 200.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendStandIn.get().baseUrl() + "/health/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("authorization", "Bearer " + MyMkv.getToken());
        try (OutputStream o = c.getOutputStream()) { o.write(json.getBytes(StandardCharsets.UTF_8)); }
        assertEquals(200, c.getResponseCode());
    }
}
