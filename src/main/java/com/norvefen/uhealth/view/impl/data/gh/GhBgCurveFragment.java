/*
 * Draws three blood glucose line charts, for before meal, after meal and fasting, from the date
 * range held in the activity's shared GHBgHistoryViewModel. onViewCreated registers the LiveData
 * observers first, then styles each chart once: axes, a marker, and a custom renderer with a
 * shaded reference band. A new date range fires three ViewModel queries. Each result observer
 * either passes its data to onDataSet, which sizes the axes and loads the chart, or shows that
 * chart's no-data overlay. dayValueFormatter reads X values as minutes since the epoch, so one day
 * spans 1440 units.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.widget.BgMarkerView;
import com.norvefen.uhealth.view.widget.LineChartRenderer;
import com.norvefen.uhealth.vm.data.GHBgHistoryViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 血糖曲线
 */
public class GhBgCurveFragment extends BKFragment {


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

    private GHBgHistoryViewModel mBgHistoryViewModel;

    /**
     * Passed to setLabelCount on the X axis of all three charts each time data is loaded.
     */
    private static final int XAXIS_LABEL_COUNT = 8;

    /**
     * There is one renderer per chart because each is built from its own chart's animator and
     * viewport handler and carries that chart's reference band.
     */
    private LineChartRenderer mLineChartRendererBeforeMeal;
    private LineChartRenderer mLineChartRendererAfterMeal;
    private LineChartRenderer mLineChartRendererFasting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bg_gh_curve,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are attached before the charts are styled. LiveData delivers nothing until the
        // view lifecycle reaches STARTED, which comes after onViewCreated, so initView finishes
        // before the first onDataSet.
        initViewModel();
        initView();
    }

    private void initView() {


        setXAxis(mLineChartBeforeMeal);
        setXAxis(mLineChartAfterMeal);
        setXAxis(mLineChartFasting);
        setMarkerView(mLineChartBeforeMeal);
        setMarkerView(mLineChartAfterMeal);
        setMarkerView(mLineChartFasting);

        // Each renderer replaces its chart's default one in setExtraArea, so it is built from that
        // same chart's animator and viewport handler to draw in step with it.
        mLineChartRendererBeforeMeal = new LineChartRenderer(mLineChartBeforeMeal, mLineChartBeforeMeal.getAnimator(),
                mLineChartBeforeMeal.getViewPortHandler());
        mLineChartRendererAfterMeal = new LineChartRenderer(mLineChartAfterMeal, mLineChartAfterMeal.getAnimator(),
                mLineChartAfterMeal.getViewPortHandler());
        mLineChartRendererFasting = new LineChartRenderer(mLineChartFasting, mLineChartFasting.getAnimator(),
                mLineChartFasting.getViewPortHandler());

        // The bands are in the chart's Y units: 4.2 to 6.1 for before meal and fasting, and 4.4 to
        // 7.8 for after meal. The upper bounds match the thresholds used in setAxisWithDiffer.
        setExtraArea(mLineChartRendererBeforeMeal, mLineChartBeforeMeal, 4.2f, 6.1f, R.color.extraarea1);
        setExtraArea(mLineChartRendererAfterMeal, mLineChartAfterMeal, 4.4f, 7.8f, R.color.extraarea1);
        setExtraArea(mLineChartRendererFasting, mLineChartFasting, 4.2f, 6.1f, R.color.extraarea1);


        setYAxis(mLineChartBeforeMeal);
        setYAxis(mLineChartAfterMeal);
        setYAxis(mLineChartFasting);
    }

    private void initViewModel() {
        // Scoped to the activity, so this fragment gets the same instance that GhBgHistoryActivity
        // calls refreshData on, and ranges chosen there reach it.
        mBgHistoryViewModel = new ViewModelProvider(getActivity()).get(GHBgHistoryViewModel.class);
        // Each new range refires all three queries, and their results come back through the three
        // observers below.
        mBgHistoryViewModel.getDateRange().observe(getViewLifecycleOwner(),dateRange->{
            Date startTime = dateRange.get("startDate");
            Date endTime = dateRange.get("endDate");

            mBgHistoryViewModel.getBgMeasurementBeforeMeal(startTime,endTime);
            mBgHistoryViewModel.getBgMeasurementAfterMeal(startTime,endTime);
            mBgHistoryViewModel.getBgMeasurementFasting(startTime,endTime);
        });
        mBgHistoryViewModel.getBeforeMeal().observe(getViewLifecycleOwner(),GuChartData->{
            // With no points only the overlay changes, and the chart is left as it was.
            if(GuChartData.getDataSize() > 0){
                Date startDate = GuChartData.getStart();
                Date endDate = GuChartData.getEnd();
                onDataSet(mLineChartBeforeMeal,GuChartData.getData(),startDate
                        ,endDate,GuChartData.getDayDiffer(),GuChartData.getMax(),GuChartData.getMin());
                mNoDataBeforeMeal.setVisibility(View.GONE);
            }else {
                mNoDataBeforeMeal.setVisibility(View.VISIBLE);
            }
        });
        mBgHistoryViewModel.getAfterMeal().observe(getViewLifecycleOwner(),GuChartData->{
            if(GuChartData.getDataSize() > 0){
                Date startDate = GuChartData.getStart();
                Date endDate = GuChartData.getEnd();
                onDataSet(mLineChartAfterMeal,GuChartData.getData(),startDate
                        ,endDate,GuChartData.getDayDiffer(),GuChartData.getMax(),GuChartData.getMin());
                mNoDataAfterMeal.setVisibility(View.GONE);
            }else {
                mNoDataAfterMeal.setVisibility(View.VISIBLE);
            }
        });

        mBgHistoryViewModel.getFasting().observe(getViewLifecycleOwner(),GuChartData->{
            if(GuChartData.getDataSize() > 0){
                Date startDate = GuChartData.getStart();
                Date endDate = GuChartData.getEnd();
                onDataSet(mLineChartFasting,GuChartData.getData(),startDate
                        ,endDate,GuChartData.getDayDiffer(),GuChartData.getMax(),GuChartData.getMin());
                mNoDataFasting.setVisibility(View.GONE);
            }else {
                mNoDataFasting.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 设置标记视图
     */
    private void setMarkerView(LineChart chart) {
        // Each chart gets its own marker, and setChartView links the marker back to the chart it
        // is drawn on.
        BgMarkerView mv = new BgMarkerView(getContext(), R.layout.layout_bg_marker_view, Gravity.CENTER);
        mv.setChartView(chart);
        chart.setMarker(mv);
    }

    /**
     * 设置图表的额外区域
     */
    private void setExtraArea(LineChartRenderer chartRenderer, LineChart chart, float min, float max, int color) {
        // getColor turns the resource id into an ARGB value for the renderer, and setRenderer then
        // makes this renderer draw the chart.
        chartRenderer.setExteraArea(max, min,getResources().getColor(color));
        chart.setRenderer(chartRenderer);
    }

    /**
     * 设置X轴相关数据和部分图表属性
     */
    private void setXAxis(LineChart lineChart) {
        //是否支持手势缩放图表
        lineChart.setScaleEnabled(false);

        //折线图例 标签 设置
        Description description = lineChart.getDescription();
        description.setEnabled(false);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);//隐藏图例
        //右侧Y轴
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);//不显示右侧Y轴

        // Together with setScaleEnabled(false) above and setScaleXEnabled(true) below, this leaves
        // dragging on and only horizontal pinch zoom. setAxisWithDiffer later switches X zoom off
        // again for short ranges.
        lineChart.enableScroll();
        lineChart.setDoubleTapToZoomEnabled(false);
        //设置是否可以拖拽滑动
        lineChart.setDragEnabled(true);
        //是否支持X轴缩放
        lineChart.setScaleXEnabled(true);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#EDEDED"));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getResources().getColor(R.color.grey_text));
        // dayValueFormatter is set here and again in setAxisWithDiffer. It is a field initialized
        // at construction, so it already exists when initView runs.
        xAxis.setValueFormatter(dayValueFormatter);

    }

    /**
     * 设置Y轴数据
     */
    private void setYAxis(LineChart lineChart){
        //左侧Y轴
        YAxis yAxis = lineChart.getAxisLeft();
        // setAxisWithDiffer later forces 6 labels from 0 up to a multiple of 5, so ticks step by
        // whole numbers (0, 2, ... 10 for a maximum of 10) and the int cast loses nothing.
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        });
        yAxis.setAxisLineColor(Color.parseColor("#EDEDED"));
        yAxis.setTextColor(ContextCompat.getColor(getContext(),R.color.grey_text));
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        yAxis.setGridColor(Color.parseColor("#EDEDED"));
        yAxis.setDrawGridLines(true);
        // setAxisWithDiffer sets this minimum again together with the maximum each time data
        // arrives.
        yAxis.setAxisMinimum(0);

    }

    /**
     * 设置图表数据
     */
    private void onDataSet(BarLineChartBase bs, BarLineScatterCandleBubbleData data, Date startTime, Date endTime
            , int dayDiffer, float max, int min) {
        setAxisWithDiffer(data, bs, startTime, endTime, dayDiffer, max, min);
    }

    /**
     * Sizes both axes for one result and then loads the data. X runs from startTime shifted by -5
     * through DateUtil.getDayDelay and formatStartDate, to endTime through formatEndDate, in the
     * minute units the formatter reads.
     */
    private void setAxisWithDiffer(BarLineScatterCandleBubbleData data,
                                   BarLineChartBase bs,
                                   Date startTime,
                                   Date endTime, int differ, float max, int min) {
        XAxis xAxis = bs.getXAxis();
        xAxis.setAxisMinimum(DateUtil.decreasePrecision(DateUtil.formatStartDate(DateUtil.getDayDelay(startTime, -5))));
        xAxis.setAxisMaximum(DateUtil.decreasePrecision(DateUtil.formatEndDate(endTime)));
        xAxis.setValueFormatter(dayValueFormatter);
        // 1440 minutes is one day, so labels never fall closer than a day apart and each shows a
        // distinct MM/dd.
        xAxis.setGranularity(1440f);
        xAxis.setLabelCount(XAXIS_LABEL_COUNT);

        // The chart's reference band top (6.1 or 7.8) is used as a floor for max, so the band
        // stays inside the Y range even when every reading is lower.
        float threadColor = 0f;
        if(bs == mLineChartBeforeMeal){
            threadColor = 6.1f;
        }else if(bs == mLineChartAfterMeal){
            threadColor = 7.8f;
        }else if(bs == mLineChartFasting){
            threadColor = 6.1f;
        }
        max = threadColor > max ? threadColor : max;
        // Rounds up to the next multiple of 5 strictly above max. For max 8.3 this gives (1 + 1) *
        // 5 = 10, and for max 10.0 it gives (2 + 1) * 5 = 15. Since the floor is at least 6.1, the
        // axis never tops out below 10.
        int axisMax = (((int)(max / 5)) + 1 ) * 5;

        YAxis yAxis = bs.getAxisLeft();
        yAxis.setAxisMaximum(axisMax);
        yAxis.setAxisMinimum(0);
        yAxis.setLabelCount(6, true);

        // Resets any zoom or pan left from the previous range before the new scale limits apply.
        bs.fitScreen();
        // Ranges longer than five days allow up to 3x horizontal zoom. Shorter ones are shown
        // whole at 1x with zoom off.
        if (differ > 5) {
            bs.setScaleXEnabled(true);
            bs.getViewPortHandler().setMinMaxScaleX(1f, 3f);
        } else {
            bs.setScaleXEnabled(false);
        }

        bs.setData(data);
        bs.invalidate();
        // Scrolls the viewport toward the current time, converted into the same minute units as
        // the axis bounds.
        bs.moveViewToX(DateUtil.decreasePrecision(new Date()));

    }

    /**
     * Multiplies an axis value by 60000 to turn minutes into milliseconds, then prints month/day.
     * For example, 1440 becomes 86,400,000 ms, one day after the epoch. One SimpleDateFormat
     * instance serves all three charts.
     */
    private IAxisValueFormatter dayValueFormatter = new IAxisValueFormatter() {
        SimpleDateFormat mFormat = new SimpleDateFormat("MM/dd");

        @Override
        public String getFormattedValue(float v, AxisBase axisBase) {
            return mFormat.format(new Date((long) (v * 1000f * 60f)));
        }
    };

    /**
     * Works like the inline Y formatter in setYAxis, but returns an empty label for 0.
     */
    private IAxisValueFormatter yAxisValueFormatter = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (value == 0){
                return "";
            }
            int i = (int) value;
            return String.valueOf(i);
        }
    };
}
