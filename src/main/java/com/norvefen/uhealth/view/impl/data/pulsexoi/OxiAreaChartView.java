/*
 * Draws a blood oxygen area chart. onDraw paints guide lines for 100, 93 and 0 with their labels
 * and two fixed x labels, then passes the same paddings and the 93 line's y to drawChart.
 * drawChart spreads the values from setData evenly across the width and maps each through
 * getRealHeight. It draws each adjacent pair as a line plus a filled band down to the bottom line,
 * green at or above 93 and orange below, and splits a pair that crosses 93 at the crossing point.
 * The last value gets a ringed dot on top. The Y scale bends at 93: 93 to 100 takes the top 45% of
 * the plot height and 0 to 93 the lower 55%.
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

/**
 * 血氧折线图
 *
 */

public class OxiAreaChartView extends View {
    private Paint linePaintAbove;     // 不低于SPLIT的线条画笔（绿色）
    private Paint  linePaintBelow;     // 低于SPLIT的线条画笔（橙色）
    private Paint fillPaintAbove;     // 不低于SPLIT的填充画笔
    private Paint fillPaintBelow;     // 低于SPLIT的填充画笔
    private Paint splitLinePaint;        // 坐标轴画笔
    private Paint splitLinePaintZero;        // 坐标轴画笔
    private Paint pointPaintOut;        // 状态外圆画笔
    private Paint pointPaintInnerAbove;        // 状态小圆画笔
    private Paint pointPaintInnerBelow;        // 状态小圆画笔
    private Paint textPaint, textPaintCenter;       // 文字画笔

    /**
     * One Path is reused for every fill shape; drawChart resets it after each drawPath so no shape
     * carries over into the next segment.
     */
    private Path fillPath;        // 填充区域路径

    /**
     * Holds the caller's list reference from setData; null or empty draws only the grid and
     * labels, and values at or below 0 act as gaps.
     */
    private List<Integer> dataPoints;        // 数据点列表
    /**
     * Refilled by initXLabels on every onDraw, so it holds exactly two labels whenever it is
     * drawn.
     */
    private List<String> mXLabels = new ArrayList<>();       // X轴标签

    // 分界值与Y轴范围
    private static final int SPLIT_LINE_VALUE = 93; // 血氧93为SPLIT
    /**
     * Y_MIN and Y_MAX label the bottom and top lines and bound getRealHeight; values above Y_MAX
     * are pinned to the top edge.
     */
    private static final int Y_MIN = 0;
    private static final int Y_MAX = 100;

    public OxiAreaChartView(Context context) {
        this(context, null);
    }

