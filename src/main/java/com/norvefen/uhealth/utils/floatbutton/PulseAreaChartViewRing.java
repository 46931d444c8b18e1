/*
 * Draws a line chart of integer samples on a non-linear vertical scale, with dashed guide lines at
 * 300, 100 and 60 and a solid baseline at 25. setData stores the list and requests a redraw.
 * onDraw lays out the margins, guide lines and axis labels, then calls drawChart, which walks each
 * adjacent pair of samples and maps them to pixels through getRealHeight. All paints are built
 * once in init and shared by every draw, and the single fillPath is reused for every segment, so
 * each segment is filled as its own polygon and the path is cleared after each fill.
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

/**
 * Draws a pulse curve with a filled area underneath. Segments inside the normal band (Y_60..Y_100,
 * inclusive) use the cyan paints and all other segments use the orange paints. The last sample is
 * marked with a dot.
 */
public class PulseAreaChartViewRing extends View {

    // 画笔
    private Paint linePaintGreen; // 绿色心律
    private Paint linePaintYellow; // 异常心律
    private Paint fillPaintNormal; //正常区间看护区域
    private Paint fillPaintAbnormal; //异常区间看护区域
    private Paint splitLinePaint; //分割线
    private Paint splitLinePaintZero; //分割线
    private Paint pointPaintOut; //坐标最后点外圆
    private Paint pointPaintInnerGreen; //坐标最后点内圆绿色
    private Paint pointPaintInnerYellow; //坐标最后点内圆（异常值）
    private Paint textPaint; //字
    private Paint textPaintCenter; //字

    /**
     * Reused for every segment polygon so that onDraw does not allocate a Path; it must be reset
     * after each drawPath, or earlier polygons would be painted again.
     */
    private Path fillPath; // 看护区域路径

    // 数据相关
    private List<Integer> dataPoints;//实际数据点
    /**
     * Refilled on every draw by initXLabels, so it starts empty.
     */
    private List<String> mXLabels = new ArrayList<>();

    // 常量定义
    private static final int Y_MAX = 300;
    /**
     * Values are clamped to Y_MIN..Y_MAX in getRealHeight, and drawChart skips any pair that
     * contains a value below Y_MIN, which leaves a gap in both the line and the fill.
     */
    private static final int Y_MIN = 25;
    /**
     * Upper edge of the normal band; values from 60 to 100, both included, count as normal in
     * isNormalValue.
     */
    private static final int Y_100 = 100;
    /**
     * The lower edge of the normal band; the label and the split line show it.
     */
    private static final int Y_60 = 60;

    public PulseAreaChartViewRing(Context context) {
        this(context, null);
    }

