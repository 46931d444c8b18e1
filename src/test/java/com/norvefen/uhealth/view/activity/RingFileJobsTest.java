package com.norvefen.uhealth.view.activity;

import static standin.app.JobKit.api;
import static com.norvefen.uhealth.view.activity.body.HistoryJobsTest.await;
import static com.norvefen.uhealth.view.activity.body.HistoryJobsTest.time;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.view.activity.device.DevicePageKit;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.app.JobKit;
import standin.backend.BackendStandIn;

/** The file cache downloads a ring record's data file from the backend and keeps it for the next opening. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class RingFileJobsTest {
    /**
     * Marks the guide and card pop-up as already seen and resets the stored tab position. It runs
     * before any activity is built, so screens open without first-run overlays.
     */
    @Before public void notFirstRun() {
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        MyMkv.INSTANCE.put("position", 0);
    }

    /**
     * Closes the windows a test leaves open, so its dialogs or screens can't answer the next
     * test's lookups.
     */
    @After public void close() { JobKit.closeWindows(); }

    /** Stores bytes on the stand-in as the ring's sync does (presigned URL, then PUT); returns the file's URL. */
    static String store(String name, byte[] bytes) throws Exception {
        // Makes two requests. The first is a GET, authorised with the signed-in token, whose JSON
        // data object carries uploadUrl and the public url. The second is a raw PUT of the bytes
        // to uploadUrl. A sign-in must come first, because the token is read from MyMkv.
        String base = BackendStandIn.get().baseUrl();
        HttpURLConnection g = (HttpURLConnection) new URL(base + "/health/system/oss/getPresignedUrl?path=" + name).openConnection();
        g.setRequestProperty("authorization", "Bearer " + MyMkv.getToken());
        JsonObject data;
        try (InputStream in = g.getInputStream()) { data = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class).getAsJsonObject("data"); }
        HttpURLConnection p = (HttpURLConnection) new URL(data.get("uploadUrl").getAsString()).openConnection();
        p.setRequestMethod("PUT");
        p.setDoOutput(true);
        try (OutputStream o = p.getOutputStream()) { o.write(bytes); }
        // A PUT answered with anything but 200 fails the test before a URL is handed back.
        assertTrue(p.getResponseCode() == 200);
        return data.get("url").getAsString();
    }

    @Test public void ringDetailDownloadsAndCachesItsDataFile() throws Exception {
        String me = JobKit.signIn("13800004101");
        String ring = DeviceHistoryJobsTest.bind("OXYRING", "BLUETOOTH", "D1E2F3A44101");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        // The file's samples run from t0 to t1. The middle sample sits at their average, so t0 and
        // t1 stay the earliest and latest times, and startTime and endTime match them.
        long t0 = f.parse("2026-03-15 22:10:00").getTime(), t1 = f.parse("2026-03-16 06:05:00").getTime();
        byte[] json = ("{\"items\":[{\"oxi\":97,\"pulse\":62,\"time\":" + t0 + "},{\"oxi\":93,\"pulse\":58,\"time\":" + (t0 + t1) / 2
                + "},{\"oxi\":96,\"pulse\":60,\"time\":" + t1 + "}],\"startTime\":" + t0 + ",\"endTime\":" + t1 + "}").getBytes(StandardCharsets.UTF_8);
        // The stored URL is what the record's lineRingPath carries, so opening the record must
        // fetch exactly these bytes.
        String url = store("wakeup_data_4101.json", json);
        // avgSpo2 "95" is the text the list row shows, and the test uses it below to find and tap
        // the row.
        api("health/addOxy", Map.of("list", List.of(Map.of("userId", me, "myEquipmentId", ring, "sourceId", "ring-4101",
                "ringAddBo", Map.of("avgSpo2", "95", "avgPulseRate", "60", "minSpo2", "93", "oxyStartTime", time(8 * 3_600_000L),
                        "oxyEndTime", time(3_600_000L), "surveyDuration", "475", "lineRingPath", url)))));
        RingCheckResultRecordActivity list = DeviceHistoryJobsTest.records(RingCheckResultRecordActivity.class);
        View rows = list.findViewById(R.id.listView);
        // The row is tapped only after both the record row and the member list have loaded.
        await("ring record", () -> JobKit.withText(rows, "95") != null);
        await("members", () -> list.getFamilyList() != null);
        JobKit.tap(rows, "95");
        // The detail screen is built from the intent the tap started, so it gets the record's
        // extras.
        Robolectric.buildActivity(RingCheckResultDetailActivity.class, JobKit.awaitStarted(RingCheckResultDetailActivity.class)).setup().get();
        DevicePageKit.waitFor("03-15 22:10"); // the chart of the downloaded file spans its first to last sample
        DevicePageKit.waitFor("03-16 06:05");
        // A single .json file holding the same bytes as the upload shows the download was kept
        // verbatim and under one name.
        File[] cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "file_cache").listFiles();
        assertTrue(cached != null && cached.length == 1 && cached[0].getName().endsWith(".json"));
        assertArrayEquals(json, Files.readAllBytes(cached[0].toPath()));
    }
}
