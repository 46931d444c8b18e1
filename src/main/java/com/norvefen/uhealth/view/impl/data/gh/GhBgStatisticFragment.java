/*
 * Shows statistics for the date range held in a view model shared with the activity: the total and
 * normal measurement counts, an average shown in a local HTML page, and a pie chart of counts per
 * level. The requests run as a chain of observers. A new range requests the total, and a nonzero
 * total requests the normal count. The normal count requests the average, and a nonempty average
 * requests the counts by level and loads the page. mDateStart and mDateEnd hold the range, so each
 * later request in the chain queries the same dates.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.data.GHBgHistoryViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GhBgStatisticFragment extends BKFragment {
    @BindView(R.id.nodata)
    FrameLayout mNodata;
    @BindView(R.id.textview_all_value)
    TextView mTextViewAllValue;
    @BindView(R.id.textview_normal_value)
    TextView mTextViewNormalValue;
    @BindView(R.id.piechart)
    PieChart mPieChart;
    @BindView(R.id.webview_average)
    WebView mWebViewAverage;

    private GHBgHistoryViewModel mBgHistoryViewModel;
    /**
     * Both bounds start at the current time and are written only by the date range observer, so
     * each request reads the most recently delivered range.
     */
    private Date mDateStart = new Date();
    private Date mDateEnd = new Date();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bg_statistics, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        initView();
    }

    private void initView() {
        // WebView content debugging is turned on only in debug builds, and the setting covers
        // every WebView in the app process.
        WebView.setWebContentsDebuggingEnabled(AppUtils.isAppDebug());
        initWebView(mWebViewAverage);
        mPieChart.setRenderer(new PieChartRenderer(mPieChart, mPieChart.getAnimator(), mPieChart.getViewPortHandler()));
    }

    /**
     * 初始化ViewModel
     */
    private void initViewModel() {
        mBgHistoryViewModel = new ViewModelProvider(getActivity()).get(GHBgHistoryViewModel.class);
        mBgHistoryViewModel.getDateRange().observe(getViewLifecycleOwner(), dateMap -> {
            mDateStart = dateMap.get("startDate");
            mDateEnd = dateMap.get("endDate");
            mBgHistoryViewModel.getTotalCountBetween(mDateStart, mDateEnd);
        });
        mBgHistoryViewModel.getAverage().observe(getViewLifecycleOwner(), content -> {
            // A null or empty script is ignored, which leaves both the page and the level counts
            // untouched.
            if (!TextUtils.isEmpty(content)) {
                mBgHistoryViewModel.getCountByLevel(mDateStart, mDateEnd);
                mWebViewAverage.loadUrl("file:///android_asset/bg-avg.html");
                // The page is loaded again for each average, and the script runs 1000 ms after
                // loadUrl, so the asset page has had that time to load before content is evaluated
                // as JavaScript.
                mWebViewAverage.postDelayed(() -> {
                    // The binding's unbind sets this field to null, so the delayed task checks it
                    // before use.
                    if (mWebViewAverage != null) {
                        mWebViewAverage.evaluateJavascript(content, null);
                    }
                }, 1000);
            }
        });
        mBgHistoryViewModel.getFrequence().observe(getViewLifecycleOwner(), mPieEntries -> {
            if (mPieEntries != null && mPieEntries.size() != 0) {
                showPieChart(mPieEntries);//展示饼状图
            }
        });
        mBgHistoryViewModel.getTotal().observe(getViewLifecycleOwner(), allCount -> {
            // A zero total shows the no-data overlay and ends the chain for that range, so no
            // normal count, average or chart is requested, and the total label keeps its earlier
            // text.
            if (allCount != 0) {
                mNodata.setVisibility(View.GONE);
                mTextViewAllValue.setText("" + allCount);
                mBgHistoryViewModel.getNormalMeasureCountBetween(mDateStart, mDateEnd);
            } else {
                mNodata.setVisibility(View.VISIBLE);
            }
        });
        mBgHistoryViewModel.getNormal().observe(getViewLifecycleOwner(), normalCount -> {
            mTextViewNormalValue.setText("" + normalCount);
            mBgHistoryViewModel.getAverageData(getContext(), mDateStart, mDateEnd);
        });
    }

    /**
     * 初始化WebView
     *
     * @param webView WebView
     */
    private void initWebView(final WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // A wide viewport in overview mode scales the page to the view width, and JavaScript must
        // be enabled for evaluateJavascript to run the average script.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    /**
     * 展示饼状图
     *
     * @param pieEntries 数据源
     */
    private void showPieChart(List<PieEntry> pieEntries) {
        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        // Colors are applied to slices by entry index in the order bg_low, bg_normal, bg_high,
        // bg_exterme_high, so the entries must arrive in that order. Value labels use the same
        // colors.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.bg_low));
        colors.add(getResources().getColor(R.color.bg_normal));
        colors.add(getResources().getColor(R.color.bg_high));
        colors.add(getResources().getColor(R.color.bg_exterme_high));
        dataSet.setColors(colors);
        dataSet.setValueTextColors(colors);
        dataSet.setUsingSliceColorAsValueLineColor(true);
        dataSet.setValueLinePart1Length(0.5f);
        PieData pieData = new PieData(dataSet);
        mPieChart.setTransparentCircleRadius(0f);
        mPieChart.setRotationAngle(-15f);
        dataSet.setValueLinePart1OffsetPercentage(80);
        // Values are drawn outside their slices on lines in the slice color, with the first
        // segment at half length starting at 80 percent of the radius.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(1);
        dataSet.setHighlightEnabled(true);//设置选中时扇区突出
        mPieChart.getLegend().setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        mPieChart.setExtraOffsets(18, 18, 18, 18);
        mPieChart.setDescription(description);
        mPieChart.setRotationEnabled(false);
        mPieChart.setTransparentCircleRadius(70f);
        mPieChart.setTransparentCircleAlpha(255);
        mPieChart.setHighlightPerTapEnabled(false);
        mPieChart.animateY(1000);
        mPieChart.setDrawEntryLabels(true);
        mPieChart.setDrawCenterText(false);
        pieData.setDrawValues(true);
        // Labels show the value truncated to an int followed by 次, e.g. 3.7 gives 3次, and NaN or
        // infinite values show nothing.
        pieData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                if (Float.isNaN(value) || Float.isInfinite(value)) {
                    return "";
                }
                return (int) value + "次";
            }
        });
        pieData.setValueTextSize(14f);
        //将设置绑定到图标控件上
        mPieChart.setData(pieData);
        mPieChart.postInvalidate();
    }
}
