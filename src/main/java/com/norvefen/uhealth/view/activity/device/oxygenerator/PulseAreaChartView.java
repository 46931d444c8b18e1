/*
 * Draws a pulse history as a coloured line over a faint shaded area. setData stores the list and
 * invalidates the view, and onDraw then paints four grid lines, Y labels and two fixed X labels
 * before drawChart plots the values. drawChart maps each value through getRealHeight to an offset
 * from the plot top, spaces the points evenly across the width, and colours each segment with
 * isNormalValue and isAbnormalValue, splitting a segment at the Y_60 or Y_100 line when one end is
 * in range and the other is not. All paints and the shared fillPath are built once in init and
 * reused on every draw.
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

/**
 * Area chart of pulse values. The Y scale is piecewise: Y_MIN to Y_60 fills the bottom 30% of the
 * plot height, Y_60 to Y_100 the middle 40%, and Y_100 to Y_MAX the top 30%. Segments with both
 * ends inside Y_60..Y_100 are cyan; the others are orange.
 */
public class PulseAreaChartView extends View {
    /**
     * Values in time order from left to right. The caller's list is kept as passed, so later
     * changes to it show only on the next redraw. If it is null or has fewer than two entries,
     * only the grid and labels are drawn.
     */
    private List<Integer> dataPoints;

    private Paint linePaintGreen;
    private Paint linePaintYellow;
    private Paint fillPaintNormal;
    private Paint fillPaintAbnormal;
    private Paint splitLinePaint;
    private Paint splitLinePaintZero;
    private Paint pointPaintOut;
    private Paint pointPaintInnerGreen;
    private Paint pointPaintInnerYellow;
    private Paint textPaint, textPaintCenter;

    /**
     * Reused for every segment's fill and reset after each drawPath, so drawing allocates no new
     * Path.
     */
    private Path fillPath;

    /**
     * Values above Y_MAX are clamped in getRealHeight and drawn on the top grid line.
     */
    private static final int Y_MAX = 300;
    private static final int Y_100 = 100;
    private static final int Y_60 = 60;
    private static final int Y_MIN = 25;

    /**
     * Refilled by initXLabels on every draw.
     */
    private List<String> mXLabels = new ArrayList<>();

    public PulseAreaChartView(Context context) {
        this(context, null);
    }

    public PulseAreaChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 初始化画笔
        linePaintGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintGreen.setColor(Color.parseColor("#08CFEB"));
        linePaintGreen.setStyle(Paint.Style.STROKE);
        linePaintGreen.setStrokeWidth(5);

        linePaintYellow = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintYellow.setColor(Color.parseColor("#FAA115"));
        linePaintYellow.setStyle(Paint.Style.STROKE);
        linePaintYellow.setStrokeWidth(5);

        fillPaintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintNormal.setColor(Color.parseColor("#08CFEB"));
        fillPaintNormal.setStyle(Paint.Style.FILL);
        // Alpha is set after setColor because setColor replaces the alpha with the colour's own;
        // 12 out of 255 leaves only a faint wash under the line.
        fillPaintNormal.setAlpha(12);

        fillPaintAbnormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintAbnormal.setColor(Color.parseColor("#FAA115"));
        fillPaintAbnormal.setStyle(Paint.Style.FILL);
        fillPaintAbnormal.setAlpha(12);

        splitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaint.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaint.setStyle(Paint.Style.STROKE);
        splitLinePaint.setStrokeWidth(3);
        // Dashes and gaps are 12 px each. The bottom line uses splitLinePaintZero instead and is
        // solid.
        splitLinePaint.setPathEffect(new DashPathEffect(new float[]{12, 12}, 0));

        splitLinePaintZero = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaintZero.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaintZero.setStrokeWidth(3);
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
        textPaint.setTextSize(dpToPx(12));
        textPaint.setTextAlign(Paint.Align.LEFT);

        textPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaintCenter.setColor(Color.parseColor("#999999"));
        textPaintCenter.setTextSize(dpToPx(12));
        textPaintCenter.setTextAlign(Paint.Align.CENTER);

        fillPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        int paddingTop = dpToPx(9);
        int paddingLeft = dpToPx(24);
        int paddingRight = dpToPx(15);
        int paddingBottom = dpToPx(20);

        // These lines match getRealHeight's breakpoints. For example, at density 1 with a height
        // of 400 px the plot spans 371 px, so y100 = 9 + 111.3 = 120.3 and y60 = 9 + 259.7 =
        // 268.7.
        float y100 = paddingTop + (height - paddingTop - paddingBottom) * 0.3f;
        float y60 = paddingTop + (height - paddingTop - paddingBottom) * 0.7f;

        // 绘制横向分割线（底线为实线，其余为虚线）
        canvas.drawLine(paddingLeft, paddingTop, width - paddingRight, paddingTop, splitLinePaint);
        canvas.drawLine(paddingLeft, y100, width - paddingRight, y100, splitLinePaint);
        canvas.drawLine(paddingLeft, y60, width - paddingRight, y60, splitLinePaint);
        canvas.drawLine(paddingLeft, height - paddingBottom, width - paddingRight, height - paddingBottom, splitLinePaintZero);

