/*
 * Shows statistics for the selected date range: a total count, a normal count, an average drawn by
 * a local HTML page in a WebView, and a pie chart of counts per level. The view model comes from
 * the host activity, and each step is requested from the observer of the step before it. A date
 * range asks for the total count. A non-zero total asks for the normal count. A normal count asks
 * for the average. A non-empty average asks for the per-level counts and reloads the page. The
 * per-level entries draw the chart. The date fields are state shared along this chain, so each
 * later request uses the most recent range.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.annotation.SuppressLint;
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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.vm.data.GuBgHistoryViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GuBgStatisticFragment extends BKFragment {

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

    private GuBgHistoryViewModel mBgHistoryViewModel;
    /**
     * Both dates default to the current time until the first date range arrives, and the date
     * observer overwrites them.
     */
    private Date mDateStart = new Date();
    private Date mDateEnd = new Date();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root element's layout_* attributes in the XML are not applied
        // against a container.
        return inflater.inflate(R.layout.fragment_bg_statistics,null,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LiveData only delivers once the view lifecycle is at least started, which comes after
        // this method returns. So initView has already set up the WebView and chart before any
        // observer touches them.
        initViewModel();
        initView();
    }

    private void initView(){
        // 允许调试WebView中的H5页面
        WebView.setWebContentsDebuggingEnabled(AppUtils.isAppDebug());
        initWebView(mWebViewAverage);

        // Installs a new PieChartRenderer built from the chart's own animator and viewport handler
        // in place of the current renderer.
        mPieChart.setRenderer(new PieChartRenderer(mPieChart, mPieChart.getAnimator(), mPieChart.getViewPortHandler()));

    }

    private void initViewModel() {
        // mBgHistoryViewModel 的创建，一定要是Activity和Fragment
        // 如果构造函数里有Application，则用AndroidViewModel
        // 如果没有Application，则用ViewModel
        mBgHistoryViewModel = new ViewModelProvider(getActivity()).get(GuBgHistoryViewModel.class);
        mBgHistoryViewModel.getDateRange().observe(getViewLifecycleOwner(), datemap ->{
            // Stored in fields because the observers further down read them for their own
            // requests.
            mDateStart = datemap.get("startDate");
            mDateEnd = datemap.get("endDate");
            // 获得时间段内统计数据的全部数目
            mBgHistoryViewModel.getTotalCountBetween(mDateStart,mDateEnd);

        });

        mBgHistoryViewModel.getAverage().observe(getViewLifecycleOwner(), str ->{

            // A null or empty average skips both the per-level request and the page load. So
            // without an average, the pie chart is never requested again.
            if(!TextUtils.isEmpty(str)) {
                // 获得时间段内按等级分的统计数目
                mBgHistoryViewModel.getCountByLevel(mDateStart, mDateEnd);

                // The page is reloaded for every new average, which resets any state the earlier
                // script left in it.
                mWebViewAverage.loadUrl("file:///android_asset/bg-avg.html");
                // Waits 1000 ms for the page to load before running the script. The null check
                // covers a view that was unbound in the meantime, because unbind sets this field
                // to null.
                mWebViewAverage.postDelayed(()->{
                    if(mWebViewAverage!=null) {
                        mWebViewAverage.evaluateJavascript(str, null);
                    }
                },1000);
            }
        });

        mBgHistoryViewModel.getFrequence().observe(getViewLifecycleOwner(), pieEntries ->{

            // A null or empty entry list leaves the chart as it was.
            if(pieEntries!=null && pieEntries.size() !=0) {
                showPieChart(pieEntries);
            }

        });

        mBgHistoryViewModel.getTotal().observe(getViewLifecycleOwner(), total ->{

            // A total of zero shows the no-data overlay and ends the chain, so neither the normal
            // count nor the average is requested. The count texts keep their earlier values.
            if(total!=0) {
                mNodata.setVisibility(View.GONE);
                mTextViewAllValue.setText(""+total);
                // 获得时间段内血糖正常的测试数目
                mBgHistoryViewModel.getNormalMeasureCountBetween(mDateStart,mDateEnd);
            }else{
                mNodata.setVisibility(View.VISIBLE);
            }
        });

        mBgHistoryViewModel.getNormal().observe(getViewLifecycleOwner(), normal ->{
            mTextViewNormalValue.setText(""+normal);
            // 获得时间段内全部血糖的平均值
            mBgHistoryViewModel.getAverageData(getContext(),mDateStart,mDateEnd);
        });

    }

    /**
     * Sets up the WebView for the average page, which needs JavaScript because the average arrives
     * as a script passed to evaluateJavascript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        //设置排版, 使页面内容自适应尺寸
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 支持页面viewport设定的宽度
        webSettings.setUseWideViewPort(true);
        // 缩小内容以适应屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        // 允许执行JS脚本
        webSettings.setJavaScriptEnabled(true);
        // 代表可以使用H5的LocalStorage()
        webSettings.setDomStorageEnabled(true);
        // 代表可以使用H5的离线应用
        webSettings.setAppCacheEnabled(true);

        webView.setVerticalScrollBarEnabled(false); //隐藏竖向滚动条
        webView.setHorizontalScrollBarEnabled(false);//隐藏横向滚动条

    }

    /**
     * Builds a pie data set from the entries and styles the chart. Colors are assigned by
     * position: the first entry is bg_low, then bg_normal, bg_high and bg_exterme_high. The chart
     * library reuses colors by index modulo the list size, so a fifth entry would be colored
     * bg_low again. The view model must therefore emit the entries in this order.
     */
    private void showPieChart(List<PieEntry> pieEntries){
        PieDataSet pieDataSet = new PieDataSet(pieEntries,"");
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.bg_low));
        colors.add(getResources().getColor(R.color.bg_normal));
        colors.add(getResources().getColor(R.color.bg_high));
        colors.add(getResources().getColor(R.color.bg_exterme_high));
        pieDataSet.setColors(colors);
        // Each value label uses its slice's color.
        pieDataSet.setValueTextColors(colors);

        pieDataSet.setUsingSliceColorAsValueLineColor(true);
        pieDataSet.setValueLinePart1Length(0.5f);
        PieData pieData = new PieData(pieDataSet);

        // 设置透明圆半径
        mPieChart.setTransparentCircleRadius(0);
        // 指针开始起点起始角度 这个角度是在3点钟方向为0的基础上做的变化
        mPieChart.setRotationAngle(-15);

        pieDataSet.setValueLinePart1OffsetPercentage(80.f);
        // Values are drawn outside the slices, with a line that starts at 80 percent of the
        // radius. The extra offsets of 18 on each side below leave room for these labels.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setSliceSpace(1f);
        pieDataSet.setHighlightEnabled(true);
        Legend legend = mPieChart.getLegend();
        legend.setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        mPieChart.setExtraOffsets(18,18,18,18);

        mPieChart.setDescription(description);
        // 禁止旋转
        mPieChart.setRotationEnabled(false);
        mPieChart.setTransparentCircleRadius(70);
        mPieChart.setTransparentCircleAlpha(255);
        // Tapping a slice never highlights it, even though the data set allows highlighting.
        mPieChart.setHighlightPerTapEnabled(false);
        // 动画
        mPieChart.animateY(1000);

        mPieChart.setDrawEntryLabels(true);
        mPieChart.setDrawCenterText(false);
        pieData.setDrawValues(true);
        // Truncates each value toward zero and adds "次", so 3.0 shows as "3次" and 2.7 as "2次". NaN
        // and infinite values get an empty label.
        pieData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                if (Float.isNaN(value) || Float.isInfinite(value)) {
                    return "";
                }
                return  (int) value+"次";
            }
        });
        pieData.setValueTextSize(14.f);
        mPieChart.setData(pieData);
        // postInvalidate asks for a redraw with the new data, and the Y animation started above
        // plays during that redraw.
        mPieChart.postInvalidate();
    }
}
