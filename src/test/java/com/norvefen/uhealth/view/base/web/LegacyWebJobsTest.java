package com.norvefen.uhealth.view.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.view.impl.main.Login;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;
import wendu.webviewjavascriptbridge.WVJBBridge;
import wendu.webviewjavascriptbridge.WVJBWebView;

/** The v1 web page (UHealthWebViewActivity over androidbase's WebViewFragment) and the JavaScript bridge handlers a page calls. */
@RunWith(RobolectricTestRunner.class)
public class LegacyWebJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Test public void licencePageAndBridgeHandlers() {
        LegacyKit.signIn("13800007801");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(login.findViewById(R.id.textview_tip1).getWidth() > 0); // the 用户协议 link is drawn
        login.findViewById(R.id.textview_tip1).performClick();
        UHealthWebViewActivity page = Robolectric.buildActivity(UHealthWebViewActivity.class, JobKit.awaitStarted(UHealthWebViewActivity.class)).setup().get();
        JobKit.await("web fragment", () -> page.getSupportFragmentManager().findFragmentByTag("web") != null);
        WVJBWebView web = ((UHealthWebViewFragment) page.getSupportFragmentManager().findFragmentByTag("web")).getWVJBWebView();
        ShadowWebView shadow = Shadows.shadowOf(web);
        assertEquals("https://health.vendor.example/Softwarelicense.html", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl()); // the page has loaded
        WVJBBridge bridge = (WVJBBridge) shadow.getJavascriptInterface(WVJBBridge.INTERFACE);

        bridge.notice("{\"handlerName\":\"getToken\",\"callbackId\":\"cb_1\"}"); // the page asks for the login token
        JobKit.await("token answer", () -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("cb_1"));
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains(PreferenceSource.getAccessToken()));
        bridge.notice("{\"handlerName\":\"cpTxt\",\"data\":\"邀请码 8866\"}");
        JobKit.await("copied", () -> {
            ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
            return cm.hasPrimaryClip() && "邀请码 8866".contentEquals(cm.getPrimaryClip().getItemAt(0).getText());
        });
        bridge.notice("{\"handlerName\":\"showOptionMenu\",\"data\":[{\"title\":\"分享\"}],\"callbackId\":\"cb_2\"}");
        JobKit.await("menu answer", () -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("cb_2"));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"status\":true"));
    }
}
