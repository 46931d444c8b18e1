/*
 * Draws an area line chart for values on a scale from 70 to 100, with dashed guides at 100, 90 and
 * 80, a solid baseline at 70, left axis labels and two fixed x labels. setData stores the list and
 * invalidates the view; onDraw lays out the guides and labels, then drawChart draws each adjacent
 * pair of values as a line with a faint filled area down to the baseline. Values from 95 to 100
 * are drawn blue and values below 95 orange, and a pair that crosses 95 is split at that height.
 * The last value gets a white dot with a coloured centre.
 */
package com.norvefen.uhealth.utils.floatbutton;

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

public class OxiAreaChartViewRing extends View {

    /**
     * Cleared and refilled by initXLabels on every draw.
     */
    private List<String> mXLabels = new ArrayList<>();
    // 自定义画笔
    private Paint linePaintGreen;
    private Paint linePaintYellow;

    private Paint splitLinePaint;
    private Paint splitLinePaintZero;
    private Paint fillPaintNormal;
    private Paint fillPaintAbnormal;

    private Paint pointPaintOut;
    private Paint pointPaintInnerGreen;

    private Paint textPaint;
    private Paint textPaintCenter;
    private Paint pointPaintInnerYellow;

    /**
     * Axis values from top to bottom. Y_90 and Y_80 mark the dashed lines at one third and two
     * thirds of the height.
     */
    private static final int Y_MAX = 100;
    private static final int Y_90 = 90;
    private static final int Y_80 = 80;
    private static final int Y_MIN = 70;


    /**
     * Held by reference from setData and null until then; with null or an empty list only the grid
     * and labels are drawn.
     */
    private List<Integer> dataPoints;
    /**
     * Reused for every segment's area: it is reset after each drawPath so no area carries into the
     * next.
     */
    private Path fillPath;

    public OxiAreaChartViewRing(Context context) {
        this(context, null);
    }

    public OxiAreaChartViewRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 初始化画笔
        linePaintGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintGreen.setColor(Color.parseColor("#45AAF2"));
        linePaintGreen.setStyle(Paint.Style.STROKE);
        linePaintGreen.setStrokeWidth(5);

        linePaintYellow = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintYellow.setColor(Color.parseColor("#FAA115"));
        linePaintYellow.setStyle(Paint.Style.STROKE);
        linePaintYellow.setStrokeWidth(5);

        fillPaintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintNormal.setColor(Color.parseColor("#45AAF2"));
        fillPaintNormal.setStyle(Paint.Style.FILL);
        // Alpha is set after setColor because setColor replaces all four ARGB channels; 12 of 255
        // gives a faint fill.
        fillPaintNormal.setAlpha(12);

        fillPaintAbnormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintAbnormal.setColor(Color.parseColor("#FAA115"));
        fillPaintAbnormal.setStyle(Paint.Style.FILL);
        fillPaintAbnormal.setAlpha(12);

        splitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaint.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaint.setStyle(Paint.Style.STROKE);
        splitLinePaint.setStrokeWidth(3);
        // Dashes of 12 px drawn and 12 px skipped.
        splitLinePaint.setPathEffect(new DashPathEffect(new float[]{12, 12}, 0));

        splitLinePaintZero = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaintZero.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaintZero.setStrokeWidth(3);
        splitLinePaintZero.setStyle(Paint.Style.FILL);

        pointPaintOut = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintOut.setColor(Color.WHITE);
        pointPaintOut.setStyle(Paint.Style.FILL);

        pointPaintInnerGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintInnerGreen.setColor(Color.parseColor("#45AAF2"));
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
        int padding = dpToPx(24);
        int paddingTop = dpToPx(9);
        int paddingRight = dpToPx(15);
        int paddingBottom = dpToPx(20);

        // 计算分割线位置
        float yMax = paddingTop;
        // Pixel row of the baseline for value 70; chartHeight spans 70 to 100.
        float yMin = height - paddingBottom;
        float chartHeight = yMin - yMax;

        // Example: paddingTop 27 and chartHeight 240 place the 90 line at row 107 and the 80 line
        // at row 187.
        float y90 = yMax + chartHeight / 3.0f;
        float y80 = yMax + chartHeight * 2.0f / 3.0f;

        float xStart = padding;
        float xEnd = width - paddingRight;

