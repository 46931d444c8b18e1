/*
 * Plots each BPMeasurement as two points at the same x index, one from getSbp and one from getDbp.
 * They go into two data sets, labelled SBP and DBP and styled in different colors. Data set 0 is
 * always the SBP line and data set 1 the DBP line. Both the in-place update path and the marker
 * depend on that order: the marker builds its string resource name from the highlighted data set's
 * index. The left axis and the marker both show values truncated to whole numbers.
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
import com.norvefen.uhealth.model.database.entity.BPMeasurement;

import java.util.ArrayList;
import java.util.List;

public class BPLineChart extends HistoryLineChart {

    public BPLineChart(Context context) {
        this(context, null);
    }

    public BPLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BPLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMarker(context);
        getAxisLeft().setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // The cast truncates rather than rounds, so a tick at 119.8 is labelled "119".
                return String.valueOf((int) value);
            }
        });
    }

    public void setMarker(Context context) {
        setMarkerView(new BPValueMarkerView(context, R.layout.chart_marker));
    }

    public void setData(List<BPMeasurement> bpMeasurements) {
        hideMarkerView();
        ArrayList<Entry> sbps = new ArrayList<>();
        ArrayList<Entry> dbps = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        if (bpMeasurements.size() > 0) {
            for (int i = 0; i < bpMeasurements.size(); i++) {
                BPMeasurement bpMeasurement = bpMeasurements.get(i);
                // Both entries get the same x index and the same MM-dd date as data, so the marker
                // shows the same date whichever line is tapped.
                Entry sbp = new Entry(bpMeasurement.getSbp(), i);
                sbp.setData(DateUtil.formatCustomDate(bpMeasurement.getMeasureTime(), "MM-dd"));
                sbps.add(sbp);
                Entry dbp = new Entry(bpMeasurement.getDbp(), i);
                dbp.setData(DateUtil.formatCustomDate(bpMeasurement.getMeasureTime(), "MM-dd"));
                dbps.add(dbp);
                // One HH:mm label per measurement serves both lines, since they share x indices.
                String xVal = DateUtil.formatCustomDate(bpMeasurement.getMeasureTime(), "HH:mm");
                xVals.add(xVal);
            }
        }
        LineData lineData = getLineData();
        // The reuse path relies on the order set in the else branch below: data set 0 holds
        // systolic entries and data set 1 diastolic.
        if (lineData != null && lineData.getDataSetCount() > 0) {
            LineDataSet sbpDataSet = (LineDataSet) lineData.getDataSetByIndex(0);
            sbpDataSet.setYVals(sbps);
            LineDataSet dbpDataSet = (LineDataSet) lineData.getDataSetByIndex(1);
            dbpDataSet.setYVals(dbps);
            lineData.setXVals(xVals);
            lineData.notifyDataChanged();
            notifyDataSetChanged();
        } else {
            LineDataSet sbpDataSet = new LineDataSet(sbps, "SBP");
            setLineStyle(sbpDataSet, R.color.main_theme_color);
            LineDataSet dbpDataSet = new LineDataSet(dbps, "DBP");
            setLineStyle(dbpDataSet, R.color.line_green);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            // Adding order fixes the data set indices, which refreshContent turns into
            // "bp_chart_0" or "bp_chart_1".
            dataSets.add(sbpDataSet);
            dataSets.add(dbpDataSet);
            LineData mLineData = new LineData(xVals, dataSets);
            setData(mLineData);
        }
    }

    private final class BPValueMarkerView extends ValueMarkerView {

        public BPValueMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            super.refreshContent(e, highlight);
            // A highlight on the first line looks up "bp_chart_0" and one on the second looks up
            // "bp_chart_1"; the value is cast to int the same way as the axis labels.
            String text = e.getData() + "\n"+ ResourceUtil.getString("bp_chart_" + highlight.getDataSetIndex())
                    +String.valueOf((int) e.getVal());
            content.setText(text);
        }
    }

}
