package com.norvefen.androidbase.web.x5;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 counterpart of the common view client: non-http(s) schemes go to the system.
 */
public class CommonWebViewClient extends WebViewClient {
    protected final Context context;

    public CommonWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return com.norvefen.androidbase.web.CommonWebViewClient.openExternally(context, url);
    }
}
