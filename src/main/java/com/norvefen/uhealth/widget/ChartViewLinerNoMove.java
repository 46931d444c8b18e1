/*
 * Shows a non-interactive line chart whose points are read from the asset file "sine.txt" through
 * the charting library's FileUtils. generateDataLine1 clears the shared data sets, colours each
 * segment by its point's Y value and hands a filled line to setData. setDatas instead appends a
 * slice of the same file, with every Y made non-negative, as one more filled set in a
 * caller-chosen colour. setData rebuilds the chart from the shared list each time and pins the Y
 * axis to -1.2..1.2 with every axis label hidden.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.FileUtils;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.LogT;
import com.norvefen.uhealth.viewModel.model.ChartVoSenModel;

import java.util.ArrayList;
import java.util.List;

public class ChartViewLinerNoMove extends FrameLayout {

    /**
     * Child chart found in the inflated layout; all chart methods below use it, so it must be set
     * by the constructor first.
     */
    private LineChart chart;
    /**
     * Cleared by generateDataLine1 but otherwise not read in this class.
     */
    private List<Entry> collect = new ArrayList<>();
    /**
     * Data sets shown by the chart; setData always rebuilds the LineData from the full list.
     */
    private ArrayList<ILineDataSet> sets = new ArrayList<>();

    public ChartViewLinerNoMove(Context context) {
        super(context);
        intView(context, null);
    }

    public ChartViewLinerNoMove(Context context, AttributeSet attrs) {
        super(context, attrs);
        intView(context, attrs);
    }

    public ChartViewLinerNoMove(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intView(context, attrs);
    }

    /**
     * Every constructor calls this so the chart exists before any setter; the inflated layout is
     * attached to this FrameLayout.
     */
    public void intView(Context context, AttributeSet attributeSet) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_linechart, this, true);
        chart = (LineChart) view.findViewById(R.id.chart);
    }


    /**
     * Recreates the chart data from sets and reapplies styling, so it must be called after every
     * change to sets for the chart to show it.
     */
    public void setData() {
        //隐藏Y轴右边的显示
        chart.getAxisRight().setEnabled(false);
        //设置数据
        LineData lineData = new LineData(sets);
        chart.setData(lineData);
        // Reserves 10 extra units below the plot area on top of the chart's own bottom offset.
        chart.setExtraBottomOffset(10);

        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        // 设置是否可以拖拽
        chart.setDragEnabled(true);
        //是否可以缩放
        chart.setScaleEnabled(false);
        //设置是否可以通过双击屏幕，或者挤压来缩放。false，则只能分别沿着每个轴或x轴和y轴同时放大
        chart.setPinchZoom(true);
        chart.setDrawBorders(false);
        Legend legend = chart.getLegend();
        legend.setEnabled(false); // 不显示标签

        // With touch off, taps and drags never reach the chart, so drag, highlight and pinch flags
        // here have no visible effect.
        chart.setTouchEnabled(false);// 设置是否可以触摸
        chart.setHighlightPerDragEnabled(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);  //是否显示网格线
        xAxis.setAxisLineColor(Color.parseColor("#26000000"));
        xAxis.setDrawAxisLine(false);
        xAxis.setValueFormatter(null);
        // A formatter that returns an empty string for every value keeps the X axis labels blank
        // while the axis spacing is still laid out.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return "";
            }
        });
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(11f);
        // 重置YAxis
        YAxis yAxis = chart.getAxisLeft();  //获取左侧Y轴
        // A fixed -1.2..1.2 range leaves a 0.2 margin above and below data in -1..1, e.g. a point
        // at 1.0 sits one twelfth of the height below the top.
        yAxis.setAxisMinimum(-1.2f);//设置最小值：最大值-最小值-设置后影响缩放和拖拽
        yAxis.setAxisMaximum(1.2f);//设置最大值：最大值-最小值
        yAxis.setEnabled(false);  //是否显示y轴刻度
        yAxis.setDrawLabels(false);   //是否显示刻度值
        yAxis.setDrawZeroLine(false);//是否绘制零线

        chart.invalidate();
    }

    /**
     * One colour per point, added to in order as points are read, and passed to the data set as
     * its segment colours.
     */
    List<Integer> segmentColors = new ArrayList<>();
    /**
     * The argument is not read; the points always come from the asset file, and any exception,
     * such as a failed file read, is caught and only logged, leaving the chart as it was.
     */
    public void generateDataLine1(ArrayList<ChartVoSenModel> chartVos) {
        try {
            sets.clear();
            collect.clear();
            //加载文件数据
            List<Entry> entriesSet = FileUtils.loadEntriesFromAssets(chart.getContext().getAssets(), "sine.txt");

            // 设置颜色
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < entriesSet.size(); i++) {
                    Entry entry = entriesSet.get(i);
                // 根据y值设置颜色
                if (entry.getY() < 0){
                    segmentColors.add(Color.parseColor("#F8D110"));
                }else if (entry.getY() >= 0 && entry.getY() < 0.8) {
                    segmentColors.add(Color.parseColor("#00D3EF"));
                }else {
                    segmentColors.add(Color.parseColor("#F85757"));
                }
                entries.add(entry);
            }
            LogT.i("entriesSet:"+entries.size());

            //设置属性
            LineDataSet dataSet = new LineDataSet(entries, "");
            dataSet.setColors(segmentColors);

            dataSet.setDrawFilled(true);
            dataSet.setFillAlpha(20);// 透明度
            dataSet.setDrawCircles(false);
            dataSet.setLineWidth(2f);
            sets.add(dataSet);
            setData();
        }catch (Exception e) {
            LogT.i("e:"+e.toString());
        }
    }

    /**
     * Reads the file's entries from index startX up to numberOfPoints - 1, so numberOfPoints is an
     * end index, not a count, and must not exceed the entry count; e.g. (10, 20) copies 10
     * entries.
     */
    public void setDatas(int startX, int numberOfPoints , String color , String fillColor) {
        //加载文件数据
        List<Entry> entriesSet = FileUtils.loadEntriesFromAssets(chart.getContext().getAssets(), "sine.txt");

        List<Entry> entries = new ArrayList<>();
        for (int i = startX; i < numberOfPoints; i++) {
            Entry entry = entriesSet.get(i);
            // Mirrors negative values upward, e.g. -0.4 becomes 0.4, so the slice stays in 0..1.2
            // of the fixed Y range.
            entry.setY(Math.abs(entry.getY()));
            entries.add(entry);
        }

        LineDataSet set = new LineDataSet(entries, "");
        setDataSetAttribute(set , color);

        set.setDrawFilled(true);
        set.setFillColor(Color.parseColor(fillColor));
        set.setFillAlpha(20);// 透明度
        // Appends without clearing sets, so each call adds another line on top of those already
        // shown.
        sets.add(set);
        setData();
    }

    /**
     * Applies the shared line styling: no point circles, a 2-pixel line and one colour parsed from
     * the given colour string.
     */
    public void  setDataSetAttribute(LineDataSet dataSet , String color){
        dataSet.setDrawCircles(false);
        int textColor = Color.parseColor(color);
        dataSet.setLineWidth(2f);
        dataSet.setColor(textColor);
    }

}
