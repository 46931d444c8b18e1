/*
 * Draws the readings held by BpHistoryViewModel as four line charts: a full-range SbpDbp chart, a
 * pulse chart, and SbpDbp charts for a morning and an evening window, each with a no-data overlay.
 * onViewCreated registers LiveData observers on the view model it shares with the host activity,
 * then styles every chart. LiveData delivers to these observers only once the view lifecycle has
 * started, so the styling is in place before any data arrives. A new date range starts three
 * view-model queries. The getAllData, getResultMorning and getResultEvening lists each become a
 * BpChartData, and onDataSet uses it to set one chart's axis bounds, zoom limits and data.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.graphics.Color;
import android.os.Bundle;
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.BpChartData;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.widget.BpMarkerView;
import com.norvefen.uhealth.view.widget.LineChartRenderer;
import com.norvefen.uhealth.view.widget.PrMarkerView;
import com.norvefen.uhealth.vm.data.BpHistoryViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class BpCurve  extends BKFragment {

    /**
     * Assigned by BpCurve_ViewBinding from the inflated layout and set back to null by its unbind;
     * package-private so that class, in the same package, can write it.
     */
    @BindView(R.id.chart_sbp_dbp)
    LineChart mLineChartSbpDbp;

    @BindView(R.id.chart_pulse)
    LineChart mLineChartPulse;

    @BindView(R.id.chart_sbp_dbp_morning)
    LineChart mLineChartSbpDbpMorning;

    @BindView(R.id.chart_sbp_dbp_evening)
    LineChart mLineChartSbpDbpEvening;

    @BindView(R.id.no_data_morning)
    FrameLayout mFrameLayoutNoDataMorning;

    @BindView(R.id.no_data_evening)
    FrameLayout mFrameLayoutNoDataEvening;

    @BindView(R.id.no_data)
    FrameLayout mFrameLayoutNoData;

    /**
     * One custom renderer for each SbpDbp chart, built in initView; the pulse chart keeps the
     * default renderer of its LineChart.
     */
    private LineChartRenderer mLineChartRendererSbpDbp;

    private LineChartRenderer mLineChartRendererSbpDbpMorning;

    private LineChartRenderer mLineChartRendererSbpDbpEvening;

    //X最多设置x个
    private static final int XAXIS_LABEL_COUNT = 8;

    private BpHistoryViewModel mBpHistoryViewModel;

    /**
     * X values on these charts are minutes since the epoch, and multiplying by 1000 * 60 turns
     * them into milliseconds: 1440 becomes 86,400,000 ms, one day after the epoch. A float keeps
     * about 24 bits, so current minute counts are rounded to a couple of minutes, which is finer
     * than "MM/dd" shows.
     */
    private IAxisValueFormatter dayValueFormatter = new IAxisValueFormatter() {
        // Built with the default locale; this one instance formats labels for every chart that
        // uses this formatter.
        private SimpleDateFormat mFormat = new SimpleDateFormat("MM/dd");
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(new Date((long) (value * 1000 * 60)));
        }
    };

    /**
     * Leaves the label at 0 blank and truncates every other value toward zero, so 127.8 is shown
     * as "127".
     */
    private IAxisValueFormatter yAxisValueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (value == 0) {
                return "";
            }
            return String.valueOf((int)value);
        }
    };


    /**
     * Reads the value as minutes, like dayValueFormatter, and gets the label text from
     * DateUtil.timeRoundHalfUp on the resulting Date.
     */
    private IAxisValueFormatter timeValueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return DateUtil.timeRoundHalfUp(new Date((long) (value * 1000 * 60)));
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_bp_curve, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        initView();
    }

    private void initView() {
        setXAxis(mLineChartSbpDbp);
        setXAxis(mLineChartSbpDbpMorning);
        setXAxis(mLineChartSbpDbpEvening);
        setXAxis(mLineChartPulse);
        setBpMarkerView(mLineChartSbpDbp);
        setBpMarkerView(mLineChartSbpDbpMorning);
        setBpMarkerView(mLineChartSbpDbpEvening);
        setPrMarkerView(mLineChartPulse);
        // Each renderer gets its own chart's animator and viewport handler, so its drawing follows
        // that chart's animation and zoom.
        mLineChartRendererSbpDbp = new LineChartRenderer(mLineChartSbpDbp, mLineChartSbpDbp.getAnimator(), mLineChartSbpDbp.getViewPortHandler());
        mLineChartRendererSbpDbpMorning = new LineChartRenderer(mLineChartSbpDbpMorning, mLineChartSbpDbpMorning.getAnimator(), mLineChartSbpDbpMorning.getViewPortHandler());
        mLineChartRendererSbpDbpEvening = new LineChartRenderer(mLineChartSbpDbpEvening, mLineChartSbpDbpEvening.getAnimator(), mLineChartSbpDbpEvening.getViewPortHandler());
        // Every SbpDbp chart gets the same two bands: 90 to 140 in extraarea1 and 60 to 90 in
        // extraarea2.
        setExtraArea(mLineChartRendererSbpDbp, mLineChartSbpDbp, 90, 140,  R.color.extraarea1);
        setExtraArea(mLineChartRendererSbpDbp, mLineChartSbpDbp, 60, 90,  R.color.extraarea2);
        setExtraArea(mLineChartRendererSbpDbpMorning, mLineChartSbpDbpMorning, 90, 140,  R.color.extraarea1);
        setExtraArea(mLineChartRendererSbpDbpMorning, mLineChartSbpDbpMorning, 60, 90,  R.color.extraarea2);
        setExtraArea(mLineChartRendererSbpDbpEvening, mLineChartSbpDbpEvening, 90, 140,  R.color.extraarea1);
        setExtraArea(mLineChartRendererSbpDbpEvening, mLineChartSbpDbpEvening, 60, 90,  R.color.extraarea2);
        setYAxis(mLineChartSbpDbp);
        setYAxis(mLineChartSbpDbpMorning);
        setYAxis(mLineChartSbpDbpEvening);
        setYAxis(mLineChartPulse);
    }

    private void initViewModel() {
        // Scoped to the activity, not the fragment, so this is the same BpHistoryViewModel
        // instance that BpHistory creates and refreshes.
        mBpHistoryViewModel = new ViewModelProvider(getActivity()).get(BpHistoryViewModel.class);
        // The map is read by the keys "startDate" and "endDate"; Map.get gives null for a missing
        // key, and that null goes to all three queries.
        mBpHistoryViewModel.getDateRange().observe(getViewLifecycleOwner(), stringDateMap -> {
            Date start = stringDateMap.get("startDate");
            Date end = stringDateMap.get("endDate");
            mBpHistoryViewModel.getBpDataBetween(start, end);
            // The same range is queried again with two int bounds per window: 19 and 23 for
            // evening, 6 and 10 for morning.
            mBpHistoryViewModel.getBpDataEvening(start, end, 19, 23);
            mBpHistoryViewModel.getBpDataMorning(start, end, 6, 10);
        });
        // One list feeds both the SbpDbp and pulse charts. When it is empty, only the shared
        // overlay is shown and both charts keep the data they already had.
        mBpHistoryViewModel.getAllData().observe(getViewLifecycleOwner(), bpm -> {
            BpChartData data = new BpChartData(bpm);
            if (data.getDataSize() > 0) {
                mFrameLayoutNoData.setVisibility(View.GONE);
                Date start = data.getStart();
                Date end = data.getEnd();
                // The max and min values become the y-axis upper and lower bounds, in that order.
                onDataSet(mLineChartSbpDbp, data.getSbpDbpData(), start, end, data.getDayDiffer(), data.getMaxSbpDbp(), data.getMinSbpDbp());
                onDataSet(mLineChartPulse, data.getPulseData(), start, end, data.getDayDiffer(), data.getMaxPr(), data.getMinPr());
            } else {
                mFrameLayoutNoData.setVisibility(View.VISIBLE);
            }

        });
        //查询完之后根据有没有查到值设置是否有数据文字提示
        mBpHistoryViewModel.getResultMorning().observe(getViewLifecycleOwner(), bpm -> {
            // A copy of the list from the LiveData is reversed before charting. The full-range list
            // at getAllData is charted without reversal.
            bpm = new ArrayList<>(bpm);
            Collections.reverse(bpm);
            BpChartData data = new BpChartData(bpm);
            if (data.getDataSize() > 0) {
                mFrameLayoutNoDataMorning.setVisibility(View.GONE);
                Date start = data.getStart();
                Date end = data.getEnd();
                onDataSet(mLineChartSbpDbpMorning, data.getSbpDbpData(), start, end, data.getDayDiffer(), data.getMaxSbpDbp(), data.getMinSbpDbp());
            } else {
                mFrameLayoutNoDataMorning.setVisibility(View.VISIBLE);
            }

        });
        //查询完之后根据有没有查到值设置是否有数据文字提示
        mBpHistoryViewModel.getResultEvening().observe(getViewLifecycleOwner(), bpm -> {
            // The copy is needed because Collections.reverse works in place; reversing the list
            // delivered by LiveData would change the list the view model still holds. The morning
            // observer makes the same copy.
            bpm = new ArrayList<>(bpm);
            Collections.reverse(bpm);
            BpChartData data = new BpChartData(bpm);
            if (data.getDataSize() > 0) {
                mFrameLayoutNoDataEvening.setVisibility(View.GONE);
                Date start = data.getStart();
                Date end = data.getEnd();
                onDataSet(mLineChartSbpDbpEvening, data.getSbpDbpData(), start, end, data.getDayDiffer(), data.getMaxSbpDbp(), data.getMinSbpDbp());
            } else {
                // Only the overlay changes, so the evening chart still shows its previous data
                // beneath it.
                mFrameLayoutNoDataEvening.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Takes the lower limit first, but setExteraArea receives the upper limit first. The second
     * call for a chart passes the same renderer to setRenderer again.
     */
    private void setExtraArea(LineChartRenderer lineChartRenderer, LineChart lineChart, float lowerLimit, float upperLimit, int color) {
        lineChartRenderer.setExteraArea(upperLimit, lowerLimit, getResources().getColor(color));
        lineChart.setRenderer(lineChartRenderer);
    }

    /**
     * setScaleEnabled(false) turns off scaling on both axes, and setScaleXEnabled(true) then turns
     * x back on, leaving horizontal pinch only; setAxisWithDiffer turns it off again for short
     * spans. The x formatter set here is set again on every data update.
     */
    private void setXAxis(LineChart lineChart) {
        lineChart.setScaleEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.enableScroll();
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleXEnabled(true);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#EDEDED"));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10);
        xAxis.setTextColor(getResources().getColor(R.color.grey_text));
        xAxis.setValueFormatter(dayValueFormatter);
    }

    private void setYAxis(LineChart lineChart) {
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setValueFormatter(yAxisValueFormatter);
        axisLeft.setAxisLineColor(Color.parseColor("#EDEDED"));
        axisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text));
        // Dashes 10 px long with 10 px gaps and no phase offset.
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setGridColor(Color.parseColor("#EDEDED"));
        axisLeft.setDrawGridLines(true);
    }

    /**
     * The index tells BpMarkerView which chart it serves: 1 for the morning chart, 2 for the
     * evening chart, and 0 for the full-range chart or any other chart.
     */
    private void setBpMarkerView(LineChart lineChart) {
        int index = 0;
        if (lineChart == mLineChartSbpDbp || lineChart == mLineChartPulse) {
            index = 0;
        } else if (lineChart == mLineChartSbpDbpMorning) {
            index = 1;
        } else if (lineChart == mLineChartSbpDbpEvening) {
            index = 2;
        }
        BpMarkerView lineChartMarkerView = new BpMarkerView(getContext(), R.layout.layout_bp_marker_view, index);
        lineChartMarkerView.setChartView(lineChart);
        lineChart.setMarker(lineChartMarkerView);
    }

    private void setPrMarkerView(LineChart lineChart) {
        PrMarkerView lineChartMarkerView = new PrMarkerView(getContext(), R.layout.layout_pr_marker_view);
        lineChartMarkerView.setChartView(lineChart);
        lineChart.setMarker(lineChartMarkerView);
    }

    /**
     * Only forwards its arguments; callers pass the data's max as upperLimit and its min as
     * lowerLimit.
     */
    private void onDataSet(BarLineChartBase lineChartBase, LineData lineData, Date start, Date end, int timeDiffer, int upperLimit, int lowerLimit) {
        setAxisWithDiffer(lineData, lineChartBase, start,end, timeDiffer, upperLimit, lowerLimit);
    }

    private void setAxisWithDiffer(LineData data, BarLineChartBase lineChart, Date startDate, Date endDate, int timeDiffer, int upperLimit, int lowerLimit) {
        XAxis xAxis = lineChart.getXAxis();
        // The x range starts five days before startDate and ends at formatEndDate(endDate). Both
        // bounds go through decreasePrecision into the unit that dayValueFormatter reads as
        // minutes.
        xAxis.setAxisMinimum(DateUtil.decreasePrecision(DateUtil.formatStartDate(DateUtil.getDayDelay(startDate, -5))));
        xAxis.setAxisMaximum(DateUtil.decreasePrecision(DateUtil.formatEndDate(endDate)));
        xAxis.setValueFormatter(dayValueFormatter);
        // 60 * 24 = 1440 minutes, one day, so adjacent x labels are at least a day apart even when
        // zoomed in.
        xAxis.setGranularity(60 * 24);
        xAxis.setLabelCount(XAXIS_LABEL_COUNT);

        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setAxisMaximum(upperLimit);
        axisLeft.setAxisMinimum(lowerLimit);
        // With force set to true there are exactly seven labels spread evenly from min to max: for
        // 60 and 180 the step is 20, giving 60, 80, ... 180.
        axisLeft.setLabelCount(7, true);
        // Clears any zoom or scroll left from the previous data before the new bounds and data
        // take effect.
        lineChart.fitScreen();

        // Spans longer than 5 days may zoom in up to 3x horizontally. Shorter spans turn x scaling
        // off until a longer span is set.
        if (timeDiffer > 5) {
            lineChart.setScaleXEnabled(true);
            lineChart.getViewPortHandler().setMinMaxScaleX(1.0F, 3.0F);
        } else {
            //不到5天就 不用限制了
            lineChart.setScaleXEnabled(false);
        }
        lineChart.setData(data);
        lineChart.invalidate();
        // Moves the viewport's left edge to the current time, in the same minute unit as the axis.
        lineChart.moveViewToX(DateUtil.decreasePrecision(new Date()));
    }
}
