/*
 * Tests the CGM library's BLE flow, Room database and Android services under Robolectric. Most
 * tests call singletons such as ManageScanCallback, ManageGattCallback, ManagementPhone and the
 * Repository classes, and learn results from local broadcasts. listen stores those broadcasts in
 * broadcasts, and has, listed and actions read them back. Repository methods ending in IoThread
 * run on a separate executor joined with get, since Room rejects database access on the main
 * thread unless configured otherwise. StandInTime.until polls with a timeout, and a false result
 * is used to show that something did not happen.
 */
package com.quanerix.cgmblelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.quanerix.cgmblelib.ble.BleService;
import com.quanerix.cgmblelib.ble.ProtectService;
import com.quanerix.cgmblelib.customphone.ManagementPhone;
import com.quanerix.cgmblelib.database.AppDatabase;
import com.quanerix.cgmblelib.ble.gattcallback.ManageGattCallback;
import com.quanerix.cgmblelib.ble.scancallback.ManageScanCallback;
import com.quanerix.cgmblelib.database.entity.PocDevice;
import com.quanerix.cgmblelib.database.entity.PocPing;
import com.quanerix.cgmblelib.database.entity.PocSetting;
import com.quanerix.cgmblelib.database.repository.RepositoryDevice;
import com.quanerix.cgmblelib.database.repository.RepositoryPing;
import com.quanerix.cgmblelib.database.repository.RepositorySetting;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import standin.devices.CgmSensorStandIn;
import standin.devices.StandInTime;

