/*
 * Draws a pulse rate area chart for a day, week, month or year. setXType picks the x mode and its
 * labels; until it runs, mType is 0, the day mode, and there are no labels. getXTotalStep and
 * getXAxes use mType to place points: by index in week, month and year modes, and by minute of the
 * day in day mode. onDraw paints guide lines for 300, 120, 40 and 25, then drawChart joins
 * adjacent points and fills down to the bottom. Segments with both ends in 40 to 120 are green and
 * others yellow, and a segment is split where it leaves that range; a ringed dot marks each
 * positive value.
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

import com.norvefen.uhealth.data.model.PulseOxiChartData;
import com.norvefen.uhealth.global.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 脉率折线图
 *
 */

public class PulseAreaChartStaticView extends View {
    private Paint linePaintGreen;     // 正常范围绿色线条画笔
    private Paint linePaintYellow;     // 异常范围画笔（黄色）

    private Paint fillPaintNormal;     // 正常范围填充画笔
    private Paint fillPaintAbnormal;     // 异常范围填充画笔

    private Paint splitLinePaint;        // 坐标轴画笔
    private Paint splitLinePaintZero;        // 坐标轴画笔
    private Paint pointPaintOut;        // 状态外圆画笔
    private Paint pointPaintInnerGreen;        // 状态小圆画笔
    private Paint pointPaintInnerYellow;        // 状态小圆画笔
    private Paint textPaint, textPaintCenter;       // 文字画笔

    private Path fillPath;        // 填充区域路径

    /**
     * Caller's list from setData; each entry's value gives y and, in day mode, its time gives x.
     */
    private List<PulseOxiChartData> mPoints;
    private List<String> mXLabels = new ArrayList<>();       // X轴标签

    /**
     * 1 week, 2 month, 3 year; any other value, including the default 0, selects the day mode.
     */
    private int mType;
    /**
     * Days in the chosen month, set only by setXType with type 2; month mode uses it for the x
     * step count.
     */
    private int mTotalDays;

    /**
     * Y_40 and Y_120 bound the normal range, both inclusive; Y_MIN and Y_MAX are the bottom and
     * top of the scale, and values at or below Y_MIN are gaps for the line drawing.
     */
    private static final int Y_40 = 40;
    private static final int Y_120 = 120;
    private static final int Y_MIN = 25;
    private static final int Y_MAX = 300;

    public PulseAreaChartStaticView(Context context) {
        this(context, null);
    }

    public PulseAreaChartStaticView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 初始化画笔
        linePaintGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintGreen.setColor(Color.parseColor("#44BD8D")); // 主线
        linePaintGreen.setStyle(Paint.Style.STROKE);
        linePaintGreen.setStrokeWidth(5f);

        linePaintYellow = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintYellow.setColor(Color.parseColor("#FAAF5A")); // 异常范围主线
        linePaintYellow.setStyle(Paint.Style.STROKE);
        linePaintYellow.setStrokeWidth(5f);


        fillPaintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintNormal.setColor(Color.parseColor("#44BD8D")); // 正常范围浅绿填充
        fillPaintNormal.setStyle(Paint.Style.FILL);
        // Alpha 12 of 255 keeps the normal fill faint, while the abnormal fill uses 38 so it
        // stands out more.
        fillPaintNormal.setAlpha(12);


        fillPaintAbnormal = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintAbnormal.setColor(Color.parseColor("#FAAF5A")); // 异常范围浅橙填充
        fillPaintAbnormal.setStyle(Paint.Style.FILL);
        fillPaintAbnormal.setAlpha(38); // 透明度

        splitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaint.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaint.setStyle(Paint.Style.STROKE);
        splitLinePaint.setStrokeWidth(3f);
        splitLinePaint.setPathEffect(new DashPathEffect(new float[]{12, 12}, 0));

        splitLinePaintZero = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaintZero.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaintZero.setStrokeWidth(3f);
        splitLinePaintZero.setStyle(Paint.Style.FILL);

        pointPaintOut = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintOut.setColor(Color.WHITE);
        pointPaintOut.setStyle(Paint.Style.FILL);
        pointPaintOut.setStyle(Paint.Style.FILL);

        pointPaintInnerGreen = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintInnerGreen.setColor(Color.parseColor("#44BD8D")); // 正常范围
        pointPaintInnerGreen.setStyle(Paint.Style.FILL);

        pointPaintInnerYellow = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintInnerYellow.setColor(Color.parseColor("#FAAF5A")); // 异常范围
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

