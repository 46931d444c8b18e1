/*
 * Changes only the colours used when MPAndroidChart draws the lines of the pulse-rate detail
 * chart. Before each data set is drawn, its line and fill colours are set from its label, and the
 * base line renderer then does all the drawing.
 */
package com.norvefen.uhealth.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 脉率详情图表Render: the whole curve ("pr_all") is drawn in the normal colour, and the runs
 * outside the normal band (the "pr_low_*" sets) are drawn over it in the warning colour.
 */
public class PrDetailRender extends LineChartRenderer {
    private static final int NORMAL_COLOR = Color.parseColor("#44BD8D");
    private static final int LOW_COLOR = Color.parseColor("#FAAF5A");
    private static final int NORMAL_FILL_COLOR = Color.parseColor("#F5FBF9");
    private static final int LOW_FILL_COLOR = Color.parseColor("#FEF3F6");

    public PrDetailRender(LineDataProvider chart, ChartAnimator anim, ViewPortHandler viewPortHandler) {
        super(chart, anim, viewPortHandler);
    }

    public PrDetailRender(LineChart chart) {
        this(chart, chart.getAnimator(), chart.getViewPortHandler());
    }

    @Override
    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        if (dataSet instanceof LineDataSet) {
            // Only the exact label "pr_all" gets the normal colours. Any other label, including a
            // null one, is drawn with the warning colours.
            boolean all = TextUtils.equals(dataSet.getLabel(), "pr_all");
            LineDataSet set = (LineDataSet) dataSet;
            // Writes the colours into the data set itself, so they stay set after drawing. They
            // are set again on every draw pass.
            set.setColor(all ? NORMAL_COLOR : LOW_COLOR);
            set.setFillColor(all ? NORMAL_FILL_COLOR : LOW_FILL_COLOR);
        }
        // Data sets that are not LineDataSets skip the colouring and are drawn with whatever
        // colours they already have.
        super.drawDataSet(c, dataSet);
    }
}
