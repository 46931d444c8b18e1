/*
 * Robolectric tests of the home oxygen generator screens, run against BackendStandIn, which is
 * started once for the class. One test saves a mode through AddHoModeActivity, first with no name
 * to get the empty-name toast, then with a name and a time picked in TimeIntervalDialog, and reads
 * back the stored pattern row. The other opens the home on the 制氧机 tab, scans a QR address through
 * MLKit with camera permission granted, and checks that BindIoTActivity shows the SN and that
 * saving stores an hoDevice row for that account.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.widget.EditText;
import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import com.kathline.barcode.MLKit;
import com.mpaas.aar.demo.custom.CustomScanActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.device.BindIoTActivity;
import com.norvefen.uhealth.view.impl.main.MainActivity;
import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;

/** The v1 home oxygen generator's modes (base E patterns). */
@RunWith(RobolectricTestRunner.class)
public class LegacyOxygenJobsTest {
    /**
     * Both tests share one backend; each signs in with its own number, and its rows are looked up
     * by that account's uid.
     */
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /** A new mode needs a name; its flow level and the time picked in the time dialog go to applet/app/pattern/add. */
    @Test public void addOxygenMode() {
        String uid = LegacyKit.signIn("13800007901");
        AddHoModeActivity add = Robolectric.buildActivity(AddHoModeActivity.class).setup().get();
        // This save must stop at the toast. If it had stored an unnamed row, rows.get(0) below
        // could pick that row instead of the named one.
        add.findViewById(R.id.tv_save_add).performClick();
        assertEquals(add.getString(R.string.empty_mode_name), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_modeName)).setText("睡眠模式");
        // Idling lets the text change and the following layout settle before the widths and
        // visibility are read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(add.findViewById(R.id.tv_save_add).getWidth() > 0 && !add.findViewById(R.id.tv_delete).isShown()); // 保存 is drawn; 删除 only when editing
        JobKit.assertShown("time entry", add.findViewById(R.id.iv_down));
        add.findViewById(R.id.iv_down).performClick(); // the time dialog opens at the default hour, 1
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.view.View time = ((TimeIntervalDialog) add.getSupportFragmentManager().findFragmentByTag("TimeIntervalDialog")).requireView();
        ((NumberPickerView) time.findViewById(R.id.numberpicker_right)).setPickedIndexRelativeToRaw(3); // 30
        time.findViewById(R.id.textview_ensure).performClick();
        assertEquals("01:30", JobKit.text(add, R.id.tv_time));
        add.findViewById(R.id.tv_save_add).performClick();
        // Saving completes asynchronously, so the test polls the backend for the account's pattern
        // rows before reading them.
        JobKit.await("mode added", () -> !BackendStandIn.rows("pattern", "_acct", uid).isEmpty());
        List<Map<String, Object>> rows = BackendStandIn.rows("pattern", "_acct", uid);
        assertEquals("睡眠模式", rows.get(0).get("name"));
        assertEquals(1, ((Number) rows.get(0).get("oxygenFlow")).intValue()); // the lowest flow level
        // 90 is the "01:30" picked above in minutes: 1 × 60 + 30.
        assertEquals(90, ((Number) rows.get(0).get("timeAlarm")).intValue());
        JobKit.await("screen closes", add::isFinishing);
    }

    /** The concentrator's QR code is a web address: scanned from the 制氧机 home's 添加设备, it opens the device's screen with its SN, and 保存 binds it. */
    @Test public void scanQrAddressBindsConcentrator() {
        MainActivity main = LegacyKit.home("13800007902", "制氧机");
        String uid = BackendStandIn.userIdOf("13800007902");
        // Camera permission is granted before the tap that leads to CustomScanActivity, so the
        // scan screen opens without a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JobKit.tap(main.findViewById(R.id.contain), "添加设备");
        LegacyKit.started(CustomScanActivity.class);
        // The scanned address carries the SN in its query string, and the bind screen must show
        // exactly that SN.
        MLKit.scan("https://qr.example/d?sn=HO20260701");
        BindIoTActivity bind = LegacyKit.started(BindIoTActivity.class);
        assertEquals("HO20260701", JobKit.text(bind, R.id.tvDevSnValue));
        JobKit.tap(bind.getWindow().getDecorView(), "保存");
        JobKit.await("bound", bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The row is found by the uid looked up from the signed-in number, so it belongs to this
        // test's account only.
        assertEquals("HO20260701", BackendStandIn.rows("hoDevice", "_acct", uid).get(0).get("sn"));
    }
}
