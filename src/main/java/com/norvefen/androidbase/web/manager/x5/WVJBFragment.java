package com.norvefen.androidbase.web.manager.x5;

import androidx.fragment.app.FragmentActivity;

import com.norvefen.androidbase.view.inter.InterToolbarActivity;

import wendu.webviewjavascriptbridge.x5.WVJBWebView;

/**
 * What the bridge handlers need from the fragment hosting an X5 web page.
 */
public interface WVJBFragment {

    WVJBWebView getWVJBWebView();

    void setRefreshEnabled(boolean enabled);

    WVJBHandlerManager getHandlerManager();

    FragmentActivity getFragmentActivity();

    InterToolbarActivity getToolbarActivity();
}