    /**
     * y120 and y40 computed here become the canvas y of crossing points in drawChart, so this
     * graphHeight must match the one drawChart recomputes.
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
        int graphHeight = height - paddingTop - paddingBottom;
        // 坐标线的y
        float y120 = paddingTop + graphHeight * 22 / 100.0f;
        float y40 = paddingTop + graphHeight * 82 / 100.0f;

        // The 22% and 82% lines are where getRealHeight puts 120 and 40; with a 200 px plot they
        // lie 44 and 164 px below the top line.
        canvas.drawLine(padding, paddingTop, width - paddingRight, paddingTop, splitLinePaint);
        canvas.drawLine(padding, y120, width - paddingRight, y120, splitLinePaint);
        canvas.drawLine(padding, y40, width - paddingRight, y40, splitLinePaint);
        canvas.drawLine(padding, height - paddingBottom, width - paddingRight, height - paddingBottom, splitLinePaintZero);

        // Labels are left aligned at x 0 with the baseline 10 px below each line; 25 sits on the
        // bottom line.
        canvas.drawText(Y_MAX + "", 0, paddingTop + 10, textPaint);
        canvas.drawText(Y_120 + "", 0, y120 + 10, textPaint);
        canvas.drawText(Y_40 + "", 0, y40 + 10, textPaint);
        canvas.drawText(Y_MIN + "", 0, height - paddingBottom, textPaint);
        if (mXLabels != null && !mXLabels.isEmpty()) {
            // Labels spread from 24 dp to 16 dp off the right edge; with seven labels each gap is
            // a sixth of that span.
            float xLabelSpacing = (width - dpToPx(24) - dpToPx(16)) / (float) (mXLabels.size() - 1);
            for (int i = 0; i < mXLabels.size(); i++) {
                // Month mode labels only every fifth day from day 1 plus the last day, e.g. 1, 6,
                // 11, 16, 21, 26 and 31 for a 31-day month, while each day keeps its slot.
                if (mType == 2) {
                    if (i % 5 == 0 || i == mXLabels.size() - 1) {
                        float x = dpToPx(24) + i * xLabelSpacing;
                        canvas.drawText(mXLabels.get(i), x, height-8, textPaintCenter);
                    }
                } else {
                    float x = dpToPx(24) + i * xLabelSpacing;
                    canvas.drawText(mXLabels.get(i), x, height-8, textPaintCenter);
                }
            }
        }

        // 绘制图表
        drawChart(canvas, width, height, padding, paddingTop, paddingRight, paddingBottom, y120, y40);
    }

    /**
     * y120 and y40 are canvas y values from onDraw used for the crossing points; yEighty and
     * yHundred below are the same two lines in plot coordinates for interpolation.
     */
    private void drawChart(Canvas canvas, int width, int height, int padding, int paddingTop, int paddingRight, int paddingBottom,
                           float y120, float y40) {
        // Nothing beyond the grid is drawn for a null or empty list.
        if (mPoints == null || mPoints.isEmpty()) return;
        // 画布中y轴的高度
        int graphHeight = height - paddingTop - paddingBottom;
        // X轴步长
        float xStep = (width - padding - paddingRight) / (float) (getXTotalStep());
        // xStep above divides the span by getXTotalStep: 6 for a week, days minus one for a month,
        // 11 for a year, 1439 for a day, so the last slot or 23:59 lands on the right edge.
        float baseY = paddingTop + graphHeight; // 底部X轴y坐标
        float yEighty = getRealHeight(Y_40, graphHeight);
        float yHundred = getRealHeight(Y_120, graphHeight);

        fillPath.reset();
        // 1. 先画所有线条
        if (mPoints.size() > 0) {
            // A single point runs no iterations; a pair with either value at or below 25 is
            // skipped, leaving a gap.
            for (int i = 0; i < mPoints.size() - 1; i++) {
                int v1 = mPoints.get(i).value;
                int v2 = mPoints.get(i + 1).value;
                if (v1 <= Y_MIN || v2 <= Y_MIN) continue;
                float y1 = getRealHeight(v1, graphHeight);
                float y2 = getRealHeight(v2, graphHeight);
                // x comes from getXAxes, so in day mode the gaps between points follow their times
                // and segments join points in list order.
                float startX = padding + getXAxes(i) * xStep;
                float startY = paddingTop + y1;
                float endX = padding + getXAxes(i + 1) * xStep;
                float endY = paddingTop + y2;

                // Each fill shape starts at the baseline under the segment start so it closes into
                // a band down to the bottom line.
                fillPath.moveTo(startX, baseY);
                // 4. SPLIT分段点（严格判断）
                if (isNormalValue(v1) && isAbnormalValue(v2) || isAbnormalValue(v1) && isNormalValue(v2)) {
                    // 线段y插值
                    // 找到是哪个标准 线 交点
                    float t = 0;
                    // Here exactly one end is normal. If the lower value is under 40 the segment
                    // crosses the 40 line, otherwise the higher one is over 120 and it crosses the
                    // 120 line; t is the fraction along the segment where the mapped y meets that
                    // line.
                    float intersectY = 0;
                    float split40or120 = 0;
                    if (Math.min(v1, v2) < Y_40) {
                        intersectY = y40;
                        split40or120 = Y_40;
                        t = (yEighty - y1) / (y2 - y1); // 参数
                    } else if (Math.max(v1, v2) > Y_120) {
                        // With a 200 px plot, 100 maps to 74 and 140 to about 39.1, and the 120
                        // line is at 44, so t = (44 - 74) / (39.1 - 74), about 0.86.
                        split40or120 = Y_120;
                        intersectY = y120;
                        t = (yHundred - y1) / (y2 - y1); // 参数
                    }
                    // Uses endX - startX rather than xStep because day mode spacing varies between
                    // points.
                    float interSectX = startX + t * (endX - startX);
                    // True when v1 is the normal end: at the 40 line, v1 >= v2 means v1 is the one
                    // at or above 40; at the 120 line, v1 < v2 means v2 is the one above 120. It
                    // gives green to the first half and its fill and yellow to the second, or the
                    // reverse.
                    boolean isGreenSplit = (split40or120 == 40f && v1 >= v2) || (split40or120 == 120f && v1 < v2);
                    Paint linePaint = isGreenSplit ? linePaintGreen : linePaintYellow;
                    canvas.drawLine(startX, startY, interSectX, intersectY, linePaint);
                    Paint linePaint2 = !isGreenSplit ? linePaintGreen : linePaintYellow;
                    canvas.drawLine(interSectX, intersectY, endX, endY, linePaint2);

                    // 填充分段点色块
                    // 填充左侧（v1所在的填充）
                    fillPath.lineTo(startX, startY);
                    fillPath.lineTo(interSectX, intersectY);
                    fillPath.lineTo(interSectX, baseY);
                    fillPath.close();
                    Paint leftFillPaint = isGreenSplit ? fillPaintNormal : fillPaintAbnormal;
                    canvas.drawPath(fillPath, leftFillPaint);
                    fillPath.reset();

                    // 填充右侧（v2所在的填充）
                    fillPath.moveTo(interSectX, baseY);
                    fillPath.lineTo(interSectX, intersectY);
                    fillPath.lineTo(endX, endY);
                    fillPath.lineTo(endX, baseY);
                    fillPath.close();
                    Paint rightFillPaint = !isGreenSplit ? fillPaintNormal : fillPaintAbnormal;
                    canvas.drawPath(fillPath, rightFillPaint);
                    fillPath.reset();

                    // Skips the single-color drawing below, which would paint the segment again.
                    continue;
                }

                // Both ends normal gives green; the rest are two abnormal ends, including a jump
                // from under 40 to over 120, which is drawn whole in yellow.
                if (v1 >= Y_40 && v1 <= Y_120 && v2 >= Y_40 && v2 <= Y_120) {
                    canvas.drawLine(startX, startY, endX, endY, linePaintGreen);
                    fillPath.lineTo(startX, startY);
                    fillPath.lineTo(endX, endY);
                    fillPath.lineTo(endX, baseY);
                    fillPath.close();
                    canvas.drawPath(fillPath, fillPaintNormal);
                    fillPath.reset();
                } else {
                    canvas.drawLine(startX, startY, endX, endY, linePaintYellow);
                    fillPath.lineTo(startX, startY);
                    fillPath.lineTo(endX, endY);
                    fillPath.lineTo(endX, baseY);
                    fillPath.close();
                    canvas.drawPath(fillPath, fillPaintAbnormal);
                    fillPath.reset();
                }
            }

            // 3. 最后画外圈点，保证外圈始终最上层
            // 在每个有效数据点上绘制圆点
            for (int i = 0; i < mPoints.size(); i++) {
                // Dots test value > 0, not Y_MIN, so a value from 1 to 25 still gets a dot on the
                // bottom line although its segments are skipped; dots are drawn after all segments
                // so they sit on top.
                if (mPoints.get(i).value > 0) {
                    float dotX = padding + getXAxes(i) * xStep;
                    float dotY = paddingTop + getRealHeight(mPoints.get(i).value, graphHeight);
                    canvas.drawCircle(dotX, dotY, dpToPx(4), pointPaintOut); // 外圈

                    // 正常范围内使用绿色内圈，否则使用黄色内圈
                    if (mPoints.get(i).value >= Y_40 && mPoints.get(i).value <= Y_120) {
                        canvas.drawCircle(dotX, dotY, dpToPx(3), pointPaintInnerGreen); // 内圈正常
                    } else {
                        canvas.drawCircle(dotX, dotY, dpToPx(3), pointPaintInnerYellow); // 内圈异常
                    }
                }
            }
        }
    }