    public PulseAreaChartViewRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors reach init, so every paint exists before the first onDraw.
        init();
    }

    private void init() {
        // 心律曲线画笔 - 绿色
        linePaintGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintGreen.setColor(Color.parseColor("#02BFDA"));
        linePaintGreen.setStyle(Paint.Style.STROKE);
        linePaintGreen.setStrokeWidth(5);

        // 心律曲线画笔 - 橙色
        linePaintYellow = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintYellow.setColor(Color.parseColor("#FAA115"));
        linePaintYellow.setStyle(Paint.Style.STROKE);
        linePaintYellow.setStrokeWidth(5);

        // 绿色
        fillPaintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintNormal.setColor(Color.parseColor("#02BFDA"));
        fillPaintNormal.setStyle(Paint.Style.FILL);
        // The alpha is set after setColor because setColor also replaces the alpha with the
        // colour's own opaque value; 12 out of 255 makes the fill a faint tint.
        fillPaintNormal.setAlpha(12);


        //橙色
        fillPaintAbnormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintAbnormal.setColor(Color.parseColor("#FAA115"));
        fillPaintAbnormal.setStyle(Paint.Style.FILL);
        fillPaintAbnormal.setAlpha(12);


        // 分割线画笔
        splitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaint.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaint.setStyle(Paint.Style.STROKE);
        splitLinePaint.setStrokeWidth(3);
        // Dashes of 12 px followed by gaps of 12 px, starting at phase 0.
        splitLinePaint.setPathEffect(new DashPathEffect(new float[]{12, 12}, 0)); //虚线

        // 分割线画笔
        splitLinePaintZero = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaintZero.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaintZero.setStrokeWidth(3);
        // No path effect is set, so the baseline is drawn solid, unlike the other three guide
        // lines.
        splitLinePaintZero.setStyle(Paint.Style.FILL);

        // 点画笔
        pointPaintOut = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintOut.setColor(Color.WHITE);
        pointPaintOut.setStyle(Paint.Style.FILL);

        // 点画笔
        pointPaintInnerGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintInnerGreen.setColor(Color.parseColor("#02BFDA"));
        pointPaintInnerGreen.setStyle(Paint.Style.FILL);

        // 点画笔
        pointPaintInnerYellow = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintInnerYellow.setColor(Color.parseColor("#FAA115"));
        pointPaintInnerYellow.setStyle(Paint.Style.FILL);

        // 文本画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(dpToPx(12));
        textPaint.setTextAlign(Paint.Align.LEFT);

        // 文本画笔
        textPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaintCenter.setColor(Color.parseColor("#999999"));
        textPaintCenter.setTextSize(dpToPx(12));
        textPaintCenter.setTextAlign(Paint.Align.CENTER);

        // 路径
        fillPath = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        int marginLeft = dpToPx(24);
        int marginTop = dpToPx(9);
        int marginRight = dpToPx(15);
        int marginBottom = dpToPx(20);

        // 计算Y轴坐标
        float y100 = marginTop + (height - marginTop - marginBottom) * 0.3f;
        float y60 = marginTop + (height - marginTop - marginBottom) * 0.7f;

        // 绘制分割线
        canvas.drawLine(marginLeft, marginTop, width - marginRight, marginTop, splitLinePaint);
        canvas.drawLine(marginLeft, y100, width - marginRight, y100, splitLinePaint);
        canvas.drawLine(marginLeft, y60, width - marginRight, y60, splitLinePaint);
        canvas.drawLine(marginLeft, height - marginBottom, width - marginRight, height - marginBottom, splitLinePaintZero);

        // 绘制Y轴标签
        canvas.drawText(String.valueOf(Y_MAX), 0, marginTop + 10, textPaint);
        canvas.drawText(String.valueOf(Y_100), 0, y100 + 10, textPaint);
        canvas.drawText(String.valueOf(Y_60), 0, y60 + 10, textPaint);
        canvas.drawText(String.valueOf(Y_MIN), 0, (float) (height - marginBottom), textPaint);

        initXLabels();
        if (mXLabels != null && !mXLabels.isEmpty()) {
            // With the two fixed labels the divisor is 1, so the first label is centred 24 dp from
            // the left and the second 16 dp from the right edge.
            float xStep = (float) (width - dpToPx(24) - dpToPx(16)) / (mXLabels.size() - 1);
            for (int i = 0; i < mXLabels.size(); i++) {
                canvas.drawText(mXLabels.get(i), dpToPx(24) + i * xStep, height - 8, textPaintCenter);
            }
        }
        drawChart(canvas, width, height, marginLeft, marginTop, marginRight, marginBottom, y100, y60);
    }

    private void drawChart(Canvas canvas, int width, int height, int marginLeft, int marginTop, int marginRight, int marginBottom, float y100, float y60) {
        // At least two samples are needed, both to form a segment and to keep the xStep divisor
        // above zero.
        if (dataPoints == null || dataPoints.size() < 2) return;

        int chartWidth = width - marginLeft - marginRight;
        int chartHeight = height - marginTop - marginBottom;
        // Samples are spread evenly from the left margin to the right margin; for example, 16
        // samples across 300 px give a step of 20 px.
        float xStep = (float) chartWidth / (dataPoints.size() - 1);

        fillPath.reset();

        for (int i = 0; i < dataPoints.size() - 1; i++) {
            int value1 = dataPoints.get(i);
            int value2 = dataPoints.get(i + 1);
            // Values below Y_MIN are treated as gaps, so the whole segment on either side of such
            // a sample is left out.
            if (value1 < Y_MIN || value2 < Y_MIN) continue;
            float y1 = getRealHeight(value1, chartHeight);
            float y2 = getRealHeight(value2, chartHeight);

            float x1 = marginLeft + i * xStep;
            float yy1 = marginTop + y1;
            float x2 = marginLeft + (i + 1) * xStep;
            float yy2 = marginTop + y2;
            float bottom = marginTop + chartHeight;
            // Each segment's fill polygon starts at the baseline below x1, then goes up to the
            // curve, along it and back down to the baseline.
            fillPath.moveTo(x1, bottom);
            // 正常值与异常值之间跨越
            if ((isNormalValue(value1) && isAbnormalValue(value2)) || (isAbnormalValue(value1) && isNormalValue(value2))) {
                // 找到与阈值线的交点位置
                float intersectX = 0;
                float intersectY = 0;
                float intersectValue = 0;

                // Only one threshold is split. A pair in this branch has one end inside 60..100,
                // so only one threshold is crossed between the two values.
                if (Math.min(value1, value2) < Y_60 && Math.max(value1, value2) >= Y_60) {
                    // The crossing point is placed by linear interpolation on the values. For
                    // example, going from 50 to 70 gives ratio (60-50)/(70-50) = 0.5, so the split
                    // falls halfway along xStep.
                    float ratio = (float) (Y_60 - value1) / (value2 - value1);
                    intersectX = x1 + ratio * xStep;
                    intersectY = y60;
                    intersectValue = Y_60;
                } else if (Math.min(value1, value2) <= Y_100 && Math.max(value1, value2) > Y_100) {
                    float ratio = (float) (Y_100 - value1) / (value2 - value1);
                    intersectX = x1 + ratio * xStep;
                    intersectY = y100;
                    intersectValue = Y_100;
                }

                // A normal end of exactly 60 or 100 also matches, with the crossing at that end,
                // so intersectValue is set for every pair in this branch.
                if (intersectValue != 0) {
                    // Going down through 60 means the first end is normal, and going up through
                    // 100 also means the first end is normal. For example, 90 to 120 crosses 100
                    // with value1 < value2, so the first part is cyan and the second part is
                    // orange.
                    boolean isFirstNormal = intersectValue == Y_60 ? value1 > value2 : value1 < value2;
                    Paint currentLinePaint = isFirstNormal ? linePaintGreen : linePaintYellow;
                    Paint currentPaintFill = isFirstNormal ? fillPaintNormal : fillPaintAbnormal;

                    // 绘制第一段线和填充
                    canvas.drawLine(x1, yy1, intersectX, intersectY, currentLinePaint);
                    // The first polygon runs baseline, first point, crossing point, then back down
                    // to the baseline.
                    fillPath.lineTo(x1, yy1);
                    fillPath.lineTo(intersectX, intersectY);
                    fillPath.lineTo(intersectX, bottom);
                    fillPath.close();
                    canvas.drawPath(fillPath, currentPaintFill);

                    // 重置路径，绘制第二段线和填充
                    fillPath.reset();

                    // The colours swap for the part after the crossing.
                    currentLinePaint = isFirstNormal ? linePaintYellow : linePaintGreen;
                    currentPaintFill = isFirstNormal ? fillPaintAbnormal : fillPaintNormal;

                    canvas.drawLine(intersectX, intersectY, x2, yy2, currentLinePaint);
                    // The second polygon starts at the baseline below the crossing point and ends
                    // at the baseline below x2.
                    fillPath.moveTo(intersectX, bottom);
                    fillPath.lineTo(intersectX, intersectY);
                    fillPath.lineTo(x2, yy2);
                    fillPath.lineTo(x2, bottom);
                    fillPath.close();
                    canvas.drawPath(fillPath, currentPaintFill);
                    fillPath.reset();

                }
            } else if (isNormalValue(value1) && isNormalValue(value2)) {
                canvas.drawLine(x1, yy1, x2, yy2, linePaintGreen);
                // 如果是正常值，直接绘制填充
                fillPath.lineTo(x1, yy1);
                fillPath.lineTo(x2, yy2);
                fillPath.lineTo(x2, bottom);
                fillPath.close();
                canvas.drawPath(fillPath, fillPaintNormal);
                // Clearing the path here keeps the next segment from redrawing this polygon, which
                // would stack the low alpha into a darker fill.
                fillPath.reset();

            } else {

                canvas.drawLine(x1, yy1, x2, yy2, linePaintYellow);
                // 如果是异常值，直接绘制填充
                fillPath.lineTo(x1, yy1);
                fillPath.lineTo(x2, yy2);
                fillPath.lineTo(x2, bottom);
                fillPath.close();
                canvas.drawPath(fillPath, fillPaintAbnormal);
                fillPath.reset();

            }

        }

        if (!dataPoints.isEmpty()) {
            int lastValue = dataPoints.get(dataPoints.size() - 1);
            // Only a last value above Y_MIN gets a dot, so a last value of exactly 25 is drawn as
            // part of the line but gets no marker.
            if(lastValue > Y_MIN) {
                float lastPointX = marginLeft + (dataPoints.size() - 1) * xStep;
                float lastPointY = marginTop + getRealHeight(lastValue, chartHeight);
                canvas.drawCircle(lastPointX, lastPointY, dpToPx(4), pointPaintOut);
                // A white outer disc of 4 dp sits under a 2 dp inner disc, which is orange for
                // abnormal values and cyan otherwise.
                if (isAbnormalValue(lastValue)) {
                    canvas.drawCircle(lastPointX, lastPointY, dpToPx(2), pointPaintInnerYellow);
                } else {
                    canvas.drawCircle(lastPointX, lastPointY, dpToPx(2), pointPaintInnerGreen);
                }
            }
        }
    }

    private float getRealHeight(int value, int chartHeight) {
        // Clamping keeps the result inside the chart area, so any value above 300 is drawn at the
        // top and 25 is drawn at the bottom.
        int newValue = Math.max(Y_MIN, Math.min(value, Y_MAX));
        if (newValue < Y_60) {
            // The band from 25 to 60 fills the bottom 30% of the chart. For example, with
            // chartHeight 200, the value 25 gives 140 + 60 * 1 = 200, which is the baseline.
            return chartHeight * 0.7f + chartHeight * 0.3f * ((float) (Y_60 - newValue) / (Y_60 - Y_MIN));
        } else if (newValue <= Y_100) {
            // The band from 60 to 100 fills the middle 40% of the chart. For example, with
            // chartHeight 200, the value 80 gives 60 + 80 * 0.5 = 100 px from the top.
            return chartHeight * 0.3f + chartHeight * 0.4f * ((float) (Y_100 - newValue) / (Y_100 - Y_60));
        } else {
            // The band from 100 to 300 is squeezed into the top 30% of the chart. For example,
            // with chartHeight 200, the value 200 gives 60 * 0.5 = 30 px from the top.
            return chartHeight * 0.3f * ((float) (Y_MAX - newValue) / (Y_MAX - Y_100));
        }
    }

    private int dpToPx(float dp) {
        // The cast truncates toward zero; for example, at density 2.75, 4 dp becomes 11 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private void initXLabels() {
        // The list is rebuilt on every draw, so clearing it first stops the labels from piling up.
        mXLabels.clear();
        mXLabels.add("15分钟前");
        mXLabels.add("现在");

    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up on
     * the next redraw; invalidate() asks the view to draw again.
     */
    public void setData(List<Integer> dataPoints) {
        this.dataPoints = dataPoints;
        invalidate();
    }

    /**
     * This is the exact complement of isNormalValue, so every value is either normal or abnormal.
     */
    private boolean isAbnormalValue(int value) {
        return value < Y_60 || value > Y_100;
    }

    private boolean isNormalValue(int value) {
        return value >= Y_60 && value <= Y_100;
    }
}