        // 绘制Y轴标签（左对齐）
        canvas.drawText(String.valueOf(Y_MAX), 0, paddingTop + 10, textPaint);
        // Labels start at x = 0 inside the left padding. The extra 10 px puts each baseline just
        // below its grid line; only the Y_MIN label sits exactly on the bottom line.
        canvas.drawText(String.valueOf(Y_100), 0, y100 + 10, textPaint);
        canvas.drawText(String.valueOf(Y_60), 0, y60 + 10, textPaint);
        canvas.drawText(String.valueOf(Y_MIN), 0, height - paddingBottom, textPaint);

        // 绘制X轴标签（底部间隔平均）
        // 初始化X轴标签
        initXLabels();
        if (mXLabels != null && !mXLabels.isEmpty()) {
            // 计算X轴每个标签的间隔
            float xLabelGap = (float) (width - dpToPx(24) - dpToPx(16)) / (mXLabels.size() - 1);
            // 遍历标签并绘制（底部居中，平均间隔）
            for (int i = 0; i < mXLabels.size(); i++) {
                String label = mXLabels.get(i);
                float x = i * xLabelGap + dpToPx(24); // 平均间隔，带左边距
                // The baseline sits 8 px above the view's bottom edge, inside the bottom padding.
                float y = height - 8; // 底部位置
                canvas.drawText(label, x, y, textPaintCenter);
            }
        }

