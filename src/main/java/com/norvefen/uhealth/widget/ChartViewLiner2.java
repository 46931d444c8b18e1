/*
 * Wraps an MPAndroidChart LineChart inflated from a layout and shows a single line data set at a
 * time on an X range of 0 to 1440. The two entry-list setters differ in Y range (20–180 or 0–1),
 * fill alpha and highlight colour. Each setter clears the shared list of data sets, builds a
 * styled LineDataSet from the caller's entries and colours, and hands it to the chart through
 * setData. It then fixes the Y range and highlights the last entry. setRenderer installs a custom
 * renderer whose content callbacks go to the listener stored in onRefreshContent, so that listener
 * should be set before the renderer reports anything.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.norvefen.uhealth.R;

import java.util.ArrayList;
import java.util.List;

public class ChartViewLiner2 extends FrameLayout {

    /**
     * Child chart found in the inflated layout; every method below dereferences it, so it must be
     * assigned by the constructor before any setter is called.
     */
    private LineChart chart;
    /**
     * Data sets handed to the chart by setData; the entry-list setters clear it first, so it holds
     * at most the one set they build.
     */
    private ArrayList<ILineDataSet> sets = new ArrayList<>();

    public ChartViewLiner2(Context context) {
        super(context);
        intView(context, null);
    }

    public ChartViewLiner2(Context context, AttributeSet attrs) {
        super(context, attrs);
        intView(context, attrs);
    }

    public ChartViewLiner2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intView(context, attrs);
    }

    /**
     * All three constructors route here, so the chart exists whatever way the view is created; the
     * attribute set is passed along but not read.
     */
    public void intView(Context context, AttributeSet attributeSet) {
        // Inflating with attachToRoot true makes this FrameLayout the parent, so the returned view
        // is this and the lookup below searches the inflated subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.item_linechart, this, true);
        chart = (LineChart) view.findViewById(R.id.chart);
        chart.setHighlightPerDragEnabled(true);
        chart.setHighlightPerTapEnabled(true);
    }

    /**
     * Replaces the chart's default renderer; the flag is handed straight to the custom renderer's
     * constructor together with the chart's animator and viewport handler.
     */
    public void setRenderer(boolean isRightMoveMotion) {
        CustomLineChartRenderer2 customLineChartRenderer = new CustomLineChartRenderer2(chart,
                chart.getAnimator(), chart.getViewPortHandler(), isRightMoveMotion);

        // The lambda reads the onRefreshContent field at callback time, not now, so a listener set
        // later through setRefreshContent is still the one called.
        customLineChartRenderer.setRefreshContent((e, h) -> onRefreshContent.refreshContent(e, h));

        chart.setRenderer(customLineChartRenderer);
        // An empty no-data text keeps the chart blank instead of showing the library's placeholder
        // before data arrives.
        chart.setNoDataText("");
    }

    /**
     * Rebuilds the LineData from the current contents of sets each time and reapplies the fixed
     * chart and X-axis styling; it does not set the Y range, which the callers do afterwards.
     */
    public void setData() {
        //隐藏Y轴右边的显示
        chart.getAxisRight().setEnabled(false);
        //设置数据
        LineData lineData = new LineData(sets);
        // Must happen before setSelectPoint, which reads the data back from the chart.
        chart.setData(lineData);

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

        chart.setTouchEnabled(true);// 设置是否可以触摸
        chart.setHighlightPerDragEnabled(true);
        // Fixed pixel offsets of 10 left and right and 0 top and bottom replace the chart's
        // automatic offset calculation, so the line runs almost edge to edge.
        chart.setViewPortOffsets(10, 0, 10, 0);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);  //是否显示网格线
        xAxis.setAxisLineColor(Color.parseColor("#FF454F"));
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(false);
        // The X window is pinned to 0..1440 (24 × 60), so an entry at x 720 always sits at the
        // horizontal middle, whatever range the data covers.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24 * 60);

    }

    /**
     * Fixes the left Y axis to 20..180 and redraws; the axis itself stays hidden, so this only
     * controls vertical scaling, e.g. a value of 100 lands exactly halfway up.
     */
    public void setYMaxPulse() {
        // 重置YAxis
        YAxis yAxis = chart.getAxisLeft();  //获取左侧Y轴
        yAxis.setDrawGridLines(false);//y轴网格线
        yAxis.setEnabled(false);  //是否显示y轴刻度
        yAxis.setDrawLabels(true);   //是否显示刻度值
        yAxis.setDrawAxisLine(false);    //是否显示Y轴
        yAxis.setDrawZeroLine(false);//是否绘制零线
        yAxis.setAxisMinimum(20);//设置最小值：最大值-最小值-设置后影响缩放和拖拽
        yAxis.setAxisMaximum(180);//设置最大值：最大值-最小值
        chart.invalidate();
    }

    /**
     * Same as the range setter above but for values in 0..1, so 0.5 lands halfway up.
     */
    public void setYMaxOx() {
        // 重置YAxis
        YAxis yAxis = chart.getAxisLeft();  //获取左侧Y轴
        yAxis.setDrawGridLines(false);//y轴网格线
        yAxis.setEnabled(false);  //是否显示y轴刻度
        yAxis.setDrawLabels(true);   //是否显示刻度值
        yAxis.setDrawAxisLine(false);    //是否显示Y轴
        yAxis.setDrawZeroLine(false);//是否绘制零线
        yAxis.setAxisMinimum(0);//设置最小值：最大值-最小值-设置后影响缩放和拖拽
        yAxis.setAxisMaximum(1);//设置最大值：最大值-最小值
        chart.invalidate();
    }

    /**
     * 设置属性
     */
    public void setPulseEntryList(List<Entry> entryList, List<Integer> colorList) {
        // Clearing first means repeated calls replace the line rather than stacking new ones on
        // top.
        sets.clear();

        int textColor = Color.parseColor("#08CFEB");
        LineDataSet dataSet = new LineDataSet(entryList, "");
        // The colour list is applied by index to the line segments, so it is expected to line up
        // with the entries.
        dataSet.setColors(colorList);

        dataSet.setDrawFilled(true);
        dataSet.setFillAlpha(50);// 透明度
        dataSet.setLineWidth(1.5f); //设置线宽
        dataSet.setDrawCircles(false);
        dataSet.setHighLightColor(textColor);//设置点击交点后显示的十字线颜色
        dataSet.setHighlightLineWidth(1.5f); // 十字线的宽度
        dataSet.setDrawVerticalHighlightIndicator(true);    // 竖直线
        dataSet.setDrawHorizontalHighlightIndicator(false); // 横直线
        dataSet.setHighlightEnabled(true);
        dataSet.enableDashedHighlightLine(10f, 5f, 0f);
        dataSet.setDrawValues(false);//设置不显示数值
        dataSet.setDrawCircleHole(false);//点为实心
        sets.add(dataSet);
        // Order matters: setData puts the set into the chart, the Y range is then applied and
        // redrawn, and setSelectPoint needs the chart data to exist.
        setData();
        setYMaxPulse();
        setSelectPoint();
    }


    /**
     * 设置血氧属性
     */
    public void setOxEntryList(List<Entry> entryList, List<Integer> colorList) {
        sets.clear();
        LineDataSet dataSet = new LineDataSet(entryList, "");
        dataSet.setColors(colorList);

        dataSet.setDrawFilled(true);
        dataSet.setFillAlpha(20);// 透明度
        dataSet.setLineWidth(1.5f); //设置线宽
        dataSet.setDrawCircles(false);
        dataSet.setHighLightColor(Color.parseColor("#00D3EF"));//设置点击交点后显示的十字线颜色
        dataSet.setHighlightLineWidth(1.5f); // 十字线的宽度
        dataSet.setDrawVerticalHighlightIndicator(true);    // 竖直线
        dataSet.setDrawHorizontalHighlightIndicator(false); // 横直线
        dataSet.setHighlightEnabled(true);
        dataSet.enableDashedHighlightLine(10f, 5f, 0f);
        dataSet.setDrawValues(false);//设置不显示数值
        dataSet.setDrawCircleHole(false);//点为实心
        sets.add(dataSet);
        setData();
        setYMaxOx();
        setSelectPoint();
    }

    /**
     * Highlights the last entry of the first data set so a value is shown at the right end by
     * default; it assumes the chart has data with at least one data set holding at least one
     * entry.
     */
    public void setSelectPoint() {
        ILineDataSet set = this.chart.getData().getDataSetByIndex(0);
        // The last index is the entry count minus one, e.g. 1440 entries give index 1439.
        Entry entry = set.getEntryForIndex(set.getEntryCount() - 1);
        // The third argument is the data set index, matching the set read above.
        Highlight highlight = new Highlight(entry.getX(), entry.getY(), 0);
        // Passing true also calls the chart's value-selected listener, if one is registered, as if
        // the user had tapped the point.
        this.chart.highlightValue(highlight, true); //设置默认显示靠右显示一个数值
        this.chart.invalidate();
    }

    /**
     * Listener that the custom renderer's callbacks are forwarded to; it stays null until
     * setRefreshContent is called.
     */
    public ChartViewLiner2.onRefreshContent onRefreshContent;
    public interface onRefreshContent {
        void refreshContent(Entry e, Highlight h);
    }

    /**
     * Only stores the listener; because the renderer's lambda reads the field lazily, this can be
     * called before or after setRenderer.
     */
    public void setRefreshContent(ChartViewLiner2.onRefreshContent refreshContent) {
        this.onRefreshContent = refreshContent;
    }

}
