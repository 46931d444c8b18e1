/*
 * Shows blood pressure statistics for the date range held in an activity-scoped
 * BpHistoryViewModel: total and normal reading counts in text views, and two charts drawn by local
 * HTML pages in web views. Data flows as a chain of observers. A new date range requests the total
 * count, a positive total requests the normal count, and that requests the average data. The
 * average and frequency results arrive as JavaScript that runs in the matching page. All steps
 * share the start and end dates, which hold the current time until the first range arrives.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.data.BpHistoryViewModel;

import java.util.Date;
import java.util.Map;

public class BpStatistic extends BKFragment {
    private BpHistoryViewModel mBpHistoryViewModel;
    @BindView(R.id.webview_frequence)
    WebView mWebViewFrequence;
    @BindView(R.id.webview_average)
    WebView mWebViewAverage;
    @BindView(R.id.nodata)
    FrameLayout mNodata;
    @BindView(R.id.textview_all_value)
    TextView mTextViewTotal;
    @BindView(R.id.textview_normal_value)
    TextView mTextViewNormal;

    /**
     * Written by the date range observer and read by every later request in the chain.
     */
    private Date mDateStart = new Date();
    private Date mDateEnd = new Date();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's XML layout params are not resolved against a container
        // here.
        return inflater.inflate(R.layout.fragment_bp_statistics, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        initView();
    }

    private void initView() {
        // Remote debugging of every web view in the process follows the app's debug flag; this
        // setting is process wide.
        WebView.setWebContentsDebuggingEnabled(AppUtils.isAppDebug());
        initWebView(mWebViewFrequence);
        initWebView(mWebViewAverage);
    }

    private void initViewModel() {
        // Scoped to the activity, so sibling screens share the same instance and date range.
        mBpHistoryViewModel = new ViewModelProvider(getActivity())
                .get(BpHistoryViewModel.class);
        LiveData<Map<String, Date>> dateLiveData = mBpHistoryViewModel.getDateRange();
        // Observers tied to the view lifecycle are removed when the view is destroyed, so they do
        // not fire into cleared views.
        dateLiveData.observe(getViewLifecycleOwner(), dateRange -> {
            mDateStart = dateRange.get("startDate");
            mDateEnd = dateRange.get("endDate");
            // First link of the chain; the total count observer below continues it.
            mBpHistoryViewModel.getTotalCountBetween(mDateStart, mDateEnd);
        });
        // Each new script reloads the page and runs the script about one second later. The null
        // check skips the script if the views were unbound in the meantime.
        mBpHistoryViewModel.getFrequence().observe(getViewLifecycleOwner(), script -> {
            mWebViewFrequence.loadUrl("file:///android_asset/bp-total.html");
            // give the page time to load before running the chart script
            mWebViewFrequence.postDelayed(() -> {
                if(mWebViewFrequence != null) {
                    mWebViewFrequence.evaluateJavascript(script, null);
                }
            }, 1000L);
        });
        mBpHistoryViewModel.getAverage().observe(getViewLifecycleOwner(), script -> {
            // Level counts are requested for the same range before the average chart is drawn.
            mBpHistoryViewModel.getCountByLevel(getContext(), mDateStart, mDateEnd);
            mWebViewAverage.loadUrl("file:///android_asset/bp-avg.html");
            mWebViewAverage.postDelayed(() -> {
                if(mWebViewAverage != null) {
                    mWebViewAverage.evaluateJavascript(script, null);
                }
            }, 1000L);
        });
        mBpHistoryViewModel.getTotal().observe(getViewLifecycleOwner(), total -> {
            // With zero readings the no-data overlay is shown and the chain stops, leaving counts
            // and charts unchanged. Example: a total of 12 shows "12" and asks for the normal
            // count.
            if(total > 0) {
                mNodata.setVisibility(View.GONE);
                mTextViewTotal.setText(total + "");
                mBpHistoryViewModel.getNormalCountBetween(mDateStart, mDateEnd);
            } else {
                mNodata.setVisibility(View.VISIBLE);
            }
        });
        mBpHistoryViewModel.getTotalNormal().observe(getViewLifecycleOwner(), normal -> {
            mTextViewNormal.setText(normal + "");
            // Average data is requested only after the normal count arrives, which keeps the
            // requests in sequence.
            mBpHistoryViewModel.getAverageData(getContext(), mDateStart, mDateEnd);
        });
    }

    /**
     * JavaScript must be enabled, or the chart scripts passed to evaluateJavascript will not run.
     */
    private void initWebView(WebView webView) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //适应屏幕
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);  //是否允许使用js
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webView.setVerticalScrollBarEnabled(false);  //不允许纵向滚动条
        webView.setHorizontalScrollBarEnabled(false);  //不允许横向滚动条
    }
}
