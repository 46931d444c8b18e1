/*
 * Mirrors an X5 WebView's load progress onto the ProgressBar given to setProgressBar. With no bar
 * set, only the base client's handling runs.
 */
package com.norvefen.androidbase.web.x5;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 counterpart of the common chrome client: drives an optional progress bar.
 */
public class CommonWebChromeClient extends WebChromeClient {
    protected final Context context;
    private ProgressBar progressBar;

    public CommonWebChromeClient(Context context) {
        this.context = context;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // At 100 the bar is hidden. Any lower value, such as the first report of a new load,
            // shows it again.
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
