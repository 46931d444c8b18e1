// Stand-in for the Tencent X5 (TBS) SDK (com.tencent.smtt, not usable here: it loads the X5 core): page callbacks of a smtt WebView.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) { return false; }
    public void onPageFinished(WebView view, String url) { }
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { }
}
