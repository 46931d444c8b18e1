/*
 * Robolectric tests of the device-binding flows. Each screen is built from the intent the previous
 * screen fired. loadProducts runs ProductService and waits for product GLU-G1 in the database, so
 * ProductSelectionActivity has its list. tapRow finds a list row by its text and clicks it the way
 * the list would. The tests cover scanning and binding a GPRS glucometer, Wi-Fi setup of a
 * blood-pressure monitor timing out to ConfigFail, the member picker after a restart, and two
 * devices found at once leading to a single ConfigSuccess.
 */
package com.norvefen.uhealth.view.impl.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import com.kathline.barcode.MLKit;
import com.mpaas.aar.demo.custom.CustomScanActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.BondedGPRS;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.service.ProductService;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.impl.device.wifi.ConfigFail;
import com.norvefen.uhealth.view.impl.device.wifi.ConfigSuccess;
import com.norvefen.uhealth.view.impl.device.wifi.InputWifiPassword;
import com.norvefen.uhealth.view.impl.device.wifi.PrepareDevice;
import com.norvefen.uhealth.view.impl.device.wifi.WifiLink;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;

/** Legacy v1 device jobs (product selection and binding, ...), started by the intents the v1 code builds. */
@RunWith(RobolectricTestRunner.class)
public class LegacyDeviceJobsTest {
    /**
     * Started once for the class. Each test signs in with its own number, so bound rows are kept
     * apart per account.
     */
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /** Taps the row of a list that shows the given text. */
    static void tapRow(AbsListView list, String text) {
        // Idling first lets the list lay out its rows, so the text search can find them.
        ShadowLooper.idleMainLooper();
        View row = JobKit.containing(list, text);
        // The failure message gives the child and item counts, the height and the first item, to
        // show whether the list was empty or just not laid out.
        assertNotNull("row " + text + " children " + list.getChildCount() + " items " + list.getCount() + " h " + list.getHeight() + (list.getCount() > 0 ? " first " + list.getItemAtPosition(0) : ""), row);
        while (row.getParent() != list) row = (View) row.getParent();
        int pos = list.getPositionForView(row);
        // performItemClick runs the list's item-click handling with the row's real position and
        // id, as a tap on that row would.
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
    }

    private static void loadProducts() {
        // Robolectric does not start services on its own, so ProductService is created and given a
        // start command here.
        Robolectric.buildService(ProductService.class, new Intent()).create().startCommand(0, 1);
        DatabaseService db = GlobalContext.getDatabase();
        // Product loading is asynchronous, so the test polls the database until the glucometer
        // product used below is present.
        JobKit.await("products", () -> db.getProductById("GLU-G1") != null);
    }

