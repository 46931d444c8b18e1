/*
 * Wraps an MPAndroidChart LineChart, inflated from a layout, and draws one or two survey-value
 * lines over evenly spaced time slots that carry text labels. Callers fill the data with
 * generateDataLine1, which resets the shared series, labels and second-line list, and then
 * optionally generateDataLine2. They then call pushUi, which styles the axes, fits the Y range to
 * both lines, installs the marker and renderer, and highlights the last point of the first line.
 * Whenever the marker refreshes, refreshContent writes either a single value or a value pair for
 * the matching measure date into the marker text, then passes the entry on to the registered
 * listener.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.base.AnyExtKt;
import com.norvefen.uhealth.utils.AtyUtils;
import com.norvefen.uhealth.viewModel.model.ChartLinesModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Acts as the marker's content callback, so the marker text is built here from the entries this
 * view holds.
 */
public class ChartViewLineTemporary extends FrameLayout implements MyMarkerView.onRefreshContent {
    LineChart chart;
    private ArrayList<String> xAxisLabels;
    private int chartWight = 0;
    private int chartHeight = 0;
    /**
     * Non-blank points of the first line. Dataset 0 is built on this list, and setSelectPoint and
     * refreshContent index into it.
     */
    private List<Entry> collect = new ArrayList<>();
    /**
     * Non-blank points of the second line. When it is non-empty, refreshContent switches to
     * showing a value pair.
     */
    private List<Entry> collect2 = new ArrayList<>();
    /**
     * Datasets handed to LineData in pushUi. The first line is always at index 0 and the optional
     * second line is at index 1.
     */
    private ArrayList<ILineDataSet> sets = new ArrayList<>();
    private TextView tvContent;
    private MyMarkerView mv;

    /**
     * Unit suffix set by setMaxAndMin and appended to the marker text.
     */
    private String uint = "";
    /**
     * Current X-axis maximum. The label formatter reads it to choose how slot values map to
     * labels.
     */
    private int maxX = 6;

    public ChartViewLineTemporary(Context context) {
        super(context);
        intView(context, null);
    }

    public ChartViewLineTemporary(Context context, AttributeSet attrs) {
        super(context, attrs);
        intView(context, attrs);
    }

    public ChartViewLineTemporary(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intView(context, attrs);
    }

