package com.norvefen.uhealth.view.impl.data.fht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.app.JobKit.text;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.main.MainActivity;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;
import standin.devices.FetalDopplerStandIn;
import standin.devices.StandInTime;

/** The v1 fetal-heart page with a doppler found by the v1 main screen's Bluetooth service. */
@RunWith(RobolectricTestRunner.class)
public class LegacyFhtJobsTest {
    @After public void close() { JobKit.closeWindows(); }

    /** A heartbeat starts a recording; "stop" uploads the audio to storage and the record to the backend, shows the result and lists it in the history; the guide page opens. */
    @Test public void recordingUploadedShownAndListed() {
        MainActivity main = LegacyKit.home("13800008703", "胎心");
        String uid = BackendStandIn.userIdOf("13800008703");
        new FetalDopplerStandIn().reading(140).appear();
        View page = main.getWindow().getDecorView();
        assertTrue("recording", StandInTime.until(10_000, () -> "140".equals(text(page, R.id.tv_value))));
        StandInTime.until(3000, () -> false); // a few seconds of recording
        assertTrue(page.findViewById(R.id.tv_stop).getWidth() > 0 && page.findViewById(R.id.layout_history).getHeight() > 0); // 停止 and 历史记录 are drawn
        page.findViewById(R.id.tv_stop).performClick();
        FhtResultActivity result = LegacyKit.started(FhtResultActivity.class);
        assertEquals("140", text(result.getWindow().getDecorView(), R.id.tv_value));
        List<Map<String, Object>> rows = BackendStandIn.rows("legacyFetal", "_acct", uid);
        assertEquals(1, rows.size());
        assertEquals(140, ((Number) rows.get(0).get("value")).intValue());
        Map<String, Object> audio = BackendStandIn.rows("file", "_acct", uid).get(0); // the recording, in the folder the upload was granted
        assertTrue(((Number) audio.get("size")).intValue() > 0);
        assertTrue(String.valueOf(rows.get(0).get("filePath")).contains("/" + audio.get("id") + "/"));
        page.findViewById(R.id.layout_history).performClick();
        FhtHistoryActivity history = LegacyKit.started(FhtHistoryActivity.class);
        assertTrue("listed", StandInTime.until(5000, () -> {
            RecyclerView list = history.findViewById(R.id.recy_data);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && JobKit.withText(list, "140") != null;
        }));
        assertTrue(JobKit.withText(history.findViewById(R.id.recy_data), "140").getHeight() > 0); // the row draws its record
        page.findViewById(R.id.layout_guide).performClick();
        FhtImageActivity guide = LegacyKit.started(FhtImageActivity.class);
        assertTrue(JobKit.withText(guide.getWindow().getDecorView(), guide.getString(R.string.fht_guide)) != null);
    }
}
