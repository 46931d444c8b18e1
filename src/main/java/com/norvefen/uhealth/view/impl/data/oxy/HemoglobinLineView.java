/*
 * Draws a horizontally scrollable chart of readings on a vertical scale (by default 80 to 100 with
 * a "%" unit), with one column per MuDataOneLine. The first value of each column is joined to its
 * neighbours by a line, and any further values appear as loose dots in the same column. Geometry
 * comes from the measured size as fractions of width and height in initPos. onDraw widens the
 * value axis in interval steps when data falls outside the preset range. Drawing is held back in
 * preDraw until three triggers have arrived. Touch handling shares chartStartPosX with drawing: a
 * drag shifts it, and a tap picks the nearest column and value and hands its realData item to the
 * TouchDownItem listener.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvefen.base.util.Tools;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;

import java.util.ArrayList;
import java.util.List;

public class HemoglobinLineView extends View {

    /**
     * When showLast is set and there are more than this many columns, onDraw pins the last column
     * to chartEndPosX.
     */
    private static final int MAX_SHOW = 14;


    /**
     * demo画布宽高
     **/
    private final float DEMO_WIDTH = 375;
    private final float DEMO_HEIGHT = 220;


    /**
     * 最小刻度预设
     **/
    private float minScalePreSet = 80;


    /**
     * 刻度线和x轴线的最大高度
     **/
    private final float SCALE_CHART_HEIGHT = .9f;


    /**
     * 控件的宽高
     **/
    private int height = 634;
    /**
     * These are placeholder sizes until the runnable posted from onMeasure stores the real size,
     * so the field initialisers below start from 1440 by 634.
     */
    private int width = 1440;


    /**
     * 数据模型
     **/
    public static class MuDataOneLine {
        /**
         * Label drawn under the column; an empty tag also suppresses the tick mark below the axis.
         */
        public String tag = "";
        /**
         * Must hold at least one value, because drawCont reads data.get(0) unconditionally; index
         * 0 is the joined point.
         */
        public List<Float> data = new ArrayList<>();
        /**
         * Parallel to data: selectPoint returns realData.get(i) for the chosen value index, so it
         * needs at least as many items as data.
         */
        public List<Object> realData = new ArrayList<>();

        @Override
        public String toString() {
            return "MuDataOneLine{" +
                    "tag='" + tag + '\'' +
                    ", data=" + data +
                    ", realData=" + realData +
                    '}';
        }
    }

    /**
     * 画笔
     **/
    private Paint paint;


    private TouchDownItem onDownItem;

    /**
     * Receives the realData item chosen by selectPoint on ACTION_DOWN.
     */
    public interface TouchDownItem {
        void onClickItem(Object obj);
    }


    private float maxScalePreSet = 100;


    /**
     * Current axis bounds: they start at the presets, onDraw only widens them, and prepareSet
     * resets them.
     */
    private float minScale = minScalePreSet;

    private float maxScale = maxScalePreSet;

    private String strUnit = "%";

    /**
     * Band drawn in goodColor; values below it get minColor and values above it get maxColor.
     */
    private float goodMin = 95;
    private float goodMax = 100;

    /**
     * 图表的高度
     **/
    private float charHeight = SCALE_CHART_HEIGHT * height;

    /**
     * 图表的起始 终止点 x轴的
     **/
    private float chartStartPosX = width * 0.116f + width * 0.021333333f;
    /**
     * chartStartPosX is the x of column 0 and moves with drag or showLast; chartEndPosX is the
     * right edge of the plot, beyond which drawCalibration paints white.
     */
    private float chartEndPosX = width - width * 0.044f;

    /**
     * 图表的起始最小区域
     **/
    private float chartMinStartPosX = width * 0.116f;
    /**
     * Left edge of the plot area, and the gap from that edge to the resting x of column 0; the gap
     * is also used as the drag-clamp margin.
     */
    private float chartMinStartPosXInterval = width * 0.021333333f;

    /**
     * 每个元素的之间的宽度
     **/
    private float itemWidth = width * 0.16533333f;

    /**
     * 每个元素的之间的高度
     **/
    private float itemHeight = charHeight / (maxScale - minScale);


    /**
     * 圆点下面最底下和刻度线最上面的Y轴
     **/
    private float chartMaxHeight = height * 0.018181818f;

    /**
     * 画笔的字体大小
     **/
    float textSize = 10;

    /**
     * 折线节点和节点勾氏
     **/
    private float cycleR = width * 0.008f;
    /**
     * cycleR is the coloured dot radius and cycleRIn is the white centre radius.
     */
    private float cycleRIn = width * 0.0026666666f;

    private String tag = "";

    private Paint paintPic;
    private Paint paintEffect;
    private Paint paintSelect;

    /**
     * 坐标图上面的刻度数
     **/
    float interval = (maxScale - minScale) / ((float) 4);
    /**
     * 每个虚线的高度
     **/
    int levelHeight = (int) (charHeight / ((maxScale - minScale) / interval));




    /**
     * Column i is drawn at x = chartStartPosX + i * itemWidth.
     */
    private final ArrayList<MuDataOneLine> arrData = new ArrayList<MuDataOneLine>();


    private boolean canDrag = true;

    public HemoglobinLineView(Context context) {
        super(context);
        init();
    }

    public HemoglobinLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HemoglobinLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HemoglobinLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Posted so that getHeight and getWidth return laid-out values; each pass runs initPos,
        // which counts toward preDraw's conditions.
        post(() -> {
            height = getHeight();
            width = getWidth();
            cycleR = Math.round(width * 0.008f);
            // This evaluates to 0, so after layout the white centre drawn in drawCont has no size.
            cycleRIn = Math.round(width * 0.0f);
            YLogUtil.i(tag + " onMeasure  height:" + height + " width:" + width);
            initPos();
        });
    }

    /**
     * Clears any existing data, so call it before setDefData or addData.
     */
    public void prepareSet(float minScale, float maxScale, String strUnit, int maxItemCnt, float goodMin, float goodMax) {
        this.minScalePreSet = minScale;
        this.maxScalePreSet = maxScale;
        this.goodMax=goodMax;
        this.goodMin=goodMin;
        this.strUnit = strUnit;
        this.minScale = minScalePreSet;
        this.maxScale = maxScalePreSet;
        arrData.clear();
        initPos();
    }

    /**
     * For example, with width 1440 and height 634: charHeight 570.6, plot left 167.04, column 0 at
     * 197.76, right end 1376.64, itemWidth 238.08, top margin about 11.53.
     */
    private void initPos() {
        this.charHeight = SCALE_CHART_HEIGHT * height;

        chartMinStartPosX = width * 0.116f;

        chartMinStartPosXInterval = width * 0.021333333f;

        chartStartPosX = chartMinStartPosX + chartMinStartPosXInterval;

        //图表终点
        chartEndPosX = width - width * 0.044f;

        itemWidth = width * 0.16533333f;
        itemHeight = charHeight / (maxScale - minScale);

        chartMaxHeight = height * 0.018181818f;


        preDraw();
    }



    private void init() {
        this.setClickable(true);
        float dp = 9;
        // sp 转换 px
        Resources r = getContext().getResources();
        // The 9 sp size is converted to pixels; a scaledDensity of 3 gives 27 px.
        float px = r.getDisplayMetrics().scaledDensity * dp;
        textSize = px;

        //数据初始化
        arrData.clear();
        // The listener returns false, so the view's own touch handling still runs after it.
        setOnTouchListener(this::onChartTouch);
    }


    /**
     * Drag offsets are measured from the ACTION_DOWN point and from the chartStartPosX saved at
     * that moment.
     */
    private float downX;
    private float downY;

    private float lastChartStartPosX = 0;

    /**
     * While true, drawCont draws a vertical line at column nearId; any event other than DOWN or
     * MOVE clears it.
     */
    private boolean selectPointing = false;
    private int nearId = 0;

    private void selectPoint() {
        if (null == onDownItem || arrData.isEmpty()) {
            return;
        }
        selectPointing = true;
        float minDistance = 99999;
        float minDistanceY = 99999;
        Object selObj = null;
        // Picks the column whose x is nearest downX; the strict comparison keeps the earlier index
        // on ties.
        for (int i = 0; i < arrData.size(); i++) {
            int x = Math.round(chartStartPosX + i * itemWidth);
            if (Math.abs(x - downX) < minDistance) {
                nearId = i;
                minDistance = Math.abs(x - downX);
            }

        }


        MuDataOneLine data = arrData.get(nearId);
        if (data.data.size() > 0) {
            // Scanning from the last value with a strict comparison means the higher index wins on
            // equal distance.
            for (int i = data.data.size() - 1; i >= 0; i--) {
                int y = Math.round(chartMaxHeight + itemHeight * (maxScale - data.data.get(i)));

                if (Math.abs(y - downY) < minDistanceY) {
                    selObj = data.realData.get(i);
                    minDistanceY = Math.abs(y - downY);
                }
            }
            invalidate();
        }
        // Reached when the nearest column has no values.
        if (null == selObj) {
            YLogUtil.e("selObj is null!");
            return;
        }
        onDownItem.onClickItem(selObj);

    }

    public boolean onChartTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (!canDrag) {
                    break;
                }
                //数据少时不回弹
                if (arrData.size() <= 5) {
                    break;
                }
                // This is the start saved at touch down plus how far the finger has moved since.
                float distance = (lastChartStartPosX - downX + event.getX());

                //限制拖动范围不超出图表两端
                if ((distance + (arrData.size() - 1) * itemWidth) < (chartEndPosX - chartMinStartPosXInterval)) {
                    distance = chartEndPosX - (arrData.size() - 1) * itemWidth - chartMinStartPosXInterval;
                    chartStartPosX = distance;
                } else {
                    // This caps rightward drags at the resting start, chartMinStartPosX plus the
                    // gap.
                    chartStartPosX = Math.min(distance, chartMinStartPosX + chartMinStartPosXInterval);
                }


                postInvalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                if (!canDrag) {
                    YLogUtil.e(tag + " can not drag");
                    break;
                }
                downX = event.getX();
                downY = event.getY();
                lastChartStartPosX = chartStartPosX;
                selectPoint();
                break;
            default:
                selectPointing = false;
                invalidate();
                break;
        }
        // Returning false leaves the event unconsumed by the listener.
        return false;
    }


    public void setDefData(List<MuDataOneLine> arrData) {
        // Appends to what is already there rather than replacing it.
        this.arrData.addAll(arrData);
        preDraw();
    }


    /**
     * 添加值 之后刷新数据
     **/
    public void addData(MuDataOneLine data) {
        arrData.add(data);
        preDraw();
    }

    //等待加载的三个条件
    private int conditions = 0;

    /**
     * 等待加载完成之后再进行绘制
     **/
    private void preDraw() {
        // Nothing is invalidated until the third call, for example the initPos from onMeasure,
        // prepareSet and setDefData. The counter is never reset, so every later call invalidates.
        conditions++;
        if (conditions < 3) {
            YLogUtil.i(tag + " conditions not enough " + conditions);
            return;
        }
        post(this::postInvalidate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Height is 0 only if the posted measure stored a zero size.
        if (height == 0) {
            YLogUtil.e(tag + " height = 0");
            return;
        }

        if (null == paint) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        if (null == paintEffect) {
            paintEffect = new Paint();
            paintEffect.setAntiAlias(true);
        }

        if (null == paintSelect) {
            paintSelect = new Paint();
            paintSelect.setAntiAlias(true);
            paintSelect.setColor(0xFF333333);
        }
        // Takes over from any drag position on every frame while active.
        if (showLast) {
            if (arrData.size() > MAX_SHOW) {
                chartStartPosX = chartEndPosX - (arrData.size() - 1) * itemWidth;
            }
        }

        // For 80 to 100 this gives 4, so there are five bands.
        interval = (maxScalePreSet - minScalePreSet) / ((float) 5);

        // This uses minScale and maxScale as they stand before this frame's widening below. With
        // charHeight 570.6 and a range of 20, levelHeight is 114.
        levelHeight = (int) (charHeight / ((maxScale - minScale) / interval));


        // Values are truncated to int. With no data, min stays at MAX_VALUE and max at MIN_VALUE,
        // so neither widening branch runs.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (MuDataOneLine data : arrData) {
            for (float item : data.data) {
                max = Math.max(max, (int) (item));
                min = Math.min(min, (int) (item));
            }
        }

        if (max > maxScalePreSet) {
            // The division is in float, so steps can be fractional: max 102 gives (102 - 1 - 100)
            // / 4 + 1 = 1.25, and maxScale becomes 105.
            float upLines = (max - 1 - maxScalePreSet) / interval + 1;
            maxScale = upLines * interval + maxScalePreSet;
        }
        if (min < minScalePreSet) {
            // For example, min 70 gives (80 - 1 - 70) / 4 + 1 = 3.25, so minScale becomes 80 - 13
            // = 67.
            float downLines = (minScalePreSet - 1 - min) / interval + 1;
            minScale = minScalePreSet - downLines * interval;
        }
        //整体自由移动需要改变每个元素的高度
        itemHeight = charHeight / (maxScale - minScale); //最大值到最小值刚好占满屏幕

        // Calibration is drawn last so that its white rectangles cover points dragged outside the
        // plot.
        drawCoordinateSystem(canvas);
        drawCont(canvas);
        drawCalibration(canvas);
    }


    private void drawCoordinateSystem(Canvas canvas) {
        Context context = getContext();
        if (null == context) {
            YLogUtil.e(tag + " getContext is null");
            return;
        }


        //========================画坐标轴======================================================
        paint.setColor(0xFFEDEDED);

        canvas.drawLine(chartMinStartPosX, charHeight, chartEndPosX
                , charHeight + 2, paint);


        //画横向虚线
        canvas.save();
        paintEffect.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
        paintEffect.setColor(0xFFEBEBEB);

        // A range of 20 with interval 4 draws five dashed lines, each offset by half the text size
        // to line up with its label.
        for (int i = 0; i < (maxScale - minScale) / interval; i++) {
            canvas.drawLine(chartMinStartPosX
                    ,
                    i * levelHeight + textSize / 2f
                    , chartEndPosX,
                    i * levelHeight + textSize / 2f + 2, paintEffect);

        }

        canvas.restore(); //===========坐标线恢复 ===================


    }


    /**
     * 画刻度 和额外的标记
     **/
    private void drawCalibration(Canvas canvas) {
        // These white rectangles mask content left of chartMinStartPosX, below it down to the
        // label column, and right of chartEndPosX.
        paint.setColor(Color.WHITE);
        //起始标尺左区域
        canvas.drawRect(0, 0, chartMinStartPosX, charHeight + Tools.dip2px(getContext(), 6f), paint);

        //起始标尺下区域
        canvas.drawRect(0, charHeight + Tools.dip2px(getContext(), 6f), chartMinStartPosX - textSize, height, paint);

        canvas.drawRect(chartEndPosX, 0, width, charHeight, paint);


        //画标的文字
        paint.setColor(0xFF999999);
        paint.setTextSize(textSize);
        //画竖向刻度
        for (int i = 0; i <= (maxScale - minScale) / interval; i++) {
            canvas.drawText((maxScale - interval * i) + "" + strUnit, width * 0.036f, i * levelHeight + textSize, paint);

        }
    }


    private final Rect rectTmp = new Rect();


    // == 特异性数据和ui
    private int goodColor = 0xFFFAFAFA;
    private int maxColor = 0xFFFAAF5A;
    private int minColor = 0xFF5A9AFA;
    private int normalColor = 0xFF44BD8D;
    private int coordinateColor = 0xFFEBEBEB;

    private void drawCont(Canvas canvas) {
        //表示座位 分别是x y , color
        //画不同健康值的背景横向线
        paint.setColor(goodColor);

        // With maxScale 100, goodMax 100, goodMin 95, interval 4 and levelHeight 114, the band
        // spans from textSize/2 to 142.5 + textSize/2.
        canvas.drawRect(chartMinStartPosX,
                0 + (maxScale - goodMax) / interval * levelHeight + textSize / 2f,
                chartEndPosX,
                0 + (maxScale - goodMin) / interval * levelHeight + textSize / 2f,
                paint);

        // Each row holds x, y and colour for a column's first value.
        int[][] coordinate = new int[arrData.size()][3];

        for (int i = 0; i < arrData.size(); i++) {
            coordinate[i][0] = Math.round(chartStartPosX + i * itemWidth);
            // With top margin 11.53, itemHeight 28.53 and maxScale 100, a value of 95 lands at y ≈
            // 154.2.
            coordinate[i][1] = Math.round(chartMaxHeight + itemHeight * (maxScale - arrData.get(i).data.get(0)));

            if (arrData.get(i).data.get(0) < goodMin) {
                coordinate[i][2] = minColor;
            } else if (arrData.get(i).data.get(0) > goodMax) {
                coordinate[i][2] = maxColor;
            } else {
                coordinate[i][2] = normalColor;
            }
        }
        if (selectPointing) {
            canvas.drawLine(coordinate[nearId][0], 0, coordinate[nearId][0], charHeight, paintSelect);
        }
        //画圆点的连接线 先画连接线=====================
        paint.setColor(coordinateColor);
        // The stroke width stays on the shared paint for the tick lines and for later frames.
        paint.setStrokeWidth(4);
        for (int i = 0; i < coordinate.length - 1; i++) {
            canvas.drawLine(coordinate[i][0], coordinate[i][1], coordinate[i + 1][0], coordinate[i + 1][1], paint);
        }
        paint.setTextSize(textSize);
        //=====画坐标圆点 有圆边的================
        for (int i = 0; i < coordinate.length; i++) {

            paint.setColor(coordinate[i][2]);
            canvas.drawCircle(coordinate[i][0], coordinate[i][1], cycleR, paint);

            paint.setColor(Color.WHITE);
            canvas.drawCircle(coordinate[i][0], coordinate[i][1], cycleRIn, paint);
            //底部标记
            String strTag = arrData.size() >= i+1 ? arrData.get(i).tag : "";

            paint.setColor(0xFF999999);
            paint.getTextBounds(strTag, 0, strTag.length(), rectTmp);
            // The text is centred under the column by subtracting half its measured width.
            canvas.drawText(strTag, coordinate[i][0] - rectTmp.width() / 2f, height - textSize, paint);

            if (!TextUtils.isEmpty(strTag)) {
                canvas.drawLine(coordinate[i][0], charHeight - 1, coordinate[i][0], charHeight + Tools.dip2px(getContext(), 6f), paint);
            }

        }

        paint.setTextSize(textSize);


        //========================画线点圆圈===================================================
        //按每段的个数去调

        int size = 0;
        // Counts every value after the first in each column, for the loose dots.
        for (MuDataOneLine data : arrData) {
            if (data.data.size() > 1) {
                size += data.data.size() - 1;
            }
        }

        int[][] coordinateMore = new int[size][3];
        int childPos = 0;
        for (int i = 0; i < arrData.size(); i++) {
            MuDataOneLine data = arrData.get(i);
            if (data.data.size() < 1) {
                continue;
            }
            for (int j = 1; j < data.data.size(); j++) {
                coordinateMore[childPos][0] = Math.round(chartStartPosX + i * itemWidth);
                coordinateMore[childPos][1] = Math.round(chartMaxHeight + itemHeight * (maxScale - data.data.get(j)));
                if (data.data.get(j) < goodMin) {
                    coordinateMore[childPos][2] = minColor;
                } else if (data.data.get(j) > goodMax) {
                    coordinateMore[childPos][2] = maxColor;
                } else {
                    coordinateMore[childPos][2] = normalColor;
                }
                childPos++;
            }
        }

        // Loose dots get no white centre.
        for (int[] ints : coordinateMore) {
            paint.setColor(ints[2]);
            canvas.drawCircle(ints[0], ints[1], cycleR, paint);
        }
    }


    /**
     * 是否可以拖动
     **/
    public void setCanDrag(boolean canDrag) {
        // Enabling drag turns off showLast, because showLast would override the drag position on
        // every frame.
        this.canDrag = canDrag;
        //开启拖动的时候 则需要关闭定位显示
        if (canDrag) {
            showLast = false;
        }
    }


    /**
     * 设置日志标签
     **/
    public void setTag(String tag) {
        this.tag = tag;
    }


    /**
     * 加载时是否定位在具体一个位置
     ***/
    private boolean showLast = false;

    public void setShowLast(boolean showLast) {
        // The reverse also holds: enabling showLast disables dragging.
        this.showLast = showLast;
        //如果设置自动定位，则关闭拖动
        if (showLast) {
            this.canDrag = false;
        }
    }

    public TouchDownItem getOnDownItem() {
        return onDownItem;
    }

    public void setOnDownItem(TouchDownItem onDownItem) {
        this.onDownItem = onDownItem;
    }
}
