/*
 * Drives the v1 web screen. From the Login screen's agreement link it opens UHealthWebViewActivity
 * and finds its UHealthWebViewFragment by the tag "web". It then talks to the WVJBWebView's
 * JavaScript bridge through ShadowWebView. Handler calls go in as the JSON a page would send, and
 * answers are read from the last JavaScript the view evaluated. The second test calls the chrome
 * client's file chooser directly and refuses the permission it asks for, to check that the page's
 * callback receives null.
 */
package com.norvefen.uhealth.view.base.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebChromeClient;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.view.impl.main.Login;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;
import wendu.webviewjavascriptbridge.WVJBBridge;
import wendu.webviewjavascriptbridge.WVJBWebView;

/** The v1 web page (UHealthWebViewActivity over androidbase's WebViewFragment) and the JavaScript bridge handlers a page calls. */
@RunWith(RobolectricTestRunner.class)
public class LegacyWebJobsTest {
    /**
     * The backend is started once for both tests. Each test signs in with its own number rather
     * than resetting it.
     */
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Test public void licencePageAndBridgeHandlers() {
        // The sign-in comes first so the getToken handler has a stored token to answer with.
        LegacyKit.signIn("13800007801");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(login.findViewById(R.id.textview_tip1).getWidth() > 0); // the 用户协议 link is drawn
        login.findViewById(R.id.textview_tip1).performClick();
        // The agreement link starts the web screen; it is built from that started Intent.
        UHealthWebViewActivity page = Robolectric.buildActivity(UHealthWebViewActivity.class, JobKit.awaitStarted(UHealthWebViewActivity.class)).setup().get();
        // The fragment is added after setup, so the test waits for the tag to resolve.
        JobKit.await("web fragment", () -> page.getSupportFragmentManager().findFragmentByTag("web") != null);
        WVJBWebView web = ((UHealthWebViewFragment) page.getSupportFragmentManager().findFragmentByTag("web")).getWVJBWebView();
        ShadowWebView shadow = Shadows.shadowOf(web);
        // The agreement link loads the licence page into the bridge view.
        assertEquals("https://health.vendor.example/Softwarelicense.html", shadow.getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the client's page-finished callback is invoked
        // by hand with the same URL.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl()); // the page has loaded
        // This object, registered under WVJBBridge.INTERFACE, is what the page's JavaScript would
        // call.
        WVJBBridge bridge = (WVJBBridge) shadow.getJavascriptInterface(WVJBBridge.INTERFACE);

        bridge.notice("{\"handlerName\":\"getToken\",\"callbackId\":\"cb_1\"}"); // the page asks for the login token
        // The answer comes back as evaluated JavaScript that carries the request's callbackId.
        // String.valueOf turns a not-yet-evaluated null into "null" so the check can run before
        // any script.
        JobKit.await("token answer", () -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("cb_1"));
        // The token handed to the page must be the access token PreferenceSource holds for this
        // sign-in.
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains(PreferenceSource.getAccessToken()));
        // cpTxt carries no callbackId; its effect is checked on the clipboard instead.
        bridge.notice("{\"handlerName\":\"cpTxt\",\"data\":\"邀请码 8866\"}");
        JobKit.await("copied", () -> {
            ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
            return cm.hasPrimaryClip() && "邀请码 8866".contentEquals(cm.getPrimaryClip().getItemAt(0).getText());
        });
        // The menu items are passed as a JSON array, and the answer for cb_2 must report status
        // true.
        bridge.notice("{\"handlerName\":\"showOptionMenu\",\"data\":[{\"title\":\"分享\"}],\"callbackId\":\"cb_2\"}");
        JobKit.await("menu answer", () -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("cb_2"));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"status\":true"));
    }

    /** The page opens an image input and the user refuses the storage permission: the input is answered with nothing chosen, not left stuck. */
    @Test public void deniedStorageAnswersThePagesImageInput() {
        LegacyKit.signIn("13800007802");
        // Opens the web screen directly with DATA_URL, without going through Login.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UHealthWebViewActivity.class).putExtra(UHealthWebViewActivity.DATA_URL, "https://health.vendor.example/Softwarelicense.html");
        UHealthWebViewActivity page = Robolectric.buildActivity(UHealthWebViewActivity.class, open).setup().get();
        JobKit.await("web fragment", () -> page.getSupportFragmentManager().findFragmentByTag("web") != null);
        WVJBWebView web = ((UHealthWebViewFragment) page.getSupportFragmentManager().findFragmentByTag("web")).getWVJBWebView();
        // One-element arrays let the callback lambda record what it was given.
        boolean[] answered = {false};
        // got starts as an empty array, so the null check at the end fails unless the callback
        // really ran with null.
        Uri[][] got = {new Uri[0]};
        // Calls the chrome client's file chooser as a page's image input would, in open mode for
        // image types, with a callback that records the answer.
        Shadows.shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { answered[0] = true; got[0] = uris; }, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
        });
        // The chooser asks for a permission; its request code and permissions are echoed back to
        // the activity as refused.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(page).getLastRequestedPermission();
        // One DENIED entry is passed whatever the number of requested permissions.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED}); // the user refuses
        assertTrue("the page's file input is answered", answered[0]);
        assertArrayEquals(null, got[0]); // nothing chosen
    }
}
