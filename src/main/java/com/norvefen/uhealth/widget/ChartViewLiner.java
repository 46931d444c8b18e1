/*
 * Draws one or two measurement lines in a LineChart whose X positions come from measurement time
 * or day index, not from list position, with X labels hidden. generateDataLine1 or
 * generateDataLine3 resets the shared series and fills the first line, and generateDataLine2
 * appends a second line. pushUi then attaches the data, sizes both axes, converts first-line
 * points to pixel positions and highlights the latest point. Highlights raised by the custom
 * renderer installed in intView are forwarded to the listener registered with setRefreshContent.
 * Readings whose time or value fail to parse are skipped silently by per-reading try blocks.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.AtyUtils;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.viewModel.model.ChartLinesModel;
import com.norvefen.uhealth.viewModel.model.ChartVoSenModel;
import com.norvefen.uhealth.viewModel.model.DateType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ChartViewLiner extends FrameLayout {
    LineChart chart;
    private ArrayList<String> xAxisLabels;
    private List<Entry> collect = new ArrayList<>();
    /**
     * Pixel positions of the first-line points, filled in pushUi and cleared whenever the first
     * line is rebuilt.
     */
    private List<MPPointD> mMPPointD = new ArrayList<>();
    private List<Entry> collect2 = new ArrayList<>();
    private ArrayList<ILineDataSet> sets = new ArrayList<>();
    /**
     * X-axis maximum chosen in setData from the number of day labels.
     */
    private float maxX = 6;


    public ChartViewLiner(Context context) {
        super(context);
        intView(context, null);
    }

    public ChartViewLiner(Context context, AttributeSet attrs) {
        super(context, attrs);
        intView(context, attrs);
    }

    public ChartViewLiner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intView(context, attrs);
    }

    /**
     * The renderer's callback reads onRefreshContent only when it fires, so a listener registered
     * after construction is still used.
     */
    public void intView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_linechart, this, true);
        xAxisLabels = new ArrayList();
        chart = (LineChart) findViewById(R.id.chart);
        chart.setNoDataText("");
        CustomLineChartRenderer chartRenderer = new CustomLineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler());
        chartRenderer.setRefreshContent(
                (e, h) -> {
                    onRefreshContent.refreshContent(e, h);
                });
        chart.setRenderer(chartRenderer);

    }

    /**
     * LineData is built from sets here, so the generate methods must run first. Each call wraps
     * the current sets in a new LineData.
     */
    public void setData() {
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);
        LineData data = new LineData(sets);
        chart.setData(data);
        com.github.mikephil.charting.components.Description description = chart.getDescription();
        description.setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);// 是否可以拖动
        chart.setScaleEnabled(false);// 是否可以缩放 x轴和y轴
        chart.setPinchZoom(true);
        chart.setDrawBorders(false);//是否在折线图上添加边框
        Legend l = chart.getLegend();
        l.setEnabled(false);
        chart.setTouchEnabled(true); // 设置是否可以触摸
        chart.setHighlightPerDragEnabled(true);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#26000000"));
        xAxis.setAxisMinimum(0);
        // The X units follow how generateDataLine1 places points. For more than 7 days, each day
        // is one unit, so 30 days give 0..30. Exactly 7 gives 0..7. Fewer than 7 is treated as the
        // single-day hour scale, 0..24, which matches x = hours + minutes/60.
        if (xAxisLabels.size() > 7) {
            maxX = xAxisLabels.size() * 1f;
        } else if (xAxisLabels.size() == 7) {
            maxX = 7;
        } else {
            maxX = 24;
        }
        xAxis.setAxisMaximum(maxX);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(false);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(11f);
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(false);
        axisLeft.setDrawLabels(false);
        axisLeft.setDrawZeroLine(false);
        chart.invalidate();

    }

    /**
     * collect is sorted by X, so the last entry by count is the latest reading. Passing true asks
     * the chart to notify its selection listener as well.
     */
    public void setSelectPoint() {
        if (AtyUtils.isListNotEmpty(collect)) {
            LineData data = chart.getData();
            ILineDataSet dataSet = data.getDataSetByIndex(0);

            Entry chartLinesModelEntry = dataSet.getEntryForIndex(dataSet.getEntryCount() - 1);
            Highlight highlight = new Highlight(chartLinesModelEntry.getX(), chartLinesModelEntry.getY(), 0);
            chart.highlightValue(highlight, true);
            chart.invalidate();
        }

    }


    /**
     * X depends on how many days were passed in. A single day uses hours + minutes/60, so "08:30"
     * gives 8.5. More than 6 days uses dayIndex + hours/24, so day 3 at 18 hours gives 3.75. Any
     * other day count leaves X at 0. One label is added per day, and that count later decides the
     * axis range in setData.
     */
    public void generateDataLine1(ArrayList<ChartVoSenModel> chartLinesModel) {

        try {
            sets.clear();
            collect.clear();
            xAxisLabels.clear();
            mMPPointD.clear();
            for (int dayIndex = 0; dayIndex < chartLinesModel.size(); dayIndex++) {
                ChartVoSenModel chartVoSenModel = chartLinesModel.get(dayIndex);
                xAxisLabels.add(chartVoSenModel.getDate());
                for (int i = 0; i < chartVoSenModel.getDatas().size(); i++) {
                    ChartLinesModel chartLinesModel1 = chartVoSenModel.getDatas().get(i);
                    // A reading with a malformed time or value throws here and is skipped, while
                    // the remaining readings are still added.
                    try {
                        float x = 0f;
                        if (chartLinesModel.size() == 1) {
                            int hours = Integer.parseInt(chartLinesModel1.getMeaTime().split(":")[0]);//时
                            int min = Integer.parseInt(chartLinesModel1.getMeaTime().split(":")[1]);//分
                            x = hours + min / 60f;
                        }
                        if (chartLinesModel.size() > 6) {
                            int hours = Integer.parseInt(chartLinesModel1.getMeaTime().split(":")[0]);//时
                            x = dayIndex + hours / 24f;
                        }

                        if (AtyUtils.isStringNotEmpty(chartLinesModel1.getSurveyValue())) {
                            collect.add(new Entry(x, Float.parseFloat(chartLinesModel1.getSurveyValue()), chartLinesModel1));
                        }
                    } catch (Exception ignored) {
                    }
                }
            }


            // Sorted because MPAndroidChart's line drawing and entry lookup expect entries in
            // ascending X order.
            collect.sort(Comparator.comparingDouble(Entry::getX));
            LineDataSet line1 = new LineDataSet(collect, "");
            setDataSetAttribute(line1, "#08CFEB");
            line1.setMode(LineDataSet.Mode.LINEAR);
            sets.add(line1);
        } catch (Exception e) {
        }


    }

    /**
     * Unlike generateDataLine1, the X scale comes from the stored "body_days" setting (defaulting
     * to week), not from the number of days. The day setting uses hours + minutes/60, while week
     * and month use dayIndex + hours/24. It appends to sets, so it must follow generateDataLine1
     * or generateDataLine3. An empty input still adds an empty dataset.
     */
    public void generateDataLine2(ArrayList<ChartVoSenModel> chartLinesModel) {

        try {
            collect2.clear();
            if (AtyUtils.isListNotEmpty(chartLinesModel)) {
                for (int dayIndex = 0; dayIndex < chartLinesModel.size(); dayIndex++) {
                    ChartVoSenModel chartVoSenModel = chartLinesModel.get(dayIndex);
                    for (int i = 0; i < chartVoSenModel.getDatas().size(); i++) {
                        ChartLinesModel chartLinesModel1 = chartVoSenModel.getDatas().get(i);
                        try {
                            float x = 0f;
                            String days = MyMkv.getString("body_days", DateType.week.getDateType());
                            if (days.equals(DateType.day.getDateType())) {
                                int hours = Integer.parseInt(chartLinesModel1.getMeaTime().split(":")[0]);//时
                                int min = Integer.parseInt(chartLinesModel1.getMeaTime().split(":")[1]);//分
                                x = hours + min / 60f;
                            }
                            if (days.equals(DateType.week.getDateType()) || days.equals(DateType.month.getDateType())) {
                                int hours = Integer.parseInt(chartLinesModel1.getMeaTime().split(":")[0]);//时
                                x = dayIndex + hours / 24f;
                            }

                            if (AtyUtils.isStringNotEmpty(chartLinesModel1.getSurveyValue())) {
                                collect2.add(new Entry(x, Float.parseFloat(chartLinesModel1.getSurveyValue()), chartLinesModel1));
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            collect2.sort(Comparator.comparingDouble(Entry::getX));

            LineDataSet line1 = new LineDataSet(collect2, "");
            setDataSetAttribute(line1, "#FAA115");
            line1.setMode(LineDataSet.Mode.LINEAR);
            sets.add(line1);
        } catch (Exception e) {
        }
    }

    /**
     * Places every reading at its day index using the chart value, so several readings on one day
     * share the same X. It resets the series the same way generateDataLine1 does.
     */
    public boolean generateDataLine3(ArrayList<ChartVoSenModel> chartLinesModel) {
        try {
            sets.clear();
            collect.clear();
            xAxisLabels.clear();
            mMPPointD.clear();
            for (int dayIndex = 0; dayIndex < chartLinesModel.size(); dayIndex++) {
                ChartVoSenModel chartVoSenModel = chartLinesModel.get(dayIndex);
                xAxisLabels.add(chartVoSenModel.getDate());
                for (int i = 0; i < chartVoSenModel.getDatas().size(); i++) {
                    ChartLinesModel chartLinesModel1 = chartVoSenModel.getDatas().get(i);
                    try {
                        if (AtyUtils.isStringNotEmpty(chartLinesModel1.getChartValue())) {
                            collect.add(new Entry(dayIndex, Float.parseFloat(chartLinesModel1.getChartValue()), chartLinesModel1));
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            collect.sort(Comparator.comparingDouble(Entry::getX));
            LineDataSet line1 = new LineDataSet(collect, "");
            setDataSetAttribute(line1, "#08CFEB");
            line1.setMode(LineDataSet.Mode.LINEAR);
            sets.add(line1);
            // Returns whatever AtyUtils.isListNotEmpty gives for the plotted entries. If an exception
            // occurs, it returns false.
            return AtyUtils.isListNotEmpty(collect);
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * The series color sets the line and circle color, while the highlight line always uses the
     * first line's color, dashed with 10-pixel segments and 5-pixel gaps.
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

        lineDataSet.setHighlightEnabled(true);
        lineDataSet.enableDashedHighlightLine(10f, 5f, 0f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(22);
    }

    /**
     * The pixel points are converted after setMaxAndMin, so they are based on the Y bounds just
     * set.
     */
    public void pushUi(String chartType) {
        Transformer trans = chart.getTransformer(YAxis.AxisDependency.LEFT);
        setData();
        setMaxAndMin(chartType);
        for (Entry value : collect) {

            MPPointD point = trans.getPixelForValues(value.getX(), value.getY());
            mMPPointD.add(point);

        }

        setSelectPoint();
    }

    /**
     * Starts from a preset range per chart type, widens it to cover every point of both lines, and
     * pads both ends by distance. For example, spo2 readings from 88 to 99 stay within 35..105, so
     * the axis runs from 30 to 110. Types without a preset fall back to 101..1001 with no padding.
     */
    public void setMaxAndMin(String chartType) {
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


    public onRefreshContent onRefreshContent;

    public void setRefreshContent(onRefreshContent refreshContent) {
        this.onRefreshContent = refreshContent;
    }

    /**
     * Callback used by the custom renderer to report the highlighted entry together with its
     * Highlight.
     */
    public interface onRefreshContent {
        void refreshContent(Entry e, Highlight highlight);

    }
}
