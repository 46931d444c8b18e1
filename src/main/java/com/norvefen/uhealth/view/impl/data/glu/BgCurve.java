/*
 * Fragment that draws blood glucose history as three line charts, for fasting, before meal and
 * after meal, each with a no-data overlay. It shares BgHistoryViewModel with its activity. A date
 * range change asks the ViewModel for all three series, and each series' LiveData observer either
 * fills its chart through onDataSet or shows the overlay. initView sets up axes, markers and a
 * renderer that shades a band on each chart, and setAxisWithDiffer then sets axis limits, zoom and
 * data for each new series. X values are minutes since the epoch, which is how dayValueFormatter
 * reads them.
 */
package com.norvefen.uhealth.view.impl.data.glu;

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

public class BgCurve extends BKFragment {

    @BindView(R.id.chart_fasting) LineChart mLineChartFasting;
    @BindView(R.id.chart_before_meal) LineChart mLineChartBeforeMeal;
    @BindView(R.id.chart_after_meal) LineChart mLineChartAfterMeal;

    @BindView(R.id.no_data_fasting) FrameLayout mNoDataFasting;
    @BindView(R.id.no_data_before_meal) FrameLayout mNoDataBeforeMeal;
    @BindView(R.id.no_data_after_meal) FrameLayout mNoDataAfterMeal;

    /**
     * Number of x-axis date labels set in setAxisWithDiffer.
     */
    private static final int XAXIS_LABEL_COUNT = 8;    // 每次最多展示时间个数

