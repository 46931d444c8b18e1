/*
 * Draws a pulse-rate area chart on a custom View. A caller passes rates to setData, which stores
 * the list and asks for a redraw. onDraw then paints dashed guide lines at 300, 120 and 40, a
 * solid baseline, the left scale labels and two bottom time labels, and hands off to drawChart.
 * drawChart maps each value to a vertical pixel offset with the banded scale in getRealHeight. It
 * draws each neighbouring pair as a line plus a filled trapezoid down to the baseline, green when
 * both ends are inside 40–120 and yellow otherwise, and splits a pair at the guide line where it
 * crosses between the two. The last value gets a ringed dot, and init builds every Paint and the
 * shared fillPath once for reuse on each draw.
 */
package com.norvefen.uhealth.view.impl.data.pulsexoi;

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

public class PulseAreaChartView extends View {

    private static final int Y_MAX = 300;  // 最高脉率
    private static final int Y_MIN = 25;   // 最低脉率
    private static final int Y_120 = 120;  // 上限
    private static final int Y_40 = 40;    // 下限

    private Paint linePaintGreen;    // 绿色
    private Paint linePaintYellow;   // 黄色
    private Paint fillPaintNormal;   // 绿色透明
    private Paint fillPaintAbnormal; // 透明黄色
    private Paint splitLinePaint;     // 辅助线
    private Paint splitLinePaintZero; //辅助线0.底边线
    private Paint pointPaintOut;      // 外圆
    private Paint pointPaintInnerGreen; //内圆第一层，绿色
    private Paint pointPaintInnerYellow;  // 黄色
    private Paint textPaint;             //左侧数字
    private Paint textPaintCenter;       // 下边时间字

    /**
     * Shared by every fill polygon; drawChart resets it before and after each polygon, so no shape
     * from an earlier segment is carried into the next fill.
     */
    private Path fillPath;

    private List<String> mXLabels = new ArrayList<>(); // 横坐标

    /**
     * Kept by reference from setData; index order is left-to-right drawing order and the last
     * element is treated as the current reading.
     */
    private List<Integer> dataPoints; // 脉率数据

    /**
     * init runs here so every Paint exists before the first onDraw.
     */
    public PulseAreaChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PulseAreaChartView(Context context) {
        this(context, null);
    }

