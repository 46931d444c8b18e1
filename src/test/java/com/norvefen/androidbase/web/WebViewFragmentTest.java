/*
 * Puts a WebViewFragment in a Robolectric activity and opens an image file chooser through its web
 * view's chrome client. It then reports storage permission as denied and checks that the page's
 * pending file callback is still answered, with null. The chooser is opened first, so a callback
 * is pending when the permission result arrives.
 */
package com.norvefen.androidbase.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import wendu.webviewjavascriptbridge.WVJBWebView;

/** The library's web page answering a page's file input. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @Test public void deniedStorageAnswersThePagesImageInput() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewFragment page = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", "about:blank");
        page.setArguments(args);
        // commitNow runs the transaction at once, so the fragment is attached before its web view
        // is read and the chooser is opened.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        WVJBWebView web = page.getWVJBWebView();
        boolean[] answered = {false};
        // Starts as an empty array, not null, so the null asserted at the end can only have come
        // from the callback.
        Uri[][] got = {new Uri[0]};
        Shadows.shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { answered[0] = true; got[0] = uris; }, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
        });
        // Request code 0 with READ_EXTERNAL_STORAGE denied. The assertions below expect this
        // result alone to answer the chooser opened above.
        page.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue("the page's file input is answered", answered[0]);
        assertArrayEquals(null, got[0]); // nothing chosen
    }
}
