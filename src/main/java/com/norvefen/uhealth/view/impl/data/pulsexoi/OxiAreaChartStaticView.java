/*
 * Draws a blood-oxygen area chart on a 0–100 scale that is split at 93: values from 93 to 100 take
 * the top 45% of the plot height and values from 0 to 93 take the rest. setXType chooses the x
 * labels and the step count, and setData stores the points and asks for a redraw. onDraw draws the
 * grid and axis labels, then drawChart draws each segment's line and filled area, coloured by
 * which side of 93 each end lies on, and draws the dots last so they sit on top. Call setXType
 * before setData, because x positions depend on mType and mTotalDays; mType starts at 0, which
 * means day mode.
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
 * 血氧面积图静态统计
 */
public class OxiAreaChartStaticView extends View {
    /**
     * Threshold that picks the line, fill and dot colours, and the value where the y scale changes
     * slope.
     */
    private static final int SPLIT_LINE_VALUE = 93;
    private static final int Y_MAX = 100;
    private static final int Y_MIN = 0;

    // 折线画笔
    private Paint linePaintAbove;
    /**
     * Each pair of above and below paints is chosen per value: 93 or more uses the above paint,
     * and anything less uses the below paint.
     */
    private Paint linePaintBelow;

    // 面积填充画笔
    private Paint fillPaintAbove;
    private Paint fillPaintBelow;
    // 数据点画笔
    private Paint pointPaintOut;
    private Paint pointPaintInnerAbove;
    private Paint pointPaintInnerBelow;
    // 面积填充区域
    private Path fillPath;
    // 标签画笔
    private Paint textPaint;
    private Paint textPaintCenter;
    // 分距线画笔
    private Paint splitLinePaint;
    private Paint splitLinePaintZero;

    private List<String> mXLabels = new ArrayList<>();

    // 原始数据
    private List<PulseOxiChartData> mPoints;
    /**
     * Stays 0 until setXType runs, so the chart starts in day mode and places points by minute of
     * the day.
     */
    private int mType;// 统计类型：1周，2月，3年，其他为日
    private int mTotalDays;// 一个月中总共天数，仅在mType == 2时使用

    public OxiAreaChartStaticView(Context context) {
        this(context, null);
    }

