/*
 * Robolectric tests of the SpO2 page. LegacyKit opens the main screen on the 血氧 tab, and a
 * FingerOximeterStandIn reading 97% and 72 bpm appears, which leads to BoMeasure being started.
 * The first test completes the measurement, reads the saved OxyData back from the database and
 * finds it in BoHistory. The second captures the SyncService intent that saving fires, runs that
 * service by hand, and reads the uploaded record from the backend. After each test, windows are
 * closed and the Bluetooth service is torn down.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.OxyData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.service.UHBleMulticonnectService;
import com.norvefen.uhealth.view.impl.main.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;
import standin.devices.FingerOximeterStandIn;
import standin.devices.StandInTime;

/** The v1 SpO2 page with a finger oximeter found by the v1 main screen's Bluetooth service. */
@RunWith(RobolectricTestRunner.class)
public class LegacyBoJobsTest {
    @After public void close() {
        JobKit.closeWindows();
        // A new instance is built only to call destroy, since the managers it releases are static
        // and shared with the instance the main screen started.
        Robolectric.buildService(UHBleMulticonnectService.class).create().destroy(); // its static managers would keep the oximeter connected
    }

    /** A reading opens the measure screen and shows there; "complete" saves the session for the member, and the history lists it. */
    @Test public void oximeterReadingShownSavedAndListed() {
        MainActivity main = LegacyKit.home("13800008701", "血氧");
        new FingerOximeterStandIn().reading(97, 72).appear();
        BoMeasure measure = LegacyKit.started(BoMeasure.class);
        // StandInTime.until polls for up to 8000 ms of device time. The reading arrives over the
        // simulated link, not at once.
        assertTrue("shown", StandInTime.until(8000, () -> JobKit.withText(measure.getWindow().getDecorView(), "97") != null));
        assertNotNull(JobKit.withText(measure.getWindow().getDecorView(), "72"));
        JobKit.assertShown("complete", measure.findViewById(R.id.ibBoCompleteMeasure)); // the complete button shows its art
        measure.findViewById(R.id.ibBoCompleteMeasure).performClick();
        // Saving completes asynchronously, so the test polls until a last measurement exists
        // before reading its fields.
        assertTrue("saved", StandInTime.until(8000, () -> DatabaseServiceImpl.getInstance().getLastBoMeasurement() != null));
        OxyData saved = DatabaseServiceImpl.getInstance().getLastBoMeasurement();
        assertEquals(97, saved.getSpo2());
        assertEquals(72, saved.getHeartRate());
        // The record carries the family member currently selected in preferences.
        assertEquals(PreferenceSource.getCurrentFamilyMember().getId(), saved.getMemberId());
        JobKit.tap(main.getWindow().getDecorView(), "历史记录");
        BoHistory history = LegacyKit.started(BoHistory.class);
        assertTrue("listed", StandInTime.until(8000, () -> {
            RecyclerView list = history.findViewById(R.id.recyclerview);
            // Exactly one item is expected: the account is fresh and made one measurement. The
            // adapter may not be set yet on early polls, hence the null check.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && JobKit.containing(list, "97") != null;
        }));
    }

    /** The saved reading is uploaded by the sync that saving starts, with its level (0, ideal, for 97%) under oxyLevel. */
    @Test public void savedReadingIsUploadedWithItsLevel() {
        LegacyKit.home("13800008702", "血氧");
        String uid = BackendStandIn.userIdOf("13800008702");
        new FingerOximeterStandIn().reading(97, 72).appear();
        BoMeasure measure = LegacyKit.started(BoMeasure.class);
        assertTrue("shown", StandInTime.until(8000, () -> JobKit.withText(measure.getWindow().getDecorView(), "97") != null));
        measure.findViewById(R.id.ibBoCompleteMeasure).performClick();
        // A one-element array lets the lambda below keep the intent it finds.
        Intent[] sync = new Intent[1];
        JobKit.await("sync started", () -> {
            // Each getNextStartedService call removes one intent from the queue. Intents for other
            // services are passed over until the SyncService one turns up.
            Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (i != null && SyncService.class.getName().equals(i.getComponent().getClassName())) sync[0] = i;
            return sync[0] != null;
        });
        // Robolectric does not run started services by itself, so the captured intent is used to
        // build SyncService and deliver its start command.
        Robolectric.buildService(SyncService.class, sync[0]).create().startCommand(0, 1);
        JobKit.await("reading synced", () -> BackendStandIn.rows("legacySync", "_acct", uid).stream()
                .anyMatch(r -> "UHEALTHOXIMETRYINFOENTITY".equals(r.get("entityKey"))));
        String data = String.valueOf(BackendStandIn.rows("legacySync", "_acct", uid).stream()
                .filter(r -> "UHEALTHOXIMETRYINFOENTITY".equals(r.get("entityKey"))).findFirst().get().get("data"));
        // The record's JSON must hold oxyLevel "0", the level a 97% reading is expected to map to.
        assertTrue(data, data.contains("\"oxyLevel\":\"0\""));
    }
}
