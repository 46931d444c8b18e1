/*
 * Turns blood-glucose measurements into an MPAndroidChart LineData with one circle per reading,
 * and records the data's time span, count and value range. The constructor does all the work once.
 * It drops null entries and readings without a time, sorts the rest by time, then builds entries
 * and per-point colors in a single pass. The getters only read the stored results, and
 * getDayDiffer uses a static rule that the blood-oxygen and body-fat chart classes share.
 */
package com.norvefen.uhealth.data.model;

import android.content.res.Resources;
import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.FormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 血糖曲线数据：每次测量一个点，横轴为分钟数，点的颜色取自血糖等级，连线透明。
 */
public class BgChartData {
    private LineData data;
    private Date start;
    private Date end;
    private int dataSize;
    private float max;
    private float min;

    /**
     * With a null or all-invalid list, start and end stay null, dataSize and the range stay 0, and
     * data is a LineData with no sets, so getDayDiffer returns -1.
     */
    public BgChartData(List<BGMeasurement> measurements) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        List<BGMeasurement> list = new ArrayList<>();
        if (measurements != null) {
            for (BGMeasurement m : measurements) {
                if (m != null && m.getMeasureTime() != null) list.add(m);
            }
        }
        if (list.size() > 0) {
            // 按测量时间升序
            Collections.sort(list, (a, b) -> a.getMeasureTime().compareTo(b.getMeasureTime()));
            start = list.get(0).getMeasureTime();
            end = list.get(list.size() - 1).getMeasureTime();
            dataSize = list.size();
            Resources resources = GlobalContext.getInstance().getResources();
            List<Entry> entries = new ArrayList<>();
            // One color per point, where index i matches the i-th entry, so each circle takes the
            // color of its own reading.
            int[] colors = new int[dataSize];
            for (int i = 0; i < dataSize; i++) {
                BGMeasurement m = list.get(i);
                float value = m.getValue();
                if (i == 0) {
                    max = value;
                    min = value;
                } else {
                    max = Math.max(max, value);
                    min = Math.min(min, value);
                }
                // Falls back to level 1 when getLevel is not an integer; a null level also makes
                // parseInt throw NumberFormatException and lands here.
                int level = 1;
                try {
                    level = Integer.parseInt(m.getLevel());
                } catch (NumberFormatException ignored) {
                }
                colors[i] = resources.getColor(CommonUtil.getBgColorResource(level));
                // The measurement rides along as the entry's data, so a highlighted point can be
                // mapped back to its reading.
                entries.add(new Entry((float) DateUtil.decreasePrecision(m.getMeasureTime()), value, m));
            }
            LineDataSet set = new LineDataSet(entries, "");
            set.setColor(Color.TRANSPARENT);
            set.setCircleColors(colors);
            set.setCircleRadius(4f);
            set.setLineWidth(1f);
            set.setDrawCircleHole(false);
            set.setDrawValues(false);
            set.setHighLightColor(Color.TRANSPARENT);
            set.setMode(LineDataSet.Mode.LINEAR);
            dataSets.add(set);
        }
        data = new LineData(dataSets);
        data.setHighlightEnabled(true);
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
     * -1：无数据或同一时刻；不同日期但不足 24 小时时为 1；否则为相隔天数
     */
    public int getDayDiffer() {
        return dayDiffer(start, end);
    }

    /**
     * Traced: if calcDaysBetween returns 0 but clearDate puts the two on different days, the
     * result is 1. If it returns 3, the result is 3. If it returns 0 for the same cleared day, or
     * any negative value, the result is -1.
     */
    static int dayDiffer(Date start, Date end) {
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

    public float getMax() {
        return max;
    }

    /**
     * Unlike getMax, the minimum is not returned raw but passed through getMinClosest10 and given
     * back as an int.
     */
    public int getMin() {
        return FormatUtil.getMinClosest10(min);
    }
}