    public OxiAreaChartStaticView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 折线画笔大于分割线时
        linePaintAbove = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintAbove.setColor(Color.parseColor("#44BD8D"));
        linePaintAbove.setStyle(Paint.Style.STROKE);
        linePaintAbove.setStrokeWidth(5f);
        // 折线画笔小于分割线时
        linePaintBelow = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaintBelow.setColor(Color.parseColor("#FAAF5A"));
        linePaintBelow.setStyle(Paint.Style.STROKE);
        linePaintBelow.setStrokeWidth(5f);
        // 填充画笔1
        fillPaintAbove = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintAbove.setColor(Color.parseColor("#44BD8D"));
        fillPaintAbove.setStyle(Paint.Style.FILL);
        // setAlpha comes after setColor because setColor also resets alpha from the colour; the
        // fill is drawn at 12 of 255, and the below fill at 38.
        fillPaintAbove.setAlpha(12);
        // 填充画笔2
        fillPaintBelow = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaintBelow.setColor(Color.parseColor("#FAAF5A"));
        fillPaintBelow.setStyle(Paint.Style.FILL);
        fillPaintBelow.setAlpha(38);
        // 虚线
        splitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaint.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaint.setStyle(Paint.Style.STROKE);
        splitLinePaint.setStrokeWidth(3f);
        // Dashes of 12 px drawn with 12 px gaps.
        splitLinePaint.setPathEffect(new DashPathEffect(new float[]{12f, 12f}, 0));
        // 实线
        splitLinePaintZero = new Paint(Paint.ANTI_ALIAS_FLAG);
        splitLinePaintZero.setColor(Color.parseColor("#DCDCDC"));
        splitLinePaintZero.setStrokeWidth(3f);
        splitLinePaintZero.setStyle(Paint.Style.FILL);
        // 数据点画笔1
        pointPaintOut = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintOut.setColor(Color.WHITE);
        pointPaintOut.setStyle(Paint.Style.FILL);
        pointPaintOut.setStyle(Paint.Style.FILL);
        // 数据点画笔2
        pointPaintInnerAbove = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintInnerAbove.setColor(Color.parseColor("#44BD8D"));
        pointPaintInnerAbove.setStyle(Paint.Style.FILL);
        // 数据点画笔3
        pointPaintInnerBelow = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaintInnerBelow.setColor(Color.parseColor("#FAAF5A"));
        pointPaintInnerBelow.setStyle(Paint.Style.FILL);
        // Y轴标签画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#999999"));
        // dpToPx truncates: at density 2.75, 12 dp gives 33 px.
        textPaint.setTextSize(dpToPx(12));
        textPaint.setTextAlign(Paint.Align.LEFT);
        // X轴标签画笔,居中的
        textPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaintCenter.setColor(Color.parseColor("#999999"));
        textPaintCenter.setTextSize(dpToPx(12));
        textPaintCenter.setTextAlign(Paint.Align.CENTER);
        // 填充区域
        fillPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int paddingLeft = dpToPx(24);
        int paddingTop = dpToPx(9);
        int paddingRight = dpToPx(15);
        int paddingBottom = dpToPx(20);
        int chartHeight = viewHeight - paddingTop - paddingBottom;
        // Same baseline as paddingTop + chartHeight, where value 0 sits.
        int yZero = viewHeight - paddingBottom;
        // Matches paddingTop plus getRealHeight(93), so the dashed line lies where crossing
        // segments change colour.
        float ySplit = paddingTop + chartHeight * 45 / 100.f;
        float xStart = paddingLeft;
        float xEnd = viewWidth - paddingRight;
        // 画分割线
        canvas.drawLine(xStart, paddingTop, xEnd, paddingTop, splitLinePaint);// 虚线上部
        canvas.drawLine(xStart, ySplit, xEnd, ySplit, splitLinePaint);// 虚线下部
        canvas.drawLine(xStart, yZero, xEnd, yZero, splitLinePaintZero);// 实线
        // 画y轴标签
        canvas.drawText(Y_MAX + "", 0, paddingTop + 10, textPaint);
        canvas.drawText(SPLIT_LINE_VALUE + "", 0, ySplit + 10, textPaint);
        canvas.drawText(Y_MIN + "", 0, yZero, textPaint);
        // 画居中的x轴标签
        if (mXLabels != null && !mXLabels.isEmpty()) {
            // Labels are spread evenly across the width minus 24 dp on the left and 16 dp on the
            // right, starting at 24 dp.
            int viewWidth1 = viewWidth - dpToPx(24) - dpToPx(16);
            float xMargin = viewWidth1 / (float) (mXLabels.size() - 1);
            float y = viewHeight - 8;
            for (int i = 0; i < mXLabels.size(); ++i) {
                // In month view only indices 0, 5, 10… and the last one are drawn; for a 30-day
                // month that gives labels 1, 6, 11, 16, 21, 26 and 30.
                if (mType != 2 || i % 5 == 0 || i == mXLabels.size() - 1) {// 月视图只画每5天及最后一天的标签
                    canvas.drawText(mXLabels.get(i), i * xMargin + dpToPx(24), y, textPaintCenter);
                }
            }
        }