    /**
     * Creates xAxisLabels here so that every constructor path has the list before
     * generateDataLine1 clears and fills it.
     */
    public void intView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_linechart, this, true);

        xAxisLabels = new ArrayList();
        chart = (LineChart) findViewById(R.id.chart);

    }

    public void setData() {
        com.github.mikephil.charting.components.Description description = chart.getDescription();
        description.setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);// 是否可以拖动
        chart.setScaleEnabled(false);// 是否可以缩放 x轴和y轴
        chart.setPinchZoom(false);
        chart.setDrawBorders(false);//是否在折线图上添加边框
        Legend l = chart.getLegend();
        l.setEnabled(false);
        chart.setTouchEnabled(true); // 设置是否可以触摸
        chart.setHighlightPerDragEnabled(true);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#26000000"));
        xAxis.setGranularity(1f);
        // More than 10 labels is treated as a 30-slot range (0..29) with 6 forced labels.
        // Otherwise the axis spans 7 slots (0..6), each with its own label.
        if (xAxisLabels.size() > 10) {
            maxX = 29;
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(maxX);
            xAxis.setLabelCount(6, true);
        } else {
            maxX = 6;
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(maxX);
            xAxis.setLabelCount(7, true);
        }
        xAxis.setDrawAxisLine(false);
        xAxis.setValueFormatter(null);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // With 6 forced labels over 0..29, the step is 29/5 = 5.8, so labels fall at 0,
                // 5.8, 11.6, 17.4, 23.2 and 29. These truncate to 0, 5, 11, 17, 23 and 29, which
                // map to a blank label, then labels 6, 12, 18 and 24, then label 29 directly.
                if (maxX > 15) {
                    if ((int) value > 27) {
                        return xAxisLabels.get((int) value);
                    } else if ((int) value == 0) {
                        return "";
                    }
                    return xAxisLabels.get((int) value + 1);
                } else {
                    return xAxisLabels.get((int) value);
                }
            }
        });
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(11f);
        YAxis axisLeft = chart.getAxisLeft();
        // This minimum is provisional; setMaxAndMin, called right after setData in pushUi,
        // replaces it.
        axisLeft.setAxisMinimum(0f);
        axisLeft.setEnabled(false);
        axisLeft.setDrawLabels(false);
        axisLeft.setDrawZeroLine(false);
        chart.invalidate();
    }

    public void setSelectPoint() {

        // Dataset 0 wraps collect, so collect.size() - 1 is the index of its last entry, and the
        // highlight targets dataset 0.
        if (AtyUtils.isListNotEmpty(collect)) {
            LineData data = chart.getData();
            ILineDataSet dataSet = data.getDataSetByIndex(0);
            Entry chartLinesModelEntry = dataSet.getEntryForIndex(collect.size() - 1);
            Highlight highlight = new Highlight(chartLinesModelEntry.getX(), chartLinesModelEntry.getY(), 0);
            chart.highlightValue(highlight);
        }
        chart.invalidate();
    }


    /**
     * Each reading's X is its position i in the list, which keeps the point aligned with label i.
     * Blank values are first stored as Y = -1 and then filtered out, so every slot keeps a label
     * even when it has no point. A value that parses to exactly -1 is dropped as well.
     */
    public void generateDataLine1(ArrayList<ChartLinesModel> chartLinesModel) {
        sets.clear();
        // Clearing collect2 here means a second line from an earlier load cannot widen the Y range
        // or switch refreshContent into pair mode.
        collect2.clear();
        xAxisLabels.clear();
        ArrayList<Entry> dataSet = new ArrayList<>();
        for (int i = 0; i < chartLinesModel.size(); i++) {
            ChartLinesModel chartLinesModel1 = chartLinesModel.get(i);
            xAxisLabels.add(chartLinesModel1.getSurveyTimeStr());
            if (AtyUtils.isStringNotEmpty(chartLinesModel1.getSurveyValue())) {
                dataSet.add(new Entry(i, Float.parseFloat(chartLinesModel1.getSurveyValue()), chartLinesModel1));
            } else {
                dataSet.add(new Entry(i, -1, chartLinesModel1));
            }
        }
        collect = dataSet.stream().filter(entry -> entry.getY() != -1).collect(Collectors.toList());
        LineDataSet line1 = new LineDataSet(collect, "");
        setDataSetAttribute(line1, "#08CFEB");
        line1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        sets.add(line1);

    }

    /**
     * Appends to sets without clearing it, so it must run after generateDataLine1 and before
     * pushUi. X positions use the same list indices, but no labels are added. An empty or null
     * list leaves collect2 as it is.
     */
    public void generateDataLine2(ArrayList<ChartLinesModel> chartLinesModel) {

        if (AtyUtils.isListNotEmpty(chartLinesModel)) {
            ArrayList<Entry> dataSet = new ArrayList<>();
            for (int i = 0; i < chartLinesModel.size(); i++) {
                ChartLinesModel chartLinesModel1 = chartLinesModel.get(i);
                if (AtyUtils.isStringNotEmpty(chartLinesModel1.getSurveyValue())) {
                    dataSet.add(new Entry(i, Float.parseFloat(chartLinesModel1.getSurveyValue()), chartLinesModel1));
                } else {
                    dataSet.add(new Entry(i, -1, chartLinesModel1));
                }
            }
            collect2 = dataSet.stream().filter(entry -> entry.getY() != -1).collect(Collectors.toList());
            LineDataSet line1 = new LineDataSet(collect2, "");
            setDataSetAttribute(line1, "#FAA115");
            line1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            sets.add(line1);
        }
    }


    /**
     * The series color sets the line and circle color. The highlight line always uses the first
     * line's color, drawn dashed with 10-pixel segments and 5-pixel gaps.
     */
    public void setDataSetAttribute(LineDataSet lineDataSet, String color) {
        int cor = Color.parseColor(color);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setColor(cor);
        lineDataSet.setHighLightColor(Color.parseColor("#08CFEB"));

        lineDataSet.setHighlightLineWidth(1.5f);
        lineDataSet.setDrawVerticalHighlightIndicator(true);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);

        lineDataSet.setCircleRadius(3f);
        lineDataSet.setCircleHoleRadius(1f);
        lineDataSet.setCircleColor(cor);
        lineDataSet.setDrawCircleHole(true);

        lineDataSet.enableDashedHighlightLine(10f, 5f, 0f);
        lineDataSet.setDrawValues(false);

    }

    /**
     * Order matters here. setData runs before setMaxAndMin so that the Y bounds it sets are the
     * ones kept, and chart.setData comes before setSelectPoint, which reads chart.getData().
     */
    public void pushUi(String chartType) {
        mv = new MyMarkerView(chart.getContext(), R.layout.custom_marker_view);
        tvContent = mv.findViewById(R.id.tvContent);
        mv.setRefreshContent(this::refreshContent);
        setData();
        setMaxAndMin(chartType);
        chart.getAxisRight().setEnabled(false);
        LineData data = new LineData(sets);
        chart.setData(data);
        chart.setExtraBottomOffset(10f);
        // Passes the chart's current pixel size to the marker.
        chartWight = chart.getWidth();
        chartHeight = chart.getHeight();
        mv.setChartWight(chartWight, chartHeight);
        // 设置选中时的标签


        mv.setChartView(chart);
        chart.setMarker(mv);
        chart.setRenderer(new CustomLineChartRendererTemporary(chart, chart.getAnimator(), chart.getViewPortHandler()));
        setSelectPoint();

    }

    /**
     * Starts from a preset range per chart type, widens it to cover every point of both lines,
     * then pads both ends by distance. For example, bloodPressure with readings from 80 to 230
     * gives max 230 and min 30, so the axis runs from 20 to 240. The else branch sets the default
     * of 101..1001 with no padding for every type other than weight, and the later ifs override
     * that default for the types they name.
     */
    public void setMaxAndMin(String chartType) {
        uint = AnyExtKt.getUnit(chartType);
        float min = 0;
        float max = 0;
        float distance = 0;
        if ("weight".equals(chartType)) {
            max = 90;
            min = 20;
            distance = 10;
        } else {
            max = 1001;
            min = 101;
            distance = 0;
        }
        if ("bloodSugar".equals(chartType)) {
            max = 17;
            min = 0;
            distance = 2;
        }
        if ("bloodPressure".equals(chartType)) {
            max = 210;
            min = 30;
            distance = 10;
        }
        if ("uricacid".equals(chartType)) {
            max = 1030;
            min = 70;
            distance = 30;
        }
        if ("heartRate".equals(chartType)) {
            max = 170;
            min = 30;
            distance = 10;
        }
        if ("spo2".equals(chartType)) {
            max = 105;
            min = 35;
            distance = 5;
        }
        if ("temperature".equals(chartType)) {
            max = 47;
            min = 29;
            distance = 5;
        }
        if ("ahi".equals(chartType)) {
            max = 45;
            min = -5;
            distance = 5;
        }
        for (Entry entry : collect) {
            if (entry.getY() > max) {
                max = entry.getY();
            }
            if (entry.getY() < min) {
                min = entry.getY();
            }
        }
        for (Entry entry : collect2) {
            if (entry.getY() > max) {
                max = entry.getY();
            }
            if (entry.getY() < min) {
                min = entry.getY();
            }
        }
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setAxisMaximum(max + distance);
        axisLeft.setAxisMinimum(min - distance);
    }

    /**
     * In pair mode, the loop keeps the last collect entry whose measure date equals the tapped
     * one, since it does not stop at the first match. If no entry in either line matches, the
     * marker text is left unchanged.
     */
    @Override
    public void refreshContent(Entry e) {

        if (AtyUtils.isListNotEmpty(collect2)) {
            int index = -1;
            if (AtyUtils.isListNotEmpty(collect)) {
                ChartLinesModel tappedData = (ChartLinesModel) e.getData();
                for (int i = 0; i < collect.size(); i++) {
                    Entry entry = collect.get(i);
                    ChartLinesModel data = (ChartLinesModel) entry.getData();
                    if (data.getMeaDate().equals(tappedData.getMeaDate())) {
                        index = i;
                    }
                }
            }
            if (index > -1) {
                Entry entry = collect.get(index);
                ChartLinesModel data = (ChartLinesModel) entry.getData();
                // The paired collect2 entry is the one with the same measure date, since either
                // filtered list may have skipped readings the other kept.
                Entry entry2 = null;
                for (Entry candidate : collect2) {
                    ChartLinesModel candidateData = (ChartLinesModel) candidate.getData();
                    if (candidateData.getMeaDate().equals(data.getMeaDate())) {
                        entry2 = candidate;
                    }
                }
                if (entry2 != null) {
                    ChartLinesModel data2 = (ChartLinesModel) entry2.getData();
                    // Shows the second line's value first, e.g. 120 and 80 give "120/80" followed
                    // by the unit.
                    tvContent.setText(data2.getSurveyValue() + "/" +data.getSurveyValue() + uint);
                }
            }
        } else {
            ChartLinesModel data = (ChartLinesModel) e.getData();
            tvContent.setText(data.getSurveyValue() + uint);
        }
        // Runs after the text is set, in both modes and whether or not a match was found.
        onRefreshContent.refreshContent(e);
    }

    public MyMarkerView.onRefreshContent onRefreshContent;

    public void setRefreshContent(MyMarkerView.onRefreshContent refreshContent) {
        this.onRefreshContent = refreshContent;
    }


}
