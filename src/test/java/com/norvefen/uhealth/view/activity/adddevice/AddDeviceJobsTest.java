package com.norvefen.uhealth.view.activity.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.kathline.barcode.MLKit;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.blue.YueWellBlueDeviceService;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.view.activity.BleDescActivity;
import com.norvefen.uhealth.view.activity.WebViewActivity;
import com.norvefen.uhealth.view.activity.device.CGMActivity;
import com.norvefen.uhealth.view.activity.device.GlucoseActivity;
import com.norvefen.uhealth.view.activity.device.ThermometerActivity;
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlant4GActivity;
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterActivity;
import com.norvefen.uhealth.view.fragment.DeviceFragment;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.GlucoseMeterStandIn;
import standin.devices.OxygenRingStandIn;
import standin.devices.StandInRadio;
import standin.devices.StandInTime;
import standin.devices.ThermometerStandIn;

/** Adding devices, and the Bluetooth service's reconnect and radio events, from the launcher's main screen. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    private static final List<ActivityController<?>> built = new ArrayList<>();

    /** Closes the screens a test opened, so their subscriptions end with the test. */
    @After public void closeScreens() {
        for (int i = built.size() - 1; i >= 0; i--) try { built.get(i).pause().stop().destroy(); } catch (RuntimeException ignored) { }
        built.clear();
    }

    @Before public void notFirstRun() {
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        MyMkv.INSTANCE.put("position", 0);
        MyMkv.putAddDeviceStat(false);
    }

    /** Devices tab → add page; the meter that advertises is listed with the catalogue's name, a tap binds it and opens its page. */
    @Test public void scanListsTheMeterAndATapBindsIt() {
        String uid = JobKit.signIn("13800001101");
        AddDeviceActivity add = openAddDevice(main());
        GlucoseMeterStandIn meter = new GlucoseMeterStandIn("Norvefen Glucose", "C4:7F:51:11:01:01").appear();
        TextView number = add.findViewById(R.id.tvNumber);
        assertTrue(number.getText().toString(), pass(15_000, () -> number.getText().toString().equals("发现设备(1)")));
        row(add.findViewById(R.id.recyclerView), "血糖仪").performClick();
        started(GlucoseActivity.class);
        Map<String, Object> d = one(BackendStandIn.rows("device", "sn", "C47F51110101"));
        assertEquals("GLUCOSE", d.get("type"));
        assertEquals("BLUETOOTH", d.get("fromType"));
        assertEquals(uid, d.get("_acct"));
        assertTrue(pass(8000, meter::isConnected));
    }

    /** A QR code binds a 4G device and opens its page; a wrong SN typed by hand gives the failure dialog that offers re-entry. */
    @Test public void bindByQrCodeAndBySnEntry() {
        String uid = JobKit.signIn("13800001102");
        AddDeviceActivity add = openAddDevice(main());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(add.findViewById(R.id.linerScan).getHeight() > 0);
        add.findViewById(R.id.linerScan).performClick();
        ScanQRCodeActivity scan = open(ScanQRCodeActivity.class, started(ScanQRCodeActivity.class));
        StandInTime.advance(100);
        JobKit.tap(scan.getWindow().getDecorView(), "输入SN码");
        Dialog sn = ShadowDialog.getLatestDialog();
        ((EditText) sn.findViewById(R.id.evSnCode)).setText("ZZ0001");
        sn.findViewById(R.id.btOk).performClick();
        assertTrue(pass(5000, () -> dialogShows("设备添加失败")));
        assertTrue(dialogShows("未识别的设备编号"));
        assertTrue(dialogShows("重新输入"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmit).performClick();
        StandInTime.advance(100); // the SN form is shown again and laid out
        View close = ShadowDialog.getLatestDialog().findViewById(R.id.dismiss);
        JobKit.assertShown("the SN form's close", close);
        close.performClick(); // closes the SN form: scanning resumes
        MLKit.scan("OX20261102");
        assertTrue(pass(5000, () -> dialogShows("4G制氧机添加成功")));
        assertTrue(dialogShows("型号:OC-4G"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmit).performClick();
        started(OxygenPlant4GActivity.class);
        Map<String, Object> d = one(BackendStandIn.rows("device", "sn", "OX20261102"));
        assertEquals("OXYGEN", d.get("type"));
        assertEquals("2", d.get("snInputType"));
        assertEquals(uid, d.get("_acct"));
        assertTrue(scan.isFinishing());
    }

    /** The cloud-CGM entry shows only while the maker's cloud holds a sensor for the phone; agreeing binds it and opens the CGM page. */
    @Test public void authoriseTheCloudCgm() {
        String phone = "13800001104", uid = JobKit.signIn(phone);
        MainActivity main = main();
        openDevicesTabAndTapAdd(main);
        ActivityController<AddDeviceActivity> c = Robolectric.buildActivity(AddDeviceActivity.class, started(AddDeviceActivity.class)).setup();
        built.add(c);
        View entry = c.get().findViewById(R.id.ltCgm);
        assertTrue("no CGM in the cloud: hidden", pass(5000, () -> c.get().mViewModel.getCgmEquipment().getValue() != null && entry.getVisibility() == View.GONE)); // the entry starts hidden: wait for the answer
        BackendStandIn.cloudCgm(phone);
        c.pause().resume();
        assertTrue("CGM found: shown", pass(5000, () -> entry.getVisibility() == View.VISIBLE && c.get().mViewModel.getCgmEquipment().getValue().getBindStatus().equals("canBind")));
        entry.performClick();
        CGMEquipmentActivity auth = open(CGMEquipmentActivity.class, started(CGMEquipmentActivity.class));
        JobKit.tap(auth.getWindow().getDecorView(), "同意");
        started(CGMActivity.class);
        assertTrue(auth.isFinishing());
        Map<String, Object> d = one(BackendStandIn.rows("device", "_acct", uid));
        assertEquals("CGM", d.get("fromType"));
        c.pause().resume();
        assertTrue("bound: hidden again", pass(5000, () -> entry.getVisibility() == View.GONE));
    }

    /** A ring found on the add page opens the ring page, which binds it to the member picked there. */
    @Test public void addTheRingToAFamilyMember() {
        JobKit.signIn("13800001105");
        Map<String, Object> member = post("business/householdMember/add", Map.of("nickName", "小红", "relationship", "女儿", "relationshipCode", "daughter"));
        AddDeviceActivity add = openAddDevice(main());
        OxygenRingStandIn ring = new OxygenRingStandIn("Norvefen BO-YX5-1105", "C4:7F:51:11:05:01").appear();
        TextView number = add.findViewById(R.id.tvNumber);
        assertTrue(number.getText().toString(), pass(15_000, () -> number.getText().toString().equals("发现设备(1)")));
        row(add.findViewById(R.id.recyclerView), "血氧指环").performClick();
        Intent i = started(OxygenBloodRingActivity.class);
        assertEquals(ring.address(), i.getStringExtra("address"));
        OxygenBloodRingActivity page = open(OxygenBloodRingActivity.class, i);
        TextView type = page.findViewById(R.id.tvDeviceType);
        assertTrue(pass(5000, () -> type.getText().toString().contains("血氧指环")));
        RecyclerView users = page.findViewById(R.id.rv_user_list);
        assertTrue(pass(5000, () -> { users.scrollBy(0, 100); return JobKit.withText(users, "小红") != null; })); // scrolls down to the member
        row(users, "小红").performClick();
        page.findViewById(R.id.tvSubmit).performClick();
        started(PulseOximeterActivity.class);
        Map<String, Object> d = one(BackendStandIn.rows("device", "sn", "C47F51110501"));
        assertEquals("OXYRING", d.get("type"));
        assertEquals(String.valueOf(member.get("id")), String.valueOf(d.get("equipmentUserId")));
        assertTrue(page.isFinishing());
    }

    /** A thermometer nobody bound that connects while the main screen runs is added to the account, announced, and its page opened. */
    @Test public void unknownDeviceThatConnectsIsAddedAndOpened() {
        String uid = JobKit.signIn("13800001106");
        ThermometerStandIn thermometer = new ThermometerStandIn("Norvefen HT-B106", "C4:7F:51:11:06:01").appear();
        main();
        started(ThermometerActivity.class);
        assertTrue(thermometer.isConnected());
        Map<String, Object> d = one(BackendStandIn.rows("device", "sn", "C47F51110601"));
        assertEquals(uid, d.get("_acct"));
        assertEquals("TEMPERATURE", d.get("type"));
        assertTrue(MyMkv.getString("TEMPERATURE", ""), pass(3000, () -> dialogShows("连接到新的红外额温枪,已自动添加到我的设备")));
    }

    /** The pairing help opened from the add page leads to the service page the account's centre names. */
    @Test public void pairingHelpLeadsToService() {
        JobKit.signIn("13800001107");
        MainActivity main = main();
        assertTrue(pass(5000, () -> !MyMkv.getString("kefu", "").isEmpty()));
        AddDeviceActivity add = openAddDevice(main);
        JobKit.tap(add.getWindow().getDecorView(), "查看说明");
        BleDescActivity help = open(BleDescActivity.class, started(BleDescActivity.class));
        View service = help.findViewById(R.id.kefu);
        JobKit.assertShown("the service entry", service);
        service.performClick();
        Intent web = started(WebViewActivity.class);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith(BackendStandIn.get().baseUrl() + "/web/kefu"));
        assertEquals("客服", web.getStringExtra("title"));
    }

    /** The service connects the bound meter and opens its page; after a dropped link it scans and reconnects. */
    @Test public void boundMeterReconnectsAfterADroppedLink() {
        JobKit.signIn("13800001108");
        post("business/myEquipment/add", Map.of("type", "GLUCOSE", "fromType", "BLUETOOTH", "sn", "C47F51110801", "model", "Norvefen Glucose"));
        GlucoseMeterStandIn meter = new GlucoseMeterStandIn("Norvefen Glucose", "C4:7F:51:11:08:01").appear();
        main();
        started(GlucoseActivity.class);
        assertTrue(meter.isConnected());
        meter.dropLink();
        assertTrue(pass(2000, () -> !meter.isConnected()));
        assertTrue("reconnected", pass(15_000, meter::isConnected));
        started(GlucoseActivity.class);
        assertEquals(1, BackendStandIn.rows("device", "sn", "C47F51110801").size());
    }

    /** Bluetooth switched off shows the add page's closed state; switched on again, it scans and lists the meter again. */
    @Test public void bluetoothOffAndOnOnTheAddPage() {
        JobKit.signIn("13800001109");
        AddDeviceActivity add = openAddDevice(main());
        GlucoseMeterStandIn meter = new GlucoseMeterStandIn("Norvefen Glucose", "C4:7F:51:11:09:01").appear();
        TextView number = add.findViewById(R.id.tvNumber);
        assertTrue(pass(15_000, () -> number.getText().toString().equals("发现设备(1)")));
        StandInRadio.off(meter);
        assertTrue(pass(2000, () -> add.findViewById(R.id.llBTClose).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, add.findViewById(R.id.scrollDevice).getVisibility());
        assertEquals(View.GONE, number.getVisibility());
        pass(4500, () -> false); // a while later the user switches it on again
        StandInRadio.on();
        assertTrue(pass(2000, () -> add.findViewById(R.id.llBTClose).getVisibility() == View.GONE && number.getVisibility() == View.VISIBLE));
        assertTrue(number.getText().toString(), pass(15_000, () -> number.getText().toString().equals("发现设备(1)")));
    }

    // ---- the app's way in ----

    private static Application app() { return RuntimeEnvironment.getApplication(); }

    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        built.add(c);
        return c.get();
    }

    /** The launcher's main screen, Bluetooth on, with the app's Bluetooth service bound as Android binds it. */
    private static MainActivity main() {
        StandInRadio.on();
        YueWellBlueDeviceService svc = Robolectric.buildService(YueWellBlueDeviceService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(app(), YueWellBlueDeviceService.class),
                new ComponentName(app(), YueWellBlueDeviceService.class), svc.onBind(null));
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        StandInTime.advance(500);
        return main;
    }

    private static void openDevicesTabAndTapAdd(MainActivity main) {
        JobKit.withText(main.findViewById(R.id.MagicIndicator), "设备").performClick();
        View[] add = new View[1];
        assertTrue("add button", pass(5000, () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof DeviceFragment && f.getView() != null) add[0] = f.getView().findViewById(R.id.ivAdd);
            return add[0] != null && add[0].isShown();
        }));
        add[0].performClick();
    }

    private static AddDeviceActivity openAddDevice(MainActivity main) {
        StandInTime.advance(5000); // the phone has been up a while (the page queries the catalogue at most every 4 s of uptime)
        openDevicesTabAndTapAdd(main);
        return open(AddDeviceActivity.class, started(AddDeviceActivity.class));
    }

    /** Lets the app run: the main looper's clock and real time advance together (the service's coroutines wait in real time). */
    private static boolean pass(long ms, BooleanSupplier done) {
        for (long t = 0; t < ms; t += 20) {
            if (done.getAsBoolean()) return true;
            StandInTime.advance(20);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return done.getAsBoolean();
    }

    /** Waits for the app to start the screen; returns its intent. */
    private static Intent started(Class<?> screen) {
        Intent[] hit = new Intent[1];
        assertTrue(screen.getSimpleName() + " not started", pass(15_000, () -> {
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) hit[0] = i;
            return hit[0] != null;
        }));
        return hit[0];
    }

    /** The list row holding this text (once the list has laid it out). */
    private static View row(RecyclerView list, String text) {
        assertTrue("no row " + text, pass(3000, () -> JobKit.withText(list, text) != null));
        View v = JobKit.withText(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** True when a dialog the app showed holds the text. */
    private static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (JobKit.withText(d.getWindow().getDecorView(), text) != null) return true;
        return false;
    }

    private static Map<String, Object> one(List<Map<String, Object>> rows) {
        assertEquals(rows.toString(), 1, rows.size());
        return rows.get(0);
    }

    /** A call to the backend stand-in as the signed-in user (to set up what another screen would have made). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> post(String path, Map<String, Object> body) {
        return new Gson().fromJson(JobKit.api(path, body), Map.class);
    }
}
