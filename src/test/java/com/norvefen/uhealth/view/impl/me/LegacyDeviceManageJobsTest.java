package com.norvefen.uhealth.view.impl.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import com.kathline.barcode.MLKit;
import com.mpaas.aar.demo.custom.CustomScanActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.BondedGPRS;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.service.ProductService;
import com.norvefen.uhealth.view.impl.account.MemberManage;
import com.norvefen.uhealth.view.impl.device.BindBPMonitor;
import com.norvefen.uhealth.view.impl.device.BindBPMonitorActivity;
import com.norvefen.uhealth.view.impl.device.DeviceManage;
import com.norvefen.uhealth.view.impl.device.DeviceManageActivity;
import com.norvefen.uhealth.view.impl.main.AddMember;
import com.norvefen.uhealth.view.impl.main.MainActivity;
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

/** Legacy v1 jobs opened from the 我的 page: 设备管理 and 血压计管理, each adding a GPRS monitor by its scanned SN, and 家庭成员管理's edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class LegacyDeviceManageJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /** Signs in, opens the v1 main screen, lets it load the product list (its ProductService) and taps 我的; returns the My page's root. */
    private static View myPage(String phone) {
        LegacyKit.signIn(phone);
        MainActivity main = LegacyKit.main();
        Robolectric.buildService(ProductService.class, new Intent()).create().startCommand(0, 1);
        DatabaseService db = GlobalContext.getDatabase();
        JobKit.await("products", () -> db.getProductById("BP-G1") != null);
        return LegacyKit.tab(main, "我的");
    }

    /** 设备管理 with no device reads 暂无设备; its add action scans a GPRS monitor's SN, the bind screen shows it, 用户A is the account holder, 保存 binds it under user code 0000 and goes back to the device list. */
    @Test public void deviceManageScansAndBindsMonitor() {
        View my = myPage("13800007651");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JobKit.tap(my, "设备管理");
        DeviceManage manage = LegacyKit.started(DeviceManage.class);
        JobKit.assertShown("暂无设备", JobKit.withText(manage.getWindow().getDecorView(), "暂无设备"));
        manage.findViewById(R.id.action_add).performClick(); // the toolbar's add icon
        Robolectric.buildActivity(CustomScanActivity.class, JobKit.awaitStarted(CustomScanActivity.class)).setup();
        MLKit.scan("BP20260651");
        BindBPMonitor bind = LegacyKit.started(BindBPMonitor.class);
        assertEquals("BP20260651", JobKit.text(bind, R.id.text_sn_value));
        assertEquals("GPRS血压计", JobKit.text(bind, R.id.text_model_value));
        JobKit.tap(bind.getWindow().getDecorView(), "用户A");
        LegacyKit.pickAccountHolder(bind);
        JobKit.tap(bind.getWindow().getDecorView(), "保存");
        Map<String, Object> c = new HashMap<>();
        c.put("userId", BackendStandIn.userIdOf("13800007651"));
        c.put("deviceSN", "BP20260651");
        DatabaseService db = GlobalContext.getDatabase();
        List<BondedGPRS> bonds = db.getBondedGPRSList(c);
        assertEquals(1, bonds.size());
        assertEquals(BondedGPRS.USER_A, bonds.get(0).getUserCode());
        DeviceManageActivity list = LegacyKit.started(DeviceManageActivity.class); // the bound monitor is listed with its device
        View rows = list.findViewById(R.id.lv_device);
        JobKit.await("monitor listed", () -> JobKit.withText(rows, "GPRS血压计") != null);
        JobKit.assertShown("GPRS血压计", JobKit.withText(rows, "GPRS血压计"));
    }

    /** 血压计管理 offers 添加其他设备 once the server lists no device; the scanned code's SN (between its '#'s) is checked and the monitor's bind screen opens with it. */
    @Test public void bpManageAddsOtherDeviceByScan() {
        View my = myPage("13800007652");
        JobKit.tap(my, "血压计管理");
        DeviceManageActivity manage = LegacyKit.started(DeviceManageActivity.class);
        View add = manage.findViewById(R.id.tvAddOtherDev);
        JobKit.await("empty list answered", add::isShown);
        JobKit.assertShown("暂无设备", manage.findViewById(R.id.textview_no_device));
        JobKit.tap(manage.getWindow().getDecorView(), "添加其他设备");
        Robolectric.buildActivity(CustomScanActivity.class, JobKit.awaitStarted(CustomScanActivity.class)).setup();
        MLKit.scan("BPM#BP20260652#2026");
        BindBPMonitorActivity bind = LegacyKit.started(BindBPMonitorActivity.class);
        assertEquals("BP-G1", bind.getIntent().getStringExtra("productId"));
        assertEquals("BP20260652", JobKit.text(bind, R.id.text_sn_value));
    }

    /** The 血压 home's 添加其他设备 scans a code that ends in its '#': no SN is left, so none is checked and no bind screen opens. */
    @Test public void bpHomeScanEndingInSeparatorChecksNothing() {
        View home = LegacyKit.home("13800007654", "血压").getWindow().getDecorView();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JobKit.tap(home, "添加其他设备");
        Robolectric.buildActivity(CustomScanActivity.class, JobKit.awaitStarted(CustomScanActivity.class)).setup();
        MLKit.scan("BPM#");
        ShadowLooper.idleMainLooper();
        assertNull(JobKit.nextStarted(BindBPMonitorActivity.class));
    }

    /** 家庭成员管理 from 我的: a member added there opens for editing on a tap (编辑成员) and saves its new height; in 编辑 mode a tap asks 确定删除该成员吗？ and 确定 removes it from the grid. */
    @Test public void memberIsEditedAndDeleted() {
        View my = myPage("13800007653");
        String uid = BackendStandIn.userIdOf("13800007653");
        JobKit.tap(my, "家庭成员管理");
        MemberManage manage = LegacyKit.started(MemberManage.class);
        JobKit.tap(manage.getWindow().getDecorView(), "添加成员");
        AddMember add = LegacyKit.started(AddMember.class);
        ((EditText) add.findViewById(R.id.edittext_nickname)).setText("外婆");
        JobKit.tap(add.getWindow().getDecorView(), "保存");
        DatabaseService db = GlobalContext.getDatabase();
        Map<String, Object> c = new HashMap<>();
        c.put("userId", uid);
        c.put("nickName", "外婆");
        JobKit.await("member added", () -> db.getFamilyMemberByCondition(c) != null);
        manage = Robolectric.buildActivity(MemberManage.class).setup().get(); // back on the list, as its onStart reloads it
        GridView grid = manage.findViewById(R.id.gv_family_member);
        tapMember(grid, "外婆");
        AddMember edit = LegacyKit.started(AddMember.class);
        assertEquals("编辑成员", JobKit.text(edit, R.id.text_title));
        assertEquals("外婆", JobKit.text(edit, R.id.edittext_nickname));
        ((EditText) edit.findViewById(R.id.edittext_height)).setText("158");
        JobKit.tap(edit.getWindow().getDecorView(), "保存");
        JobKit.await("height saved", () -> db.getFamilyMemberByCondition(c).getHeight() == 158);

        Shadows.shadowOf(manage).clickMenuItem(R.id.action_edit);
        tapMember(grid, "外婆");
        ShadowLooper.idleMainLooper();
        android.app.Dialog ask = JobKit.latestDialog();
        JobKit.assertShown("delete question", JobKit.withText(ask.getWindow().getDecorView(), "确定删除该成员吗？"));
        JobKit.tap(ask.getWindow().getDecorView(), "确定");
        ShadowLooper.idleMainLooper();
        assertEquals(1, grid.getCount());
        assertNull(JobKit.withText(grid, "外婆"));
    }

    private static void tapMember(GridView grid, String name) {
        ShadowLooper.idleMainLooper();
        View row = JobKit.withText(grid, name);
        JobKit.assertShown(name, row);
        while (row.getParent() != grid) row = (View) row.getParent();
        grid.performItemClick(row, grid.getPositionForView(row), 0);
    }
}
