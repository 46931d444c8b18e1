// Stand-in for the Tencent X5 (TBS) SDK (com.tencent.smtt, not usable here: it loads the X5 core): the settings of the wrapped android.webkit.WebView.
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int MIXED_CONTENT_COMPATIBILITY_MODE = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings settings) { s = settings; }

    public void setJavaScriptEnabled(boolean flag) { s.setJavaScriptEnabled(flag); }
    @SuppressWarnings("deprecation")
    public void setSaveFormData(boolean save) { s.setSaveFormData(save); }
    public void setCacheMode(int mode) { s.setCacheMode(mode); }
    /** The app cache is gone from the platform WebView; kept as a no-op. */
    public void setAppCachePath(String path) { }
    public void setAppCacheEnabled(boolean flag) { }
    public void setDomStorageEnabled(boolean flag) { s.setDomStorageEnabled(flag); }
    public void setUseWideViewPort(boolean use) { s.setUseWideViewPort(use); }
    public void setLoadWithOverviewMode(boolean overview) { s.setLoadWithOverviewMode(overview); }
    public void setMixedContentMode(int mode) { s.setMixedContentMode(mode); }
}
