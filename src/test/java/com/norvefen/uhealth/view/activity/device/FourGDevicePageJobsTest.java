package com.norvefen.uhealth.view.activity.device;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.norvefen.uhealth.view.compose.device_sync.DeviceSynchronizationActivity;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.StandInTime;

/** The 4G devices' pages and their sync records: what a device uploaded is reviewed, synced or deleted. */
@RunWith(RobolectricTestRunner.class)
public class FourGDevicePageJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Test public void bloodPressure4GRecordsAreReviewedAndSynced() {
        String user = JobKit.signIn("13800001216");
        bind("ARTERIOTONY", "4G", "BP0016");
        BackendStandIn.deviceReport("BP0016", "ARTERIOTONY", Map.of("sbp", "142", "dbp", "91", "pulseRate", "77", "surveyTime", "2026-12-16 08:00:00"));
        // This second report for the same serial is why the page must count 2 pending and the
        // batch button reads (2).
        BackendStandIn.deviceReport("BP0016", "ARTERIOTONY", Map.of("sbp", "128", "dbp", "80", "pulseRate", "70", "surveyTime", "2026-12-16 20:00:00"));
        openFromDevicesTab(main(), "BP-4G", BloodPressure4GActivity.class);
        waitFor("条设备数据待同步");
        assertTrue(screen(), shown("2"));
        syncPage("条设备数据待同步");
        tap("血压计(2)");
        waitFor("142");
        tap("选择");
        tap("选择"); // the select-all check box
        tap("批量同步(2)");
        assertTrue(StandInTime.until(10_000, () -> BackendStandIn.records(user).size() == 2));
        assertTrue(BackendStandIn.rows("sync4g", "sn", "BP0016").isEmpty());
        // highArteriotony carries 142, the sbp of the first report.
        assertTrue(BackendStandIn.records(user).stream().anyMatch(r -> "142".equals(String.valueOf(r.get("highArteriotony")))));
    }

    @Test public void glucose4GRecordIsDeleted() {
        String user = JobKit.signIn("13800001217");
        bind("GLUCOSE", "4G", "GL0017");
        BackendStandIn.deviceReport("GL0017", "GLUCOSE", Map.of("surveyValue", "7.4", "surveyTime", "2026-12-16 07:30:00"));
        openFromDevicesTab(main(), "GU-4G", BloodSugaacid4GActivity.class);
        syncPage("条设备数据待同步");
        tap("血糖仪(1)");
        waitFor("7.4");
        tap("选择");
        tap("选择"); // the select-all check box
        tap("批量删除(1)");
        press("确定");
        // A delete must empty the serial's sync4g rows and add no record for the user.
        assertTrue(StandInTime.until(10_000, () -> BackendStandIn.rows("sync4g", "sn", "GL0017").isEmpty()));
        assertTrue(BackendStandIn.records(user).isEmpty());
    }

    @Test public void ventilatorPageShowsItsPendingNights() {
        JobKit.signIn("13800001218");
        bind("VENTILATOR", "4G", "VT0018");
        BackendStandIn.deviceReport("VT0018", "VENTILATOR", Map.of("avgAhi", "6.5", "useDurationHour", "7", "useDurationMinute", "20", "surveyTime", "2026-12-16 06:30:00"));
        openFromDevicesTab(main(), "VT-4G", BreathingMachine4GActivity.class);
        waitFor("条设备数据待同步");
        syncPage("条设备数据待同步");
        tap("呼吸机(1)");
        // Only checks that the pending night reaches the list, through its avgAhi value; nothing
        // is synced.
        waitFor("6.5");
    }

    /** Taps the page's pending-records label and starts the sync page the app opens. */
    private static Activity syncPage(String label) {
        tap(label);
        // Under Robolectric the tap only records the started intent, so the sync activity is built
        // from that intent and set up here.
        return Robolectric.buildActivity(DeviceSynchronizationActivity.class, JobKit.awaitStarted(DeviceSynchronizationActivity.class)).setup().get();
    }
}
