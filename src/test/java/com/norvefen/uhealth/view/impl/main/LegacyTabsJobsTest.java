package com.norvefen.uhealth.view.impl.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceError;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import com.kathline.barcode.MLKit;
import com.mpaas.aar.demo.custom.CustomScanActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.base.web.ErrorPageFragment;
import com.norvefen.uhealth.view.impl.device.BindGlucometer;
import com.norvefen.uhealth.view.impl.main.health.Health;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;
import wendu.webviewjavascriptbridge.WVJBWebView;

/** From the v1 bottom bar: the home's member window and 添加设备, and the 健康 web page when it fails to load. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTabsJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    private static MainActivity homeTab(String phone) {
        LegacyKit.signIn(phone);
        MainActivity main = LegacyKit.main(); // the bar opens on 首页
        assertTrue(main.findViewById(R.id.contain).isShown());
        return main;
    }

    /** Tapping the member at the top opens the member window: 选择成员 lists the new user's own member; 添加成员 opens the add screen. */
    @Test public void memberWindowLeadsToAddMember() {
        MainActivity main = homeTab("13800009801");
        JobKit.tap(main.findViewById(R.id.constraintlayout_user), "用户...");
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window != null && window.isShowing());
        View members = window.getContentView();
        assertNotNull(JobKit.withText(members, "选择成员"));
        assertNotNull(JobKit.containing(members, "用户98"));
        JobKit.tap(members, "添加成员");
        JobKit.awaitStarted(AddMember.class);
        assertFalse(window.isShowing());
    }

    /** A new user's home (the oxygen concentrator page) offers 添加设备: the scanner opens and a scanned meter SN goes to its binding screen. */
    @Test public void addDeviceScansTheSnAndOpensBinding() {
        MainActivity main = homeTab("13800009802");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JobKit.tap(main.findViewById(R.id.contain), "添加设备");
        LegacyKit.started(CustomScanActivity.class);
        MLKit.scan("GL20269802");
        Intent bind = JobKit.awaitStarted(BindGlucometer.class);
        assertEquals("GLU-G1", bind.getStringExtra("productId"));
        assertEquals("GL20269802", bind.getStringExtra("sn"));
    }

    /** When the 健康 page cannot load, an error page says so over it; 重试 loads the page again and the error page goes. */
    @Test public void healthPageLoadErrorOffersRetry() {
        MainActivity main = homeTab("13800009803");
        LegacyKit.tab(main, "健康");
        Health health = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof Health) health = (Health) f;
        WVJBWebView web = health.getWVJBWebView();
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, JobKit.pageRequest(url, false), new WebResourceError() { // the page's host cannot be reached
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        ShadowLooper.idleMainLooper();
        View content = main.findViewById(R.id.content);
        assertNotNull(JobKit.withText(content, "网络连接异常，请稍后重试"));
        web.loadUrl("about:blank");
        JobKit.tap(content, "重试");
        ShadowLooper.idleMainLooper();
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) assertFalse(f instanceof ErrorPageFragment);
        assertNull(JobKit.withText(content, "重试"));
    }

    /** A page picked from the home's menu, then the screen closed at once: the page's permission check, due half a second on, goes with the screen. */
    @Test public void closingRightAfterPickingAPageDoesNotCrash() {
        LegacyKit.signIn("13800009804");
        org.robolectric.android.controller.ActivityController<MainActivity> c = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.tvHomeTitle).performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        JobKit.tap(c.get().findViewById(R.id.llHomeMenu), "血压");
        c.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }
}
