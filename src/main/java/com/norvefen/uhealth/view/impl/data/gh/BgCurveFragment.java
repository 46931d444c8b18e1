/*
 * Shows blood glucose readings as three line charts: before meal, after meal and fasting. Each
 * chart has a "no data" overlay, and a shaded band marks its normal range. On view creation the
 * fragment subscribes to an activity-scoped view model, then styles the charts. A date range
 * change triggers three fetches; each result either hides the overlay and fits the axes and data,
 * or shows the overlay. X values are minutes since the epoch, and every chart shares one
 * formatter.
 */
package com.norvefen.uhealth.view.impl.data.gh;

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
import com.norvefen.uhealth.vm.data.BgHistoryViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BgCurveFragment extends BKFragment {

    /**
     * Number of X labels requested per chart in setAxisWithDiffer.
     */
    private static final int XAXIS_LABEL_COUNT = 8;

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

    private LineChartRenderer mLineChartRendererBeforeMeal;

    private LineChartRenderer mLineChartRendererAfterMeal;

    private LineChartRenderer mLineChartRendererFasting;

    /**
     * X values are minutes, so the formatter scales by 60,000 to get milliseconds; for example,
     * 1440 becomes 86,400,000 ms, one day past the epoch, shown as month/day.
     */
    private IAxisValueFormatter dayValueFormatter = new IAxisValueFormatter() {

        private SimpleDateFormat mFormat = new SimpleDateFormat("MM/dd");

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // 分钟转换为毫秒
            return mFormat.format(new Date((long) (value * 1000 * 60f)));
        }
    };

    private IAxisValueFormatter yAxisValueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return value == 0 ? "" : String.valueOf((int) value);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_bg_gh_curve, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered before the charts are styled, both in this one call.
        initViewModel();
        initView();
    }

    private void initView() {
        // 设置XY轴属性
        setXAxis(mLineChartBeforeMeal);
        setXAxis(mLineChartAfterMeal);
        setXAxis(mLineChartFasting);

        // 设置点浮窗
        setMarkerView(mLineChartBeforeMeal);
        setMarkerView(mLineChartAfterMeal);
        setMarkerView(mLineChartFasting);

        // 标准浓度虚线
        mLineChartRendererBeforeMeal = new LineChartRenderer(mLineChartBeforeMeal, mLineChartBeforeMeal.getAnimator(), mLineChartBeforeMeal.getViewPortHandler());
        mLineChartRendererAfterMeal = new LineChartRenderer(mLineChartAfterMeal, mLineChartAfterMeal.getAnimator(), mLineChartAfterMeal.getViewPortHandler());
        mLineChartRendererFasting = new LineChartRenderer(mLineChartFasting, mLineChartFasting.getAnimator(), mLineChartFasting.getViewPortHandler());
        // Bands are 4.2–6.1 for before meal and fasting and 4.4–7.8 after meal, all in the same
        // colour; these upper bounds match the Y ceilings in setAxisWithDiffer.
        setExtraArea(mLineChartRendererBeforeMeal, mLineChartBeforeMeal, 4.2f, 6.1f, R.color.extraarea1);
        setExtraArea(mLineChartRendererAfterMeal, mLineChartAfterMeal, 4.4f, 7.8f, R.color.extraarea1);
        setExtraArea(mLineChartRendererFasting, mLineChartFasting, 4.2f, 6.1f, R.color.extraarea1);

        // 设置YAxis
        setYAxis(mLineChartBeforeMeal);
        setYAxis(mLineChartAfterMeal);
        setYAxis(mLineChartFasting);
    }

    private void initViewModel() {
        // Scoped to the hosting activity, so fragments of that activity share this view model and
        // its date range.
        mBgHistoryViewModel = new ViewModelProvider(getActivity()).get(BgHistoryViewModel.class);
        // The map carries "startDate" and "endDate"; each range change asks for all three series,
        // whose results reach the observers below.
        mBgHistoryViewModel.getDateRange().observe(getViewLifecycleOwner(), map -> {
            Date mStartDate = map.get("startDate");
            Date mEndDate = map.get("endDate");
            mBgHistoryViewModel.getBgMeasurementBeforeMeal(mStartDate, mEndDate);
            mBgHistoryViewModel.getBgMeasurementAfterMeal(mStartDate, mEndDate);
            mBgHistoryViewModel.getBgMeasurementFasting(mStartDate, mEndDate);
        });
        mBgHistoryViewModel.getBeforeMeal().observe(getViewLifecycleOwner(), data -> {
            // With an empty result only the overlay is shown; the chart underneath keeps whatever
            // it last drew.
            if (data.getDataSize() > 0) {
                Date mStartDate = data.getStart();
                Date mEndDate = data.getEnd();
                onDataSet(mLineChartBeforeMeal, data.getData(), mStartDate, mEndDate, data.getDayDiffer(), data.getMax(), data.getMin());
                mNoDataBeforeMeal.setVisibility(View.GONE);
            } else {
                mNoDataBeforeMeal.setVisibility(View.VISIBLE);
            }
        });
        mBgHistoryViewModel.getAfterMeal().observe(getViewLifecycleOwner(), data -> {
            if (data.getDataSize() > 0) {
                Date mStartDate = data.getStart();
                Date mEndDate = data.getEnd();
                onDataSet(mLineChartAfterMeal, data.getData(), mStartDate, mEndDate, data.getDayDiffer(), data.getMax(), data.getMin());
                mNoDataAfterMeal.setVisibility(View.GONE);
            } else {
                mNoDataAfterMeal.setVisibility(View.VISIBLE);
            }
        });
        mBgHistoryViewModel.getFasting().observe(getViewLifecycleOwner(), data -> {
            if (data.getDataSize() > 0) {
                Date mStartDate = data.getStart();
                Date mEndDate = data.getEnd();
                onDataSet(mLineChartFasting, data.getData(), mStartDate, mEndDate, data.getDayDiffer(), data.getMax(), data.getMin());
                mNoDataFasting.setVisibility(View.GONE);
            } else {
                mNoDataFasting.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setMarkerView(LineChart lineChart) {
        BgMarkerView marker = new BgMarkerView(getContext(), R.layout.layout_bg_marker_view);
        // Linking the marker to its chart lets it keep its popup inside the chart's bounds.
        marker.setChartView(lineChart); // For bounds control
        lineChart.setMarker(marker); // Set the marker to the chart
    }

    /**
     * Takes the lower line first but passes the upper one first to setExteraArea, then swaps this
     * renderer in for the chart's default one.
     */
    private void setExtraArea(LineChartRenderer renderer, LineChart lineChart, float minLine, float maxLine, int colorId) {
        renderer.setExteraArea(maxLine, minLine, getResources().getColor(colorId));
        lineChart.setRenderer(renderer);
    }

    /**
     * Styles the whole chart, not just the X axis: it hides the description, legend and right
     * axis, and sets touch behaviour.
     */
    private void setXAxis(LineChart lineChart) {
        // 不允许绘图区域的缩放
        lineChart.setScaleEnabled(false);
        // 不显示 Description
        Description description = lineChart.getDescription();
        description.setEnabled(false);
        // 不显示 Legend（图例）
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        // Only the left axis is kept, so setYAxis and setAxisWithDiffer style that one alone.
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);
        lineChart.enableScroll();
        // 设置双击Chart时的行为，false：表示双击的时候什么都不做
        lineChart.setDoubleTapToZoomEnabled(false);
        // 设置拖动
        lineChart.setDragEnabled(true);
        // 允许X轴方向缩放
        lineChart.setScaleXEnabled(true);
        // X轴位于底部
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X轴线的颜色
        xAxis.setAxisLineColor(Color.parseColor("#EDEDED"));
        // 绘制X轴线
        xAxis.setDrawAxisLine(true);
        // 不绘制竖线网格
        xAxis.setDrawGridLines(false);
        // 设置X轴标签字体属性
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getResources().getColor(R.color.grey_text));

        xAxis.setValueFormatter(dayValueFormatter);
    }

    /**
     * Labels are cut to whole numbers, so 6.1 shows as "6".
     */
    private void setYAxis(LineChart lineChart) {
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        });
        // Y轴线的颜色
        axisLeft.setAxisLineColor(Color.parseColor("#EDEDED"));
        // 设置纵坐标字体的颜色
        axisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text));
        //设置网格线为虚线效果
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        // 网格线的颜色
        axisLeft.setGridColor(Color.parseColor("#EDEDED"));
        // 绘制横线网格
        axisLeft.setDrawGridLines(true);
        axisLeft.setAxisMinimum(0f);
    }

    private void onDataSet(BarLineChartBase chart, BarLineScatterCandleBubbleData data, Date start, Date end, int dayDiffer, float maxDataY, int min) {
        setAxisWithDiffer(data, chart, start, end, dayDiffer, maxDataY, min);
    }

    private void setAxisWithDiffer(BarLineScatterCandleBubbleData data, BarLineChartBase chart, Date start, Date end, int dayDiffer, float maxDataY, int min) {
        XAxis xAxis = chart.getXAxis();
        // Starts at the beginning of the day five days before start, giving left padding, and ends
        // at the end of the end day.
        xAxis.setAxisMinimum(DateUtil.decreasePrecision(DateUtil.formatStartDate(DateUtil.getDayDelay(start, -5))));
        xAxis.setAxisMaximum(DateUtil.decreasePrecision(DateUtil.formatEndDate(end)));
        xAxis.setValueFormatter(dayValueFormatter);
        // 间隔一天（以分钟计）
        xAxis.setGranularity(24 * 60);
        xAxis.setLabelCount(XAXIS_LABEL_COUNT);

        // 左侧y轴标签
        float maxY;
        // The ceiling is at least the top of the chart's band, so the band stays in view even when
        // readings are low.
        if (chart == mLineChartBeforeMeal) {
            maxY = 6.1f;
        } else if (chart == mLineChartAfterMeal) {
            maxY = 7.8f;
        } else if (chart == mLineChartFasting) {
            maxY = 6.1f;
        } else {
            maxY = 0f;
        }
        float yValue = maxY > maxDataY ? maxY : maxDataY;
        // Rounds up to the next multiple of 5 strictly above: 6.1 gives 10, 7.8 gives 10, and 10.0
        // gives 15.
        int yMax = ((int) (yValue / 5) + 1) * 5;
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setAxisMaximum(yMax);
        yAxis.setAxisMinimum(0f);
        // Forcing six labels spaces them evenly, so 0–10 gives 0, 2, 4, 6, 8, 10 and 0–15 gives 0,
        // 3, 6, 9, 12, 15.
        yAxis.setLabelCount(6, true);
        // 让曲线占满屏幕，否则会留下空白
        chart.fitScreen();
        // Ranges longer than five days may be zoomed up to 3x horizontally; shorter ones stay
        // fixed.
        if (dayDiffer > 5) {
            chart.setScaleXEnabled(true);
            chart.getViewPortHandler().setMinMaxScaleX(1f, 3f);
        } else {
            chart.setScaleXEnabled(false);
        }
        chart.setData(data);
        chart.invalidate();
        // Runs after setData so there is content to scroll; it moves the left edge of the view to
        // the current time.
        chart.moveViewToX(DateUtil.decreasePrecision(new Date()));
    }

}
