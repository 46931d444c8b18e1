package com.norvefen.uhealth.view.activity.device.bfs;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;
import com.norvefen.uhealth.view.activity.device.device_utils.DevicePage;
import com.norvefen.uhealth.view.compose.device_sync.DeviceSynchronizationActivity;
import com.norvefen.uhealth.view.compose.device_sync.scale.ScaleSynchronizationViewModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.NewScaleStandIn;
import standin.devices.StandInTime;

/** Weighing on the new scale saved for the chosen member; weighings kept offline by the scale synced and claimed. */
@RunWith(RobolectricTestRunner.class)
public class NewScalePageJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /**
     * Closes the windows each test leaves open, so that a dialog from one test does not cover the
     * next.
     */
    @After public void close() { JobKit.closeWindows(); }

    @Test public void weighingIsSavedForTheChosenMember() {
        String user = JobKit.signIn("13800001210");
        profile(user);
        NewScaleStandIn scale = open(new NewScaleStandIn("CF597BLE", "C4:7F:51:70:00:10").appear());
        // The first argument is the weight in kg, and the page must show 70.2 once the member
        // chooser appears.
        scale.reading(70.2, 500, 72);
        waitFor("选择测量人");
        assertTrue(screen(), shown("70.2"));
        tap("保存");
        assertTrue(StandInTime.until(10_000, () -> hasWeight(user, 70.2)));
    }

    @Test public void scaleShowsTheMeasuringPageWhileTheWeightSettles() {
        String user = JobKit.signIn("13800001213");
        profile(user);
        NewScaleStandIn scale = new NewScaleStandIn("CF597BLE", "C4:7F:51:70:00:13").appear();
        bind("NEWBFS", "BLUETOOTH", scale.address().replace(":", ""));
        BFSActivity page = openFromDevicesTab(main(), "BFS-N1", BFSActivity.class);
        assertTrue("connected", StandInTime.until(15_000, () -> scale.isSubscribed(NewScaleStandIn.DATA)));
        List<DevicePage> pages = new ArrayList<>();
        // Collects every state from the moment of subscription on. This means the short-lived
        // measuring page is still caught after the page has moved on to the chooser.
        FlowLiveDataConversions.asLiveData(new ViewModelProvider(page).get(BFSViewModel.class).getCurrentState()).observeForever(pages::add);
        scale.reading(70.2, 500, 72);
        waitFor("选择测量人");
        assertTrue(pages.toString(), pages.contains(DevicePage.MEASURING_PAGE));
    }

    @Test public void offlineWeighingsAreSyncedAndClaimed() {
        String user = JobKit.signIn("13800001221");
        profile(user);
        NewScaleStandIn scale = new NewScaleStandIn("CF597BLE", "C4:7F:51:70:00:21").appear();
        scale.reading(68.4, 480, 0); // on the scale while the phone was away: kept in its memory
        open(scale);
        scale.reading(68.9, 480, 0); // after a weighing the app pulls the scale's memory
        waitFor("选择测量人");
        // Declining the live weighing means the only weight record the test can find must come
        // from the offline sync.
        tap("不保存");
        assertTrue("uploaded for review", StandInTime.until(20_000, () -> !BackendStandIn.rows("scaleSync").isEmpty()));
        tap("离线数据");
        // As with any started activity here, the sync page is built from the recorded intent and
        // set up by hand.
        Robolectric.buildActivity(DeviceSynchronizationActivity.class, JobKit.awaitStarted(DeviceSynchronizationActivity.class)).setup();
        waitFor("68.4");
        tap("选择");
        tap("选择"); // the select-all check box
        tap("批量同步(1)");
        press("确定"); // the member chooser
        assertTrue(StandInTime.until(10_000, () -> hasWeight(user, 68.4)));
    }

    @Test public void offlineWeighingIsReportedDeletedOnlyOnceTheServerRemovedIt() {
        JobKit.signIn("13800001222");
        // Seeds one scaleSync row for the serial directly through the API, with no scale or page
        // involved.
        api("business/bluetoothScaleSync/batchSaveArteriotony", Map.of("list", List.of(Map.of("sn", "C47F51700022", "weight", 6840, "dateStr", "2026-12-16 08:00:00"))));
        ScaleSynchronizationViewModel sync = new ScaleSynchronizationViewModel();
        sync.initDeviceData("C47F51700022", "");
        assertTrue(StandInTime.until(10_000, () -> !sync.getScaleBluetooth().getValue().isEmpty()));
        List<Integer> rowsAtSuccess = new ArrayList<>();
        // The success callback records how many rows the serial still has at that moment.
        sync.batchDeleteData(Set.of(sync.getScaleBluetooth().getValue().get(0).getId()), () -> {
            rowsAtSuccess.add(BackendStandIn.rows("scaleSync", "sn", "C47F51700022").size());
            return Unit.INSTANCE;
        });
        assertTrue(StandInTime.until(10_000, () -> !rowsAtSuccess.isEmpty()));
        // The list must hold exactly one count, and that count must be 0. In other words, success
        // is reported only after the server has removed the row.
        assertEquals(List.of(0), rowsAtSuccess);
    }

    private static void profile(String user) {
        api("chatMine/personData", Map.of("userId", user, "sex", "0", "height", "175", "birthDateStr", "1988-08-08"));
    }

    private static boolean hasWeight(String user, double kg) {
        // A record without a weight counts as 0. For example, a stored 70.19 matches 70.2 because
        // the gap of 0.01 is under 0.05.
        return BackendStandIn.records(user).stream().anyMatch(r -> Math.abs(Double.parseDouble(String.valueOf(r.getOrDefault("weight", "0"))) - kg) < 0.05);
    }

    private static NewScaleStandIn open(NewScaleStandIn scale) {
        bind("NEWBFS", "BLUETOOTH", scale.address().replace(":", ""));
        openFromDevicesTab(main(), "BFS-N1", BFSActivity.class);
        assertTrue("connected", StandInTime.until(15_000, () -> scale.isSubscribed(NewScaleStandIn.DATA)));
        StandInTime.advance(500);
        return scale;
    }
}