    /** The product list (from ProductService) → a GPRS glucometer → the SN scanned (mPaaS scan helper) is checked → a member is bound to it. */
    @Test public void scanGprsMeterAndBindMember() {
        String uid = LegacyKit.signIn("13800007201");
        loadProducts();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ProductSelectionActivity select = Robolectric.buildActivity(ProductSelectionActivity.class).setup().get();
        ExpandableListView lv = select.findViewById(R.id.lv_device);
        // Every group is expanded so that child rows such as the device entries exist and can be
        // found by tapRow.
        for (int g = 0; g < lv.getExpandableListAdapter().getGroupCount(); g++) lv.expandGroup(g);
        tapRow(lv, "GPRS血糖仪");
        // The scan screen is built from its captured intent, so MLKit.scan below has an open
        // scanner to deliver to.
        Robolectric.buildActivity(CustomScanActivity.class, JobKit.awaitStarted(CustomScanActivity.class)).setup();
        MLKit.scan("GL20260001");
        Intent bind = JobKit.awaitStarted(BindGlucometer.class);
        // The bind screen receives the id of the product chosen in the list, the same one
        // loadProducts waited for.
        assertEquals("GLU-G1", bind.getStringExtra("productId"));
        BindGlucometer screen = Robolectric.buildActivity(BindGlucometer.class, bind).setup().get();
        assertEquals("GL20260001", ((TextView) screen.findViewById(R.id.text_sn_value)).getText().toString());
        assertNotNull(((android.widget.ImageView) screen.findViewById(R.id.img_add_member)).getDrawable()); // the add button shows
        screen.findViewById(R.id.img_add_member).performClick();
        LegacyKit.pickAccountHolder(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_member).getVisibility());
        screen.findViewById(R.id.textview_save).performClick();
        // The bond lookup is keyed by the account's uid and the scanned SN, so only this test's
        // bond matches.
        Map<String, Object> c = new HashMap<>();
        c.put("userId", uid);
        c.put("deviceSN", "GL20260001");
        DatabaseService db = GlobalContext.getDatabase();
        List<BondedGPRS> bonds = db.getBondedGPRSList(c);
        // Exactly one bond must exist, and it must point to the account holder picked above.
        assertEquals(1, bonds.size());
        assertEquals(uid, bonds.get(0).getFamilyMember().getId());
        // Saving starts SyncService. Each poll takes the next started service until one of that
        // class appears.
        JobKit.await("sync started", () -> {
            Intent s = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return s != null && SyncService.class.getName().equals(s.getComponent().getClassName());
        });
    }

    /** A Wi-Fi blood-pressure monitor: prepare → Wi-Fi password (the joined network's SSID) → EasyLink; the provisioning stand-in finds no device, so after 30 s the fail screen, keeping SSID and password for a retry. */
    @Test public void wifiConfigTimesOutToFailScreen() {
        LegacyKit.signIn("13800007202");
        loadProducts();
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The active network is marked as a connected Wi-Fi link before Cube.onCreate, which reads
        // the network state when it starts.
        Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        in.srain.cube.Cube.onCreate(app); // the app starting on Wi-Fi
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        // The SSID is set on the connection info, so InputWifiPassword can show the joined
        // network's name.
        Shadows.shadowOf(info).setSSID("HomeNet");
        Shadows.shadowOf(wifi).setConnectionInfo(info);
        ProductSelectionActivity select = Robolectric.buildActivity(ProductSelectionActivity.class).setup().get();
        ExpandableListView lv = select.findViewById(R.id.lv_device);
        for (int g = 0; g < lv.getExpandableListAdapter().getGroupCount(); g++) lv.expandGroup(g);
        tapRow(lv, "Wi-Fi血压计");
        PrepareDevice prepare = Robolectric.buildActivity(PrepareDevice.class, JobKit.awaitStarted(PrepareDevice.class)).setup().get();
        JobKit.withText(prepare.getWindow().getDecorView(), "下一步").performClick();
        InputWifiPassword input = Robolectric.buildActivity(InputWifiPassword.class, JobKit.awaitStarted(InputWifiPassword.class)).setup().get();
        assertEquals("当前Wi-Fi：HomeNet", ((TextView) input.findViewById(R.id.text_current_ssid)).getText().toString());
        ((android.widget.EditText) input.findViewById(R.id.edit_password)).setText("pw123456");
        JobKit.withText(input.getWindow().getDecorView(), "下一步").performClick();
        Robolectric.buildActivity(WifiLink.class, JobKit.awaitStarted(WifiLink.class)).setup();
        // Advancing the clock 31 seconds takes it one second past the 30-second provisioning
        // timeout, so WifiLink gives up and opens ConfigFail.
        ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
        Intent fail = JobKit.awaitStarted(ConfigFail.class);
        // The fail screen's intent carries the SSID and password that were entered, under
        // WifiLink's own extra keys.
        assertEquals("HomeNet", fail.getStringExtra(WifiLink.SSID));
        assertEquals("pw123456", fail.getStringExtra(WifiLink.PASSWORD));
    }

    /** The member picker, opened with a custom name as BindBPMonitor passes them, is left (添加成员) and come back to: the account holder and the name are listed once each. */
    @Test public void memberPickerRestartListsEachMemberOnce() {
        LegacyKit.signIn("13800007203");
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), BindMember.class)
                .putStringArrayListExtra(BindMember.CUSTOM_NAME_LIST, new java.util.ArrayList<>(java.util.Arrays.asList("外婆")));
        org.robolectric.android.controller.ActivityController<BindMember> c = Robolectric.buildActivity(BindMember.class, pick).setup();
        // The stop and restart cycle runs onStart a second time. A count of exactly 2 shows the
        // entries were not added again.
        c.pause().stop().restart().resume(); // back from 添加成员 (restart runs onStart again)
        assertEquals(2, ((android.widget.GridView) c.get().findViewById(R.id.gv_family_member)).getAdapter().getCount());
    }

    /** EasyLink: the discovery answers with two devices at once; the screen goes on to the success screen once, for the first. */
    @Test public void wifiConfigFindingTwoDevicesOpensSuccessOnce() throws Exception {
        LegacyKit.signIn("13800007204");
        loadProducts();
        Intent link = new Intent(RuntimeEnvironment.getApplication(), WifiLink.class)
                .putExtra(WifiLink.SSID, "HomeNet").putExtra(WifiLink.PASSWORD, "pw123456").putExtra("id", "BP-W1");
        Robolectric.buildActivity(WifiLink.class, link).setup();
        // Both devices come in one JSON array, so they are found at the same moment rather than
        // one after the other.
        com.mxchip.jmdns.JmdnsAPI.find(new org.json.JSONArray("[{\"deviceName\":\"BP\",\"deviceMac\":\"C8:93:46:00:00:01\"},"
                + "{\"deviceName\":\"BP\",\"deviceMac\":\"C8:93:46:00:00:02\"}]"));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The extra is the first device's address with the colons removed: C8:93:46:00:00:01
        // becomes C89346000001.
        assertEquals("C89346000001", JobKit.nextStarted(ConfigSuccess.class).getStringExtra("mac"));
        // nextStarted returns null when no further ConfigSuccess start is queued, which shows the
        // screen was opened only once.
        assertNull(JobKit.nextStarted(ConfigSuccess.class));
    }
}
