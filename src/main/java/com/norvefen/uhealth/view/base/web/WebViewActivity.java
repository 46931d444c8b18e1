/*
 * Shows a web page inside the app. The toolbar title follows the page title, and a close view
 * appears once in-page navigation has history. The URL comes from the start intent, resolved
 * against the app host when it begins with "/", or from saved state, where it is the last finished
 * page. Back walks the WebView history and finishes only when there is nothing to go back to. The
 * WebView is paused, resumed and destroyed along with the activity.
 */
package com.norvefen.uhealth.view.base.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.view.base.TitleBaseActivity;

public class WebViewActivity extends TitleBaseActivity {

    public static final String DATA_URL = "url";
    private WebView webView;
    private TextView toolbarTitle;
    private TextView closeView;
    private Handler handler = new Handler();
    private String url;
    private ProgressBar progressBar;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(DATA_URL, url);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates the layout and calls the overridden setToolbar, so toolbarTitle
        // and closeView exist before any client callback uses them.
        super.onCreate(savedInstanceState);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        // JavaScript is on, form data is not saved and the HTTP cache is bypassed on every load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        CommonWebChromeClient webChromeClient = new CommonWebChromeClient(this);
        webChromeClient.setProgressBar(progressBar);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new CommonWebViewClient(this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                toolbarTitle.setText(view.getTitle());
                // Tracking the finished URL lets onSaveInstanceState restore the page the user
                // reached rather than the one first opened.
                WebViewActivity.this.url = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean intercept = super.shouldOverrideUrlLoading(view, url);
                // When the parent client does not intercept, the WebView loads the link itself and
                // gains history, so the close view is shown to allow leaving in one tap.
                if (!intercept) {
                    closeView.setVisibility(View.VISIBLE);
                }
                return intercept;
            }
        });

        if (savedInstanceState != null) {
            url = savedInstanceState.getString(DATA_URL);

        } else {
            // The intent extra must be non-null because resolveUrl calls startsWith on it.
            resolveUrl(getIntent().getStringExtra(DATA_URL));
        }
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        // The WebView resumes before the activity's super call; onPause mirrors this by pausing it
        // after super.
        webView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(DATA_URL, url);
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        // Needs R.id.toolbar in the webpage layout because getToolbar() is dereferenced directly.
        // toolbarTitle is the same view the base class fills with app_name.
        toolbarTitle = (TextView) getToolbar().findViewById(R.id.text_title);
        closeView = (TextView) getToolbar().findViewById(R.id.tv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webpage;
    }

    @Override
    protected int getTitleId() {
        return R.string.app_name;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }

    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
            // This check runs after goBack, so once the history is back at its first page the
            // close view is hidden again.
            if (!webView.canGoBack()) {
                closeView.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    // Relative paths are resolved against the app's host
    private void resolveUrl(String url) {
        // For example, "/news" becomes GlobalContext.getHost() + "/news"; any other value,
        // including a full http URL, is used unchanged.
        if (url.startsWith("/")) {
            this.url = GlobalContext.getHost() + url;
        } else {
            this.url = url;
        }
    }
}