    /**
     * X values are minutes, so they are multiplied by 60,000 to get milliseconds; a value of 1440
     * becomes 86,400,000 ms, one day after the epoch, shown as month/day.
     */
    private IAxisValueFormatter dayValueFormatter = new IAxisValueFormatter() {

        private SimpleDateFormat mFormat = new SimpleDateFormat("MM/dd");

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(new Date((long) (value * 1000 * 60)));
        }
    };

    private IAxisValueFormatter yAxisValueFormatter = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (value == 0) {
                return "";
            }
            return String.valueOf((int) value);
        }
    };

    private LineChartRenderer mLineChartRendererBeforeMeal; // 图形渲染组件，用于绘制中间范围区
    private LineChartRenderer mLineChartRendererAfterMeal; // 图形渲染组件，用于绘制中间范围区
    private LineChartRenderer mLineChartRendererFasting; // 图形渲染组件，用于绘制中间范围区

    /**
     * Taken from the hosting activity's scope, so it outlives this fragment's view.
     */
    private BgHistoryViewModel mBgHistoryViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bg_curve, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers are tied to getViewLifecycleOwner, so they stop when the view is destroyed
        // and are added again on the next onViewCreated.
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

        // Each chart gets its own renderer built from that chart's animator and viewport handler;
        // setExtraArea then installs it on the chart.
        mLineChartRendererBeforeMeal = new LineChartRenderer(mLineChartBeforeMeal, mLineChartBeforeMeal.getAnimator(),
                mLineChartBeforeMeal.getViewPortHandler());
        mLineChartRendererAfterMeal = new LineChartRenderer(mLineChartAfterMeal, mLineChartAfterMeal.getAnimator(),
                mLineChartAfterMeal.getViewPortHandler());
        mLineChartRendererFasting = new LineChartRenderer(mLineChartFasting, mLineChartFasting.getAnimator(),
                mLineChartFasting.getViewPortHandler());
        // Bands run from 4.2 to 6.1 for before meal and fasting and from 4.4 to 7.8 after meal.
        // The upper values 6.1 and 7.8 are repeated in setAxisWithDiffer as the lowest y maximum,
        // so both places must change together.
        setExtraArea(mLineChartRendererBeforeMeal, mLineChartBeforeMeal, 4.2f, 6.1f, R.color.extraarea1);
        setExtraArea(mLineChartRendererAfterMeal, mLineChartAfterMeal, 4.4f, 7.8f, R.color.extraarea1);
        setExtraArea(mLineChartRendererFasting, mLineChartFasting, 4.2f, 6.1f, R.color.extraarea1);

        setYAxis(mLineChartBeforeMeal);
        setYAxis(mLineChartAfterMeal);
        setYAxis(mLineChartFasting);
    }

    private void initViewModel() {
        mBgHistoryViewModel = new ViewModelProvider(getActivity()).get(BgHistoryViewModel.class);
        // The map carries the range under the keys startDate and endDate, and each change requests
        // all three series for the same range.
        mBgHistoryViewModel.getDateRange().observe(getViewLifecycleOwner(), stringDateMap -> {
            Date start = stringDateMap.get("startDate");
            Date end = stringDateMap.get("endDate");

            mBgHistoryViewModel.getBgMeasurementBeforeMeal(start, end);
            mBgHistoryViewModel.getBgMeasurementAfterMeal(start, end);
            mBgHistoryViewModel.getBgMeasurementFasting(start, end);
        });
        mBgHistoryViewModel.getBeforeMeal().observe(getViewLifecycleOwner(), data -> {
            // With no points the overlay is shown and the chart keeps whatever it drew before.
            if (data.getDataSize() > 0) {
                Date start = data.getStart();
                Date end = data.getEnd();
                onDataSet(mLineChartBeforeMeal, data.getData(), start, end, data.getDayDiffer(), data.getMax(), data.getMin());
                mNoDataBeforeMeal.setVisibility(View.GONE);
            } else {
                mNoDataBeforeMeal.setVisibility(View.VISIBLE);
            }
        });
        mBgHistoryViewModel.getAfterMeal().observe(getViewLifecycleOwner(), data -> {
            if (data.getDataSize() > 0) {
                Date start = data.getStart();
                Date end = data.getEnd();
                onDataSet(mLineChartAfterMeal, data.getData(), start, end, data.getDayDiffer(), data.getMax(), data.getMin());
                mNoDataAfterMeal.setVisibility(View.GONE);
            } else {
                mNoDataAfterMeal.setVisibility(View.VISIBLE);
            }
        });
        mBgHistoryViewModel.getFasting().observe(getViewLifecycleOwner(), data -> {
            if (data.getDataSize() > 0) {
                Date start = data.getStart();
                Date end = data.getEnd();
                onDataSet(mLineChartFasting, data.getData(), start, end, data.getDayDiffer(), data.getMax(), data.getMin());
                mNoDataFasting.setVisibility(View.GONE);
            } else {
                mNoDataFasting.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setMarkerView(LineChart chart) {
        // Each chart gets its own marker, bound to that chart, for highlighted points.
        BgMarkerView markerView = new BgMarkerView(getContext(), R.layout.layout_bg_marker_view);
        markerView.setChartView(chart);
        chart.setMarker(markerView);
    }

    private void setExtraArea(LineChartRenderer renderer, LineChart chart, float min, float max, int color) {
        // The renderer takes the upper bound first, so the arguments are passed as max, then min.
        renderer.setExteraArea(max, min, getResources().getColor(color));
        chart.setRenderer(renderer);
    }

    private void setXAxis(LineChart chart) {
        // 禁用缩放
        chart.setScaleEnabled(false);

        // 设置无描述
        chart.getDescription().setEnabled(false);

        // 设置无图例
        chart.getLegend().setEnabled(false);

        // 不显示右侧y轴
        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setEnabled(false);

        // 设置滑动模式
        chart.enableScroll();

        // 设置无双击放大事件
        chart.setDoubleTapToZoomEnabled(false);

        // 启用拖动事件
        chart.setDragEnabled(true);

        // 启用缩放事件
        chart.setScaleXEnabled(true);

        // Of the scaling disabled at the top, only horizontal scaling is turned back on;
        // setAxisWithDiffer later switches it for each series by its day span.
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#EDEDED"));

        // 显示x坐标轴线
        xAxis.setDrawAxisLine(true);

        // 不显示x坐标轴中网格线
        xAxis.setDrawGridLines(false);

        // 设置文字大小
        xAxis.setTextSize(10f);

        // 设置文字颜色
        xAxis.setTextColor(getResources().getColor(R.color.grey_text));

        // 设置时间展示
        xAxis.setValueFormatter(dayValueFormatter);
    }

    private void setYAxis(LineChart chart) {
        YAxis yAxis = chart.getAxisLeft();
        // Labels are whole numbers by truncation, so 7.8 would show as 7; the ticks set in
        // setAxisWithDiffer fall on integers anyway.
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        });
        yAxis.setAxisLineColor(Color.parseColor("#EDEDED"));

        // 设置Y轴的文字颜色
        yAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text));

        // 使Y轴绘制虚线网格线
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        yAxis.setGridColor(Color.parseColor("#EDEDED"));
        yAxis.setDrawGridLines(true);

        // 设置Y最小为0
        yAxis.setAxisMinimum(0);
    }

    /**
     * Only forwards to setAxisWithDiffer with the same arguments.
     */
    private void onDataSet(BarLineChartBase chart, BarLineScatterCandleBubbleData data, Date start, Date end, int dayDiffer, float max, int min) {
        setAxisWithDiffer(data, chart, start, end, dayDiffer, max, min);
    }

    private void setAxisWithDiffer(BarLineScatterCandleBubbleData data, BarLineChartBase chart, Date start, Date end, int dayDiffer, float max, int min) {
        // x轴
        XAxis xAxis = chart.getXAxis();
        // The minimum is start moved back five days through getDayDelay(start, -5) and
        // formatStartDate, and the maximum comes from end through formatEndDate. decreasePrecision
        // brings both to the minute units that dayValueFormatter reads.
        xAxis.setAxisMinimum(DateUtil.decreasePrecision(DateUtil.formatStartDate(DateUtil.getDayDelay(start, -5))));
        xAxis.setAxisMaximum(DateUtil.decreasePrecision(DateUtil.formatEndDate(end)));
        xAxis.setValueFormatter(dayValueFormatter);
        xAxis.setGranularity(1440f);    // 一天的分钟数
        xAxis.setLabelCount(XAXIS_LABEL_COUNT);

        // m is the chart's upper band value, so the y range reaches the shaded band even when all
        // readings are lower.
        float m = 0;
        if (chart == mLineChartBeforeMeal) {
            m = 6.1f;
        } else if (chart == mLineChartAfterMeal) {
            m = 7.8f;
        } else if (chart == mLineChartFasting) {
            m = 6.1f;
        }
        if (m > max) {
            max = m;
        }
        // Rounds up to the next multiple of 5 strictly above max. A max of 9.3 gives (int) 1.86 +
        // 1 = 2, so 10; exactly 10 gives 15; a fasting max of 5.0 is first raised to 6.1 and gives
        // 10.
        int y = (int) (max / 5) + 1;
        y *= 5;

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setAxisMaximum(y);
        axisLeft.setAxisMinimum(0);
        // Six forced labels split 0 to y into five equal steps of y/5, for example 0, 2, 4, 6, 8,
        // 10 when y is 10, so each step is a whole number.
        axisLeft.setLabelCount(6, true);
        // Resets any zoom and scroll left over from the previous series before the new limits
        // apply.
        chart.fitScreen();
        // 根据粒度缩放x轴
        if (dayDiffer > 5) {
            // Spans of more than five days allow horizontal zoom between 1x and 3x; shorter spans
            // cannot be zoomed.
            chart.setScaleXEnabled(true);
            chart.getViewPortHandler().setMinMaxScaleX(1f, 3f);
        } else {
            chart.setScaleXEnabled(false);
        }

        // 设置数据
        chart.setData(data);

        // 更新当前图形
        chart.invalidate();

        // Moves the visible window's left edge to the current time, in the same minute units as
        // the axis.
        chart.moveViewToX(DateUtil.decreasePrecision(new Date()));
    }
}