    // 初始化画笔
    private void init() {
        // green line
        linePaintGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintGreen.setColor(Color.parseColor("#44BD8D"));
        linePaintGreen.setStyle(Paint.Style.STROKE);
        linePaintGreen.setStrokeWidth(5f);

        // yellow line
        linePaintYellow = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintYellow.setColor(Color.parseColor("#FAAF5A"));
        linePaintYellow.setStyle(Paint.Style.STROKE);
        linePaintYellow.setStrokeWidth(5f);

        // green fill
        fillPaintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintNormal.setColor(Color.parseColor("#44BD8D"));
        fillPaintNormal.setStyle(Paint.Style.FILL);
        fillPaintNormal.setAlpha(12); // 5%的透明度

        // yellow fill
        fillPaintAbnormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintAbnormal.setColor(Color.parseColor("#FAAF5A"));
        fillPaintAbnormal.setStyle(Paint.Style.FILL);
        fillPaintAbnormal.setAlpha(38); // 15%的透明度

        // Split lines
        splitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaint.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaint.setStyle(Paint.Style.STROKE);
        splitLinePaint.setStrokeWidth(3f);
        splitLinePaint.setPathEffect(new DashPathEffect(new float[]{12, 12}, 0)); // 虚线样式

        splitLinePaintZero = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaintZero.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaintZero.setStrokeWidth(3f);
        splitLinePaintZero.setStyle(Paint.Style.FILL);

        // outside circle
        pointPaintOut = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintOut.setColor(Color.WHITE);
        pointPaintOut.setStyle(Paint.Style.FILL);
        pointPaintOut.setStyle(Paint.Style.FILL);

        // innside circle green
        pointPaintInnerGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintInnerGreen.setColor(Color.parseColor("#44BD8D"));
        pointPaintInnerGreen.setStyle(Paint.Style.FILL);

        // innside circle yellow
        pointPaintInnerYellow = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintInnerYellow.setColor(Color.parseColor("#FAAF5A"));
        pointPaintInnerYellow.setStyle(Paint.Style.FILL);

        // Text
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#999999"));
        // Text size is set in whole pixels because dpToPx truncates.
        textPaint.setTextSize(dpToPx(12));
        textPaint.setTextAlign(Paint.Align.LEFT);

        // X text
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

        int paddingLeft = dpToPx(24);
        int paddingTop = dpToPx(9);
        int paddingRight = dpToPx(15);
        int paddingBottom = dpToPx(20);

        // 绘制竖轴分割线（4条）
        float y300 = paddingTop;
        // Uses the same 22% and 82% fractions as getRealHeight, so these guide lines fall exactly
        // where values 120 and 40 are plotted; for a 500px plot area they sit 110px and 410px
        // below paddingTop.
        float y120 = paddingTop + (height - paddingTop - paddingBottom) * (100 - 78) / 100f;
        float y40 = paddingTop + (height - paddingTop - paddingBottom) * (100 - 18) / 100f;
        float y0 = height - paddingBottom;

        int lineStartX = paddingLeft;
        int lineEndX = width - paddingRight;

        canvas.drawLine(lineStartX, y300, lineEndX, y300, splitLinePaint);
        canvas.drawLine(lineStartX, y120, lineEndX, y120, splitLinePaint);
        canvas.drawLine(lineStartX, y40, lineEndX, y40, splitLinePaint);
        canvas.drawLine(lineStartX, y0, lineEndX, y0, splitLinePaintZero); // 底边线

        // 绘制左侧文字（坐标刻度）
        canvas.drawText("300", 0, y300 + 10, textPaint);
        canvas.drawText("120", 0, y120 + 10, textPaint);
        canvas.drawText("40", 0, y40 + 10, textPaint);
        canvas.drawText("25", 0, y0, textPaint);

        // 下边横轴 标签
        initXLabels();
        if (mXLabels != null && !mXLabels.isEmpty()) {
            // With two labels the divisor is 1, so the first label lands at 24dp and the second at
            // width minus 16dp.
            float xSpacing = (float) (width - dpToPx(24) - dpToPx(16)) / (mXLabels.size() - 1);
            for (int i = 0; i < mXLabels.size(); i++) {
                String label = mXLabels.get(i);
                float x = dpToPx(24) + i * xSpacing;
                // The label baseline sits 8px above the view's bottom edge, inside the 20dp bottom
                // padding.
                canvas.drawText(label, x, height - 8, textPaintCenter);
            }
        }

        // 绘制主图表区域
        drawChart(canvas, width, height, paddingLeft, paddingTop, paddingRight, paddingBottom, y120, y40);
    }

