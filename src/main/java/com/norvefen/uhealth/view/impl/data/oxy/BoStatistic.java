/*
 * Shows blood-oxygen statistics: the newest SpO2 reading with its pulse, level, time and change
 * from the reading before, plus a chart and a measurement total for the range chosen by the radio
 * buttons. It observes three LiveData streams from BoStatisticsViewModel. onCheckChanged and
 * onResume ask the view model to load data for the range stored in mSelected. The chart is a
 * WebView page from the app assets: each new chart script is held in mPendingJs and the page is
 * reloaded, then onPageFinished runs the script and sets the no-data overlay from mTotal.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.blankj.utilcode.util.AppUtils;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.OxyData;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.statistics.BoStatisticsViewModel;

/**
 * Layout, options menu and title reach ToolbarActivity through getLayoutId, getMenuId and
 * getTitleId at the end of the class.
 */
public class BoStatistic extends ToolbarActivity {

    @BindView(R.id.radiogroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.textview_date)
    TextView mTextViewDate;
    @BindView(R.id.textview_value)
    TextView mTextViewValue;
    @BindView(R.id.textview_change)
    TextView mTextViewChange;
    @BindView(R.id.textview_level)
    TextView mTextViewLevel;
    @BindView(R.id.textview_pr_value)
    TextView mTextViewPr;
    @BindView(R.id.imageview)
    ImageView mImageView;
    @BindView(R.id.textview_total)
    TextView mTextViewTotal;
    @BindView(R.id.frequence_nodata)
    FrameLayout mFreauenceNodata;
    @BindView(R.id.webview_frequence)
    WebView mWebViewFrequence;
    @BindView(R.id.progressbar_frequence)
    ProgressBar mProgressBarFrequency;

    private BoStatisticsViewModel mBoStatisticsViewModel;