    /**
     * Returns the distance from the top of the plot area, shrinking as the value rises; the bands
     * meet at 22% and 82%, so the scale is continuous. In the top band, with graphHeight 200, 210
     * maps to 44 × 90/180 = 22, and values above 300 are pinned to 0.
     */
    private float getRealHeight(int pulseValue, int graphHeight) {
        if (pulseValue <= Y_MIN) return graphHeight; // 无效值在底部
        if (pulseValue <= Y_40) {
            // 40-25: Y(graphHeight * 82%) -> Y(graphHeight * 100%)
            float yHigh = graphHeight * 82 / 100.0f;
            // With graphHeight 200, 30 maps to 164 + 36 × 10/15 = 188; this range uses integer
            // division, so it is whole pixels.
            float range = graphHeight * 18 / 100;
            return yHigh + range * ((Y_40 - pulseValue) / 15.0f);
        } else if (pulseValue <= Y_120) {
            // 120-40: Y(graphHeight * 22%) -> Y(graphHeight * 82%)
            float yHigh = graphHeight * 22 / 100.0f;
            // 80 is the width of 40 to 120: with graphHeight 200, 100 maps to 44 + 120 × 20/80 =
            // 74.
            float range = graphHeight * 60.0f / 100.0f;
            return yHigh + range * ((Y_120 - pulseValue) / 80.0f);
        } else if (pulseValue <= Y_MAX) {
            // 300-120: Y(0) -> Y(graphHeight * 22%)
            return graphHeight * 22 / 100.0f * ((Y_MAX - pulseValue) / 180.0f);
        } else
            return 0; // 超出上限在顶部
    }

