/*
 * Builds one MPAndroidChart line data set from blood glucose measurements, coloring each point by
 * its measurement level. The connecting line is transparent, so only the circles show. The
 * constructor reverses the list in place, records the first and last times and the count, scans
 * the value range, then creates one entry per measurement with the measurement itself attached as
 * the entry's data. Unlike the blood pressure chart, measurements are not merged by day.
 */
package com.norvefen.uhealth.data.model;

import android.content.res.Resources;
import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.FormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class GuChartData {

    private LineData data;

    private Date start;
    private Date end;
    private int dataSize;

    private float max;
    private float min;

    /**
     * Holds one color per entry, in entry order; getLineDataSet copies it into the array for
     * setCircleColors, so its indices must line up with the entries.
     */
    private ArrayList<Integer> mCircleColor = new ArrayList<>();

    public GuChartData(List<GuMeasurement> measurements) {
        generateChartData(measurements);
    }

    private void generateChartData(List<GuMeasurement> measurements) {

        List<ILineDataSet> guLineDataSets = new ArrayList<>();

        // An empty list leaves start and end null, dataSize at 0, and the chart data without any
        // sets.
        if (measurements.size() > 0) {
            // 反转顺序
            Collections.reverse(measurements);
            // 起始日期
            start = measurements.get(0).getMeasureTime();
            // 结束日期
            end = measurements.get(measurements.size() - 1).getMeasureTime();
            // 数据个数
            dataSize = measurements.size();
            // 取血糖值范围
            getDataRange(measurements);

            List<Entry> entries = new ArrayList<>();
            Resources resources = GlobalContext.getInstance().getResources();
            for (int i = 0; i < dataSize; i++) {
                GuMeasurement guMeasurement = measurements.get(i);
                // 设置每个点的颜色
                mCircleColor.add(resources.getColor(CommonUtil.getBgColorResource(Integer.valueOf(guMeasurement.getLevel()))));
                // The x value comes from the raw measure time via DateUtil.decreasePrecisionDay,
                // without first moving it to the start of the day.
                long decreasePrecision = DateUtil.decreasePrecisionDay(guMeasurement.getMeasureTime());
                float xPos = (float) decreasePrecision;

                // Attaching the measurement as entry data lets a selected point be mapped back to
                // its record.
                entries.add(new Entry(xPos, guMeasurement.getValue(), guMeasurement));
            }

            LineDataSet guLineDataSet = getLineDataSet(entries, "", mCircleColor);

            // Overrides the cubic Bezier mode set in getLineDataSet.
            guLineDataSet.setMode(LineDataSet.Mode.LINEAR);

            guLineDataSets.add(guLineDataSet);
        }

        data = new LineData(guLineDataSets);
        // Highlighting stays enabled so points can be selected, while getLineDataSet makes the
        // highlight indicator transparent.
        data.setHighlightEnabled(true);
    }

    private LineDataSet getLineDataSet(List<Entry> entry, String label, List<Integer> circleColors) {
        int size = circleColors.size();
        int[] colors = new int[size];

        for (int i = 0; i < size; i++) {
            colors[i] = circleColors.get(i);
        }
        LineDataSet lineDataSet = new LineDataSet(entry, label);

        lineDataSet.setColor(Color.TRANSPARENT);
        lineDataSet.setCircleColors(colors);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighLightColor(Color.TRANSPARENT);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        return lineDataSet;
    }

    public LineData getData() {
        return data;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public int getDataSize() {
        return dataSize;
    }

    /**
     * Follows the same rule as the blood pressure chart: -1 with no data or a negative span, 1
     * when the day count is 0 but clearDate differs, otherwise the day count.
     */
    public int getDayDiffer() {
        int dayDiffer = -1;
        if (start != null && end != null) {
            int daysBetween = DateUtil.calcDaysBetween(start, end);
            if (daysBetween == 0 && DateUtil.clearDate(start).getTime() != DateUtil.clearDate(end).getTime()) {
                return 1;
            }
            if (daysBetween > 0) {
                dayDiffer = daysBetween;
            }
        }

        return dayDiffer;
    }

    private void getDataRange(List<GuMeasurement> measurements) {
        GuMeasurement guMeasurement;
        if (measurements != null) {
            for (int i = 0; i < measurements.size(); i++) {
                guMeasurement = measurements.get(i);
                if (i == 0) {
                    this.max = guMeasurement.getValue();
                    this.min = guMeasurement.getValue();
                } else {
                    this.max = Math.max(this.max, guMeasurement.getValue());
                    this.min = Math.min(this.min, guMeasurement.getValue());
                }
            }
        }
    }

    public float getMax() {
        return max;
    }

    /**
     * The minimum goes through FormatUtil.getMinClosest10 and is returned as an int, while getMax
     * returns the raw float.
     */
    public int getMin() {
        return FormatUtil.getMinClosest10(min);
    }
}
