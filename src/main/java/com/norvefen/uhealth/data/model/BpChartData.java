/*
 * Turns a list of blood pressure measurements into two MPAndroidChart line data objects: one holds
 * the systolic and diastolic lines, the other the pulse line. The constructor does all the work.
 * It reverses the input and merges adjacent measurements from the same day into daily averages. It
 * then records the first and last times and the point count, scans the value ranges, and builds
 * one entry per merged point keyed by a day-based x value. Getters only return the stored results,
 * and the bound getters return fixed numbers.
 */
package com.norvefen.uhealth.data.model;

import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BpChartData {

    // 收缩压和舒张压
    private LineData sbpDbpData;
    // 脉率
    private LineData pulseData;

    /**
     * Measure times of the first and last merged points; both stay null when the input list is
     * empty, which getDayDiffer relies on.
     */
    private Date start;
    private Date end;
    /**
     * Number of merged daily points, not of raw measurements; zero for an empty input.
     */
    private int dataSize;

    /**
     * Extremes taken over systolic and diastolic values together, filled by getDataRange.
     */
    private float maxSbpDbp;
    private float minSbpDbp;

    /**
     * Extremes of pulse rate over the merged points.
     */
    private int maxPr;
    private int minPr;


    private static final int COLOR_SBP = Color.rgb(137, 207, 174);
    private static final int COLOR_DBP = Color.rgb(200, 131, 99);
    private static final int COLOR_PULSE = Color.rgb(137, 207, 174);


    /**
     * Takes a non-null list and reverses it in place, so the caller sees its list in the opposite
     * order afterwards.
     */
    public BpChartData(List<BPMeasurement> bpMeasurements) {

        generateChartData(bpMeasurements);
    }

    private void generateChartData(List<BPMeasurement> bpMeasurementsList) {
        List<ILineDataSet> sbpDbpLineDataSets = new ArrayList<>();
        List<ILineDataSet> pulseLineDataSets = new ArrayList<>();

        // With an empty list nothing is computed, and both LineData objects are built from empty
        // data set lists.
        if (bpMeasurementsList.size() > 0) {
            // 反转顺序
            Collections.reverse(bpMeasurementsList);
            // 重新规划数据
            //合并同一天的多次测量，求其均值
            List<BPMeasurement> bpMeasurements = reBuildData(bpMeasurementsList);
            // 起始日期
            start = bpMeasurements.get(0).getMeasureTime();
            // 结束日期
            end = bpMeasurements.get(bpMeasurements.size() - 1).getMeasureTime();
            // 数据个数
            dataSize = bpMeasurements.size();
            // 取血压值范围
            getDataRange(bpMeasurements);

            List<Entry> sbpEntry = new ArrayList<>();
            List<Entry> dbpEntry = new ArrayList<>();
            List<Entry> prEntry = new ArrayList<>();

            for (int i = 0; i < dataSize; i++) {
                BPMeasurement bpMeasurement = bpMeasurements.get(i);
                // The x value comes from the start of the measurement's day, passed through
                // DateUtil.decreasePrecision and then cast to float.
                long decreasePrecision = DateUtil.decreasePrecision(DateUtil.getDateStart(bpMeasurement.getMeasureTime()));
                float xPos = (float) decreasePrecision;

                sbpEntry.add(new Entry(xPos, bpMeasurement.getSbp()));
                dbpEntry.add(new Entry(xPos, bpMeasurement.getDbp()));
                prEntry.add(new Entry(xPos, bpMeasurement.getPulseRate()));
            }

            // getLineDataSet applies the shared styling; the three sets differ only in entries,
            // label and color.
            LineDataSet sbpLineDataSet = getLineDataSet(sbpEntry, "systolic", COLOR_SBP);
            LineDataSet dbpLineDataSet = getLineDataSet(dbpEntry, "diastolic", COLOR_DBP);
            LineDataSet prLineDataSet = getLineDataSet(prEntry, "pulse", COLOR_PULSE);

            // These calls override the cubic Bezier mode set inside getLineDataSet, so lines are
            // drawn as straight segments.
            sbpLineDataSet.setMode(LineDataSet.Mode.LINEAR);
            dbpLineDataSet.setMode(LineDataSet.Mode.LINEAR);
            prLineDataSet.setMode(LineDataSet.Mode.LINEAR);

            sbpDbpLineDataSets.add(sbpLineDataSet);
            sbpDbpLineDataSets.add(dbpLineDataSet);

            pulseLineDataSets.add(prLineDataSet);

        }

        // Built even when there is no data, so the getters never return null.
        sbpDbpData = new LineData(sbpDbpLineDataSets);
        pulseData = new LineData(pulseLineDataSets);
    }

    /**
     * Styles a data set with filled circles of radius 4 in the line color, a line width of 1, no
     * value labels and a transparent highlight line.
     */
    private LineDataSet getLineDataSet(List<Entry> entry, String label, int color) {
        LineDataSet lineDataSet = new LineDataSet(entry, label);

        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighLightColor(Color.TRANSPARENT);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        return lineDataSet;
    }

    public LineData getSbpDbpData() {
        return sbpDbpData;
    }

    public LineData getPulseData() {
        return pulseData;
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
     * Gives -1 when there is no data or the span is negative. Gives 1 when calcDaysBetween returns
     * 0 but clearDate gives different times for start and end. Otherwise gives the computed day
     * count.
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

    /**
     * 合并同一天的多次测量，求其均值
     *
     * @param bpMeasurementsList 血压测量仪原始数据
     * @return 新数据
     */
    private List<BPMeasurement> reBuildData(List<BPMeasurement> bpMeasurementsList) {
        // Items merge only while consecutive entries share a start-of-day time, so the input must
        // already be ordered by time; a day appearing in two separate runs yields two points.
        List<BPMeasurement> newBpMeasurementList = new ArrayList<>();

        if (bpMeasurementsList != null) {
            // A single measurement is returned unchanged, keeping its original time and level
            // rather than a start-of-day time.
            if (bpMeasurementsList.size() == 1) {
                return bpMeasurementsList;
            }

            float sbpSum = 0;
            float dbpSum = 0;
            int prSum = 0;
            long lastMeasureDate = 0;
            long curMeasureDate;
            int count = 0;
            BPMeasurement bpMeasurement;
            BPMeasurement newBpMeasurement;
            // Example with days A, A, B: index 0 opens a run on A with count 1, and index 1 is
            // added with count 2. Index 2 raises count to 3, sees day B, writes A averaged over
            // count - 1 = 2, and restarts with B at count 1. As the last index, it also writes B
            // averaged over 1.
            for (int i = 0; i < bpMeasurementsList.size(); i++) {
                bpMeasurement = bpMeasurementsList.get(i);
                if (i == 0) {
                    lastMeasureDate = DateUtil.getDateStart(bpMeasurement.getMeasureTime()).getTime();
                    prSum = bpMeasurement.getPulseRate();
                    sbpSum = bpMeasurement.getSbp();
                    dbpSum = bpMeasurement.getDbp();
                    count = 1;
                } else {
                    // count is raised before the day check, so when a new day appears it already
                    // includes the current item; that is why the closing run divides by count - 1.
                    count++;
                    curMeasureDate = DateUtil.getDateStart(bpMeasurement.getMeasureTime()).getTime();

                    if (lastMeasureDate == curMeasureDate) {
                        prSum += bpMeasurement.getPulseRate();
                        sbpSum += bpMeasurement.getSbp();
                        dbpSum += bpMeasurement.getDbp();

                    } else {
                        newBpMeasurement = new BPMeasurement();
                        // Casting truncates, so systolic readings of 121 and 124 average to 122.5
                        // and are stored as 122; pulse uses integer division.
                        newBpMeasurement.setSbp((int) (sbpSum / (count - 1)));
                        newBpMeasurement.setDbp((int) (dbpSum / (count - 1)));
                        newBpMeasurement.setPulseRate(prSum / (count - 1));
                        // The merged point's time is the start of its day, and its level is
                        // recomputed from the averaged pressures.
                        newBpMeasurement.setMeasureTime(new Date(lastMeasureDate));
                        newBpMeasurement.setLevel(CommonUtil.getPressureLevel(newBpMeasurement.getSbp(), newBpMeasurement.getDbp()));
                        newBpMeasurementList.add(newBpMeasurement);

                        lastMeasureDate = DateUtil.getDateStart(bpMeasurement.getMeasureTime()).getTime();
                        prSum = bpMeasurement.getPulseRate();
                        sbpSum = bpMeasurement.getSbp();
                        dbpSum = bpMeasurement.getDbp();
                        count = 1;
                    }

                    // The last index always flushes the open run, whether that run was just
                    // started or extended.
                    if (i == bpMeasurementsList.size() - 1) {
                        newBpMeasurement = new BPMeasurement();
                        newBpMeasurement.setSbp((int) (sbpSum / count));
                        newBpMeasurement.setDbp((int) (dbpSum / count));
                        newBpMeasurement.setPulseRate(prSum / count);
                        newBpMeasurement.setMeasureTime(new Date(lastMeasureDate));
                        newBpMeasurement.setLevel(CommonUtil.getPressureLevel(newBpMeasurement.getSbp(), newBpMeasurement.getDbp()));
                        newBpMeasurementList.add(newBpMeasurement);
                    }
                }
            }
        }

        return newBpMeasurementList;
    }

    /**
     * 取每个数据点 血压值范围
     *
     * @param bpMeasurementList 血压测量仪原始数据
     */
    private void getDataRange(List<BPMeasurement> bpMeasurementList) {

        // Runs over the merged list; for an empty list the range fields keep their previous
        // values.
        BPMeasurement bpMeasurement;
        if (bpMeasurementList != null) {
            for (int i = 0; i < bpMeasurementList.size(); i++) {
                bpMeasurement = bpMeasurementList.get(i);
                if (i == 0) {
                    this.maxSbpDbp = Math.max(bpMeasurement.getSbp(), bpMeasurement.getDbp());
                    this.maxPr = bpMeasurement.getPulseRate();
                    this.minSbpDbp = Math.min(bpMeasurement.getSbp(), bpMeasurement.getDbp());
                    this.minPr = bpMeasurement.getPulseRate();
                } else {
                    // Both sbp and dbp widen the shared range; for example, points 130/85 and
                    // 145/90 give max 145 and min 85.
                    this.maxSbpDbp = Math.max(Math.max(this.maxSbpDbp, bpMeasurement.getSbp()), Math.max(this.maxSbpDbp, bpMeasurement.getDbp()));
                    this.maxPr = Math.max(this.maxPr, bpMeasurement.getPulseRate());
                    this.minSbpDbp = Math.min(Math.min(this.minSbpDbp, bpMeasurement.getSbp()), Math.min(this.minSbpDbp, bpMeasurement.getDbp()));
                    this.minPr = Math.min(this.minPr, bpMeasurement.getPulseRate());
                }
            }
        }
    }

    /**
     * The four bound getters return fixed values, 0 to 120 for pulse and 30 to 210 for pressure,
     * independent of the data.
     */
    public int getMaxPr() {
        return 120;
    }

    public int getMaxSbpDbp() {
        return 210;
    }

    public int getMinPr() {
        return 0;
    }

    public int getMinSbpDbp() {
        return 30;
    }
}
