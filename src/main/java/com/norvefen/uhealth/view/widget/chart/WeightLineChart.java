/*
 * Plots BodyFat weights as one green line, in the same way as the other history chart subclasses.
 * On every setData it also sets the left axis minimum and maximum from the data's range before the
 * chart draws. That range is padded by 0.5 on each side, with the minimum held at zero or above
 * and the maximum at 10 or above. Marker text pairs the date with the "weight" string and the raw
 * value.
 */
package com.norvefen.uhealth.view.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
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
import com.norvefen.uhealth.model.database.entity.BodyFat;

import java.util.ArrayList;
import java.util.List;

public class WeightLineChart extends HistoryLineChart {

    public WeightLineChart(Context context) {
        this(context, null);
    }

    public WeightLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMarker(context);
        getAxisLeft().setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return CommonUtil.retainDecimal(String.valueOf(value), 1);
            }
        });
    }

    public void setMarker(Context context) {
        setMarkerView(new WeightValueMarkerView(context, R.layout.chart_marker));
    }

    public void setData(List<BodyFat> bodyFats) {
        hideMarkerView();
        ArrayList<Entry> valueSet = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        if (bodyFats.size() > 0) {
            for (int i = 0; i < bodyFats.size(); i++) {
                BodyFat weightMeasurement = bodyFats.get(i);
                // y is the weight, x the list index, and the MM-dd date is attached as data for
                // the marker.
                Entry entry = new Entry(weightMeasurement.getWeight(), i, DateUtil.formatCustomDate(weightMeasurement.getMeasureTime(), "MM-dd"));
                valueSet.add(entry);
                String xVal = DateUtil.formatCustomDate(weightMeasurement.getMeasureTime(), "HH:mm");
                xVals.add(xVal);
            }
        }
        LineData lineData = getLineData();
        if (lineData != null && lineData.getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByIndex(0);
            lineDataSet.setYVals(valueSet);
            lineData.setXVals(xVals);
            lineData.notifyDataChanged();
            // Must come after lineData.notifyDataChanged so getYMin and getYMax reflect the new
            // entries. It must also come before notifyDataSetChanged so the redraw uses the new
            // bounds.
            setYAxisMinAndMaxValue(lineData);
            notifyDataSetChanged();
        } else {
            LineDataSet weightDataSet = new LineDataSet(valueSet, "");
            setLineStyle(weightDataSet, R.color.line_green);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(weightDataSet);
            LineData mLineData = new LineData(xVals, dataSets);
            // Bounds are computed from the fresh LineData before it is handed to the chart.
            setYAxisMinAndMaxValue(mLineData);
            setData(mLineData);
        }
    }

    private void setXAxisMaxValue(LineData data) {
        XAxis xAxis = getXAxis();
    }

    private void setYAxisMinAndMaxValue(LineData data) {
        AxisBase yAxis = getAxisLeft();
        // A minimum reading of 62.3 gives 61.8, while 0.2 would go below zero and is clamped to 0.
        float min = data.getYMin() - 0.5f > 0.0f ? data.getYMin() - 0.5f : 0.0f;
        // A maximum reading of 70.0 gives 70.5, while 5.0 gives 5.5, which is under 10, so the
        // axis tops out at 10.
        float max = data.getYMax() + 0.5f  < 10.0f ? 10.0f : data.getYMax() + 0.5f;
        yAxis.setAxisMinValue(min);
        yAxis.setAxisMaxValue(max);
    }

    private final class WeightValueMarkerView extends ValueMarkerView {

        public WeightValueMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            super.refreshContent(e, highlight);
            // The first line is the MM-dd date; the second is the "weight" string followed by the
            // float value as stored.
            String text = e.getData() + "\n" + ResourceUtil.getString("weight") + e.getVal();
            content.setText(text);
        }
    }

}
