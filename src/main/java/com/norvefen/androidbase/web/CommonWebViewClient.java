package com.norvefen.androidbase.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * http(s) pages load in the WebView; any other scheme (tel:, mailto:, app links) is handed to the
 * system, and is consumed even when no app takes it.
 */
public class CommonWebViewClient extends WebViewClient {
    protected final Context context;

    public CommonWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openExternally(context, url);
    }

    /**
     * Returns false for http(s) URLs, which the WebView should load itself.
     */
    public static boolean openExternally(Context context, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }
}
