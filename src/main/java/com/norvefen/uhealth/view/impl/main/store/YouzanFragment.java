/*
 * Shop page shown in a YouzanBrowser inside a pull-to-refresh layout. onViewCreated reads the
 * arguments, sets up the web client and loads the shop address; the refresh gesture reloads it,
 * and onDestroyView destroys the browser.
 */
package com.norvefen.uhealth.view.impl.main.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.youzan.androidsdk.basic.YouzanBrowser;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.network.HostSettings;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.base.web.UHealthWebViewActivity;

/**
 * 商城（有赞店铺页）。The shop address comes from the "url" argument or the "youzan.store" setting;
 * with "loadNewActivity" set, links tapped in the shop open in a new web page screen.
 */
public class YouzanFragment extends BKFragment {

    private YouzanBrowser mBrowser;
    private SwipeRefreshLayout mSwipe;
    private String mUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_youzan, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        boolean loadNewActivity = args != null && args.getBoolean("loadNewActivity");
        // An explicit "url" argument wins; otherwise the setting is used, and its empty default
        // makes load do nothing.
        mUrl = args != null && args.getString("url") != null ? args.getString("url") : HostSettings.get("youzan.store", "");
        mBrowser = view.findViewById(R.id.view);
        mSwipe = view.findViewById(R.id.swipe);
        mBrowser.getSettings().setJavaScriptEnabled(true);
        mBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Links go to a new screen only when loadNewActivity is set and they start with
                // "http", which covers https too; everything else loads in this browser.
                if (loadNewActivity && url.startsWith("http")) {
                    UHealthWebViewActivity.start(getContext(), url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Ends the spinner for both pull-to-refresh and the first load.
                mSwipe.setRefreshing(false);
            }
        });
        mSwipe.setOnRefreshListener(() -> {
            // Before any page has loaded there is nothing to reload, so the stored address is
            // loaded instead.
            if (TextUtils.isEmpty(mBrowser.getUrl())) {
                load();
            } else {
                mBrowser.reload();
            }
        });
        load();
    }

    private void load() {
        if (TextUtils.isEmpty(mUrl)) {
            // Without an address the spinner is stopped here, since no page will finish to stop
            // it.
            mSwipe.setRefreshing(false);
            return;
        }
        mBrowser.loadUrl(mUrl);
    }

    @Override
    public void onDestroyView() {
        if (mBrowser != null) {
            // The browser is destroyed and cleared along with the view; a later onViewCreated
            // finds a new one.
            mBrowser.destroy();
            mBrowser = null;
        }
        super.onDestroyView();
    }
}
