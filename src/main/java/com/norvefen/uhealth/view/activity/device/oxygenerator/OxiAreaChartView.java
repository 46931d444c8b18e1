/*
 * Draws a line chart with a shaded area for integer readings on a fixed 70..100 scale, split into
 * three equal bands for 100..90, 90..80 and 80..70. setData stores the list and requests a redraw.
 * onDraw then lays out gridlines, Y labels and two fixed X labels, and drawChart draws each
 * segment plus a marker on the last point. Readings of 95..100 use one color set and readings
 * below 95 another, and a segment whose ends fall on both sides is split where it crosses 95. Any
 * segment touching a reading under 70 is left out.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OxiAreaChartView extends View {

    // 数据点列表
    private List<Integer> dataPoints;

    // 画笔
    private Paint linePaintGreen;
    private Paint linePaintYellow;
    private Paint fillPaintNormal;
    private Paint fillPaintAbnormal;
    private Paint splitLinePaint;
    private Paint splitLinePaintZero;
    private Paint textPaint;
    private Paint textPaintCenter;
    private Paint pointPaintOut;
    private Paint pointPaintInnerGreen;
    private Paint pointPaintInnerYellow;
    /**
     * One path is reused, reset after each fill.
     */
    private Path fillPath;

    // 常量定义
    private static final int Y_MAX = 100;
    /**
     * Gridline labels; getRealHeight puts Y_90 and Y_80 at one and two thirds of the chart height.
     */
    private static final int Y_90 = 90;
    private static final int Y_80 = 80;
    private static final int Y_MIN = 70;
    /**
     * initXLabels refills this with two labels on every draw.
     */
    private List<String> mXLabels = new ArrayList<>();

    public OxiAreaChartView(Context context) {
        this(context, null);
    }

    public OxiAreaChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 初始化画笔
        linePaintGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintGreen.setColor(Color.parseColor("#08CFEB"));
        linePaintGreen.setStyle(Paint.Style.STROKE);
        linePaintGreen.setStrokeWidth(5f);

        linePaintYellow = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintYellow.setColor(Color.parseColor("#FAA115"));
        linePaintYellow.setStyle(Paint.Style.STROKE);
        linePaintYellow.setStrokeWidth(5f);

        fillPaintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintNormal.setColor(Color.parseColor("#08CFEB"));
        fillPaintNormal.setStyle(Paint.Style.FILL);
        // Alpha 12 of 255 keeps the fill faint, so the gridlines drawn beneath it stay visible.
        fillPaintNormal.setAlpha(12);

        fillPaintAbnormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintAbnormal.setColor(Color.parseColor("#FAA115"));
        fillPaintAbnormal.setStyle(Paint.Style.FILL);
        fillPaintAbnormal.setAlpha(12);

        splitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaint.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaint.setStyle(Paint.Style.STROKE);
        splitLinePaint.setStrokeWidth(3f);
        // Dashes and gaps of 12 px each.
        splitLinePaint.setPathEffect(new DashPathEffect(new float[]{12, 12}, 0));

        splitLinePaintZero = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaintZero.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaintZero.setStrokeWidth(3f);
        // Solid paint for the bottom baseline, unlike the dashed lines above it.
        splitLinePaintZero.setStyle(Paint.Style.FILL);

        pointPaintOut = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintOut.setColor(Color.WHITE);
        pointPaintOut.setStyle(Paint.Style.FILL);

        pointPaintInnerGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintInnerGreen.setColor(Color.parseColor("#08CFEB"));
        pointPaintInnerGreen.setStyle(Paint.Style.FILL);

        pointPaintInnerYellow = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintInnerYellow.setColor(Color.parseColor("#FAA115"));
        pointPaintInnerYellow.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(dpToPx(12f));
        textPaint.setTextAlign(Paint.Align.LEFT);

        textPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaintCenter.setColor(Color.parseColor("#999999"));
        textPaintCenter.setTextSize(dpToPx(12f));
        textPaintCenter.setTextAlign(Paint.Align.CENTER);

        fillPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();

        // 计算边距 - 24dp左边距，15dp右边距
        int leftMarginPx = dpToPx(24);
        int topMarginPx = dpToPx(9);
        int rightMarginPx = dpToPx(15);
        int bottomMarginPx = dpToPx(20);

        // 计算图表区域
        float chartTop = topMarginPx;
        // The bottom margin leaves room for the X labels.
        float chartBottom = height - bottomMarginPx;
        float chartHeight = chartBottom - chartTop;

        // 计算分割线Y位置 (2条线分成 3 份)
        float y90 = chartTop + chartHeight / 3f;        // 1/3位置
        float y80 = chartTop + 2 * chartHeight / 3f;     // 2/3位置

        // Gridlines stop 15 dp before the right edge.
        float zeroRealHeightEnd = width - rightMarginPx;

        // 绘制分割线
        canvas.drawLine(leftMarginPx, chartTop, zeroRealHeightEnd, chartTop, splitLinePaint);
        canvas.drawLine(leftMarginPx, y90, zeroRealHeightEnd, y90, splitLinePaint);
        canvas.drawLine(leftMarginPx, y80, zeroRealHeightEnd, y80, splitLinePaint);
        canvas.drawLine(leftMarginPx, chartBottom, zeroRealHeightEnd, chartBottom, splitLinePaintZero);

        // 绘制Y轴标签
        canvas.drawText(String.valueOf(Y_MAX), 0, chartTop + 10, textPaint);
        // Each label's baseline sits 10 px below its gridline; the 70 label sits on the baseline.
        canvas.drawText(String.valueOf(Y_90), 0, y90 + 10, textPaint);
        canvas.drawText(String.valueOf(Y_80), 0, y80 + 10, textPaint);
        canvas.drawText(String.valueOf(Y_MIN), 0, chartBottom, textPaint);

        // 绘制X轴时间标签
        initXLabels();
        if (mXLabels != null && !mXLabels.isEmpty()) {
            float xStart = dpToPx(24);
            float xRange = width - dpToPx(24) - dpToPx(16);
            // With the two labels the interval is the whole range, so the first is centered at 24
            // dp and the second 16 dp from the right edge.
            float xInterval = xRange / (mXLabels.size() - 1);

            for (int i = 0; i < mXLabels.size(); i++) {
                float x = xStart + i * xInterval;
                String label = mXLabels.get(i);
                // Baselines sit 8 px above the bottom edge, inside the bottom margin.
                float textY = height - 8;
                canvas.drawText(label, x, textY, textPaintCenter);
            }
        }

        // 绘制趋势图（放在最后，确保在最上层）
        drawChart(canvas, width, height, leftMarginPx, topMarginPx, rightMarginPx, bottomMarginPx, y90, y80);
    }

    private void drawChart(Canvas canvas, int width, int height,
                           int leftMargin, int topMargin, int rightMargin, int bottomMargin,
                           float y90, float y80) {

        // Unset or empty data leaves only the axes and labels.
        if (dataPoints == null || dataPoints.isEmpty()) {
            return;
        }

        final int chartWidth = width;
        // Equals chartBottom - chartTop in onDraw, so the bands match the gridlines.
        final int chartHeight = height - topMargin - bottomMargin;

        // 计算数据点间距
        float xStep = 0;
        if (dataPoints.size() > 1) {
            // Points spread evenly between the margins: 4 points over 330 px give a 110 px step.
            // One point keeps the step 0 and is drawn only as the end marker at the left margin.
            xStep = (float) (chartWidth - leftMargin - rightMargin) / (dataPoints.size() - 1);
        }

        final float bottomY = topMargin + chartHeight;

        // Offset of the value 95 from the chart top. Segments that change category are split at
        // this height.
        float zeroRealHeight = getRealHeight(95, chartHeight);

        fillPath.reset();

        // 绘制连线及填充
        if (dataPoints.size() > 1) {
            for (int i = 0; i < dataPoints.size() - 1; i++) {
                int val1 = dataPoints.get(i);
                int val2 = dataPoints.get(i + 1);
                // A skipped segment leaves a gap in both line and fill.
                if (val1 < 70 || val2 < 70) continue;

                //计算实际高度
                float realHeight1 = getRealHeight(val1, chartHeight);
                float realHeight2 = getRealHeight(val2, chartHeight);
                float startX = leftMargin + i * xStep;
                float startY = topMargin + realHeight1;
                float endX = leftMargin + (i + 1) * xStep;
                float endY = topMargin + realHeight2;


                // Each fill is a polygon from the bottom line up to the segment and back down,
                // starting at the segment's left foot.
                fillPath.moveTo(startX, bottomY);
                // Values above 100 count as neither normal nor abnormal, so a segment with such an
                // end is not split and takes its colors from its first value.
                if (isNormalValue(val1) && isAbnormalValue(val2) || isAbnormalValue(val1) && isNormalValue(val2)) {
                    // Fraction of the way from start to end at which the line reaches the height
                    // of value 95.
                    float xStep0 = (zeroRealHeight - realHeight1) / (realHeight2 - realHeight1);

                    // With chartHeight 300, 95 is at offset 50; from 100 (offset 0) to 90 (offset
                    // 100) the fraction is 0.5, so the split lies halfway across the step.
                    float zeroX = startX + xStep0 * xStep;
                    float zeroY = topMargin + zeroRealHeight;

                    // A falling segment starts in 95..100, so its first part uses the normal
                    // paints and its second the other set; a rising one is the reverse.
                    boolean isStartGreater = val1 > val2;

                    //线1
                    canvas.drawLine(startX, startY, zeroX, zeroY, isStartGreater ? linePaintGreen : linePaintYellow);
                    // 填充第一部分
                    fillPath.lineTo(startX, startY);
                    fillPath.lineTo(zeroX, zeroY);
                    fillPath.lineTo(zeroX, bottomY);
                    fillPath.close();
                    // 设置第一部分颜色
                    canvas.drawPath(fillPath, isStartGreater ? fillPaintNormal : fillPaintAbnormal);
                    fillPath.reset();

                    //线2
                    canvas.drawLine(zeroX, zeroY, endX, endY, isStartGreater ? linePaintYellow : linePaintGreen);
                    // 绘制第二部分填充
                    fillPath.moveTo(zeroX, bottomY);
                    fillPath.lineTo(zeroX, zeroY);
                    fillPath.lineTo(endX, endY);
                    fillPath.lineTo(endX, bottomY);
                    fillPath.close();
                    // 设置第二部分样式
                    canvas.drawPath(fillPath, isStartGreater ? fillPaintAbnormal : fillPaintNormal);
                    fillPath.reset();

                } else {
                    //线颜色
                    Paint linePaint = isNormalValue(val1) ? linePaintGreen : linePaintYellow;
                    Paint paint = isNormalValue(val1) ? fillPaintNormal : fillPaintAbnormal;
                    canvas.drawLine(startX, startY, endX, endY, linePaint);
                    // 绘制第一部分填充
                    fillPath.lineTo(startX, startY);
                    fillPath.lineTo(endX, endY);
                    fillPath.lineTo(endX, bottomY);
                    fillPath.close();
                    // 设置第一部分颜色
                    canvas.drawPath(fillPath, paint);
                    fillPath.reset();
                }
            }
        }

        // 绘制最后一个点
        if (!dataPoints.isEmpty()) {
            // A last reading under 70 gets no end marker.
            if (dataPoints.get(dataPoints.size() - 1) < 70) {
                return;
            }

            // The marker is a 4 dp white disc with a 2 dp dot: pointPaintInnerYellow below 95,
            // otherwise pointPaintInnerGreen, including values above 100.
            float lastX = leftMargin + (dataPoints.size() - 1) * xStep;
            float lastY = topMargin + getRealHeight(dataPoints.get(dataPoints.size() - 1), chartHeight);

            // 绘制白色外圆
            canvas.drawCircle(lastX, lastY, dpToPx(4), pointPaintOut);

            // 绘制内部圆点（根据当前值决定画笔）
            if (isAbnormalValue(dataPoints.get(dataPoints.size() - 1))) {
                canvas.drawCircle(lastX, lastY, dpToPx(2), pointPaintInnerYellow);
            } else {
                canvas.drawCircle(lastX, lastY, dpToPx(2), pointPaintInnerGreen);
            }
        }
    }

    /**
     * 获取值在图表中的实际高度
     * @param value 数据值 (70-100)
     * @param chartHeight 图表区域高度
     * @return 相对图表顶部的Y偏移
     */
    private float getRealHeight(int value, int chartHeight) {
        // 确保值在有效范围内
        value = Math.max(Y_MIN, Math.min(value, Y_MAX));

        // Every band covers 10 units in a third of the height, so the scale is linear: with
        // chartHeight 300, 85 gives 100 + 100 * 0.5 = 150 and 75 gives 200 + 50 = 250.
        float interval = chartHeight / 3.0f; // 每个等分的高度

        if (value < Y_80) {
            // 70 ≤ value < 80: 在第3等分区间 [2/3, 1]
            // 80值对应 2/3位置，70值对应 1位置
            float valuePosition = (Y_80 - value) / 10.0f;
            return 2 * interval + interval * valuePosition;
        } else if (value <= Y_90) {
            // 80 ≤ value ≤ 90: 在第2等分区间 [1/3, 2/3]
            // 90值对应 1/3位置，80值对应 2/3位置
            float valuePosition = (Y_90 - value) / 10.0f;
            return interval + interval * valuePosition;
        } else {
            // 90 < value ≤ 100: 在第1等分区间 [0, 1/3]
            // 100值对应 0位置，90值对应 1/3位置
            float valuePosition = (Y_MAX - value) / 10.0f;
            return interval * valuePosition;
        }
    }

    /**
     * dp转px
     */
    private int dpToPx(float dp) {
        // Truncates to whole pixels: 12 dp at density 2.75 gives 33.
        final float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * 设置初始时间标签
     */
    private void initXLabels() {
        // Clearing first keeps exactly two labels, as this runs on every draw.
        mXLabels.clear(); // 清空之前的标签
        mXLabels.add("15分钟前");
        mXLabels.add("现在");
    }

    /**
     * 设置数据点
     */
    public void setData(List<Integer> points) {
        // Null or empty input leaves only the axes drawn.
        this.dataPoints = points;
        invalidate();
    }

    // 判断是否为异常值
    private boolean isAbnormalValue(int value) {
        // Values under 70 also count here, though drawChart skips them.
        return value < 95;
    }

    // 判断是否是正常值
    private boolean isNormalValue(int value) {
        return value >= 95 && value <= 100;
    }
}