    /**
     * Scales by screen density and truncates toward zero, e.g. 12 dp at density 2.75 gives 33 px.
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * 设置数据点
     */
    public void setData(List<PulseOxiChartData> points) {
        // The caller's list is kept as is. A null or empty list draws only the grid and labels,
        // and a single point draws its dot but no line.
        mPoints = points;
        invalidate();
    }

    /**
     * Rebuilds mode and labels together but does not call invalidate, so the change shows at the
     * next redraw, such as the one setData requests.
     */
    public void setXType(int type, int year, int month) {
        mType = type;
        mXLabels.clear();
        if (type == 1) {
            mXLabels.add("周一");
            mXLabels.add("周二");
            mXLabels.add("周三");
            mXLabels.add("周四");
            mXLabels.add("周五");
            mXLabels.add("周六");
            mXLabels.add("周日");
        } else if (type == 2) {
            // The day count from DateUtil.getDaysOfMonth sets both the labels, 1 up to that count,
            // and mTotalDays; year and month are used only here.
            mTotalDays = DateUtil.getDaysOfMonth(year, month);
            for (int i = 1; i < mTotalDays + 1; i++) {
                mXLabels.add(i + "");
            }
        } else if (type == 3) {
            // Twelve labels, matching the 11 steps getXTotalStep gives the year mode.
            for (int i = 1; i < 13; i++) {
                mXLabels.add(i + "月");
            }
        } else {
            // Seven labels four hours apart spread evenly over the width, while points use minute
            // slots out of 1439.
            mXLabels.add("00:00");
            mXLabels.add("04:00");
            mXLabels.add("08:00");
            mXLabels.add("12:00");
            mXLabels.add("16:00");
            mXLabels.add("20:00");
            mXLabels.add("24:00");
        }
    }

    // X轴总共多少份
    private int getXTotalStep() {
        // Number of gaps between the first and last x slot, the divisor for xStep; month mode
        // relies on setXType with type 2 having set mTotalDays.
        if (mType == 1) {
            return 6;
        } else if (mType == 2) {
            return mTotalDays - 1;
        } else if (mType == 3) {
            return 11;
        }
        return 1 * 24 * 60 - 1;
    }

    private int getXAxes(int index) {
        // Week, month and year place point i at slot i, so list order is taken as slot order.
        if (mType == 1 || mType == 2 || mType == 3) {
            // 周，月，年 按等分刻度
            return index;
        } else {
            // 日 按时间刻度（一天中的分钟数）
            long time = mPoints.get(index).time;
            // Reads time as epoch milliseconds in the default time zone and keeps only the minute
            // of the day, e.g. 13:45 gives 13 × 60 + 45 = 825; the date part is dropped.
            Calendar timeCalendar = Calendar.getInstance();
            Date timeDate = new Date();
            timeDate.setTime(time);
            timeCalendar.setTime(timeDate);
            return timeCalendar.get(Calendar.HOUR_OF_DAY) * 60 + timeCalendar.get(Calendar.MINUTE);
        }
    }

    /**
     * isAbnormalValue and isNormalValue are exact opposites; a segment is split only when one end
     * passes each.
     */
    private boolean isAbnormalValue(int value) {
        return value < Y_40 || value > Y_120;
    }

    private boolean isNormalValue(int value) {
        return value >= Y_40 && value <= Y_120;
    }
}
