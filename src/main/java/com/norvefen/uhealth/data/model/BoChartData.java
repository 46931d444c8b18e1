/*
 * Turns blood-oxygen readings into MPAndroidChart scatter data with one point per reading, keeping
 * their time span, count and SpO2 axis bounds. The constructor filters out nulls and untimed
 * readings and sorts the rest by time. It then chooses the x scale from the day gap between the
 * first and last reading before building entries. Getters only return what the constructor stored.
 */
package com.norvefen.uhealth.data.model;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.norvefen.uhealth.data.model.database.entity.OxyData;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.FormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 血氧散点数据（纵轴 SpO2 %）。数据跨天时横轴为距今天的天数（今天为 0，昨天为 -1），
 * 否则为分钟数，与 BoCurve 的两种横轴一致。
 */
public class BoChartData {
    private static final int COLOR_SPO2 = Color.rgb(137, 207, 174);
    private ScatterData data;
    private Date start;
    private Date end;
    private int dataSize;
    private int max;
    private int min;

    public BoChartData(List<OxyData> measurements) {
        List<OxyData> list = new ArrayList<>();
        if (measurements != null) {
            for (OxyData d : measurements) {
                if (d != null && d.getMeasureTime() != null) list.add(d);
            }
        }
        ScatterDataSet set = null;
        if (list.size() > 0) {
            Collections.sort(list, (a, b) -> a.getMeasureTime().compareTo(b.getMeasureTime()));
            start = list.get(0).getMeasureTime();
            end = list.get(list.size() - 1).getMeasureTime();
            dataSize = list.size();
            // This must run after start and end are set, since getDayDiffer reads them; a gap of
            // one or more days switches every point to the day axis.
            boolean byDay = getDayDiffer() > 0;
            Date today = DateUtil.getDateStart(new Date());
            int maxValue = 0;
            int minValue = 100;
            List<Entry> entries = new ArrayList<>();
            for (OxyData d : list) {
                float x = byDay ? DateUtil.calcDaysBetween(today, DateUtil.getDateStart(d.getMeasureTime()))
                        : DateUtil.decreasePrecision(d.getMeasureTime());
                entries.add(new Entry(x, (float) d.getSpo2(), d));
                maxValue = Math.max(maxValue, d.getSpo2());
                minValue = Math.min(minValue, d.getSpo2());
            }
            // Example: readings 95 and 98 give maxValue 98, so max is 100. Max goes above 100 only
            // for a reading above 100, and min is never below 0.
            max = Math.max(100, maxValue);
            min = Math.max(0, FormatUtil.getMinClosest10(minValue));
            set = new ScatterDataSet(entries, "spo2");
            set.setScatterShapeSize(12f);
            set.setColor(COLOR_SPO2);
            set.setDrawValues(false);
            set.setHighLightColor(Color.TRANSPARENT);
        }
        // With no valid readings, the data is an empty ScatterData rather than null.
        data = set == null ? new ScatterData() : new ScatterData(set);
    }

    public ScatterData getData() {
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
     * 规则同血糖曲线：-1 表示无数据或同一时刻，不同日期但不足 24 小时为 1
     */
    public int getDayDiffer() {
        return BgChartData.dayDiffer(start, end);
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }
}
