/*
 * Shows statistics of measurements over a date range chosen elsewhere: a total count, a normal
 * count, a pie chart of counts by level and an average panel drawn in a WebView. All data comes
 * from a BgHistoryViewModel scoped to the host activity, so it is shared with other screens of
 * that activity. Requests are chained through LiveData observers. A new range requests the total,
 * a non-zero total requests the normal count, the normal count requests the average, and a
 * non-empty average requests counts by level. Frequency entries, when present, are drawn as the
 * pie chart.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.norvefen.uhealth.vm.data.BgHistoryViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BgStatistic extends BKFragment{

    @BindView(R.id.piechart)
    PieChart mPieChart;
    @BindView(R.id.nodata)
    FrameLayout mNodata;
    @BindView(R.id.textview_all_value)
    TextView mTextViewAllValue;
    @BindView(R.id.textview_normal_value)
    TextView mTextViewNormalValue;
    @BindView(R.id.webview_average)
    WebView mWebViewAverage;

    private BgHistoryViewModel mBgHistoryViewModel;
    /**
     * Both fields default to now until the first range arrives; the later observers read them, so
     * each request uses whichever range was last delivered.
     */
    private Date mDateStart = new Date();
    private Date mDateEnd = new Date();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes of the layout's root element are not applied
        // against a container.
        return inflater.inflate(R.layout.fragment_bg_statistics, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers use getViewLifecycleOwner, so they stop when this fragment's view is destroyed
        // and are registered again for each new view.
        initViewModel();
        initView();
    }

    private void initView(){
        // WebView content debugging is a process-wide static setting, turned on here only in debug
        // builds.
        WebView.setWebContentsDebuggingEnabled(AppUtils.isAppDebug());

        initWebView(mWebViewAverage);

        // Installs a fresh PieChartRenderer built from the chart's own animator and viewport
        // handler.
        mPieChart.setRenderer(new PieChartRenderer(mPieChart,
                mPieChart.getAnimator(), mPieChart.getViewPortHandler()));

    }
    private void initViewModel(){
        mBgHistoryViewModel = new ViewModelProvider(getActivity()).get(BgHistoryViewModel.class);
        // dates is read by the keys startDate and endDate, and a missing key yields null. Each new
        // range requests only the total, and the observers below continue the chain.
        mBgHistoryViewModel.getDateRange().observe(getViewLifecycleOwner(), dates ->{
            mDateStart = dates.get("startDate");
            mDateEnd = dates.get("endDate");
            mBgHistoryViewModel.getTotalCountBetween(mDateStart, mDateEnd);
        });

        mBgHistoryViewModel.getAverage().observe(getViewLifecycleOwner(), data ->{
            // A null or empty average skips both the level-count request and the page load.
            if(!TextUtils.isEmpty(data)){
                mBgHistoryViewModel.getCountByLevel(mDateStart, mDateEnd);

                // The page reloads on every new average, and data runs as a JavaScript snippet
                // after a fixed 1000 ms delay, not on a load event; the null check covers the view
                // being unbound during the wait.
                mWebViewAverage.loadUrl("file:///android_asset/bg-avg.html");
                mWebViewAverage.postDelayed(()->{
                    if(mWebViewAverage!=null){
                        mWebViewAverage.evaluateJavascript(data, null);
                    }
                }, 1000);
            }
        });

        mBgHistoryViewModel.getFrequence().observe(getViewLifecycleOwner(), entries -> {
            // A null or empty list leaves the chart as it was.
            if(entries!=null && entries.size()!=0) {
                showPieChart(entries);
            }
        });
        mBgHistoryViewModel.getTotal().observe(getViewLifecycleOwner(), total -> {
            // A total of zero shows the no-data overlay and ends the chain, so no normal count,
            // average or level count is requested for that range.
            if(total!=0){
                mNodata.setVisibility(View.GONE);
                mTextViewAllValue.setText(total+"");
                mBgHistoryViewModel.getNormalMeasureCountBetween(mDateStart, mDateEnd);
            }else{
                mNodata.setVisibility(View.VISIBLE);
            }
        });

        mBgHistoryViewModel.getNormal().observe(getViewLifecycleOwner(), count ->{
            // The normal count is shown as a raw number, and then the average is requested for the
            // same range.
            mTextViewNormalValue.setText(count+"");
            mBgHistoryViewModel.getAverageData(getContext(), mDateStart, mDateEnd);
        });

    }

    private void initWebView(WebView webView){
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must be on because the average is delivered through evaluateJavascript.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        //垂直滚动条不显示
        webView.setVerticalScrollBarEnabled(false);
        //水平滚动条不显示
        webView.setHorizontalScrollBarEnabled(false);

    }

    /**
     * Colors are given in the order low, normal, high, extremely high, so entry i gets color i;
     * with more than four entries the colors wrap around, so a fifth entry reuses the low color.
     */
    private void showPieChart(List<PieEntry> entries){


        PieDataSet dataSet = new PieDataSet(entries, "");
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(getResources().getColor(R.color.bg_low));
        colors.add(getResources().getColor(R.color.bg_normal));
        colors.add(getResources().getColor(R.color.bg_high));
        colors.add(getResources().getColor(R.color.bg_exterme_high));

        dataSet.setColors(colors);


        dataSet.setValueTextColors(colors);
        dataSet.setUsingSliceColorAsValueLineColor(true);
        dataSet.setValueLinePart1Length(0.5f);
        PieData data = new PieData(dataSet);

        mPieChart.setTransparentCircleRadius(0.0f);
        mPieChart.setRotationAngle(-15);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(1f);

        dataSet.setHighlightEnabled(true);

        mPieChart.getLegend().setEnabled(false);

        Description description = new Description();
        description.setEnabled(false);
        mPieChart.setExtraOffsets(18f, 18f, 18f, 18f);
        mPieChart.setDescription(description);

        mPieChart.setRotationEnabled(false);

        // The radius of 70 replaces the 0 set earlier, and alpha 255 draws that circle fully
        // opaque.
        mPieChart.setTransparentCircleRadius(70.0f);
        mPieChart.setTransparentCircleAlpha(255);
        mPieChart.setHighlightPerTapEnabled(false);
        mPieChart.animateY(1000);
        mPieChart.setDrawEntryLabels(true);
        mPieChart.setDrawCenterText(false);

        data.setDrawValues(true);
        // Values are shown as whole counts followed by 次, so 3.7 becomes 3次; NaN or infinite
        // values show nothing.
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                if (Float.isNaN(value) || Float.isInfinite(value)) {
                    return "";
                }

                return (int)value + "次";
            }
        });
        data.setValueTextSize(14);

        // setData replaces any earlier chart data, and postInvalidate asks for a redraw so the new
        // slices appear with the 1000 ms Y animation.
        mPieChart.setData(data);
        mPieChart.postInvalidate();
    }


}
