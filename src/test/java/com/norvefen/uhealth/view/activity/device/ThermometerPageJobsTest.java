package com.norvefen.uhealth.view.activity.device;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.blue.BlueDeviceViewModel;
import com.norvefen.uhealth.view.compose.thermometer.data.ThermometerBtData;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.StandInTime;
import standin.devices.ThermometerStandIn;

/** A temperature taken on the bound thermometer is shown and saved; unbinding from the page's menu. */
@RunWith(RobolectricTestRunner.class)
public class ThermometerPageJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Test public void temperatureReadingIsSaved() {
        String user = JobKit.signIn("13800001204");
        ThermometerStandIn t = new ThermometerStandIn().appear();
        bind("TEMPERATURE", "BLUETOOTH", t.address().replace(":", ""));
        openFromDevicesTab(main(), "TEMP-B1", ThermometerActivity.class);
        assertTrue("connected", StandInTime.until(10_000, () -> t.isSubscribed(ThermometerStandIn.TEMPERATURE)));
        StandInTime.advance(500);
        t.reading(37.6);
        waitFor("本次测量结果");
        assertTrue(screen(), shown("37.6"));
        tap("确认记录");
        assertTrue(StandInTime.until(10_000, () -> !BackendStandIn.records(user).isEmpty()));
        assertEquals("37.6", String.valueOf(BackendStandIn.records(user).get(0).get("bodyTemperature")));
    }

    /** A second bound thermometer switched on while the first one's page is open takes the page over; the menu then unbinds the one shown. */
    @Test public void unbindTheThermometerThePageShows() {
        JobKit.signIn("13800001232");
        String away = bind("TEMPERATURE", "BLUETOOTH", "C47F51300032", "TEMP-A1");
        ThermometerStandIn t = new ThermometerStandIn("Norvefen HT-B100", "C4:7F:51:30:00:33");
        String shown = bind("TEMPERATURE", "BLUETOOTH", t.address().replace(":", ""), "TEMP-A2");
        MainActivity main = main();
        openFromDevicesTab(main, "TEMP-A1", ThermometerActivity.class);
        t.appear();
        assertTrue("connected", StandInTime.until(15_000, () -> t.isSubscribed(ThermometerStandIn.TEMPERATURE)));
        waitFor("TEMP-A2");
        ShadowChoreographer.setPaused(true); // the menu is a Popup that asks for a frame on every frame
        try {
            tap("菜单");
            tap("解绑设备");
            waitFor("确定解绑该设备？");
            tap("确定");
            assertTrue("unbound", StandInTime.until(10_000, () -> BackendStandIn.rows("device", "id", shown).isEmpty()));
            assertEquals(1, BackendStandIn.rows("device", "id", away).size());
        } finally {
            JobKit.closeWindows();
            ShadowChoreographer.setPaused(false);
            main.blueDeviceManager.getServiceBind().onDestroy(); // as the process ends: it keeps no scan or retry for the next test's devices
        }
    }

    /** A normal body temperature sent in Fahrenheit (98.6 °F) is kept, in its own unit. */
    @Test public void fahrenheitReadingIsKept() {
        BlueDeviceViewModel vm = new BlueDeviceViewModel();
        vm.getDeviceCallbacksHandler().onHTValueReceived(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C4:7F:51:30:00:34"), 98.6, 1, true);
        ThermometerBtData d = vm.getThermometerStateFlow().getValue();
        assertTrue("kept", d != null && d.getValue() == 98.6 && d.getUnit() == 1);
    }

    /** On the thermometer's page a normal body temperature sent in Fahrenheit (98.6 °F) is shown and saved in °C. */
    @Test public void fahrenheitReadingIsShownAndSavedInCelsius() {
        String user = JobKit.signIn("13800001236");
        ThermometerStandIn t = new ThermometerStandIn("Norvefen HT-B100", "C4:7F:51:30:00:36").appear();
        bind("TEMPERATURE", "BLUETOOTH", t.address().replace(":", ""), "TEMP-F1");
        MainActivity main = main();
        try {
            openFromDevicesTab(main, "TEMP-F1", ThermometerActivity.class);
            assertTrue("connected", StandInTime.until(10_000, () -> t.isSubscribed(ThermometerStandIn.TEMPERATURE)));
            StandInTime.advance(500);
            t.readingFahrenheit(98.6);
            waitFor("本次测量结果");
            assertTrue(screen(), shown("37.0"));
            tap("确认记录");
            assertTrue(StandInTime.until(10_000, () -> !BackendStandIn.records(user).isEmpty()));
            assertEquals("37.0", String.valueOf(BackendStandIn.records(user).get(0).get("bodyTemperature")));
        } finally {
            main.blueDeviceManager.getServiceBind().onDestroy(); // as the process ends: it keeps no scan or retry for the next test's devices
        }
    }
}
