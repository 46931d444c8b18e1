/*
 * Builds two line charts, one for weight and one for body-fat rate, from body-fat records, plus
 * their time span, count and rounded axis bounds. The constructor filters out null and untimed
 * records and sorts them by time. In one pass it then adds one weight entry and one fat entry per
 * record at the same x, while tracking both ranges. Each series gets its own LineData so the two
 * can be shown apart, and the shared lineDataSet helper styles both.
 */
package com.norvefen.uhealth.data.model;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.global.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 体重与体脂率曲线（每天一个均值点，横轴为分钟数）
 */
public class BodyFatChartData {
    private static final int COLOR_WEIGHT = Color.rgb(137, 207, 174);
    private static final int COLOR_FAT = Color.rgb(200, 131, 99);
    private LineData weightData;
    private LineData fatRateData;
    private Date start;
    private Date end;
    private int dataSize;
    private float maxWeight;
    private float minWeight;
    private float maxFat;
    private float minFat;

    public BodyFatChartData(List<BodyFat> bodyFats) {
        List<BodyFat> list = new ArrayList<>();
        if (bodyFats != null) {
            for (BodyFat b : bodyFats) {
                if (b != null && b.getMeasureTime() != null) list.add(b);
            }
        }
        List<ILineDataSet> weightSets = new ArrayList<>();
        List<ILineDataSet> fatSets = new ArrayList<>();
        if (list.size() > 0) {
            // Sorting first means both series receive their entries in ascending measure time.
            Collections.sort(list, (a, b) -> a.getMeasureTime().compareTo(b.getMeasureTime()));
            start = list.get(0).getMeasureTime();
            end = list.get(list.size() - 1).getMeasureTime();
            dataSize = list.size();
            List<Entry> weightEntries = new ArrayList<>();
            List<Entry> fatEntries = new ArrayList<>();
            for (int i = 0; i < dataSize; i++) {
                BodyFat b = list.get(i);
                // Weight and fat entries share this x, so the two charts line up point for point.
                float x = DateUtil.decreasePrecision(b.getMeasureTime());
                weightEntries.add(new Entry(x, b.getWeight(), b));
                fatEntries.add(new Entry(x, b.getFat(), b));
                // The first record seeds all four bounds; with no data they stay 0, so the rounded
                // getters return 0.
                if (i == 0) {
                    maxWeight = minWeight = b.getWeight();
                    maxFat = minFat = b.getFat();
                } else {
                    maxWeight = Math.max(maxWeight, b.getWeight());
                    minWeight = Math.min(minWeight, b.getWeight());
                    maxFat = Math.max(maxFat, b.getFat());
                    minFat = Math.min(minFat, b.getFat());
                }
            }
            weightSets.add(lineDataSet(weightEntries, "weight", COLOR_WEIGHT));
            fatSets.add(lineDataSet(fatEntries, "fat", COLOR_FAT));
        }
        // Both are built even when empty, so callers always get a LineData, with no sets when
        // there was no valid record.
        weightData = new LineData(weightSets);
        fatRateData = new LineData(fatSets);
    }

    /**
     * Gives both series the same style: line and circles in one color, 4f solid circles, no value
     * labels and a transparent highlight.
     */
    private static LineDataSet lineDataSet(List<Entry> entries, String label, int color) {
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color);
        set.setCircleColor(color);
        set.setCircleRadius(4f);
        set.setLineWidth(1f);
        set.setDrawCircleHole(false);
        set.setDrawValues(false);
        set.setHighLightColor(Color.TRANSPARENT);
        set.setMode(LineDataSet.Mode.LINEAR);
        return set;
    }

    public LineData getWeightData() {
        return weightData;
    }

    public LineData getFatRateData() {
        return fatRateData;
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

    public int getDayDiffer() {
        return BgChartData.dayDiffer(start, end);
    }

    /**
     * Bounds are rounded outward: a maxWeight of 70.2 gives 71 and a minWeight of 65.8 gives 65,
     * and the fat getters round the same way.
     */
    public int getMaxWeight() {
        return (int) Math.ceil(maxWeight);
    }

    public int getMinWeight() {
        return (int) Math.floor(minWeight);
    }

    public int getMaxFat() {
        return (int) Math.ceil(maxFat);
    }

    public int getMinFat() {
        return (int) Math.floor(minFat);
    }
}
