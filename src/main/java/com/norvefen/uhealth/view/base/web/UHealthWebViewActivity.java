package com.norvefen.uhealth.view.base.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.norvefen.androidbase.web.ArgsBuilder;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.view.base.ToolbarActivity;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * Hosts a UHealthWebViewFragment (the page with the JS bridge) under the toolbar. Back walks the
 * page history first.
 */
public class UHealthWebViewActivity extends ToolbarActivity {

    public static final String DATA_URL = "url";
    public static final String DATA_TITLE = "title";

    public static void start(Context context, String url) {
        start(context, url, null);
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, UHealthWebViewActivity.class);
        intent.putExtra(DATA_URL, url);
        intent.putExtra(DATA_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initActivityView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        getLayoutInflater().inflate(R.layout.toolbar, root, true);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.content);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(DATA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (savedInstanceState == null) {
            String url = getIntent().getStringExtra(DATA_URL);
            // Relative paths are resolved against the app's host, as in WebViewActivity.
            if (url != null && url.startsWith("/")) {
                url = GlobalContext.getHost() + url;
            }
            Fragment fragment = new UHealthWebViewFragment();
            fragment.setArguments(new ArgsBuilder().setUrl(url).create());
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment, "web").commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("web");
        WVJBWebView webView = fragment instanceof UHealthWebViewFragment ? ((UHealthWebViewFragment) fragment).getWVJBWebView() : null;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