        drawChart(canvas, width, height, paddingLeft, paddingTop, paddingRight, paddingBottom, y100, y60);
    }

    private void drawChart(Canvas canvas, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, float y100, float y60) {
        // Two points are needed so that xStep has a non-zero divisor and at least one segment
        // exists.
        if (dataPoints == null || dataPoints.size() < 2) return;

        float availableHeight = height - paddingTop - paddingBottom;
        // For example, 300 px of plot width and 4 points give an xStep of 100 px.
        float xStep = (float) (width - paddingLeft - paddingRight) / (dataPoints.size() - 1);

        // This is the bottom of the plot area, and every fill polygon closes down to it.
        float zeroY = paddingTop + availableHeight;

        fillPath.reset();

        for (int i = 0; i < dataPoints.size() - 1; i++) {
            int value1 = dataPoints.get(i);
            int value2 = dataPoints.get(i + 1);

            // 只绘制两端值都不小于25的线段
            if (value1 >= Y_MIN && value2 >= Y_MIN) {
                // A segment with either end below Y_MIN is skipped entirely, which leaves a gap in
                // both the line and the fill.
                float realHeight1 = getRealHeight(value1, (int) availableHeight);
                float realHeight2 = getRealHeight(value2, (int) availableHeight);

                float x1 = paddingLeft + i * xStep;
                float y1 = paddingTop + realHeight1;

                float x2 = paddingLeft + (i + 1) * xStep;
                float y2 = paddingTop + realHeight2;

                // 开始绘制当前线段的填充
                fillPath.moveTo(x1, zeroY);

                // 检查是否跨越了y100或y40
                if ((isNormalValue(value1) && isAbnormalValue(value2)) || (isAbnormalValue(value1) && isNormalValue(value2))) {
                    // This branch runs only when exactly one end is in 60..100. If the other end
                    // is below Y_60, the split is at Y_60; otherwise it is above Y_100 and the
                    // split is at Y_100, so one of the branches below always sets crossvalue.
                    float crossY = 0;
                    float crossX = 0;
                    float crossratio = 0;
                    float crossvalue = 0;

                    // 计算跨越的Y值
                    if (Math.min(value1, value2) < Y_60 && Math.max(value1, value2) >= Y_60) {
                        // 跨越y40
                        crossratio = (float)(Y_60 - value1) / (value2 - value1);
                        // crossratio is the fraction of the way from value1 to value2 at which the
                        // line meets the boundary. For example, going from 50 to 100 gives (60 -
                        // 50) / 50 = 0.2, so the split lies a fifth of xStep to the right of x1.
                        crossvalue = Y_60;
                        crossY = y60;
                    } else if (Math.min(value1, value2) <= Y_100 && Math.max(value1, value2) > Y_100) {
                        // 跨越y100
                        crossratio = (float)(Y_100 - value1) / (value2 - value1);
                        crossvalue = Y_100;
                        crossY = y100;
                    }

                    if (crossvalue != 0) {
                        // crossY is the grid line itself, so the colour change falls exactly on
                        // the boundary line.
                        crossX = x1 + crossratio * xStep;
                        // At Y_60 the first part is normal when the segment descends from above.
                        // At Y_100 it is normal when the segment rises from below.
                        boolean isNormalFirst = crossvalue == Y_60 ? (value1 > value2) : (value1 < value2);
                        // 绘制第一部分（前半段正常为绿色，否则黄色）
                        Paint linePaintFirst = isNormalFirst ? linePaintGreen : linePaintYellow;
                        Paint linePaintSecond = isNormalFirst ? linePaintYellow : linePaintGreen;
                        Paint fillPaintFirst = isNormalFirst ? fillPaintNormal : fillPaintAbnormal;
                        Paint fillPaintSecond = isNormalFirst ? fillPaintAbnormal : fillPaintNormal;

                        // 绘制到交叉点
                        canvas.drawLine(x1, y1, crossX, crossY, linePaintFirst);
                        // Starting from the moveTo at (x1, zeroY), this traces down-up-across-down
                        // to make a closed quadrilateral for the first part.
                        fillPath.lineTo(x1, y1);
                        fillPath.lineTo(crossX, crossY);
                        fillPath.lineTo(crossX, zeroY);
                        fillPath.close();
                        canvas.drawPath(fillPath, fillPaintFirst);
                        fillPath.reset();

                        // 绘制第二部分（根据value2选择颜色）
                        canvas.drawLine(crossX, crossY, x2, y2, linePaintSecond);
                        // The second part starts a fresh polygon at the crossing, so each colour
                        // fills only its own side.
                        fillPath.moveTo(crossX, zeroY);
                        fillPath.lineTo(crossX, crossY);
                        fillPath.lineTo(x2, y2);
                        fillPath.lineTo(x2, zeroY);
                        fillPath.close();
                        canvas.drawPath(fillPath, fillPaintSecond);
                        fillPath.reset();
                    }
                } else {
                    // 不跨越的情况，根据两端值判断颜色（绿色如果两端都在60-100之间，否则黄色）
                    boolean isNormal = isNormalValue(value1) && isNormalValue(value2);
                    Paint linePaintSegment = isNormal ? linePaintGreen : linePaintYellow;
                    Paint fillPaintSegment = isNormal ? fillPaintNormal : fillPaintAbnormal;

                    canvas.drawLine(x1, y1, x2, y2, linePaintSegment);
                    fillPath.lineTo(x1, y1);
                    fillPath.lineTo(x2, y2);
                    fillPath.lineTo(x2, zeroY);
                    fillPath.close();
                    canvas.drawPath(fillPath, fillPaintSegment);
                    fillPath.reset();
                }
            }
        }

        // 绘制最后一个点如果值>25
        if (!dataPoints.isEmpty()) {
            // The marker needs a value above Y_MIN, so a last value of exactly 25 still ends a
            // segment but gets no dot.
            int lastValue = dataPoints.get(dataPoints.size() - 1);
            if (lastValue > Y_MIN) {
                float x = paddingLeft + (dataPoints.size() - 1) * xStep;
                float y = paddingTop + getRealHeight(lastValue, (int) availableHeight);
                // A 4 dp white disc under a 2 dp coloured centre gives a ring-shaped dot.
                canvas.drawCircle(x, y, dpToPx(4), pointPaintOut); // 外部白色
                if (isAbnormalValue(lastValue)) {
                    canvas.drawCircle(x, y, dpToPx(2), pointPaintInnerYellow); // 内部颜色根据最后值
                } else {
                    canvas.drawCircle(x, y, dpToPx(2), pointPaintInnerGreen);
                }
            }
        }
    }

    // 判断是否为异常值（正常范围60-100）
    private boolean isAbnormalValue(int value) {
        return value < Y_60 || value > Y_100;
    }

    // 判断是否为正常值
    private boolean isNormalValue(int value) {
        return value >= Y_60 && value <= Y_100;
    }

    /**
     * Returns the offset from the plot top using three linear bands. With availableHeight 400, a
     * value of 80 gives 120 + 160 × 0.5 = 200, a value of 200 gives 120 × 0.5 = 60, and 300 or
     * more gives 0.
     */
    private float getRealHeight(int value, int availableHeight) {
        value = Math.max(Y_MIN, Math.min(value, Y_MAX));
        // For example, a value of 40 gives a ratio of 20 / 35 ≈ 0.571, so the offset is 280 + 120
        // × 0.571 ≈ 348.6.
        if (value < Y_60) {
            float ratio = (float) (Y_60 - value) / (Y_60 - Y_MIN);
            return availableHeight * 0.7f + availableHeight * 0.3f * ratio;
        } else if (value <= Y_100) {
            float ratio = (float) (Y_100 - value) / (Y_100 - Y_60);
            return availableHeight * 0.3f + availableHeight * 0.4f * ratio;
        } else {
            float ratio = (float) (Y_MAX - value) / (Y_MAX - Y_100);
            return availableHeight * 0.3f * ratio;
        }
    }

    private int dpToPx(float dp) {
        // The cast truncates, so 9 dp at density 2.75 becomes 24 px rather than 24.75.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
    private void initXLabels() {
        // 清空标签列表
        mXLabels.clear();
        mXLabels.add("15分钟前"); // 左端标签
        mXLabels.add("现在"); // 右端标签
    }

    // 提供设置数据的方法
    public void setData(List<Integer> dataPoints) {
        this.dataPoints = dataPoints;
        // invalidate only schedules onDraw, and it has to be called on the UI thread, so setData
        // must be called there too.
        invalidate(); // 重绘
    }
}
