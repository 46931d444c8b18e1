/*
 * Draws a horizontally scrollable line chart of integer readings on a labelled grid, coloring each
 * point green inside a "good" band and red outside it. Settings arrive through prepareSet, samples
 * through setDefData or addData, and the view size through a task that onMeasure posts, which
 * rebuilds the pixel positions from width and height ratios. All three paths go through preDraw,
 * which only starts requesting redraws on its fourth call. onDraw widens the scale to fit the
 * data, paints the band and the line, overlays the axes and side margins, and then draws the icon.
 * Touch drags shift chartStartPosX once more than MAX_SHOW points exist, while showLast instead
 * pins the newest point to the right edge.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;

import java.util.ArrayList;
import java.util.List;

public class BoChartView extends View {

    // DEMO界面尺寸
    private final float DEMO_WIDTH = 375;
    private final float DEMO_HEIGHT = 220;


    // 最大最小刻度，默认血氧
    private int minScalePreSet = 80;
    // 折线图表占比 DEMO高度
    private final  float SCALE_CHART_HEIGHT = 0.8090909f;
    // 默认显示的数据数量
    private static final int MAX_SHOW = 14;
    // 最大刻度
    private int maxScalePreSet = 100;
    // 最小刻度
    private int minScale = 80;
    // 最大刻度
    private int maxScale = 100;
    // 单位
    private String strUnit = "%";
    // 优质范围
    private int goodMin = 95;
    private int goodMax = 100;

    // 图表尺寸
    private int height = 634;
    private int width = 1440;

    /**
     * Until onMeasure supplies the real size, this and the positions below are computed from the
     * 1440 by 634 defaults.
     */
    private float charHeight = 634 * SCALE_CHART_HEIGHT;

    // 折线图最短起点
    private float chartMinStartPosX = width * 0.116f;
    // 折线图最短起点修正值
    private  float chartMinStartPosXInterval = width * 0.021333333f;

    // 折线图起始坐标
    private float chartStartPosX = chartMinStartPosX + chartMinStartPosXInterval;
    // 折线图终点
    private float chartEndPosX = width - width * .044f;
    // 折线图数据点间距
    private float itemWidth = width * 0.06f;

    // 每单位刻度高度
    private float itemHeight = charHeight / (maxScale - minScale);
    // 折线图开始绘制高度
    private float chartMaxHeight = height * 0.018181818f;

    // 字体大小
    float textSize = 10;

    private Bitmap bitmapTag = null;

    // 折线中心圆点半径
    private float cycleR = width * 0.008f;
    // 折线中心圆点内嵌半径
    private float cycleRIn = width * 0.0026666666f;

    private Paint paint;
    private Paint paintPic;
    private Paint paintEffect;

    // 区分设备使用
    private String tag = "";


    /**
     * With the default 80..100 range this is 5, giving four grid levels; onDraw recomputes it from
     * the preset range.
     */
    int interval = (maxScale - minScale) / 4;
    int levelHeight;

    // 折线数据
    private final ArrayList<Integer> arrData = new ArrayList<>();

    // 是否可以拖拽
    private boolean canDrag = true;

    private int conditions = 0;

    private boolean showLast = false;

    private final Rect rectTmp = new Rect();

    public BoChartView(Context context) {
        super(context);

        // With the defaults, 634 * 0.809 is about 512.9, and the range of 20 divided by the
        // interval of 5 gives 4 levels, so each level is 128 pixels high.
        levelHeight = (int) (charHeight /((maxScale - minScale)/interval));

        init();
    }

    public BoChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        levelHeight = (int) (charHeight /((maxScale - minScale)/interval));
        init();
    }

    public BoChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        levelHeight = (int) (charHeight /((maxScale - minScale)/interval));
        init();
    }

    public BoChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        levelHeight = (int) (charHeight / ((maxScale - minScale) / interval));
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Posted so that getHeight and getWidth are read after layout has assigned them; initPos
        // then rescales all positions to that size.
        post(() -> {
            height = getHeight();
            width = getWidth();
            // 原始数据的点半径根据 375宽度进行计算
            cycleR = Math.round(width * 0.008f);
            cycleRIn = Math.round(width * 0.0026666666f);
            YLogUtil.i(tag + " onMeasure  height:" + height + " width:" + width);
            initPos();
        });
    }

    /**
     * Resets minScale and maxScale to the presets, so any widening that onDraw applied earlier is
     * undone here; iconId must name a decodable drawable resource.
     */
    public void prepareSet(int minScalePreSet, int maxScalePreSet, String strUnit, int iconId, int goodMin, int goodMax) {
        this.minScalePreSet = minScalePreSet;
        this.maxScalePreSet = maxScalePreSet;
        this.goodMax = goodMax;
        this.goodMin = goodMin;
        this.strUnit = strUnit;
        this.minScale = minScalePreSet;
        this.maxScale = maxScalePreSet;
        this.bitmapTag = BitmapFactory.decodeResource(getContext().getResources(),iconId);
        preDraw();
    }

    /**
     * 初始化位置数据
     */
    private void initPos() {
        charHeight = height * SCALE_CHART_HEIGHT;
        // 折线图最短起点
        chartMinStartPosX = width * 0.116f;
        // 折线图最短起点修正值
        chartMinStartPosXInterval = width * 0.021333333f;
        // 折线图起始坐标
        chartStartPosX = chartMinStartPosX + chartMinStartPosXInterval;
        // 折线图终点
        chartEndPosX = width - width * .044f;
        // 折线图数据点间距
        itemWidth = width * 0.06f;
        // Each scale unit gets an equal share of the chart height, for example 512.9 / 20, about
        // 25.6 pixels, for the 80..100 range.
        itemHeight = charHeight / (maxScale - minScale);
        chartMaxHeight = height * 0.018181818f;
        preDraw();
    }

    private void init() {
        setClickable(true);
        textSize = 10 * getContext().getResources().getDisplayMetrics().scaledDensity;
        arrData.clear();
        // The touch listener always returns false, so clicks still reach the normal click
        // handling.
        setOnTouchListener(this::onChartTouch);
    }

    private float downX = 0;
    private float lastChartStartPosX = 0;

    /**
     * downX and lastChartStartPosX are captured on ACTION_DOWN, so every move is measured from the
     * position the drag started at.
     */
    public boolean onChartTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!canDrag) {
                    YLogUtil.e(tag + " can not drag");
                } else {
                    downX = event.getX();
                    lastChartStartPosX = chartStartPosX;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canDrag) {
                    return false;
                }
                // With 1440 pixels, 14 points span 197.76 to 1320.96 and fit before chartEndPosX
                // at 1376.64; a fifteenth would land at 1407.36, so dragging starts only beyond
                // MAX_SHOW.
                if (arrData.size() <= MAX_SHOW) {
                    return false;
                }
                // px is where the first point would sit after the finger's offset. chartStartPx is
                // where the last point would then sit.
                float px = lastChartStartPosX - downX + event.getX();
                float chartStartPx = px + (arrData.size() - 1) * itemWidth;
                // Stops the last point from moving left of chartEndPosX minus the correction gap;
                // the else branch keeps the first point from moving right of its starting
                // position.
                if (chartStartPx < chartEndPosX - chartMinStartPosXInterval) {
                    chartStartPosX = chartEndPosX - (arrData.size() - 1) * itemWidth - chartMinStartPosXInterval;
                } else {
                    chartStartPosX = Math.min(px, chartMinStartPosX + chartMinStartPosXInterval);
                }
                postInvalidate();
                break;
        }
        return false;
    }

    /**
     * Appends to any data already held rather than replacing it.
     */
    public void setDefData(List<Integer> list) {
        arrData.addAll(list);
        preDraw();
    }

    public void addData(int data) {
        arrData.add(data);
        preDraw();
    }

    // 调用次数超过3次后才开始绘制
    private void preDraw() {
        // The counter is never reset, so once the threshold is passed every later call posts a
        // redraw.
        conditions++;
        if (conditions <= 3) {
            YLogUtil.i(tag + " conditions not enough " + conditions);
            return;
        }
        post(this::postInvalidate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (height == 0) {
            YLogUtil.e(tag + " height = 0");
            return;
        }
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        if (paintEffect == null) {
            paintEffect = new Paint();
            paintEffect.setAntiAlias(true);
        }

        // 设置起点
        if (showLast && arrData.size() > MAX_SHOW) {
            // Places the newest point exactly on chartEndPosX, without the correction gap that
            // dragging keeps.
            chartStartPosX = chartEndPosX - (arrData.size() - 1) * itemWidth;
        }

        // 计算刻度 并重新计算每个刻度表示高度
        // 根据最大值调整刻度，间隔为间隔值递增
        interval = (maxScalePreSet - minScalePreSet) / 4;
        levelHeight = (int) (charHeight /((maxScale - minScale)/interval));
        int tmpMax = Integer.MIN_VALUE;
        int tmpMin = Integer.MAX_VALUE;

        // With no data tmpMax and tmpMin keep their extreme start values, and neither branch below
        // changes the scale.
        for (int data :arrData) {
            tmpMax = Math.max(tmpMax, data);
            tmpMin = Math.min(tmpMin, data);
        }

        if (tmpMax > maxScalePreSet) {
            // Rounds the excess up to a whole interval: with preset 80..100, interval 5 and a peak
            // of 103, (2 / 5 + 1) * 5 + 100 gives 105.
            maxScale = ((tmpMax - 1 - maxScalePreSet) / interval + 1) * interval + maxScalePreSet;
        }
        if (tmpMin < minScalePreSet) {
            // A low of 72 gives 80 - ((7 / 5) + 1) * 5 = 70. Scales are only ever widened here,
            // and prepareSet is the only method that restores the presets.
            minScale = minScalePreSet - ((minScalePreSet - 1 - tmpMin) / interval + 1) * interval;
        }
        itemHeight = charHeight / (maxScale - minScale);
        levelHeight = (int) (charHeight /((maxScale - minScale)/interval));

        // The content is drawn first so that the white margin rectangles in drawCoordinateSystem
        // cover points scrolled past either side.
        drawCont(canvas);
        drawCoordinateSystem(canvas);
        drawTag(canvas);
    }

    // 绘制坐标轴
    private void drawCoordinateSystem(Canvas canvas) {
        if (getContext() == null) {
            YLogUtil.e(tag + " getContext is null");
            return;
        }
        // 绘制左右两边覆盖区域
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, chartMinStartPosX, height, paint);
        canvas.drawRect(chartEndPosX, 0,  width , height, paint);

        // 坐标轴描述颜色
        paint.setColor(0xFF999999);
        // 坐标轴 描述字体
        paint.setTextSize(textSize);
        // 坐标轴 y轴
        for (int i = 0; i <= (maxScale - minScale)/interval; i++) {
            // Labels count down from maxScale, one per level, with their baselines offset by
            // textSize so the top label sits inside the view.
            canvas.drawText((maxScale - interval * i) + strUnit, width * 0.036f, levelHeight * i + textSize, paint);
        }
        // 坐标轴 x轴
        paint.setColor(0xFFEDEDED);
        canvas.drawLine(chartMinStartPosX, charHeight + textSize /2, chartEndPosX,   charHeight + textSize /2 , paint);

        // 坐标轴中线 填充
        canvas.save();
        paintEffect.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
        paintEffect.setColor(0xFFEDEDED);
        // Uses strictly less than, so no dashed line is drawn at the bottom level, where the solid
        // x axis already lies.
        for (int i = 0; i < (maxScale - minScale)/interval; i++) {
            canvas.drawLine(chartMinStartPosX, levelHeight * i + textSize /2, chartEndPosX, levelHeight * i + textSize /2, paintEffect);
        }
        canvas.restore();
        // 优质范围边界线
        paintEffect.setColor(0xFFC74856);

        // A boundary line is only drawn where it lies strictly inside the current scale; a band
        // edge equal to the scale edge would overlap the axis.
        if (goodMax < maxScale) {
            canvas.drawLine(chartMinStartPosX,  textSize /2 + (float) (maxScale -goodMax)/interval * levelHeight , chartEndPosX, (float) (maxScale - goodMax)/interval * levelHeight + textSize /2 ,paintEffect);
        }
        if (goodMin > minScale) {
            canvas.drawLine(chartMinStartPosX,  textSize /2 + (float) (maxScale -goodMin)/interval * levelHeight , chartEndPosX, (float) (maxScale - goodMin)/interval * levelHeight + textSize /2 ,paintEffect);
        }
    }

    // 绘制优质范围及内容
    private void drawCont(Canvas canvas) {
        paint.setColor(0xFFF5FBFA);
        // The band edges sit at their values on the level grid. With max 100, good 95..100 and
        // interval 5, it spans level 0 to level 1.
        canvas.drawRect(chartMinStartPosX, (float) (maxScale -goodMax)/interval * levelHeight + textSize /2 , chartEndPosX, (float) (maxScale - goodMin)/interval * levelHeight + textSize /2 ,paint);

        // 绘制折线
        //X轴坐标, Y轴坐标， 点的颜色
        int[][] points = new int[arrData.size()][3];
        for (int i = 0; i < arrData.size(); i++) {
            points[i][0] = Math.round(chartStartPosX + i * itemWidth);
            // Higher values map to smaller y: with maxScale 100 and itemHeight 25.6, a reading of
            // 95 lands 128 pixels below chartMaxHeight.
            points[i][1] = Math.round(chartMaxHeight + itemHeight * (maxScale - arrData.get(i)));
            // 优质范围内 换成绿色
            if (arrData.get(i) >= goodMin && arrData.get(i) <= goodMax) {
                points[i][2] = 0xFF179756;
            } else {
                points[i][2] = 0xFFD14856;
            }
        }
        //折线的画笔
        paint.setColor(0xFF333333);
        paint.setStrokeWidth(4);

        // Segments join consecutive points, so a single point draws no line, only its dot.
        for (int i = 0; i < points.length - 1; i++) {
            canvas.drawLine(points[i][0], points[i][1], points[i + 1][0], points[i + 1][1], paint);
        }

        paint.setTextSize(textSize);
        // 绘制圆点
        for (int i = 0; i < points.length; i++) {
            // 优质范围内 换成绿色
            paint.setColor(points[i][2]);
            // Each dot is a colored disc with a smaller white disc on top, which leaves a ring.
            canvas.drawCircle(points[i][0], points[i][1], cycleR, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(points[i][0], points[i][1], cycleRIn, paint);
            // 标签
            String str = i + "s";

            paint.setColor(0xFF999999);
            paint.getTextBounds(str, 0, str.length(), rectTmp);
            canvas.drawText(str, points[i][0] - rectTmp.width() / 2.0f, height * 0.8590909f + textSize, paint);
        }
        paint.setTextSize(textSize);
    }

    // 绘制图标
    private void drawTag(Canvas canvas) {
        if (bitmapTag == null) {
            YLogUtil.e(tag + " bitmapTag is null");
            return;
        }
        if (paintPic == null) {
            paintPic = new Paint();
            paintPic.setAntiAlias(true);
        }
        Rect src = new Rect(0, 0, bitmapTag.getWidth(), bitmapTag.getHeight());
        // The icon is anchored at the bottom left of the plot area, about 4.3% of the view height
        // tall, and its width follows the bitmap's aspect ratio.
        Rect dest = new Rect(Math.round(chartMinStartPosX), Math.round(this.height - this.height * .043181818f),
                Math.round(chartMinStartPosX + height * 0.043181818f * bitmapTag.getWidth() / bitmapTag.getHeight()), height);
        canvas.drawBitmap(bitmapTag, src, dest, paintPic);
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
        // Dragging and showLast exclude each other: enabling drag clears showLast, and
        // setShowLast(true) turns dragging off.
        if (canDrag) {
            showLast = false;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setShowLast(boolean showLast) {
        this.showLast = showLast;
        if (showLast) {
            canDrag = false;
        }
    }

    public void onDestroy() {
        // After recycling, the field is nulled, so drawTag returns early on later draws instead of
        // using the freed bitmap.
        if (bitmapTag != null && !bitmapTag.isRecycled()) {
            bitmapTag.recycle();
            bitmapTag = null;
        }
    }
}