        // 画图表
        drawChart(canvas, viewWidth, viewHeight, paddingLeft, paddingTop, paddingRight, paddingBottom, ySplit);
    }

    // 画图表
    private void drawChart(Canvas canvas, int viewWidth, int viewHeight, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, float ySplit) {
        if (mPoints != null && !mPoints.isEmpty()) {
            // 有效视图宽度及高度
            int chartWidth = viewWidth - paddingLeft - paddingRight;
            int chartHeight = viewHeight - paddingTop - paddingBottom;
            // 得到每个点真实占用的宽度
            float stepWidth = (float) chartWidth / getXTotalStep();
            // 0点的Y坐标
            float yZero = paddingTop + chartHeight;
            // 93分割
            float ySplitHeight = getRealHeight(SPLIT_LINE_VALUE, chartHeight);
            // fillPath holds one closed polygon at a time; each branch below draws it and then
            // resets it.
            fillPath.reset();
            // 开始画图
            if (mPoints.size() > 0) {
                // Walks neighbouring pairs, so a single point gives only a dot and no line.
                for (int i = 0; i < mPoints.size() - 1; ++i) {
                    int curData = mPoints.get(i).value;
                    int nextData = mPoints.get(i + 1).value;
                    // If either value is 0 or less, the segment is skipped and the line shows a
                    // gap there; such points also get no dot.
                    if (curData > 0 && nextData > 0) {
                        float curHeight = getRealHeight(curData, chartHeight);
                        float nextHeight = getRealHeight(nextData, chartHeight);
                        float yStart = paddingTop + curHeight;
                        float yEnd = paddingTop + nextHeight;
                        float xStart = paddingLeft + getXAxes(i) * stepWidth;
                        float xEnd = paddingLeft + getXAxes(i + 1) * stepWidth;
                        // Each fill polygon starts on the baseline under the current point and
                        // runs up to the line and back down.
                        fillPath.moveTo(xStart, yZero);
                        if ((curData < SPLIT_LINE_VALUE && nextData >= SPLIT_LINE_VALUE) || (curData >= SPLIT_LINE_VALUE && nextData < SPLIT_LINE_VALUE)) {// 跨越分割线
                            // Linear interpolation of where the segment meets the 93 line. For
                            // chartHeight 200, value 90 sits at 93.55 and value 96 at 51.43, so t
                            // = (90 − 93.55) / (51.43 − 93.55) ≈ 0.084 of the way from xStart to
                            // xEnd. The divisor cannot be zero, because one end is below 93 and
                            // the other is not, so their heights differ.
                            float xSplitEnd = xStart + ((ySplitHeight - curHeight) / (nextHeight - curHeight)) * (xEnd - xStart);
                            // 画线
                            canvas.drawLine(xStart, yStart, xSplitEnd, ySplit, curData < SPLIT_LINE_VALUE ? linePaintBelow : linePaintAbove);
                            canvas.drawLine(xSplitEnd, ySplit, xEnd, yEnd, nextData < SPLIT_LINE_VALUE ? linePaintBelow : linePaintAbove);
                            // 填充
                            fillPath.lineTo(xStart, yStart);
                            fillPath.lineTo(xSplitEnd, ySplit);
                            fillPath.lineTo(xSplitEnd, yZero);
                            fillPath.close();
                            canvas.drawPath(fillPath, curData < SPLIT_LINE_VALUE ? fillPaintBelow : fillPaintAbove);
                            // 继续填充结束
                            fillPath.reset();
                            fillPath.moveTo(xSplitEnd, yZero);
                            fillPath.lineTo(xSplitEnd, ySplit);
                            fillPath.lineTo(xEnd, yEnd);
                            fillPath.lineTo(xEnd, yZero);
                            fillPath.close();
                            canvas.drawPath(fillPath, nextData < SPLIT_LINE_VALUE ? fillPaintBelow : fillPaintAbove);
                            fillPath.reset();
                        } else {
                            // Reached only when both values are on the same side, so checking
                            // curData alone picks the colour for the whole segment.
                            if (curData >= SPLIT_LINE_VALUE) {// 左侧大于分隔线， 右侧也一定大于分隔线
                                // 画线
                                canvas.drawLine(xStart, yStart, xEnd, yEnd, linePaintAbove);
                                // 填充
                                fillPath.lineTo(xStart, yStart);
                                fillPath.lineTo(xEnd, yEnd);
                                fillPath.lineTo(xEnd, yZero);
                                fillPath.close();
                                canvas.drawPath(fillPath, fillPaintAbove);
                                fillPath.reset();
                            } else {
                                // 画线
                                canvas.drawLine(xStart, yStart, xEnd, yEnd, linePaintBelow);
                                // 填充
                                fillPath.lineTo(xStart, yStart);
                                fillPath.lineTo(xEnd, yEnd);
                                fillPath.lineTo(xEnd, yZero);
                                fillPath.close();
                                canvas.drawPath(fillPath, fillPaintBelow);
                                fillPath.reset();
                            }
                        }
                    }
                }

                // 画点
                for (int i = 0; i < mPoints.size(); ++i) {
                    if (mPoints.get(i).value > 0) {
                        // In day mode a point at 13:30 gets x = paddingLeft + 810 × stepWidth, on
                        // a 1439-step axis.
                        float x = paddingLeft + getXAxes(i) * stepWidth;
                        float y = paddingTop + getRealHeight(mPoints.get(i).value, chartHeight);

                        // A white 4 dp circle under a 3 dp coloured one leaves a 1 dp white ring
                        // around each point.
                        canvas.drawCircle(x, y, dpToPx(4), pointPaintOut);
                        if (mPoints.get(i).value < SPLIT_LINE_VALUE) {
                            canvas.drawCircle(x, y, dpToPx(3), pointPaintInnerBelow);
                        } else {
                            canvas.drawCircle(x, y, dpToPx(3), pointPaintInnerAbove);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取距图表顶部的实际高度，血氧以93分段：93以上占45%，93以下占55%
     */
    private float getRealHeight(int data, int chartHeight) {
        // Returns the distance from the top of the plot. With chartHeight 200: value 100 gives 0,
        // value 96 gives 90 × 4/7 ≈ 51.4, value 93 gives 90, value 50 gives 90 + 110 × 43/93 ≈
        // 140.9, and 0 or less gives 200. Values above 100 are pinned to the top.
        if (data <= Y_MIN) {
            return chartHeight;
        } else if (data <= SPLIT_LINE_VALUE) {
            // chartHeight * 55 / 100 uses integer division, so it is truncated before the scaling.
            return chartHeight * 45 / 100.f + chartHeight * 55 / 100 * ((SPLIT_LINE_VALUE - data) / (float) SPLIT_LINE_VALUE);
        } else if (data <= Y_MAX) {
            // 7 is Y_MAX minus SPLIT_LINE_VALUE, so 93 to 100 is mapped linearly across the top
            // 45%.
            return chartHeight * 45 / 100.f * ((Y_MAX - data) / 7.f);
        } else {
            return 0;
        }
    }

    // dp转px
    private int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    // 数据更新
    public void setData(List<PulseOxiChartData> points) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up on the
        // next redraw.
        mPoints = points;
        invalidate();
    }

    /**
     * x轴单位时间刻度设置
     *
     * @param type  类型：1周，2月，3年，其他为日
     * @param year  年份，当类型为2（月）时使用
     * @param month 月份，当类型为2（月）时使用
     */
    public void setXType(int type, int year, int month) {
        // This method does not call invalidate; new labels appear on the next draw, for example
        // when setData is called.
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
            // mTotalDays is set only in month view, and month view is the only place it is used
            // for labels and steps.
            mTotalDays = DateUtil.getDaysOfMonth(year, month);
            for (int i = 1; i < mTotalDays + 1; i++) {
                mXLabels.add(i + "");
            }
        } else if (type == 3) {
            for (int i = 1; i < 13; i++) {
                mXLabels.add(i + "月");
            }
        } else {
            mXLabels.add("00:00");
            mXLabels.add("04:00");
            mXLabels.add("08:00");
            mXLabels.add("12:00");
            mXLabels.add("16:00");
            mXLabels.add("20:00");
            mXLabels.add("24:00");
        }
    }

    /**
     * x轴总步数
     */
    private int getXTotalStep() {
        if (mType == 1) {
            return 6;
        } else if (mType == 2) {
            // One fewer step than points, so the last day lands on the right edge; the same holds
            // for 11 steps over 12 months.
            return mTotalDays - 1; // 实际个数减一
        } else if (mType == 3) {
            return 11; // 实际个数减一
        }
        // Day mode uses minutes: 1439 steps put 00:00 at the left edge and 23:59 at the right.
        return 1439; // 实际个数减一
    }

    /**
     * 每个点的x轴位置
     * 周、月、年时为下标，日时为该点在当天中的分钟数
     */
    private int getXAxes(int index) {
        if (mType == 1 || mType == 2 || mType == 3) {
            return index;
        }

        // The stored time is read as epoch milliseconds and converted to hour and minute in the
        // device's default time zone.
        long time = mPoints.get(index).time;
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        date.setTime(time);
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // 该点是当天中的第几分钟
        return hour * 60 + minute;
    }
}