    private void drawChart(Canvas canvas, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, float y120, float y40) {
        // With no data only the axes and labels drawn by onDraw appear.
        if (dataPoints == null || dataPoints.isEmpty()) {
            return;
        }

        int chartHeight = height - paddingTop - paddingBottom;
        // Math.max keeps the divisor at least 1 for a single point; e.g. a 300px-wide plot with 31
        // points gives 10px between points.
        float xSpacing = (float) (width - paddingLeft - paddingRight) / Math.max(1, dataPoints.size() - 1);
        float yBottom = paddingTop + chartHeight;

        // These are offsets from the top of the plot area without paddingTop, the same space as
        // startHeight and endHeight, so they can be used in the crossing ratio.
        float y40Real = getRealHeight(Y_40, chartHeight);
        float y120Real = getRealHeight(Y_120, chartHeight);

        // 1. 绘制折线
        fillPath.reset();
        if (dataPoints.size() > 1) {
            for (int i = 0; i < dataPoints.size() - 1; i++) {
                int val1 = dataPoints.get(i);
                int val2 = dataPoints.get(i + 1);

                // A value at or below 25 is treated as no reading, so any segment touching one
                // leaves a gap in both line and fill.
                if (val1 <= Y_MIN || val2 <= Y_MIN) {
                    continue;
                }

                float startHeight = getRealHeight(val1, chartHeight);
                float endHeight = getRealHeight(val2, chartHeight);
                float startX = paddingLeft + i * xSpacing;
                float startY = paddingTop + startHeight;
                float endX = paddingLeft + (i + 1) * xSpacing;
                float endY = paddingTop + endHeight;

                // Each segment's fill polygon starts on the baseline under its left end; the
                // branches below add the top edge and close it back to the baseline.
                fillPath.moveTo(startX, yBottom);

                // 检查是否需要分段处理
                boolean needSplit = (isNormalValue(val1) && isAbnormalValue(val2)) ||
                        (isAbnormalValue(val1) && isNormalValue(val2));

                if (needSplit) {
                    // 计算分割点
                    float intersectY, intersectValue;
                    float ratio = 0f;

                    // Since one end is normal, the abnormal end is either below 40 or above 120,
                    // so one of the first two branches applies. ratio is the fraction along the
                    // segment where the pixel line reaches the threshold; e.g. with a 1000px plot,
                    // 30→80 gives startHeight 940, endHeight 520 and y40Real 820, so ratio =
                    // (820−940)/(520−940) ≈ 0.286.
                    if (Math.min(val1, val2) < Y_40) {
                        // 与40的交点
                        ratio = (y40Real - startHeight) / (endHeight - startHeight);
                        intersectY = y40;
                        intersectValue = Y_40;
                    } else if (Math.max(val1, val2) > Y_120) {
                        // 与120的交点
                        ratio = (y120Real - startHeight) / (endHeight - startHeight);
                        intersectY = y120;
                        intersectValue = Y_120;
                    } else {
                        intersectY = 0;
                        intersectValue = 0;
                    }

                    // The segment spans exactly xSpacing horizontally, so scaling it by ratio puts
                    // the crossing point on the drawn straight line at the guide line's height.
                    float intersectX = startX + ratio * xSpacing;

                    // 绘制前半段
                    boolean firstSegmentNormal = (intersectValue == Y_40) ? val1 >= val2 :
                            (intersectValue == Y_120) ? val1 < val2 : false;

                    Paint firstLinePaint = firstSegmentNormal ? linePaintGreen : linePaintYellow;
                    Paint secondLinePaint = firstSegmentNormal ? linePaintYellow : linePaintGreen;
                    Paint firstFillPaint = firstSegmentNormal ? fillPaintNormal : fillPaintAbnormal;
                    Paint secondFillPaint = firstSegmentNormal ? fillPaintAbnormal : fillPaintNormal;

                    // 绘制前半段线条
                    canvas.drawLine(startX, startY, intersectX, intersectY, firstLinePaint);

                    // 绘制后半段线条
                    canvas.drawLine(intersectX, intersectY, endX, endY, secondLinePaint);

                    // 绘制前半段填充
                    fillPath.lineTo(startX, startY);
                    // Closes the left polygon from the baseline under startX up to the start
                    // point, along to the crossing and straight down to the baseline.
                    fillPath.lineTo(intersectX, intersectY);
                    fillPath.lineTo(intersectX, yBottom);
                    fillPath.close();
                    canvas.drawPath(fillPath, firstFillPaint);
                    // Reset so the right polygon is a new shape instead of being appended to the
                    // left one.
                    fillPath.reset();

                    // 绘制后半段填充
                    fillPath.moveTo(intersectX, yBottom);
                    // The right polygon shares its left edge with the left polygon at intersectX,
                    // so the two fills meet without a gap or overlap.
                    fillPath.lineTo(intersectX, intersectY);
                    fillPath.lineTo(endX, endY);
                    fillPath.lineTo(endX, yBottom);
                    fillPath.close();
                    canvas.drawPath(fillPath, secondFillPaint);
                    fillPath.reset();

                } else {
                    // 不需要分段，作为一个整体处理
                    Paint linePaint, fillPaint;
                    // Green needs both ends inside 40–120 inclusive; any other unsplit pair,
                    // including one below 40 and one above 120, is yellow.
                    if (val1 >= Y_40 && val1 <= Y_120 && val2 >= Y_40 && val2 <= Y_120) {
                        // 两个点都正常
                        linePaint = linePaintGreen;
                        fillPaint = fillPaintNormal;
                    } else {
                        // 其他情况都是异常
                        linePaint = linePaintYellow;
                        fillPaint = fillPaintAbnormal;
                    }

                    // 绘制线条
                    canvas.drawLine(startX, startY, endX, endY, linePaint);

                    // 绘制填充
                    fillPath.lineTo(startX, startY);
                    // Completes the trapezoid begun at (startX, yBottom): up to the start point,
                    // along the segment, down to the baseline, then closed.
                    fillPath.lineTo(endX, endY);
                    fillPath.lineTo(endX, yBottom);
                    fillPath.close();
                    canvas.drawPath(fillPath, fillPaint);
                    fillPath.reset();
                }
            }
        }

        // 2. 绘制当前点
        if (!dataPoints.isEmpty() && dataPoints.get(dataPoints.size() - 1) > 0) {
            // The dot appears for any last value above 0, so a value from 1 to 25 still gets a dot
            // on the baseline even though its segment was skipped; a single point sits at
            // paddingLeft.
            float lastX = paddingLeft + (dataPoints.size() - 1) * xSpacing;
            float lastY = paddingTop + getRealHeight(dataPoints.get(dataPoints.size() - 1), chartHeight);

            // 外圆
            canvas.drawCircle(lastX, lastY, dpToPx(8), pointPaintOut);

            // 内圆
            boolean lastPointNormal = dataPoints.get(dataPoints.size() - 1) >= Y_40 &&
                    dataPoints.get(dataPoints.size() - 1) <= Y_120;
            // The 6dp coloured circle over the 8dp white one leaves a 2dp white ring; it is green
            // when the value is inside 40–120 inclusive.
            Paint innerPaint = lastPointNormal ? pointPaintInnerGreen : pointPaintInnerYellow;
            canvas.drawCircle(lastX, lastY, dpToPx(6), innerPaint);
        }
    }

