/*
 * Draws a scrollable line chart in which each entry of arrData takes one column, itemWidth apart,
 * starting at chartStartPosX. An entry's first value becomes a coloured dot joined by a line to
 * its neighbours, and any further values become extra dots in the same column. The vertical range
 * starts from the bounds given to prepareSet, and onDraw widens it in grid steps to fit values
 * outside it. initPos recomputes the geometry from the real size after each measure pass, and
 * preDraw only posts redraws once it has been called three times. A touch-down hands the realData
 * object of the nearest value to the TouchDownItem listener, and horizontal drags move
 * chartStartPosX within clamped limits.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.content.Context;
import android.graphics.Canvas;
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

public class UrineLineView extends View {

    private static final int MAX_SHOW = 14;

    private Paint paint;
    private Paint paintPic;
    private Paint paintEffect;
    /**
     * Reference layout size: horizontal distances are width times a count over DEMO_WIDTH and
     * vertical ones height times a count over DEMO_HEIGHT, so the chart keeps its proportions at
     * any size.
     */
    private final float DEMO_WIDTH = 375;
    private final float DEMO_HEIGHT = 220;
    /**
     * Bounds given to prepareSet; onDraw widens the live minScale and maxScale away from these
     * when data falls outside them.
     */
    private int minScalePreSet = 80;
    private final float SCALE_CHART_HEIGHT = 0.9F;

    private int maxScalePreSet = 100;

    /**
     * Live axis range used for every y mapping.
     */
    private int minScale = 80;
    private int maxScale = 100;
    private String strUnit = "%";
    /**
     * Inclusive normal band: values below goodMin use minColor, values above goodMax use maxColor,
     * the rest use normalColor, and drawCont shades the band with goodColor.
     */
    private int goodMax = 100;
    private int goodMin = 95;
    private int height = 634;
    private int width = 1440;
    /**
     * These initial values come from the default 1440 x 634 size and are replaced by initPos once
     * the view is measured; for example itemWidth starts at 1440 * 62 / 375 = 238.08 px.
     */
    private float charHeight = height * SCALE_CHART_HEIGHT;
    private float chartMinStartPosX = width * 0.116F;
    private float chartMinStartPosXInterval = width * 8 / DEMO_WIDTH;
    private float chartStartPosX = chartMinStartPosX + chartMinStartPosXInterval;
    private float chartEndPosX = width - width * 0.044F;
    private float itemWidth = width * 62 / DEMO_WIDTH;
    private float itemHeight = charHeight / (maxScale - minScale);
    private float chartMaxHeight = (float) height * 4 / DEMO_HEIGHT;
    float textSize = 10F;
    private float cycleR = width * 3 / DEMO_WIDTH;
    private float cycleRIn = width * 1 / DEMO_WIDTH;
    private String tag = "";
    /**
     * onDraw recomputes interval as a fifth of the preset range, so this quarter-range value only
     * lasts until the first draw.
     */
    int interval = (maxScale - minScale) / 4;
    int levelHeight = (int) (charHeight / ((maxScale - minScale) / interval));

    /**
     * Chart entries in column order; entry i is drawn at x = chartStartPosX + i * itemWidth.
     */
    private final ArrayList<MuDataOneLine> arrData = new ArrayList<>();
    private boolean canDrag = true;
    private int conditions = 0; // 初始化计数，大于3后才绘制
    /**
     * When set and more than MAX_SHOW entries exist, onDraw pins the last column to chartEndPosX.
     */
    private boolean showLast = false;

    /**
     * Touch-down position, used with lastChartStartPosX so each drag is measured from where the
     * gesture began.
     */
    private float downX = 0, downY = 0;
    private float lastChartStartPosX = 0;
    /**
     * Set by a touch-down selection and cleared when the gesture ends; while set, drawCont draws a
     * vertical marker through column nearId.
     */
    private boolean selectPointing = false;
    private int nearId = 0;

    private TouchDownItem onDownItem;

    private int goodColor = 0xFFFAFAFA;
    private int maxColor = 0xFFFAAF5A;
    private int minColor = 0xFF5A9AFA;
    private int normalColor = 0xFF44BD8D;

    private int coordinateColor = 0xFFEBEBEB;

    private final Rect rectTmp = new Rect();

    public UrineLineView(Context context) {
        super(context);
        init();
    }

    public UrineLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UrineLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public UrineLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getWidth and getHeight only hold the real size after layout, so they are read in a
        // posted runnable rather than here, and each measure pass posts another update.
        post(() -> {
            height = getHeight();
            width = getWidth();
            cycleR = Math.round(width * 3 / DEMO_WIDTH);
            // This radius always rounds to 0, so the white inner circle drawn on each main point
            // covers nothing.
            cycleRIn = Math.round(width * 0F / DEMO_WIDTH);
            YLogUtil.i(tag + " onMeasure  height:" + height + " width:" + width);
            initPos();
        });
    }

    /**
     * Resets the axis to min..max, sets the unit and the normal band, and drops all entries, so
     * data must be added afterwards. max - min must be at least 5, or the interval that onDraw
     * derives is zero and the grid maths divides by it.
     */
    public void prepareSet(int min, int max, String strUnit, int interval, int goodMin, int goodMax) {
        this.minScalePreSet = min;
        this.maxScalePreSet = max;
        this.goodMax = goodMax;
        this.goodMin = goodMin;
        this.strUnit = strUnit;
        this.minScale = min;
        this.maxScale = max;
        arrData.clear();
        initPos();
    }

    /**
     * charHeight is 90% of the height, and the plot spans from 11.6% of the width to 4.4% short of
     * the right edge.
     */
    private void initPos() {
        charHeight = height * SCALE_CHART_HEIGHT;
        chartMinStartPosX = width * 0.116F;
        chartMinStartPosXInterval = width * 8 / DEMO_WIDTH;
        chartStartPosX = chartMinStartPosX + chartMinStartPosXInterval;
        chartEndPosX = width - width * 0.044F;
        itemWidth = width * 62 / DEMO_WIDTH;
        itemHeight = charHeight / (maxScale - minScale);
        // Top offset of the value maxScale: with height 634 it is 634 * 4 / 220, about 11.5 px.
        chartMaxHeight = (float) height * 4 / DEMO_HEIGHT;
        preDraw();
    }

    private void init() {
        setClickable(true); //在Android这个平台上，如果你的功能要点击这个view才能触发的话，必须要设置这个
        // 9 sp expressed in pixels; labels and grid offsets use it.
        textSize = getContext().getResources().getDisplayMetrics().scaledDensity * 9F;
        arrData.clear();
        this.setOnTouchListener(this::onChartTouch);
    }

    /**
     * Two-step hit test: first the column whose x is closest to downX, then, within that column,
     * the value whose y is closest to downY. The realData element at the same index as that value
     * goes to the listener.
     */
    private void selectPoint() {
        if (onDownItem == null || arrData.isEmpty()) {
            return;
        }
        selectPointing = true;

        float minDis = 99999;
        float minDisY = 99999;
        for (int i = 0; i < arrData.size(); i++) {
            float xPos = Math.round(chartStartPosX + i * itemWidth);
            if (Math.abs(xPos - downX) < minDis) {
                minDis = Math.abs(xPos - downX);
                nearId = i;
            }
        }

        Object selObj = null;

        MuDataOneLine d = arrData.get(nearId);
        if (d.data.size() > 0) {
            // Scans from the last value backwards with a strict comparison, so on equal distances
            // the higher index wins.
            for (int i = d.data.size() - 1; i >= 0; i--) {
                if (Math.abs(Math.round(chartMaxHeight + itemHeight * (maxScale - d.data.get(i))) - downY) < minDisY) {
                    minDisY = Math.abs(Math.round(chartMaxHeight + itemHeight * (maxScale - d.data.get(i))) - downY);
                    selObj = d.realData.get(i);
                }
            }
            this.invalidate();
        }

        if (selObj == null) {
            YLogUtil.e("selObj is null!");
            return;
        }

        onDownItem.onClickItem(selObj);

    }

    /**
     * Chart拖動事件
     */
    public boolean onChartTouch(View v, MotionEvent e) {
        // Returning false lets View.onTouchEvent still run; because init made the view clickable,
        // it claims the gesture, so MOVE and UP events keep arriving here.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // With dragging off, touches neither scroll nor select.
                if (!canDrag) {
                    YLogUtil.e(tag + " can not drag");
                    break;
                }

                downX = e.getX();
                downY = e.getY();
                // Each MOVE is computed as an absolute offset from this starting position rather
                // than by adding up small steps.
                lastChartStartPosX = chartStartPosX;

                selectPoint();

                break;
            }

            case MotionEvent.ACTION_MOVE:
                if (canDrag) {
                    if (arrData.size() <= 5) {
                        return false;
                    }

                    float startPosX = lastChartStartPosX - downX + e.getX();
                    // Clamps the scroll. At width 1440 with 6 entries, the right limit puts the
                    // last column at chartEndPosX - 30.72 = 1345.92, so chartStartPosX may go down
                    // to 1345.92 - 5 * 238.08 = 155.52; the left limit holds it at most 167.04 +
                    // 30.72 = 197.76, its starting value.
                    if (startPosX + itemWidth * (arrData.size() - 1) < (chartEndPosX - chartMinStartPosXInterval)) {
                        chartStartPosX = (chartEndPosX - itemWidth * (arrData.size() - 1) - chartMinStartPosXInterval);
                    } else {
                        chartStartPosX = Math.min(startPosX, chartMinStartPosX + chartMinStartPosXInterval);
                    }

                    postInvalidate();
                }
                break;
            // UP, CANCEL and any other action end the selection and remove the marker.
            default: {
                selectPointing = false;
                invalidate();
            }
        }
        return false;
    }

    /**
     * Appends to the entries already held; prepareSet is the call that clears them.
     */
    public void setDefData(List<MuDataOneLine> list) {
        arrData.addAll(list);
        preDraw();
    }

    public void addData(MuDataOneLine d) {
        arrData.add(d);
        preDraw();
    }

    private void preDraw() {
        // Every call counts, including the ones from initPos, setDefData and addData, and the
        // counter is never reset. The first two calls only log; from the third call on, a
        // redraw is posted.
        conditions++;
        if (conditions < 3) {
            YLogUtil.i(tag + " conditions not enough " + conditions);
            // 初始化条件不够
            return;
        }

        // post queues the request on the UI thread, so this can run before the view is attached.
        post(this::postInvalidate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // height starts at 634 and becomes getHeight() after measure, so drawing is skipped only
        // when the view is laid out with zero height.
        if (height == 0) {
            YLogUtil.e(tag + " height = 0");
            return;
        }

        // Paints are created lazily here, and the draw helpers below depend on them, so those
        // helpers must only run from onDraw.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }

        if (paintEffect == null) {
            paintEffect = new Paint();
            paintEffect.setAntiAlias(true);
        }

        if (paintSelect == null) {
            paintSelect = new Paint();
            paintSelect.setAntiAlias(true);
            paintSelect.setColor(0xFF333333);
        }

        // Example: 20 entries at width 1440 give 1376.64 - 19 * 238.08 = -3146.88, so the last
        // column lands on chartEndPosX and the earlier ones fall off to the left.
        if (showLast && arrData.size() > MAX_SHOW) {
            chartStartPosX = (chartEndPosX - itemWidth * (arrData.size() - 1));
        }

        // Grid step is a fifth of the preset range in integer arithmetic; 80..100 gives 4.
        interval = (maxScalePreSet - minScalePreSet) / 5;
        // The extremes are truncated to int, so a value of 100.9 against a maximum of 100 does not
        // widen the axis.
        int tempMaxScale = Integer.MIN_VALUE;
        int tempMinScale = Integer.MAX_VALUE;
        for (MuDataOneLine d : arrData) {
            for (Float apFloat : d.data) {
                tempMaxScale = (int) Math.max(tempMaxScale, apFloat);
                tempMinScale = (int) Math.min(tempMinScale, apFloat);
            }
        }
        // When the data stays inside the preset, the previous maxScale is kept, so an earlier
        // widening lasts until prepareSet.
        if (tempMaxScale > maxScalePreSet) {
            // Rounds the excess up to whole grid steps: with 80..100 and a largest value of 107,
            // maxScale = 100 + 4 * ((107 - 1 - 100) / 4 + 1) = 108, while a largest value of 104
            // gives exactly 104.
            maxScale = maxScalePreSet + interval * ((tempMaxScale - 1 - maxScalePreSet) / interval + 1);
        }

        if (tempMinScale < minScalePreSet) {
            // Mirror of the upper bound: a smallest value of 73 gives minScale = 80 - 4 * ((80 - 1
            // - 73) / 4 + 1) = 72.
            minScale = minScalePreSet - interval * ((minScalePreSet - 1 - tempMinScale) / interval + 1);
        }

        itemHeight = charHeight / (maxScale - minScale);
        // levelHeight is the pixel height of one grid step; the integer division counts the steps,
        // e.g. 72..108 at interval 4 gives 9.
        levelHeight = (int) (charHeight / ((maxScale - minScale) / interval));

        // Order matters: the content is drawn over the grid, then drawCalibration paints white
        // margins over any points scrolled outside the plot and writes the axis labels on top.
        drawCoordinateSystem(canvas);
        drawCont(canvas);
        drawCalibration(canvas);
    }

    private void drawCoordinateSystem(final Canvas canvas) {
        final Context context = getContext();
        if (context == null) {
            YLogUtil.e(tag + " getContext is null");
            return;
        }

        paint.setColor(0xFFEDEDED);
        // Bottom axis at charHeight, the lower edge of the plot area.
        canvas.drawLine(chartMinStartPosX, charHeight, chartEndPosX, charHeight + 2, paint);

        //虚线
        canvas.save();
        // 8 px dashes with 8 px gaps.
        paintEffect.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
        paintEffect.setColor(coordinateColor);
        //画横向虚线
        for (int i = 0; i < (maxScale - minScale) / interval; i++) {
            // One dashed line per grid step, counted from the top; the bottom edge is the solid
            // axis instead. The textSize / 2 offset lines each one up with its label from
            // drawCalibration.
            final float startX = chartMinStartPosX;
            final float startY = i * levelHeight + (textSize / 2);
            final float stopX = chartEndPosX;
            final float stopY = i * levelHeight + (textSize / 2) + 2;
            canvas.drawLine(startX, startY, stopX, stopY, paintEffect);
        }
        canvas.restore();
    }

    /**
     * 画刻度遮罩
     */
    private void drawCalibration(final Canvas canvas) {
        paint.setColor(0xFFFFFFFF);

        final Context context = getContext();

        // 底看板
        canvas.drawRect(0, 0, chartMinStartPosX, charHeight + Tools.dip2px(context, 6), paint);
        // The left margin below the axis stops textSize short of the plot start.
        canvas.drawRect(0, charHeight + Tools.dip2px(context, 6), chartMinStartPosX - textSize, height, paint);
        //右看板
        canvas.drawRect(chartEndPosX, 0, width, charHeight, paint);

        //画刻度值
        paint.setColor(0xFF999999);
        paint.setTextSize(textSize);
        // Labels run down from maxScale in interval steps, one more than the dashed lines so the
        // bottom value is labelled too, each at x = 3.6% of the width.
        for (int i = 0; i <= (maxScale - minScale) / interval; i++) {
            canvas.drawText((maxScale - i * interval) + strUnit, width * 0.036F, i * levelHeight + textSize, paint);
        }
    }

    private static class Dot {
        int x;
        int y;
        int color;
    }

    private Paint paintSelect;

    /**
     * 画内容
     */
    private void drawCont(final Canvas canvas) {
        paint.setColor(goodColor);
        // The normal band uses the grid's scale (levelHeight per interval plus the textSize / 2
        // offset), so it lines up with the dashed lines and labels.
        canvas.drawRect(chartMinStartPosX, (maxScale - goodMax + 0F) / interval * levelHeight + textSize / 2,
                chartEndPosX, (maxScale - goodMin + 0F) / interval * levelHeight + textSize / 2, paint);

        final Dot[] yList = new Dot[arrData.size()];
        for (int i = 0; i < arrData.size(); i++) {
            yList[i] = new Dot();
            yList[i].x = Math.round(chartStartPosX + i * itemWidth);

            // Each main point is its entry's first value, so every entry needs at least one value
            // here. For height 634, range 80..100 and value 95: 11.5 + 28.53 * 5 gives about 154.
            yList[i].y = Math.round(chartMaxHeight + itemHeight * (maxScale - arrData.get(i).data.get(0)));
            if (arrData.get(i).data.get(0) < goodMin) {
                yList[i].color = (minColor);
            } else if (arrData.get(i).data.get(0) > goodMax) {
                yList[i].color = (maxColor);
            } else {
                yList[i].color = (normalColor);
            }
        }

        // nearId is the column chosen by selectPoint.
        if (selectPointing) {
            canvas.drawLine(yList[nearId].x, 0, yList[nearId].x, charHeight, paintSelect);
        }

        //画线
        paint.setColor(coordinateColor);
        paint.setStrokeWidth(4);
        // Joins consecutive first values only; the further values in a column are not connected.
        for (int i = 0; i < yList.length - 1; i++) {
            final float startX = yList[i].x;
            final float startY = yList[i].y;
            final float stopX = yList[i + 1].x;
            final float stopY = yList[i + 1].y;
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }

        //画点
        paint.setTextSize(textSize);
        for (int i = 0; i < yList.length; i++) {
            final float topX = yList[i].x;
            final float topY = yList[i].y;
            paint.setColor(yList[i].color);
            canvas.drawCircle(topX, topY, cycleR, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(topX, topY, cycleRIn, paint);

            // 画横轴刻度
            String drawText = "";
            if (arrData.size() >= i + 1) {
                drawText = arrData.get(i).tag;
            }

            paint.setColor(0xFF999999);
            final float dX = topX;
            // Measures the tag so its label is centred under the dot, on a baseline textSize above
            // the bottom edge.
            paint.getTextBounds(drawText, 0, drawText.length(), rectTmp);
            canvas.drawText(drawText, dX - rectTmp.width() / 2F, height - textSize, paint);

            // A tick below the axis is drawn only for columns with a non-empty tag.
            if (!TextUtils.isEmpty(drawText)) {
                //画底部刻度
                canvas.drawLine(topX, charHeight - 1,
                        topX, charHeight + Tools.dip2px(getContext(), 6), paint);
            }
        }

        paint.setTextSize(textSize);

        // Counts the extra values (all but the first) of every entry to size topList; the filling
        // loop below visits the same values, so the array ends up full.
        int pointSum = 0;
        for (MuDataOneLine lineData : arrData) {
            if (lineData.data.size() > 1) {
                pointSum += lineData.data.size() - 1;
            }
        }

        final Dot[] topList = new Dot[pointSum];
        int countI = 0;
        for (int i = 0; i < arrData.size(); i++) {
            MuDataOneLine lineData = arrData.get(i);
            if (lineData.data.size() >= 1) {
                for (int j = 1; j < lineData.data.size(); j++) {
                    topList[countI] = new Dot();
                    topList[countI].x = Math.round(chartStartPosX + i * itemWidth);
                    // Same y mapping and colour rule as the main points, but these dots get no
                    // white centre.
                    topList[countI].y = Math.round(chartMaxHeight + itemHeight * (maxScale - lineData.data.get(j)));

                    if (lineData.data.get(j) < goodMin) {
                        topList[countI].color = (minColor);
                    } else if (lineData.data.get(j) > goodMax) {
                        topList[countI].color = (maxColor);
                    } else {
                        topList[countI].color = (normalColor);
                    }

                    countI++;
                }
            }
        }

        //画内部点
        for (Dot dot : topList) {
            paint.setColor(dot.color);
            canvas.drawCircle(dot.x, dot.y, cycleR, paint);
        }
    }

    /**
     * One chart column: tag is its axis label, data holds its values with the first as the joined
     * main point, and realData holds the objects reported on tap, matched to data by index.
     */
    public static class MuDataOneLine {
        public String tag = "";
        public List<Float> data = new ArrayList<>();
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
     * Enabling drag turns showLast off, and setShowLast does the reverse, so these setters never
     * leave both on.
     */
    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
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

    public TouchDownItem getOnDownItem() {
        return onDownItem;
    }

    public void setOnDownItem(TouchDownItem onDownItem) {
        this.onDownItem = onDownItem;
    }

    /**
     * Receives the realData element of the value nearest a touch-down.
     */
    public interface TouchDownItem {
        void onClickItem(Object o);
    }
}
