/*
 * Shows body-fat statistics in a fragment: the average BMI on a color bar, a chart of per-level
 * counts in a local HTML page inside a WebView, and the total and second-level counts as text. The
 * BfHistoryViewModel is scoped to the host activity and is fetched in onAttach. onViewCreated
 * first starts the page load and shows the spinner, then observes the two LiveData streams and
 * asks for the data. Chart data can arrive before the page has finished, so mPageLoaded and
 * mPendingScript pass the latest setData call from the observer to onPageFinished. setLoading is
 * the only place that switches between the spinner, chart and empty states.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.BodyFatUtil;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.widget.ColorBar;
import com.norvefen.uhealth.vm.data.BfHistoryViewModel;

public class BodyFatStatistics extends BKFragment {
    @BindView(R.id.color_bar_bmi)
    ColorBar mBarBmi;
    @BindView(R.id.webview_frequence)
    WebView mWebFrequency;
    @BindView(R.id.progressbar_frequency)
    ProgressBar mFrequencyProgress;
    @BindView(R.id.text_empty)
    TextView mEmptyView;
    @BindView(R.id.textview_all_value)
    TextView mTotal;
    @BindView(R.id.textview_normal_value)
    TextView mNormal;
    @BindView(R.id.group_data)
    ViewGroup mDataGroup;

    /**
     * Scoped to the activity, so every fragment that asks the same activity for BfHistoryViewModel
     * shares this instance and its LiveData.
     */
    private BfHistoryViewModel vm;
    /**
     * Set false for each new page load and true by onPageFinished; until then, scripts are parked
     * rather than run.
     */
    private boolean mPageLoaded;
    /**
     * Holds only the most recent setData call made before the page finished, so an older one is
     * overwritten by a newer one.
     */
    private String mPendingScript;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        vm = new ViewModelProvider(getActivity()).get(BfHistoryViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fat_statistics, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first, because it resets mPageLoaded and mPendingScript that the
        // observers set up in initViewModel write to.
        initView();
        initViewModel();
    }

    private void initView() {
        mBarBmi.setFragments(BodyFatUtil.Standards.bmi,
                CommonUtil.getColorArray(getResources().getStringArray(R.array.bmi_color)));
        initWebView(mWebFrequency);
        // Reset on every view creation, since a recreated view gets a fresh WebView whose page has
        // not loaded yet.
        mPageLoaded = false;
        mPendingScript = null;
        mWebFrequency.loadUrl("file:///android_asset/bf-total.html");
        // Starts in the loading state: spinner shown, chart invisible, empty text hidden.
        setLoading(true, false);
    }

    private void initViewModel() {
        // Example: levels [2,5,1] sum to 8, so "8" goes to the total view, "5" (levels[1]) to the
        // second view, and setData([2,5,1]) is run. The array needs at least two entries for
        // levels[1].
        vm.getLevelLiveData().observe(getViewLifecycleOwner(), levels -> {
            int total = 0;
            for (int value : levels) {
                total += value;
            }

            if (total > 0) {
                // setData lives in the loaded page. The call is held until onPageFinished.
                // JSON.toJSON turns the int array into a JSON array, so the script becomes
                // e.g. setData([2,5,1]).
                String script = "javascript:setData(" + JSON.toJSON(levels) + ")";
                if (mPageLoaded) {
                    drawFrequency(script);
                } else {
                    mPendingScript = script;
                }
            } else {
                // Dropping any parked script keeps a later onPageFinished from drawing data older
                // than this empty result.
                mPendingScript = null;
                setLoading(false, true);
            }
            mTotal.setText(String.valueOf(total));
            mNormal.setText(String.valueOf(levels[1]));
        });

        vm.getAvgBmiLiveData().observe(getViewLifecycleOwner(), bmi -> {
            // "%.1f" rounds to one decimal, e.g. 23.46 becomes "23.5", using the default locale's
            // decimal separator.
            mBarBmi.setDisplayText(String.format("%.1f", bmi));
            mBarBmi.setValue(bmi);
        });
        // Only starts the load; results come back through the two observers above.
        vm.getStatData();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebFrequency.onResume();
    }

    /**
     * Switches to the chart state before running the script; the null callback means the script's
     * return value is ignored.
     */
    private void drawFrequency(String script) {
        setLoading(false, false);
        mWebFrequency.evaluateJavascript(script, null);
    }

    /**
     * The three call patterns are (true,false) for loading, (false,false) for chart and
     * (false,true) for empty. INVISIBLE, unlike GONE, keeps the WebView's layout space.
     */
    private void setLoading(boolean loading, boolean empty) {
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mDataGroup.setVisibility(empty ? View.GONE : View.VISIBLE);
        mWebFrequency.setVisibility((loading || empty) ? View.INVISIBLE : View.VISIBLE);
        mFrequencyProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must be on, or the setData call sent from the observer does nothing.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mFrequencyProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mFrequencyProgress.setVisibility(View.GONE);
                // Set before draining the queue so any later observer call draws straight away
                // instead of parking.
                mPageLoaded = true;
                if (mPendingScript != null) {
                    // Cleared before drawing, so the same script is not run a second time on a
                    // later page finish.
                    String script = mPendingScript;
                    mPendingScript = null;
                    drawFrequency(script);
                }
            }
        });
    }
}
