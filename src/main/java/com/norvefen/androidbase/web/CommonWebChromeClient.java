/*
 * Mirrors a WebView's load progress onto the ProgressBar given to setProgressBar. With no bar set,
 * only the base client's handling runs.
 */
package com.norvefen.androidbase.web;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Drives an optional progress bar from the page's load progress; hidden once loading completes.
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
