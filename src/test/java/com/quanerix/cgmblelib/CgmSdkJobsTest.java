package com.quanerix.cgmblelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.quanerix.cgmblelib.ble.BleService;
import com.quanerix.cgmblelib.ble.gattcallback.ManageGattCallback;
import com.quanerix.cgmblelib.ble.scancallback.ManageScanCallback;
import com.quanerix.cgmblelib.database.entity.PocDevice;
import com.quanerix.cgmblelib.database.entity.PocSetting;
import com.quanerix.cgmblelib.database.repository.RepositoryDevice;
import com.quanerix.cgmblelib.database.repository.RepositorySetting;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.devices.CgmSensorStandIn;
import standin.devices.StandInTime;

/**
 * P1/P2: the CGM library's scan, connect (handshake, check, date, init: the bind) and unbind with the sensor stand-in, kept in
 * Room and announced by broadcasts. Glucose points (push and history pull) go through ist.com.sdk.AlgorithmTools, whose
 * native library is not in the tree: that part cannot run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class CgmSdkJobsTest {
    private final List<Intent> broadcasts = new ArrayList<>();

    @Test public void scanListsTheNewSensorConnectBindsItAndUnbindReleasesIt() throws Exception {
        CgmSensorStandIn sensor = new CgmSensorStandIn("CGM-B1C2D3", "C4:7F:51:91:00:01").appear();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        listen(app, "SCAN_START", "CONNECT_START", "CONNECT_SUCCESS", "UNBIND_START", "UNBIND", "BIND_FAIL", "CHECK_FAIL", "FAIL_DISCONNECT");
        // the host app's first run stores the default settings the library reads in its callbacks
        Executors.newSingleThreadExecutor().submit(() -> RepositorySetting.getInstance(app).insertSettingIoThread(new PocSetting())).get();
        BleService service = Robolectric.buildService(BleService.class).create().get();
        ManageScanCallback.getInstance().startScan();
        assertTrue(actions(), StandInTime.until(3000, () -> listed(sensor.address())));
        ManageGattCallback.getInstance().connect(sensor.address());
        assertTrue(actions(), StandInTime.until(8000, () -> sensor.isBound() && has("CONNECT_SUCCESS")));
        PocDevice d = Executors.newSingleThreadExecutor().submit(() -> RepositoryDevice.getInstance(app).getLatestDeviceIoThread()).get();
        assertEquals(sensor.address(), d.getAddress());
        assertEquals(sensor.name(), d.getName());
        assertTrue(d.isBound());
        ManageGattCallback.getInstance().unBindDevice(d);
        assertTrue(actions(), StandInTime.until(5000, () -> has("UNBIND")));
        assertTrue(has("UNBIND_START"));
        assertTrue(!sensor.isBound());
        assertTrue(!Executors.newSingleThreadExecutor().submit(() -> RepositoryDevice.getInstance(app).getLatestDeviceIoThread()).get().isBound());
    }

    private void listen(Context app, String... actions) {
        IntentFilter f = new IntentFilter();
        for (String a : actions) f.addAction(a);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { broadcasts.add(i); }
        }, f);
    }

    private boolean has(String action) {
        for (Intent i : broadcasts) if (action.equals(i.getAction())) return true;
        return false;
    }

    private boolean listed(String address) {
        for (Intent i : broadcasts) {
            ArrayList<PocDevice> list = "SCAN_START".equals(i.getAction()) ? i.getParcelableArrayListExtra("deviceList") : null;
            if (list != null) for (PocDevice d : list) if (address.equals(d.getAddress()) && !d.isBound()) return true;
        }
        return false;
    }

    private String actions() {
        StringBuilder b = new StringBuilder();
        for (Intent i : broadcasts) b.append(i.getAction()).append(' ');
        return b.toString();
    }
}
