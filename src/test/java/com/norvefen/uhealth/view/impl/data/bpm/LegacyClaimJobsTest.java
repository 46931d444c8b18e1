package com.norvefen.uhealth.view.impl.data.bpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.bluetooth.le.device.bpm.BPMData;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.UHBleCallbacksHandler;
import com.norvefen.uhealth.service.UHBleMulticonnectService;
import com.norvefen.uhealth.view.impl.main.MainActivity;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;
import standin.devices.BloodPressureMonitorStandIn;
import standin.devices.StandInTime;

/** Legacy v1 claim job: a cuff's readings taken while away wait on the 血压 home as unclaimed data and are claimed for a member. */
@RunWith(RobolectricTestRunner.class)
public class LegacyClaimJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @After public void off() {
        JobKit.closeWindows();
        Robolectric.buildService(UHBleMulticonnectService.class).create().destroy(); // its static managers would keep the cuff connected
    }

    /** A YE680A cuff kept two readings taken while away; a new measurement starts the history read, 去认领 opens BpTemp and one row is claimed. */
    @Test public void readingsTakenAwayAreClaimedForTheMember() {
        MainActivity main = LegacyKit.home("13800007601", "血压");
        BloodPressureMonitorStandIn bp = new BloodPressureMonitorStandIn("Norvefen BP-YE680A", "C4:7F:51:20:00:61")
                .reading(128, 82, 70).reading(131, 84, 71).appear(); // not connected yet: kept in the cuff's memory
        assertTrue("connected", StandInTime.until(10_000, () -> bp.isSubscribed(BloodPressureMonitorStandIn.MEASUREMENT)));
        bp.reading(135, 88, 72);
        View home = main.getWindow().getDecorView();
        assertTrue("count shown", StandInTime.until(10_000, () -> JobKit.withText(home, "有2条数据待认领") != null
                && JobKit.withText(home, "有2条数据待认领").isShown()));
        JobKit.tap(home, "去认领");
        View list = LegacyKit.started(BpTemp.class).getWindow().getDecorView();
        assertTrue("rows listed", StandInTime.until(5_000, () -> JobKit.withText(list, "131") != null));
        JobKit.tap(JobKit.row(list, "131"), "确定");
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        assertTrue("members offered", StandInTime.until(5_000, () -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing()));
        JobKit.tap(app.getLatestPopupWindow().getContentView(), "确定"); // the current member is chosen
        String member = PreferenceSource.getCurrentFamilyMember().getId();
        DatabaseService db = GlobalContext.getDatabase();
        assertTrue("claimed for the member", db.getBPHistory(Map.of("memberId", member)).stream()
                .anyMatch((BPMeasurement m) -> m.getSbp() == 131 && m.getDbp() == 84 && member.equals(m.getMemberId())));
    }

    /** A cuff's history batch in which one reading has no time: that reading is skipped, the later ones still wait to be claimed. */
    @Test public void historyReadingWithoutTimeSkipsOnlyThatReading() {
        LegacyKit.signIn("13800007602");
        List<BPMData> batch = new ArrayList<>();
        for (int i = 0; i < 3; i++) { // the first is the reading just shown, which the handler drops
            BPMData d = new BPMData();
            d.sbp = 125 + i;
            d.dbp = 80;
            d.pulseRate = 70;
            d.measureTime = i == 1 ? null : new Date(System.currentTimeMillis() - 3600_000L * (3 - i));
            batch.add(d);
        }
        android.bluetooth.BluetoothDevice cuff = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C4:7F:51:20:00:62");
        DatabaseService db = GlobalContext.getDatabase();
        new UHBleCallbacksHandler(db).onHistoryMeasurementsRead(cuff, batch, true);
        assertEquals(1, db.getBpTemp(Map.<String, Object>of("deviceSN", "C47F51200062")).size());
    }
}
