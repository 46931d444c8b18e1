/*
 * Plots a list of BGMeasurement values as one green line on the shared history chart. The
 * constructor installs a marker view and a left-axis formatter that keeps one decimal. setData
 * turns each measurement into an entry whose x index is its list position. The HH:mm time becomes
 * the x label, and the MM-dd date is attached as entry data for the marker. The first call builds
 * and styles a new data set; later calls swap the entries of the existing data set so its styling
 * is kept.
 */
package com.norvefen.uhealth.view.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.briveto.commons.utils.DateUtil;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.model.database.entity.BGMeasurement;

import java.util.ArrayList;
import java.util.List;

public class BGLineChart extends HistoryLineChart {

    public BGLineChart(Context context) {
        this(context, null);
    }

    public BGLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMarker(context);
        getAxisLeft().setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // Each axis tick is rendered from the float's string form through
                // CommonUtil.retainDecimal with one place.
                return CommonUtil.retainDecimal(String.valueOf(value), 1);
            }
        });
    }

    public void setMarker(Context context) {
        setMarkerView(new BGValueMarkerView(context, R.layout.chart_marker));
    }

    public void setData(List<BGMeasurement> bgMeasurements) {
        // Clears any highlight before the data changes, so a marker from the old list is not drawn
        // for an index the new list may not have.
        hideMarkerView();
        ArrayList<Entry> valueSet = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        if (bgMeasurements.size() > 0) {
            for (int i = 0; i < bgMeasurements.size(); i++) {
                BGMeasurement bgMeasurement = bgMeasurements.get(i);
                // The x index is the list position, so points are evenly spaced whatever the time
                // gaps; the third measurement, for example, sits at index 2.
                Entry entry = new Entry(bgMeasurement.getValue(), i, DateUtil.formatCustomDate(bgMeasurement.getMeasureTime(), "MM-dd"));
                valueSet.add(entry);
                String xVal = DateUtil.formatCustomDate(bgMeasurement.getMeasureTime(), "HH:mm");
                xVals.add(xVal);
            }
        }
        LineData lineData = getLineData();
        // Reuse path: notifyDataChanged on LineData recomputes its ranges from the new entries,
        // and only then does the chart's notifyDataSetChanged rebuild axes and redraw.
        if (lineData != null && lineData.getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByIndex(0);
            lineDataSet.setYVals(valueSet);
            lineData.setXVals(xVals);
            lineData.notifyDataChanged();
            notifyDataSetChanged();
        } else {
            // The label is left empty because the base class disables the legend.
            LineDataSet bgDataSet = new LineDataSet(valueSet, "");
            setLineStyle(bgDataSet, R.color.line_green);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(bgDataSet);
            LineData mLineData = new LineData(xVals, dataSets);
            setData(mLineData);
        }
    }

    private final class BGValueMarkerView extends ValueMarkerView {

        public BGValueMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            super.refreshContent(e, highlight);
            // Marker shows the MM-dd date on the first line, then the "bg_value" string followed
            // by the raw float value.
            content.setText(e.getData() + "\n" + ResourceUtil.getString("bg_value") + e.getVal());
        }
    }

}