        canvas.drawLine(xStart, yMax, xEnd, yMax, splitLinePaint);
        canvas.drawLine(xStart, y90, xEnd, y90, splitLinePaint);
        canvas.drawLine(xStart, y80, xEnd, y80, splitLinePaint);
        canvas.drawLine(xStart, yMin, xEnd, yMin, splitLinePaintZero);

        // X / Y 轴文字
        canvas.drawText(String.valueOf(Y_MAX), 0, yMax + 10, textPaint);
        canvas.drawText(String.valueOf(Y_90), 0, y90 + 10, textPaint);
        canvas.drawText(String.valueOf(Y_80), 0, y80 + 10, textPaint);
        canvas.drawText(String.valueOf(Y_MIN), 0, yMin, textPaint);

        initXLabels();

        if (mXLabels != null && !mXLabels.isEmpty()) {
            // With the two labels from initXLabels the divisor is 1, so the first label is centred
            // 24dp from the left edge and the second 16dp from the right edge.
            float xLabelSpacing = (float) (width - dpToPx(24) - dpToPx(16)) / (mXLabels.size() - 1);
            for (int i = 0; i < mXLabels.size(); i++) {
                float xPos = i * xLabelSpacing + dpToPx(24);
                float yPos = height - 8;
                canvas.drawText(mXLabels.get(i), xPos, yPos, textPaintCenter);
            }
        }

