// Stand-in for the Tencent X5 (TBS) SDK (com.tencent.smtt, not usable here: it loads the X5 core): a
// FrameLayout around an android.webkit.WebView, with the smtt clients and settings adapted to it.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

import java.util.Map;

public class WebView extends FrameLayout {
    private final android.webkit.WebView mWebView;
    private final WebSettings mSettings;
    private WebViewClient mClient = new WebViewClient();
    private WebChromeClient mChromeClient = new WebChromeClient();

    public WebView(Context context) { this(context, null); }

    public WebView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebView = new android.webkit.WebView(context);
        mSettings = new WebSettings(mWebView.getSettings());
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new SystemClient());
        mWebView.setWebChromeClient(new SystemChromeClient());
    }

    public WebSettings getSettings() { return mSettings; }
    public void setWebViewClient(WebViewClient client) { mClient = client != null ? client : new WebViewClient(); }
    public void setWebChromeClient(WebChromeClient client) { mChromeClient = client != null ? client : new WebChromeClient(); }
    public void loadUrl(String url) { mWebView.loadUrl(url); }
    public void loadUrl(String url, Map<String, String> headers) { mWebView.loadUrl(url, headers); }
    public void evaluateJavascript(String script, android.webkit.ValueCallback<String> resultCallback) { mWebView.evaluateJavascript(script, resultCallback); }
    public void addJavascriptInterface(Object object, String name) { mWebView.addJavascriptInterface(object, name); }
    public String getTitle() { return mWebView.getTitle(); }
    public void onPause() { mWebView.onPause(); }
    public void onResume() { mWebView.onResume(); }

    public void destroy() {
        removeView(mWebView);
        mWebView.destroy();
    }

    private final class SystemClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
            return mClient.shouldOverrideUrlLoading(WebView.this, request.getUrl().toString());
        }

        @Override public void onPageFinished(android.webkit.WebView view, String url) { mClient.onPageFinished(WebView.this, url); }

        @Override
        public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                mClient.onReceivedError(WebView.this, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
            }
        }
    }

    private final class SystemChromeClient extends android.webkit.WebChromeClient {
        @Override public void onProgressChanged(android.webkit.WebView view, int newProgress) { mChromeClient.onProgressChanged(WebView.this, newProgress); }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> callback, FileChooserParams params) {
            return mChromeClient.onShowFileChooser(WebView.this, callback::onReceiveValue, new WebChromeClient.FileChooserParams() {
                @Override public String[] getAcceptTypes() { return params.getAcceptTypes(); }
                @Override public boolean isCaptureEnabled() { return params.isCaptureEnabled(); }
                @Override public android.content.Intent createIntent() { return params.createIntent(); }
            });
        }
    }
}
