/*
 * Registers four named handlers on an X5 bridge WebView that the page's JavaScript can call. Each
 * reaches the host through the WVJBFragment given to the constructor. init must run on a WebView
 * before the page calls these names.
 */
package com.norvefen.androidbase.web.manager.x5;

import android.content.res.Resources;
import android.graphics.Color;

import com.norvefen.androidbase.tool.DensityUtil;

import wendu.webviewjavascriptbridge.x5.WVJBWebView;

/**
 * The page-facing handlers of an X5 web page: title, title bar colour, status bar height and
 * pull-to-refresh.
 */
public class WVJBHandlerManager {

    private final WVJBFragment fragment;

    public WVJBHandlerManager(WVJBFragment fragment) {
        this.fragment = fragment;
    }

    public void init(WVJBWebView webView) {
        webView.registerHandler("setTitle", (title, callback) -> {
            if (fragment.getToolbarActivity() != null) {
                // String.valueOf turns a null payload into the title "null".
                fragment.getToolbarActivity().setTopTitle(String.valueOf(title));
            }
        });
        webView.registerHandler("setTitleBarColor", (color, callback) -> {
            if (fragment.getToolbarActivity() != null && fragment.getToolbarActivity().getToolbar() != null) {
                try {
                    // The page sends the colour without '#', so "ff0000" becomes #ff0000. Eight
                    // hex digits are read as AARRGGBB.
                    fragment.getToolbarActivity().getToolbar().setBackgroundColor(Color.parseColor("#" + color));
                } catch (IllegalArgumentException ignored) {
                    // unrecognised colour: keep the current title bar colour
                }
            }
        });
        webView.registerHandler("getStatusBarHeight", (data, callback) -> callback.onResult(getStatusBarHeight()));
        // Only a Boolean true enables refresh. Any other payload, including the string "true",
        // disables it.
        webView.registerHandler("setPullRefresh", (data, callback) -> fragment.setRefreshEnabled(Boolean.TRUE.equals(data)));
    }

    private int getStatusBarHeight() {
        Resources resources = fragment.getFragmentActivity().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Uses DensityUtil.dip2px(24) when the platform status_bar_height dimen is missing. The
        // pixel value then goes through DensityUtil.px2dp before it reaches the page's callback.
        int px = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : DensityUtil.dip2px(fragment.getFragmentActivity(), 24);
        return DensityUtil.px2dp(fragment.getFragmentActivity(), px);
    }
}
