/*
 * Draws three blood-glucose line charts (before meal, after meal and fasting) from an
 * activity-scoped BgHistoryViewModel. onViewCreated first registers the observers, then styles
 * each chart's axes and marker and gives it a renderer with a shaded band. A new date range
 * triggers three view-model loads. Each chart's LiveData then either passes its data to
 * setAxisWithDiffer, which sizes the axes and sets the data, or shows that chart's no-data
 * overlay. The X axis formatter reads every X value as minutes since the epoch.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.widget.BgMarkerView;
import com.norvefen.uhealth.view.widget.LineChartRenderer;
import com.norvefen.uhealth.vm.data.BgHistoryViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 血糖曲线
 */
public class BgCurveFragment extends BKFragment {

    @BindView(R.id.chart_before_meal)
    LineChart mLineChartBeforeMeal;

    @BindView(R.id.no_data_before_meal)
    FrameLayout mNoDataBeforeMeal;

    @BindView(R.id.chart_after_meal)
    LineChart mLineChartAfterMeal;

    @BindView(R.id.no_data_after_meal)
    FrameLayout mNoDataAfterMeal;

    @BindView(R.id.chart_fasting)
    LineChart mLineChartFasting;

    @BindView(R.id.no_data_fasting)
    FrameLayout mNoDataFasting;

    private BgHistoryViewModel mBgHistoryViewModel;

    /**
     * Number of X labels requested in setAxisWithDiffer.
     */
    private static final int XAXIS_LABEL_COUNT = 8;