    /**
     * Id of the checked range button. It is 0 until a button is checked, and then onResume's
     * switch matches no case and requests no range data.
     */
    private int mSelected;
    /**
     * Latest measurement total. onPageFinished reads it to set the no-data overlay, because a
     * total can arrive while the chart page is still reloading.
     */
    private int mTotal;
    /**
     * Latest chart script from getFrequence, run by onPageFinished once the reloaded page is ready.
     */
    private String mPendingJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on each resume, together with the level counts and the measure count for the
        // range in mSelected.
        mBoStatisticsViewModel.getLastTwoData();
        // Same range dispatch as in onCheckChanged; a new range has to be added to both switches.
        switch (mSelected) {
            case R.id.radiobutton_last_week:
                mBoStatisticsViewModel.getCountByLevelLastWeek(this);
                mBoStatisticsViewModel.getMeasureCountLastWeek();
                break;
            case R.id.radiobutton_last_month:
                mBoStatisticsViewModel.getCountByLevelLastMonth(this);
                mBoStatisticsViewModel.getMeasureCountLastMonth();
                break;
            case R.id.radiobutton_last_quarter:
                mBoStatisticsViewModel.getCountByLevelLastQuarter(this);
                mBoStatisticsViewModel.getMeasureCountLastQuarter();
                break;
        }
    }

    private void initView() {
        // Remote WebView debugging follows the app's debug flag, so it is on only in debug builds.
        WebView.setWebContentsDebuggingEnabled(AppUtils.isAppDebug());
        initWebView(mWebViewFrequence);
        // First load of the chart page. The progress bar shows until onPageFinished, which has no
        // script to run yet because mPendingJs is still null.
        mWebViewFrequence.loadUrl("file:///android_asset/bo-total.html");
        // Checking the first button fires onCheckChanged, which stores its id in mSelected and
        // requests that range.
        mRadioGroup.check(mRadioGroup.getChildAt(0).getId());
    }

    private void initViewModel() {
        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        mBoStatisticsViewModel = new ViewModelProvider(this).get(BoStatisticsViewModel.class);
        mBoStatisticsViewModel.getRecent().observe(this, list -> {
            // A null or empty list leaves the previously shown values unchanged.
            if (list != null && list.size() > 0) {
                OxyData last = list.get(0);
                // Index 0 is taken as the newest reading and index 1 as the one before it, and a
                // change is shown only when both exist. Example: 97 then 95 gives change 2, shown
                // as ↑2.
                if (list.size() > 1) {
                    OxyData prev = list.get(1);
                    int change = last.getSpo2() - prev.getSpo2();
                    setValueChange(mTextViewChange, change);
                    mTextViewChange.setVisibility(View.VISIBLE);
                } else {
                    mTextViewChange.setVisibility(View.GONE);
                }
                mTextViewValue.setText(last.getSpo2()+"");
                // The level code picks both the label text and the background drawable through
                // getBackgroundResource.
                String spo2Level = CommonUtil.getBoLevel(last.getSpo2());
                int prValue = last.getHeartRate();
                mTextViewPr.setText(prValue+"");
                mTextViewLevel.setText(CommonUtil.getBoLevelResource(spo2Level));
                mImageView.setBackgroundResource(getBackgroundResource(spo2Level));
                mTextViewDate.setText(DateUtil.formatYMDHM(last.getMeasureTime()));
            }
        });
        mBoStatisticsViewModel.getFrequence().observe(this, js -> {
            // Each update reloads the page to start from a fresh chart. The script runs when the
            // page has finished loading.
            mPendingJs = js;
            mWebViewFrequence.loadUrl("file:///android_asset/bo-total.html");
        });
        mBoStatisticsViewModel.getTotal().observe(this, total -> {
            mTotal = total;
            // The overlay is set here for a zero total and set again in onPageFinished once a
            // reloaded page is ready.
            if (total == 0) {
                mFreauenceNodata.setVisibility(View.VISIBLE);
            } else {
                mFreauenceNodata.setVisibility(View.GONE);
            }
            mTextViewTotal.setText(getString(R.string.total_format, total));
        });

    }

    /**
     * Called for both the newly checked and the newly unchecked button. The checked one becomes
     * mSelected, starts the loads for its range and is enlarged to 14 sp. The unchecked one goes
     * back to 12 sp.
     */
    @OnCheckedChanged({R.id.radiobutton_last_week, R.id.radiobutton_last_month, R.id.radiobutton_last_quarter})
    public void onCheckChanged(CompoundButton button, boolean checked) {
        if (checked) {
            mSelected = button.getId();
            switch (button.getId()) {
                case R.id.radiobutton_last_week:
                    mBoStatisticsViewModel.getCountByLevelLastWeek(this);
                    mBoStatisticsViewModel.getMeasureCountLastWeek();
                    break;
                case R.id.radiobutton_last_month:
                    mBoStatisticsViewModel.getCountByLevelLastMonth(this);
                    mBoStatisticsViewModel.getMeasureCountLastMonth();
                    break;
                case R.id.radiobutton_last_quarter:
                    mBoStatisticsViewModel.getCountByLevelLastQuarter(this);
                    mBoStatisticsViewModel.getMeasureCountLastQuarter();
                    break;
            }
            button.setTextSize(14);
        } else {
            button.setTextSize(12);
        }
    }

    /**
     * Zero counts as a rise: a change of 0 shows ↑0, and -3 shows ↓3.
     */
    private void setValueChange(TextView textView, int value) {
        if (value >= 0) {
            textView.setText("↑" + Math.abs(value));
        } else {
            textView.setText("↓" + Math.abs(value));
        }
    }

    /**
     * Code "0" maps to the normal background and "1" to slight. Every other code, including
     * unexpected ones, maps to heavy.
     */
    private int getBackgroundResource(String bpCode) {
        switch (bpCode) {
            case "0":
                return R.drawable.ic_measure_background_normal;
            case "1":
                return R.drawable.ic_measure_background_slight;
            default:
                return R.drawable.ic_measure_background_heavy;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar covers the page from the start of each load until
                // onPageFinished.
                mProgressBarFrequency.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBarFrequency.setVisibility(View.GONE);
                // mPendingJs is not cleared after it runs, so the last script runs again on any
                // later reload of the page.
                if (mPendingJs != null) {
                    view.evaluateJavascript(mPendingJs, null);
                }
                if (mTotal == 0) {
                    mFreauenceNodata.setVisibility(View.VISIBLE);
                } else {
                    mFreauenceNodata.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opens this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BoStatistic.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The history item opens BoHistory, and the super call still runs for every item.
        if (item.getItemId() == R.id.action_history) {
            BoHistory.start(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bo_statistics;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_statistics;
    }

    @Override
    protected int getTitleId() {
        return R.string.bo;
    }
}