        drawChart(canvas, width, height, padding, paddingTop, paddingRight, paddingBottom, y90, y80);
    }

    private void drawChart(Canvas canvas, int width, int height, int padding, int paddingTop, int paddingRight, int paddingBottom, float y90, float y80) {
        if (dataPoints == null || dataPoints.isEmpty()) {
            return;
        }

        int chartWidth = width - padding - paddingRight;
        int chartHeight = height - paddingTop - paddingBottom;

        // A single point gets step 0 instead of dividing by zero; example: chartWidth 600 with 4
        // points gives 200 px per step.
        float xStep = dataPoints.size() > 1 ? (float) chartWidth / (dataPoints.size() - 1) : 0;

        float yMax = paddingTop;
        float yMin = paddingTop + chartHeight;

        // Crossing segments are split where they pass the height of value 95.
        float y90RealHeight = getRealHeight(95, chartHeight);

        fillPath.reset();

        if (dataPoints.size() > 1) {
            for (int i = 0; i < dataPoints.size() - 1; i++) {
                int currentValue = dataPoints.get(i);
                int nextValue = dataPoints.get(i + 1);

                // A pair with either value below 70 draws nothing, which leaves a gap in the line;
                // values above 100 are clamped to the top line by getRealHeight.
                if (currentValue < Y_MIN || nextValue < Y_MIN) {
                    continue;
                }

                float currentRealHeight = getRealHeight(currentValue, chartHeight);
                float nextRealHeight = getRealHeight(nextValue, chartHeight);

                float x1 = padding + i * xStep;
                float y1 = paddingTop + currentRealHeight;
                float x2 = padding + (i + 1) * xStep;
                float y2 = paddingTop + nextRealHeight;

                // Each segment's area starts on the baseline under its first point.
                fillPath.moveTo(x1, yMin);

                // The split happens only when one value is in 95..100 and the other below 95. A
                // value above 100 is neither, so such a pair goes to the else branch.
                if ((isNormalValue(currentValue) && isAbnormalValue(nextValue)) || (isAbnormalValue(currentValue) && isNormalValue(nextValue))) {
                    // Linear interpolation of where the segment reaches the 95 height. Example:
                    // chartHeight 240 gives heights 16 for 98, 64 for 92 and 40 for 95, so (40 −
                    // 16) / (64 − 16) = 0.5 and the split is halfway along the step.
                    float intersectX = x1 + (y90RealHeight - currentRealHeight) / (nextRealHeight - currentRealHeight) * xStep;
                    float intersectY = paddingTop + y90RealHeight;

                    Paint linePaintFirst;
                    Paint fillPaintFirst;
                    Paint linePaintSecond;
                    Paint fillPaintSecond;

                    // A falling pair runs from the normal band into the abnormal one, so its first
                    // half is blue; a rising pair is the reverse.
                    if (currentValue > nextValue) {
                        linePaintFirst = linePaintGreen;
                        fillPaintFirst = fillPaintNormal;
                        linePaintSecond = linePaintYellow;
                        fillPaintSecond = fillPaintAbnormal;
                    } else {
                        linePaintFirst = linePaintYellow;
                        fillPaintFirst = fillPaintAbnormal;
                        linePaintSecond = linePaintGreen;
                        fillPaintSecond = fillPaintNormal;
                    }

                    // The first half's line and area are drawn and the path is reset, so the
                    // second half builds a fresh area starting on the baseline at the crossing.
                    canvas.drawLine(x1, y1, intersectX, intersectY, linePaintFirst);
                    fillPath.lineTo(x1, y1);
                    fillPath.lineTo(intersectX, intersectY);
                    fillPath.lineTo(intersectX, yMin);
                    fillPath.close();
                    canvas.drawPath(fillPath, fillPaintFirst);
                    fillPath.reset();

                    canvas.drawLine(intersectX, intersectY, x2, y2, linePaintSecond);
                    fillPath.moveTo(intersectX, yMin);
                    fillPath.lineTo(intersectX, intersectY);
                    fillPath.lineTo(x2, y2);
                    fillPath.lineTo(x2, yMin);
                    fillPath.close();
                    canvas.drawPath(fillPath, fillPaintSecond);
                    fillPath.reset();
                } else {
                    // A non-crossing segment takes its colour from its first value; a first value
                    // above 100 fails isNormalValue and is drawn orange.
                    Paint linePaint = isNormalValue(currentValue) ? linePaintGreen : linePaintYellow;
                    Paint fillPaint = isNormalValue(currentValue) ? fillPaintNormal : fillPaintAbnormal;

                    canvas.drawLine(x1, y1, x2, y2, linePaint);
                    fillPath.lineTo(x1, y1);
                    fillPath.lineTo(x2, y2);
                    fillPath.lineTo(x2, yMin);
                    fillPath.close();
                    canvas.drawPath(fillPath, fillPaint);
                    fillPath.reset();
                }
            }
        }

        // The end marker is drawn only when the last value is at least 70: a 4dp white disc with a
        // 2dp centre coloured by the same 95 threshold.
        if (!dataPoints.isEmpty() && dataPoints.get(dataPoints.size() - 1) >= Y_MIN) {
            float x = padding + (dataPoints.size() - 1) * xStep;
            float y = paddingTop + getRealHeight(dataPoints.get(dataPoints.size() - 1), chartHeight);
            float pointRadius = dpToPx(4);
            canvas.drawCircle(x, y, pointRadius, pointPaintOut);
            if (isAbnormalValue(dataPoints.get(dataPoints.size() - 1))) {
                canvas.drawCircle(x, y, dpToPx(2), pointPaintInnerYellow);
            } else {
                canvas.drawCircle(x, y, dpToPx(2), pointPaintInnerGreen);
            }
        }
    }

    /**
     * Returns the offset from the top of the chart area for a value clamped to 70..100, giving
     * each 10-unit band one third of the height. Example with chartHeight 240 (unit 80): 100 gives
     * 0, 85 gives 80 + 40 = 120, 75 gives 160 + 40 = 200, and anything up to 70 gives 240.
     */
    private float getRealHeight(int value, int chartHeight) {
        int clampedValue = Math.max(Y_MIN, Math.min(value, Y_MAX));
        float yUnit = chartHeight / 3.0f;
        if (clampedValue < Y_80) {
            return yUnit * 2 + ((Y_80 - clampedValue) / 10.0f) * yUnit;
        } else if (clampedValue <= Y_90) {
            return yUnit * 1 + ((Y_90 - clampedValue) / 10.0f) * yUnit;
        } else {
            return yUnit * ((Y_MAX - clampedValue) / 10.0f);
        }
    }

    private int dpToPx(float dp) {
        // The cast truncates toward zero, so fractional pixels are dropped.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private void initXLabels() {
        mXLabels.clear();
        mXLabels.add("15分钟前");
        mXLabels.add("现在");
    }

    /**
     * The caller's list is kept as is; later changes to it appear on the next redraw.
     */
    public void setData(List<Integer> points) {
        this.dataPoints = points;
        invalidate();
    }

    private boolean isAbnormalValue(int value) {
        // The 95 threshold for colouring is separate from the dashed 90 guide line.
        return value < 95;
    }

    private boolean isNormalValue(int value) {
        return value >= 95 && value <= 100;
    }
}