    public OxiAreaChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called from the constructors after super, so getResources is ready for dpToPx when the text
     * sizes are set.
     */
    private void init() {
        // 初始化画笔
        linePaintAbove = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintAbove.setColor(Color.parseColor("#44BD8D")); // 绿色主线
        linePaintAbove.setStyle(Paint.Style.STROKE);
        linePaintAbove.setStrokeWidth(5f);

        linePaintBelow = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintBelow.setColor(Color.parseColor("#FAAF5A")); // 橙色主线
        linePaintBelow.setStyle(Paint.Style.STROKE);
        linePaintBelow.setStrokeWidth(5f);

        fillPaintAbove = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintAbove.setColor(Color.parseColor("#44BD8D")); // 浅绿填充
        fillPaintAbove.setStyle(Paint.Style.FILL);
        // Alpha 12 of 255 keeps the green fill faint, while the orange fill uses 38 so areas below
        // 93 stand out more.
        fillPaintAbove.setAlpha(12); // 透明度

        fillPaintBelow = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintBelow.setColor(Color.parseColor("#FAAF5A")); // 浅橙填充
        fillPaintBelow.setStyle(Paint.Style.FILL);
        fillPaintBelow.setAlpha(38); // 透明度

        splitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaint.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaint.setStyle(Paint.Style.STROKE);
        splitLinePaint.setStrokeWidth(3f);
        // Dashes of 12 px on and 12 px off for the top and 93 lines; the bottom line uses
        // splitLinePaintZero, which is solid.
        splitLinePaint.setPathEffect(new DashPathEffect(new float[]{12, 12}, 0));

        splitLinePaintZero = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaintZero.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaintZero.setStrokeWidth(3f);
        splitLinePaintZero.setStyle(Paint.Style.FILL);

        pointPaintOut = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintOut.setColor(Color.WHITE);
        pointPaintOut.setStyle(Paint.Style.FILL);
        pointPaintOut.setStyle(Paint.Style.FILL);

        pointPaintInnerAbove = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintInnerAbove.setColor(Color.parseColor("#44BD8D")); // 绿色
        pointPaintInnerAbove.setStyle(Paint.Style.FILL);

        pointPaintInnerBelow = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintInnerBelow.setColor(Color.parseColor("#FAAF5A")); // 橙色
        pointPaintInnerBelow.setStyle(Paint.Style.FILL);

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

    /**
     * All layout is recomputed from the current size on each draw, and the same paddings go to
     * drawChart so the guides and the data share one frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // 绘制Y轴坐标
        int padding = dpToPx(24);
        int paddingTop = dpToPx(9);
        int paddingRight = dpToPx(15);
        int paddingBottom = dpToPx(20); // X轴标签区域高度
        // 坐标线的y
        float ySplitLinePaint = paddingTop + (height - paddingTop - paddingBottom) * 45 / 100.0f;

        // ySplitLinePaint lies 45% down the plot area, the fraction getRealHeight gives 93, so the
        // dashed line and the color change of the data meet; with a 200 px plot it is 90 px below
        // the top line.
        canvas.drawLine(padding, paddingTop, width - paddingRight, paddingTop, splitLinePaint);
        canvas.drawLine(padding, ySplitLinePaint, width - paddingRight, ySplitLinePaint, splitLinePaint);
        canvas.drawLine(padding, height - paddingBottom, width - paddingRight, height - paddingBottom, splitLinePaintZero);

        // Y labels are left aligned at x 0 with their baseline 10 px below each line; the 0 label
        // sits on the bottom line itself.
        canvas.drawText(Y_MAX+"", 0, paddingTop + 10, textPaint);
        canvas.drawText(SPLIT_LINE_VALUE+"", 0, ySplitLinePaint + 10, textPaint);
        canvas.drawText(Y_MIN+"", 0, height - paddingBottom, textPaint);
        // 统一初始化X轴标签
        initXLabels();
        // 绘制X轴标签
        if (mXLabels != null && !mXLabels.isEmpty()) {
            // With the two fixed labels the gap is the whole span, so the first label centers at
            // 24 dp and the second at the width minus 16 dp.
            float xLabelSpacing = (width - dpToPx(24) - dpToPx(16)) / (float) (mXLabels.size() - 1);
            for (int i = 0; i < mXLabels.size(); i++) {
                float x = dpToPx(24) + i * xLabelSpacing;
                // 强制每个标签都绘制
                    canvas.drawText(mXLabels.get(i), x, height-8, textPaintCenter);
            }
        }

        // Runs after the guides so the data is painted over them.
        drawChart(canvas, width, height, padding, paddingTop, paddingRight, paddingBottom, ySplitLinePaint);
    }


    private void drawChart(Canvas canvas, int width, int height, int padding, int paddingTop, int paddingRight, int paddingBottom, float yEighty) {
        // Nothing beyond the grid is drawn for a null or empty list. Above, xStep divides the span
        // by the count minus one, kept at least 1 so a single value does not divide by zero; 16
        // values over 300 px give 20 px steps.
        if (dataPoints == null || dataPoints.isEmpty()) return;
        // 画布中y轴的高度
        int graphHeight = height - paddingTop - paddingBottom;
        // X轴步长
        float xStep = (width - padding - paddingRight) / (float) Math.max(1, dataPoints.size() - 1);
        float baseY = paddingTop + graphHeight; // 底部X轴y坐标
        float splitY = yEighty; // SPLIT点y坐标
        // 93 in plot coordinates, without paddingTop, to compare with y1 and y2, which are
        // plot-relative too; yEighty is the same line in canvas coordinates and is used as the y
        // of each crossing.
        float yEightyValue = getRealHeight(SPLIT_LINE_VALUE, graphHeight);

        // Cleared before the loop; each segment then builds its own shape from the baseline.
        fillPath.reset();

        // 1. 先画所有线条
        if (dataPoints.size() > 1) {
            // Each adjacent pair forms one segment; a pair with a value at or below 0 is skipped,
            // leaving a gap in both line and fill.
            for (int i = 0; i < dataPoints.size() - 1; i++) {
                int v1 = dataPoints.get(i);
                int v2 = dataPoints.get(i + 1);
                if (v1 <= 0 || v2 <= 0) continue;
                float y1 = getRealHeight(v1, graphHeight);
                float y2 = getRealHeight(v2, graphHeight);
                float startX = padding + i * xStep;
                float startY = paddingTop + y1;
                float endX = padding + (i + 1) * xStep;
                float endY = paddingTop + y2;

                // Each fill shape starts at the baseline under the segment start, so it closes
                // into a band down to the bottom line.
                fillPath.moveTo(startX, baseY);
                // 4. SPLIT分段点（严格判断）
                if ((v1 < SPLIT_LINE_VALUE && v2 >= SPLIT_LINE_VALUE) || (v1 >= SPLIT_LINE_VALUE && v2 < SPLIT_LINE_VALUE)) {
                    // 线段y插值
                    float t = (yEightyValue - y1) / (y2 - y1); // 参数
                    // The t above is the fraction of the way along the segment where the mapped y
                    // reaches the 93 line. With a 200 px plot, 90 maps to about 93.5 and 96 to
                    // about 51.4, so t = (90 - 93.5) / (51.4 - 93.5), about 0.08. Working in
                    // mapped y keeps the crossing on the drawn line although the scale bends at
                    // 93.
                    float SplitX = startX + t * xStep;
                    float SplitY = splitY;
                    // Each half of the line takes the color of the end it touches.
                    Paint linePaint = v1 < SPLIT_LINE_VALUE ? linePaintBelow : linePaintAbove;
                    canvas.drawLine(startX, startY, SplitX, SplitY, linePaint);
                    Paint linePaint2 = v2 < SPLIT_LINE_VALUE ? linePaintBelow : linePaintAbove;
                    canvas.drawLine(SplitX, SplitY, endX, endY, linePaint2);

                    // 填充分段点色块
                    // 填充左侧（v1所在的填充）
                    fillPath.lineTo(startX, startY);
                    fillPath.lineTo(SplitX, SplitY);
                    fillPath.lineTo(SplitX, baseY);
                    fillPath.close();
                    // The left band (baseline, start, crossing, baseline under the crossing) takes
                    // v1's color and is drawn and reset before the right band is built.
                    Paint leftFillPaint = v1 < SPLIT_LINE_VALUE ? fillPaintBelow : fillPaintAbove;
                    canvas.drawPath(fillPath, leftFillPaint);
                    fillPath.reset();

                    // 填充右侧（v2所在的填充）
                    fillPath.moveTo(SplitX, baseY);
                    fillPath.lineTo(SplitX, SplitY);
                    fillPath.lineTo(endX, endY);
                    fillPath.lineTo(endX, baseY);
                    fillPath.close();
                    // The right band starts fresh from the baseline under the crossing and takes
                    // v2's color.
                    Paint rightFillPaint = v2 < SPLIT_LINE_VALUE ? fillPaintBelow : fillPaintAbove;
                    canvas.drawPath(fillPath, rightFillPaint);
                    fillPath.reset();

                    // Skips the single-color drawing below, which would paint the segment again.
                    continue;
                }

                // Without a crossing both ends are on the same side, so v1 alone picks the color;
                // exactly 93 counts as above.
                if (v1 >= SPLIT_LINE_VALUE) {
                    canvas.drawLine(startX, startY, endX, endY, linePaintAbove);

                    fillPath.lineTo(startX, startY);
                    fillPath.lineTo(endX, endY);
                    fillPath.lineTo(endX, baseY);
                    fillPath.close();
                    canvas.drawPath(fillPath, fillPaintAbove);
                    fillPath.reset();
                } else {
                    canvas.drawLine(startX, startY, endX, endY, linePaintBelow);
                    fillPath.lineTo(startX, startY);
                    fillPath.lineTo(endX, endY);
                    fillPath.lineTo(endX, baseY);
                    fillPath.close();
                    canvas.drawPath(fillPath, fillPaintBelow);
                    fillPath.reset();
                }
            }
        }

        // 3. 最后画外圈点，保证外圈始终最上层
        // 在实点上绘制最后一个点（圆心）
        if (!dataPoints.isEmpty() && dataPoints.get(dataPoints.size() - 1) > 0) {
            // The last value gets a white 8 dp disc with a 6 dp colored disc inside, drawn after
            // every segment so it sits on top; a last value at or below 0 gets no dot.
            float lastX = padding + (dataPoints.size() - 1) * xStep;
            float lastY = paddingTop + getRealHeight(dataPoints.get(dataPoints.size() - 1), graphHeight);
            canvas.drawCircle(lastX, lastY, dpToPx(8), pointPaintOut); // 外圈
            // 如果最后一个点低于93，使用橙色内圈，否则使用绿色内圈
            if (dataPoints.get(dataPoints.size() - 1) < SPLIT_LINE_VALUE) {
                canvas.drawCircle(lastX, lastY, dpToPx(6), pointPaintInnerBelow); // 内圈橙色
            } else {
                canvas.drawCircle(lastX, lastY, dpToPx(6), pointPaintInnerAbove); // 内圈绿色
            }
        }
    }


    /**
     * 将血氧数值转换为实际的Y轴坐标高度
     * 映射规则：
     * - 100 -> Y(0)                    // 最大值在Y轴0点（顶部）
     * - 93  -> Y(graphHeight * 45%)    // 分界值
     * - 0   -> Y(graphHeight)          // 最小值在Y轴最大点（底部）
     */
    private float getRealHeight(int oxiValue, int graphHeight) {
        // Returns the distance from the top of the plot area, so callers add paddingTop.
        if (oxiValue <= Y_MIN) return graphHeight; // 无效值在底部
        // With graphHeight 200 the lower band starts at 90 and spans 110 px over 93 values, so 62
        // maps to 90 + 110 × 31/93, about 126.7; graphHeight * 55 / 100 is integer division, so
        // that span is whole pixels.
        if (oxiValue <= SPLIT_LINE_VALUE) {
            // 93-0: Y(graphHeight * 45%) -> Y(graphHeight * 100%)
            return graphHeight * 45 / 100.0f + graphHeight * 55 / 100 * ((SPLIT_LINE_VALUE - oxiValue) / (float) SPLIT_LINE_VALUE);
        } else if (oxiValue <= Y_MAX) {
            // 100-93: Y(0) -> Y(graphHeight * 45%)
            return graphHeight * 45 / 100.0f * ((Y_MAX - oxiValue) / 7.0f);
        } else {
            // In the branch above, 7 is the width of 93 to 100: with graphHeight 200, 96 maps to
            // 90 × 4/7, about 51.4. Values above Y_MAX land on the top edge here.
            return 0;
        }
    }

    /**
     * Scales by screen density and truncates toward zero, e.g. 12 dp at density 2.75 gives 33 px.
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Clearing first keeps the list at two entries, since this runs on every onDraw.
     */
    private void initXLabels() {
        mXLabels.clear();
        mXLabels.add("15分钟前");
        mXLabels.add("现在");
    }

    /**
     * 设置数据点
     */
    public void setData(List<Integer> dataPoints) {
        // Stores the caller's list itself, so later changes to it show at the next redraw;
        // invalidate schedules that redraw.
        this.dataPoints = dataPoints;
        invalidate();
    }

}
