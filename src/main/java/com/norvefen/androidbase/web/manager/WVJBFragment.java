package com.norvefen.androidbase.web.manager;

import androidx.fragment.app.FragmentActivity;

import com.norvefen.androidbase.view.inter.InterToolbarActivity;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * What the bridge handlers need from the fragment hosting the web page.
 */
public interface WVJBFragment {

    WVJBWebView getWVJBWebView();

    void setRefreshEnabled(boolean enabled);

    WVJBHandlerManager getHandlerManager();

    FragmentActivity getFragmentActivity();

    InterToolbarActivity getToolbarActivity();
}
