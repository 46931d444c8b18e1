/*
 * Base LineChart for measurement history, set up entirely in its constructor. It loads a bold
 * asset typeface, then configures touch with horizontal-only scaling and no double-tap zoom. It
 * places the x axis at the bottom without grid lines, starts the left y axis at zero, and hides
 * the right axis and the legend. Subclasses call hideMarkerView before replacing data, style each
 * data set with setLineStyle, and extend ValueMarkerView for popups. Those popups move sideways
 * depending on whether the highlighted entry is first, last or in between.
 */
package com.norvefen.uhealth.view.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norvefen.uhealth.R;

public class HistoryLineChart extends LineChart {

    /**
     * Shared by both axis setup methods.
     */
    private Typeface typeface;

    public HistoryLineChart(Context context) {
        this(context, null);
    }

    public HistoryLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must be loaded before configureXAxis and configureYAxis run, because both read this
        // field.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
        setupChart();
        configureXAxis();
        configureYAxis();
        Legend legend = getLegend();
        legend.setEnabled(false);
    }

    private void setupChart() {
        setDescription("");
        setNoDataText(getContext().getString(R.string.tip_no_data_found));
        setTouchEnabled(true);
        setDragEnabled(true);
        setScaleXEnabled(true);
        setScaleYEnabled(false);
        setDrawGridBackground(false);
        setPinchZoom(true);
        setDrawBorders(false);
        setDoubleTapToZoomEnabled(false);
        // Runs a 1000 ms animation along the x axis.
        animateX(1000);
    }

    private void configureXAxis() {
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.GRAY);
        xAxis.setTypeface(typeface);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(1.3f);
        // Shifts the first and last x labels inward so they are not cut off at the chart edges.
        xAxis.setAvoidFirstLastClipping(true);
    }

    private void configureYAxis() {
        YAxis yAxis = getAxisLeft();
        yAxis.setAxisLineColor(Color.GRAY);
        yAxis.setTypeface(typeface);
        yAxis.setTextColor(Color.GRAY);
        // Keeps zero as the lower bound; WeightLineChart replaces it with explicit minimum and
        // maximum values.
        yAxis.setStartAtZero(true);
        yAxis.setAxisLineWidth(1.3f);
        getAxisRight().setEnabled(false);
    }

    protected void hideMarkerView() {
        // Passing an empty Highlight array clears every current highlight, which also removes the
        // marker.
        highlightValues(new Highlight[0]);
    }

    public void setLineStyle(LineDataSet dataSet, int colorId) {
        // colorId is a color resource, resolved through ContextCompat and used for both the line
        // and its circles.
        int color = ContextCompat.getColor(getContext(), colorId);
        dataSet.setLineWidth(2.5f);
        dataSet.setCircleRadius(4.5f);
        dataSet.setCircleHoleRadius(2.5f);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        // Value labels and highlight lines are turned off, so the marker is the only readout of a
        // point.
        dataSet.setDrawValues(false);
        dataSet.setDrawHighlightIndicators(false);
    }

    /**
     * Fixes the upper bound of the left axis to the given value.
     */
    protected void setYAxisMaxValue(float max) {
        YAxis yAxis = getAxisLeft();
        yAxis.setAxisMaxValue(max);
    }

    /**
     * Declared as an inner class so it can read the enclosing chart's data. content is the
     * tv_marker TextView from the layout; subclasses call super.refreshContent and then set its
     * text.
     */
    public class ValueMarkerView extends MarkerView {
        /**
         * Set in refreshContent for the entry being shown and returned by getXOffset.
         */
        private float xOffset = 0.0f;
        protected TextView content;

        public ValueMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            content = (TextView) findViewById(R.id.tv_marker);
        }

        @Override
        public int getXOffset(float xpos) {
            return (int) xOffset;
        }

        @Override
        public int getYOffset(float ypos) {
            // A negative offset equal to the marker's height draws it above the touched point.
            return -getHeight();
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // count is the entry count of the first data set, or 0 when there is no data.
            LineData lineData = HistoryLineChart.this.getData();
            int count = 0;
            if (lineData != null && lineData.getDataSetCount() > 0) {
                ILineDataSet lineDataSet = lineData.getDataSetByIndex(0);
                if (lineDataSet != null) count = lineDataSet.getEntryCount();
            }
            // Shift the marker so it stays inside the chart at the first and last entries
            if (e.getXIndex() == 0) {
                // Integer division on the marker width: with a width of 210 px, the first entry
                // gets -35, the last -180 and any other -105. The edge offsets keep the marker
                // inside the chart.
                xOffset = -(getWidth() / 6);
                content.setBackgroundResource(R.drawable.chart_marker_left);
            } else if (e.getXIndex() == count - 1) {
                xOffset = -(getWidth() * 6 / 7);
                content.setBackgroundResource(R.drawable.chart_marker_right);
            } else {
                xOffset = -(getWidth() / 2);
                content.setBackgroundResource(R.drawable.chart_marker);
            }
        }
    }

}