    // X values are in minutes
    private IAxisValueFormatter dayValueFormatter = new IAxisValueFormatter() {

        // One formatter instance is shared by every chart that uses dayValueFormatter.
        private SimpleDateFormat mFormat = new SimpleDateFormat("MM/dd");

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            // Converts minutes to milliseconds: 28,000,000 minutes gives 1,680,000,000,000 ms,
            // formatted as MM/dd in the default time zone. A float holds whole minutes exactly
            // only up to 16,777,216, so present-day values round by a few minutes, which day
            // labels hide.
            return mFormat.format(new Date((long) (value * 1000.0f * 60.0f)));
        }
    };

    private IAxisValueFormatter yAxisValueFormatter = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Blanks the zero label so the origin shows no number.
            if (value == 0){
                return "";
            }
            return String.valueOf((int) value);
        }
    };

    /**
     * One custom renderer per chart, created in initView once the charts are bound; each draws its
     * chart's shaded range.
     */
    private LineChartRenderer mLineChartRendererBeforeMeal;
    private LineChartRenderer mLineChartRendererAfterMeal;
    private LineChartRenderer mLineChartRendererFasting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bg_curve, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LiveData dispatches only while the view lifecycle is at least started, so initView
        // finishes styling before any observer runs, even though the observers are registered
        // first.
        initViewModel();
        initView();
    }

    private void initView(){
        setXAxis(mLineChartBeforeMeal);
        setXAxis(mLineChartAfterMeal);
        setXAxis(mLineChartFasting);
        setMarkerView(mLineChartBeforeMeal);
        setMarkerView(mLineChartAfterMeal);
        setMarkerView(mLineChartFasting);
        // Each renderer takes its own chart's animator and viewport handler and must be installed
        // on that same chart, which setExtraArea does.
        mLineChartRendererBeforeMeal = new LineChartRenderer(mLineChartBeforeMeal, mLineChartBeforeMeal.getAnimator(), mLineChartBeforeMeal.getViewPortHandler());
        mLineChartRendererAfterMeal = new LineChartRenderer(mLineChartAfterMeal, mLineChartAfterMeal.getAnimator(), mLineChartAfterMeal.getViewPortHandler());
        mLineChartRendererFasting = new LineChartRenderer(mLineChartFasting, mLineChartFasting.getAnimator(), mLineChartFasting.getViewPortHandler());
        // Bands are 4.2 to 6.1 for before-meal and fasting and 4.4 to 7.8 for after-meal. The
        // upper bounds match the limitLine2 values in setAxisWithDiffer, which keep the band
        // inside the Y range.
        setExtraArea(mLineChartRendererBeforeMeal, mLineChartBeforeMeal, 4.2f, 6.1f, R.color.extraarea1);
        setExtraArea(mLineChartRendererAfterMeal, mLineChartAfterMeal, 4.4f, 7.8f, R.color.extraarea1);
        setExtraArea(mLineChartRendererFasting, mLineChartFasting, 4.2f, 6.1f, R.color.extraarea1);
        setYAxis(mLineChartBeforeMeal);
        setYAxis(mLineChartAfterMeal);
        setYAxis(mLineChartFasting);
    }

    private void initViewModel(){
        // Scoped to the activity, so any fragment asking the same activity gets this instance,
        // with its date range and loaded data.
        mBgHistoryViewModel = new ViewModelProvider(getActivity()).get(BgHistoryViewModel.class);

        // The map must hold both startDate and endDate. A missing key passes null to all three
        // loaders.
        mBgHistoryViewModel.getDateRange()
                .observe(getViewLifecycleOwner(),dataMap->{
                    Date startDate=dataMap.get("startDate");
                    Date endDate=dataMap.get("endDate");
                    // Return values are ignored; results arrive through the getBeforeMeal,
                    // getAfterMeal and getFasting observers below.
                    mBgHistoryViewModel.getBgMeasurementBeforeMeal(startDate,endDate);
                    mBgHistoryViewModel.getBgMeasurementAfterMeal(startDate,endDate);
                    mBgHistoryViewModel.getBgMeasurementFasting(startDate,endDate);
                });

        // Non-empty data is drawn and the overlay hidden. Empty data leaves the chart's previous
        // data in place behind the now-visible overlay.
        mBgHistoryViewModel.getBeforeMeal().observe(getViewLifecycleOwner(),chartData -> {
            if (chartData.getDataSize() > 0) {
                Date mStartDate=chartData.getStart();
                Date mEndDate=chartData.getEnd();
                onDataSet(mLineChartBeforeMeal, chartData.getData(),mStartDate,mEndDate, chartData.getDayDiffer(), chartData.getMax(),chartData.getMin());
                mNoDataBeforeMeal.setVisibility(View.GONE);
            } else {
                mNoDataBeforeMeal.setVisibility(View.VISIBLE);
            }
        });

        mBgHistoryViewModel.getAfterMeal().observe(getViewLifecycleOwner(),chartData -> {
            if (chartData.getDataSize() > 0) {
                Date mStartDate=chartData.getStart();
                Date mEndDate=chartData.getEnd();
                onDataSet(mLineChartAfterMeal, chartData.getData(),mStartDate,mEndDate, chartData.getDayDiffer(), chartData.getMax(),chartData.getMin());
                mNoDataAfterMeal.setVisibility(View.GONE);
            } else {
                mNoDataAfterMeal.setVisibility(View.VISIBLE);
            }
        });

        mBgHistoryViewModel.getFasting().observe(getViewLifecycleOwner(),chartData -> {
            if (chartData.getDataSize() > 0) {
                Date mStartDate=chartData.getStart();
                Date mEndDate=chartData.getEnd();
                onDataSet(mLineChartFasting, chartData.getData(), mStartDate, mEndDate,chartData.getDayDiffer(), chartData.getMax(),chartData.getMin());
                mNoDataFasting.setVisibility(View.GONE);
            } else {
                mNoDataFasting.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setMarkerView(LineChart chart) {
        BgMarkerView marker = new BgMarkerView(getContext(), R.layout.layout_bg_marker_view);
        marker.setChartView(chart);
        chart.setMarker(marker);
    }

    /**
     * limitLine is the lower bound and limitLine2 the upper, but setExteraArea receives the upper
     * value first.
     */
    private void setExtraArea(LineChartRenderer mLineChartRenderer, LineChart chart, float limitLine, float limitLine2, int extraArea) {
        mLineChartRenderer.setExteraArea(limitLine2,limitLine,getResources().getColor(extraArea));
        chart.setRenderer(mLineChartRenderer);
    }

    /**
     * Besides the X axis, this turns off the description, legend, right axis and double-tap zoom.
     * setScaleEnabled(false) followed by setScaleXEnabled(true) leaves only horizontal scaling,
     * which setAxisWithDiffer later overrides by range length.
     */
    private void setXAxis(LineChart mLineChart) {
        mLineChart.setScaleEnabled(false);
        mLineChart.getDescription().setEnabled(false);// 不显示描述
        mLineChart.getLegend().setEnabled(false);// 不显示图例
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.enableScroll();
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleXEnabled(true);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#EDEDED"));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getResources().getColor(R.color.grey_text));
        // Set again in setAxisWithDiffer each time data arrives.
        xAxis.setValueFormatter(dayValueFormatter);
    }

    private void setYAxis(LineChart mLineChart) {
        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels are truncated to int. setAxisWithDiffer makes the maximum a multiple of 5
                // with six forced labels, so every step is whole: 0, 2, 4, 6, 8, 10 for a maximum
                // of 10.
                return ""+(int)value;
            }
        });
        yAxis.setAxisLineColor(Color.parseColor("#EDEDED"));
        yAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text));
        yAxis.enableGridDashedLine(10f, 10f, 0f);//Y轴网格为虚线
        yAxis.setGridColor(Color.parseColor("#EDEDED"));
        yAxis.setDrawGridLines(true);
        yAxis.setAxisMinimum(0f);
    }

    /**
     * Single entry point from the three observers; everything is forwarded to setAxisWithDiffer.
     */
    private void onDataSet(BarLineChartBase chart, BarLineScatterCandleBubbleData data,Date mStartDate,Date mEndDate, int dayDiffer, float mYAxisMax,int mYAxisMin) {
        setAxisWithDiffer(data,chart,mStartDate,mEndDate,dayDiffer,mYAxisMax,mYAxisMin);
    }

    private void setAxisWithDiffer(BarLineScatterCandleBubbleData data,BarLineChartBase chart, Date mStartDate,Date mEndDate,int dayDiffer, float mYAxisMax, int mYAxisMin) {

        XAxis xAxis = chart.getXAxis();
        // The X range begins five days before the data's start date (getDayDelay with -5) and is
        // bounded by DateUtil's start and end formatting. decreasePrecision must return the minute
        // units that dayValueFormatter reads.
        xAxis.setAxisMinimum(DateUtil.decreasePrecision(DateUtil.formatStartDate(DateUtil.getDayDelay(mStartDate, -5))));
        xAxis.setAxisMaximum(DateUtil.decreasePrecision(DateUtil.formatEndDate(mEndDate)));

        xAxis.setValueFormatter(dayValueFormatter);
        // one day in minutes
        xAxis.setGranularity(1440.0f);
        xAxis.setLabelCount(XAXIS_LABEL_COUNT);

        // Picks the band's upper bound for this chart so the Y maximum never cuts the band off. A
        // chart matching none of the three keeps 0 and scales to the data alone.
        float limitLine2 = 0f;
        if (chart == mLineChartBeforeMeal){
            limitLine2 = 6.1f;
        } else if (chart == mLineChartAfterMeal){
            limitLine2 = 7.8f;
        } else if (chart == mLineChartFasting){
            limitLine2 = 6.1f;
        }
        // Takes the larger of the band top and the data maximum, and rounds it up to the next
        // multiple of 5, adding a full step when it is already on one. After-meal with data max
        // 6.8: max(7.8, 6.8) = 7.8, 7.8/5 = 1.56 truncates to 1, and (1+1)*5 = 10. A data max of
        // 10 gives 15.
        int mYAxisMaxmum = ((int) ((limitLine2 > mYAxisMax? limitLine2: mYAxisMax) / 5) + 1) * 5;
        YAxis leftY = chart.getAxisLeft();
        leftY.setAxisMaximum(mYAxisMaxmum);//最大值
        leftY.setAxisMinimum(0f);//最小值
        leftY.setLabelCount(6,true);//设置标签个数
        // Clears any zoom or scroll left from earlier data before the new scale limits and data
        // apply.
        chart.fitScreen();
        // A dayDiffer of exactly 5 falls into the no-zoom branch.
        if (dayDiffer > 5) {
            chart.setScaleXEnabled(true);
            chart.getViewPortHandler().setMinMaxScaleX(1f, 3f);// 当时间间隔大于5天时设置可以放大缩小的比例
        } else {
            chart.setScaleXEnabled(false);// 不能放大缩小
        }
        chart.setData(data);
        chart.invalidate();
        // Moves the left edge of the viewport to the current time, in the same minute units as the
        // X axis. When not zoomed, the whole range is already visible.
        chart.moveViewToX(DateUtil.decreasePrecision(new Date()));
    }
}