    // 计算实际绘图区域高度
    private float getRealHeight(int dataValue, int chartHeight) {
        // Returns a distance down from the top of the plot area, built from three linear bands:
        // 121–300 fill the top 22%, 41–120 the next 60%, and 26–40 the bottom 18%. Values at or
        // below 25 map to the bottom and values above 300 to the top.
        if (dataValue <= Y_MIN) {
            return chartHeight;
        } else if (dataValue <= Y_40) {
            // 25-40脉率 对应 82%-100%（整图高度18%）
            float baseY = chartHeight * (100 - 18) / 100f; // 82%位置
            // This product and division are integer arithmetic, so the range is truncated to whole
            // pixels; e.g. with a 1000px plot, value 30 gives 820 + 180 × 10/15 = 940.
            float heightRange = chartHeight * 18 / 100; // D1-D2高度范围
            float valueRange = Y_40 - Y_MIN; // D1-D2数值范围
            return baseY + heightRange * ((valueRange - (dataValue - Y_MIN)) / valueRange);
        } else if (dataValue <= Y_120) {
            // 41-120脉率 对应 22%-82%（整图高度60%）
            float baseY = chartHeight * (100 - 78) / 100f; // 22%位置
            float heightRange = chartHeight * 60f / 100f; // B1-B2高度范围
            float valueRange = Y_120 - Y_40; // B1-B2数值范围
            // e.g. with a 500px plot, value 80 gives 110 + 300 × (40/80) = 260.
            return baseY + heightRange * ((valueRange - (dataValue - Y_40)) / valueRange);
        } else if (dataValue <= Y_MAX) {
            // 121-300脉率 对应 0%-22%（整图高度22%）
            float heightRange = chartHeight * 22 / 100f; // A1-A2高度范围
            float valueRange = Y_MAX - Y_120; // A1-A2数值范围
            // No base offset because this band starts at the top; e.g. with a 500px plot, 210
            // gives 110 × (90/180) = 55 and 300 gives 0.
            return heightRange * ((valueRange - (dataValue - Y_120)) / valueRange);
        } else {
            return 0;
        }
    }

    // dp转px
    private int dpToPx(float dp) {
        // The cast truncates, so e.g. 12dp at density 2.625 gives 31px rather than 31.5.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    // 初始化横坐标标签
    private void initXLabels() {
        // Cleared first so repeated draws do not keep adding labels.
        mXLabels.clear();
        mXLabels.add("15分钟前");
        mXLabels.add("现在");
    }

    // 设置数据点
    public void setData(List<Integer> dataPoints) {
        // Stores the caller's list itself, so later changes to that list show up on the next
        // redraw.
        this.dataPoints = dataPoints;
        invalidate(); // 触发重绘
    }

    // 是否异常值
    private boolean isAbnormalValue(int value) {
        // Exactly complements isNormalValue, so every int is one or the other; 40 and 120 count as
        // normal.
        return value < Y_40 || value > Y_120;
    }

    // 是否正常值
    private boolean isNormalValue(int value) {
        return value >= Y_40 && value <= Y_120;
    }

}