/**
 * The CGM library's scan, connect (handshake, check, date, init: the bind) and unbind with the sensor stand-in, kept in
 * Room and announced by broadcasts. Glucose points (push and history pull) go through ist.com.sdk.AlgorithmTools, whose
 * native library is not in the tree: that part cannot run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class CgmSdkJobsTest {
    /**
     * Every broadcast received for the registered actions, in arrival order.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    @Test public void scanListsTheNewSensorConnectBindsItAndUnbindReleasesIt() throws Exception {
        CgmSensorStandIn sensor = new CgmSensorStandIn("CGM-B1C2D3", "C4:7F:51:91:00:01").appear();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Registers the scan, connect, bind and unbind actions and the failure ones, so actions()
        // can print every step when a wait fails.
        listen(app, "SCAN_START", "CONNECT_START", "CONNECT_SUCCESS", "UNBIND_START", "UNBIND", "BIND_FAIL", "CHECK_FAIL", "FAIL_DISCONNECT");
        // the host app's first run stores the default settings the library reads in its callbacks
        Executors.newSingleThreadExecutor().submit(() -> RepositorySetting.getInstance(app).insertSettingIoThread(new PocSetting())).get();
        // The service is created but not started or bound.
        BleService service = Robolectric.buildService(BleService.class).create().get();
        ManageScanCallback.getInstance().startScan();
        // The sensor must show up in a SCAN_START deviceList as an unbound device within 3 s.
        assertTrue(actions(), StandInTime.until(3000, () -> listed(sensor.address())));
        ManageGattCallback.getInstance().connect(sensor.address());
        // Connecting runs the bind sequence. The wait needs both the sensor reporting itself bound
        // and a CONNECT_SUCCESS broadcast.
        assertTrue(actions(), StandInTime.until(8000, () -> sensor.isBound() && has("CONNECT_SUCCESS")));
        // The newest device row must hold the sensor's address and name and be flagged as bound.
        PocDevice d = Executors.newSingleThreadExecutor().submit(() -> RepositoryDevice.getInstance(app).getLatestDeviceIoThread()).get();
        assertEquals(sensor.address(), d.getAddress());
        assertEquals(sensor.name(), d.getName());
        assertTrue(d.isBound());
        // Unbinding must broadcast UNBIND_START and UNBIND, release the sensor, and clear the
        // bound flag in the stored row.
        ManageGattCallback.getInstance().unBindDevice(d);
        assertTrue(actions(), StandInTime.until(5000, () -> has("UNBIND")));
        assertTrue(has("UNBIND_START"));
        assertTrue(!sensor.isBound());
        assertTrue(!Executors.newSingleThreadExecutor().submit(() -> RepositoryDevice.getInstance(app).getLatestDeviceIoThread()).get().isBound());
    }

    @Test public void aVersionOneDatabaseOpensAtVersionFourWithItsSensor() {
        // the CGM data of an older install: schema version 1, before the columns and the ping table the later versions add
        Context app = RuntimeEnvironment.getApplication();
        // Drops the cached Room instance and any file left by an earlier test, so that AppDatabase
        // opens the file written below.
        AppDatabase.destroyInstance();
        app.deleteDatabase("database-poc.db");
        File file = app.getDatabasePath("database-poc.db");
        file.getParentFile().mkdirs();
        // Writes the version 1 schema by hand with plain SQLite. setVersion sets user_version,
        // which Room reads to decide which migrations to run.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v1.execSQL("CREATE TABLE device (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type INTEGER NOT NULL, category TEXT, name TEXT, address TEXT, bindDate INTEGER, unBindDate INTEGER, connectDate INTEGER, disConnectDate INTEGER, initBeginDate INTEGER, initEndDate INTEGER, connectCount INTEGER NOT NULL, bindCounts INTEGER NOT NULL, unBind INTEGER)");
        v1.execSQL("CREATE TABLE glucose (deviceId INTEGER NOT NULL, bytes BLOB, glucoseId INTEGER NOT NULL, year INTEGER NOT NULL, month INTEGER NOT NULL, day INTEGER NOT NULL, hour INTEGER NOT NULL, minute INTEGER NOT NULL, Iw REAL NOT NULL, Ib REAL NOT NULL, T REAL NOT NULL, bg REAL NOT NULL, BGCount INTEGER NOT NULL, BGICount INTEGER NOT NULL, Iw2 REAL NOT NULL, Ib2 REAL NOT NULL, Iw3 REAL NOT NULL, Ib3 REAL NOT NULL, Iw4 REAL NOT NULL, Ib4 REAL NOT NULL, Iw5 REAL NOT NULL, Iw6 REAL NOT NULL, Iw7 REAL NOT NULL, Ib_avg REAL NOT NULL, T_LastRef REAL NOT NULL, LastKBeforeNewBG REAL NOT NULL, A REAL NOT NULL, D INTEGER NOT NULL, K REAL NOT NULL, k1 REAL NOT NULL, k2 REAL NOT NULL, k3 REAL NOT NULL, glu_mm REAL NOT NULL, glu_mg REAL NOT NULL, trend INTEGER, eventId INTEGER, errorCode INTEGER, showGlu REAL NOT NULL, showGluMG REAL NOT NULL, PRIMARY KEY(deviceId, glucoseId), FOREIGN KEY(deviceId) REFERENCES device(id))");
        v1.execSQL("CREATE INDEX index_glucose_deviceId ON glucose (deviceId)");
        v1.execSQL("CREATE TABLE setting (id INTEGER NOT NULL, alarm INTEGER, glu_count INTEGER NOT NULL, glu_mm REAL NOT NULL, glu_mg REAL NOT NULL, unit INTEGER, isNewBg INTEGER NOT NULL, newBgError INTEGER, timeGlu INTEGER, limit_hyperglycemia_mm REAL NOT NULL, limit_hypoglycemia_mm REAL NOT NULL, limit_hyperglycemia_mg REAL NOT NULL, limit_hypoglycemia_mg REAL NOT NULL, isBroadcast INTEGER NOT NULL, isSport INTEGER NOT NULL, timeSport INTEGER, isDiet INTEGER NOT NULL, timeDiet INTEGER, isMedicine INTEGER NOT NULL, timeMedicine INTEGER, isInsulin INTEGER NOT NULL, timeInsulin INTEGER, latestEvent INTEGER, PRIMARY KEY(id))");
        // A single device row, whose address is checked after the upgrade.
        v1.execSQL("INSERT INTO device (type, name, address, connectCount, bindCounts) VALUES (1, 'CGM-A0B1C2', 'C4:7F:51:91:00:02', 1, 1)");
        v1.setVersion(1);
        v1.close();
        // Opening through AppDatabase upgrades the file to the current version, and the device row
        // must survive the migrations.
        PocDevice d = AppDatabase.getInMemoryDatabase(app).mDaoDevice().getLatestDevice();
        assertEquals("C4:7F:51:91:00:02", d.getAddress());
        // Closed, reset and deleted so later tests start from a fresh database.
        AppDatabase.getInMemoryDatabase(app).close();
        AppDatabase.destroyInstance();
        app.deleteDatabase("database-poc.db");
    }

    @Test public void protectServiceGoesForegroundOnARegisteredChannel() {
        // startCommand runs onStartCommand, and the service shadow records the notification passed
        // to startForeground.
        ProtectService service = Robolectric.buildService(ProtectService.class).create().startCommand(0, 1).get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        // The notification must name a channel, and NotificationManager must already have that
        // channel registered.
        assertNotNull(n.getChannelId());
        assertNotNull(service.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()));
    }

    @Test public void settingsScreensOpenedForAResultStayInTheCallersTask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each ManagementPhone call must start its settings screen for a result from this
        // activity, with its own request code. FLAG_ACTIVITY_NEW_TASK must be clear, because a
        // result started in a new task is cancelled and never returns to the caller.
        ManagementPhone.getInstance().openNotification(activity);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ManagementPhone.requestOpenNotification, started.requestCode);
        assertEquals(0, started.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        ManagementPhone.getInstance().requestPermissionOfAutoStartUp(activity);
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ManagementPhone.requestCodeAutomaticStartUp, started.requestCode);
        assertEquals(0, started.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test public void aPingIdWithNoRowGivesNoPing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A ping stored with id 7 must read back by that id, while id 8 has no row and gives null.
        PocPing stored = new PocPing();
        stored.setId(7);
        // The insert and both reads run on the executor thread. A failed assertion there comes
        // back through get as an ExecutionException and fails the test.
        Executors.newSingleThreadExecutor().submit(() -> {
            RepositoryPing.getInstance(app).insertPingIoThread(stored);
            assertEquals(7, RepositoryPing.getInstance(app).getPingIoThread(7).getId());
            assertNull(RepositoryPing.getInstance(app).getPingIoThread(8));
            return null;
        }).get();
    }

    private void listen(Context app, String... actions) {
        IntentFilter f = new IntentFilter();
        for (String a : actions) f.addAction(a);
        // A single receiver for all the given actions, registered on LocalBroadcastManager,
        // appends each intent to broadcasts.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { broadcasts.add(i); }
        }, f);
    }

    private boolean has(String action) {
        for (Intent i : broadcasts) if (action.equals(i.getAction())) return true;
        return false;
    }

    /**
     * True when any SCAN_START broadcast carried a deviceList with an unbound device at this
     * address. Broadcasts with other actions are skipped.
     */
    private boolean listed(String address) {
        for (Intent i : broadcasts) {
            ArrayList<PocDevice> list = "SCAN_START".equals(i.getAction()) ? i.getParcelableArrayListExtra("deviceList") : null;
            if (list != null) for (PocDevice d : list) if (address.equals(d.getAddress()) && !d.isBound()) return true;
        }
        return false;
    }

    /**
     * A space-separated list of the received actions, used as the message of failing waits.
     */
    private String actions() {
        StringBuilder b = new StringBuilder();
        for (Intent i : broadcasts) b.append(i.getAction()).append(' ');
        return b.toString();
    }

    /** Once the service is destroyed it no longer follows the stored sensor: an unbind after that leaves it as it was. */
    @Test public void aDestroyedServiceStopsFollowingTheLatestDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A stored device row gives the new service a latest device to load as its bound one.
        Executors.newSingleThreadExecutor().submit(() -> RepositoryDevice.getInstance(app).insertDeviceIoThread("C4:7F:51:91:00:03", "CGM-B1C2D4")).get();
        org.robolectric.android.controller.ServiceController<BleService> c = Robolectric.buildService(BleService.class).create();
        // getPocBoundDevice turns non-null once the service has loaded the stored row.
        assertTrue(StandInTime.until(3000, () -> c.get().getPocBoundDevice() != null));
        // After destroy, the row gets an unbind date written through the repository.
        c.destroy();
        Executors.newSingleThreadExecutor().submit(() -> {
            PocDevice d = RepositoryDevice.getInstance(app).getLatestDeviceIoThread();
            d.setUnBindDate(new java.util.Date());
            return RepositoryDevice.getInstance(app).updateDeviceIoThread(d);
        }).get();
        // The wait must time out: the bound device still being set after 3 s shows the destroyed
        // service stopped reacting to the row.
        assertTrue(!StandInTime.until(3000, () -> c.get().getPocBoundDevice() == null));
    }

    /** The service's wake lock lasts only as long as the service: destroying it lets the CPU sleep. */
    @Test public void aDestroyedServiceReleasesItsWakeLock() {
        Robolectric.buildService(BleService.class).create().destroy(); // a service left by an earlier test holds the process's lock until then
        org.robolectric.android.controller.ServiceController<BleService> c = Robolectric.buildService(BleService.class).create();
        // ShadowPowerManager keeps the most recently created wake lock, which here is the one from
        // the service just created.
        assertTrue(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
        c.destroy();
        assertTrue(!org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** The setting stream hands back its subscription: once disposed, a later change of the setting reaches the reader no more. */
    @Test public void aDisposedSettingStreamDeliversNoMore() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PocSetting setting = new PocSetting();
        Executors.newSingleThreadExecutor().submit(() -> RepositorySetting.getInstance(app).insertSettingIoThread(setting)).get();
        List<PocSetting> got = new ArrayList<>();
        // Subscribes with got::add as the consumer and returns the Disposable. The first emission
        // is the stored setting.
        io.reactivex.disposables.Disposable d = RepositorySetting.getInstance(app).getFlowableSetting(got::add);
        assertTrue(StandInTime.until(3000, () -> got.size() == 1));
        d.dispose();
        // Changes the same object and writes it back. Without the dispose, the stream could
        // deliver again and got would grow past one.
        setting.setGlu_count(5);
        Executors.newSingleThreadExecutor().submit(() -> RepositorySetting.getInstance(app).updateSettingIoThread(setting)).get();
        // The wait must time out with got still holding one setting.
        assertTrue(!StandInTime.until(3000, () -> got.size() > 1));
    }
}
