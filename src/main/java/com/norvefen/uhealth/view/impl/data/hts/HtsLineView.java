/*
 * Draws a horizontally scrollable dot-and-line chart of readings, one column per MuDataOneLine
 * entry, with a shaded band for the good range and a value scale on the left. Callers set the
 * scale and good range through prepareSet, then supply entries through setDefData or addData. Each
 * of these, like layout and setItemDemoWidth, goes through preDraw, which schedules a redraw only
 * from its fourth call on. onDraw widens the vertical scale to fit the data, draws the grid,
 * points and bottom labels, and then paints the side margins white and writes the scale labels on
 * top. Touch handling shares chartStartPosX with drawing: a drag shifts it to scroll, and a press
 * picks the nearest column and value and hands its realData object to TouchDownItem.
 */
package com.norvefen.uhealth.view.impl.data.hts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvefen.base.util.Tools;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.global.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class HtsLineView extends View {
    private static final String TAG = "HtsLineView";
    /**
     * onDraw jumps to the last entry for showLast only when there are more entries than this.
     */
    private static final int MAX_SHOW = 7;

    /**
     * Reference width for itemDemoWidth, which maps to pixels as itemDemoWidth / 375 * width; for
     * example, 50 on a 1440 px wide view gives 192 px.
     */
    public final float DEMO_WIDTH = 375;
    private final float DEMO_HEIGHT = 220;

    /**
     * Bounds given to prepareSet; minScale and maxScale start equal to them, and onDraw may push
     * them outward in steps of interval to fit the data.
     */
    private float minScalePreSet = 80;
    private final float SCALE_CHART_HEIGHT = 0.9f;
    private float maxScalePreSet = 100;
    private float minScale = 80;
    private float maxScale = 100;

    private String strUnit = "%";
    private float goodMax = 100;
    private float goodMin = 95;

    /**
     * Initial size until the posted block in onMeasure reads the real one; every position field
     * below is derived from these and recomputed in initPos.
     */
    private int height = 634;
    private int width = 1440;

    private float charHeight = height * SCALE_CHART_HEIGHT; //表格高度
    private float chartMinStartPosX = width * 0.116f; //表格起始x
    private float chartMinStartPosXInterval = width * 0.021333333f; //左侧填充
    private float chartStartPosX = chartMinStartPosX + chartMinStartPosXInterval; //表格起始x
    private float chartEndPosX = width - width * 0.044f; //表格的终止x
    /**
     * A negative itemDemoWidth means initPos uses the default column spacing of 0.16533333 of the
     * width.
     */
    private float itemWidth = -1; //横向每个点的间隔
    private float itemDemoWidth = -1;
    /**
     * Pixels per unit of value: 0.9 * 634 / (100 - 80) is about 28.5 px per unit.
     */
    private float itemHeight = charHeight / (maxScale - minScale); //纵向每个点的间隔
    private float chartMaxHeight = height * 0.018181818f;  //表格最顶部和最大值的距离
    float textSize = 10f;

    private float cycleR = width * 0.008f;
    private float cycleRIn = width * 0.0026666666f;
    private String tag = "";
    float interval = (maxScale - minScale) / 4;
    int levelHeight = (int) (charHeight / ((maxScale - minScale) / interval));

    private final ArrayList<MuDataOneLine> arrData = new ArrayList<>(); // 显示结果数据

    private Paint paint;
    private Paint paintEffect;
    private Paint paintPic;
    private Paint paintSelect;
    private boolean canDrag = true; //能否拖动
    /**
     * Counts preDraw calls and is never reset, so only the first three calls ever skip the redraw.
     */
    private int conditions = 0; //preDraw 调用次数
    private boolean showLast = false;  //是否显示最后一个数据
    private float downX = 0;
    private float downY = 0;
    /**
     * chartStartPosX at the moment of the press; the drag offset is added to it.
     */
    private float lastChartStartPosX = 0;
    private boolean selectPointing = false;
    /**
     * Column chosen by the last press; drawCont draws the selection line at this column while
     * selectPointing is set.
     */
    private int nearId=0;

    private TouchDownItem onDownItem;
    /**
     * When non-null, only entries whose tag is in this list get a bottom label and tick.
     */
    List<String> showXValue = null;

    private int goodColor = 0xFFFAFAFA;
    private int maxColor = 0xFFFAAF5A;
    private int minColor = 0xFF5A9AFA;
    private int normalColor = 0xFF44BD8D;
    private int coordinateColor = 0xFFEBEBEB;

    //region ====== 常规 ======
    public HtsLineView(Context context) {
        super(context);
        init();
    }

    public HtsLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HtsLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HtsLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    //endregion

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Posted so that getWidth and getHeight are read after the current layout pass has set
        // them, rather than during measuring.
        post(() -> {
            height = getHeight();
            width = getWidth();
            cycleR = Math.round(width * 0.008f);
            // width * 0.000f is zero, so from the first measure on the white inner dot in drawCont
            // has radius 0.
            cycleRIn = Math.round(width * 0.000f);
            YLogUtil.i(TAG, "onMeasure  height:" + height + " width:" + width);
            initPos();
        });
    }

    /**
     * Resets the scale to the given bounds and clears all entries, so it must run before
     * setDefData or addData; any entries added earlier are dropped.
     */
    public void prepareSet(float min, float max, String strUnit, int pointsNum, float goodMin, float goodMax) {
        this.minScalePreSet = min;
        this.maxScalePreSet = max;
        this.goodMax = goodMax;
        this.goodMin = goodMin;
        this.strUnit = strUnit;

        minScale = min;
        maxScale = max;
        arrData.clear();
        initPos();
    }

    /**
     * With the default spacing, a 1440 px width gives columns about 238 px apart (0.16533333 *
     * 1440).
     */
    private void initPos() {
        charHeight = SCALE_CHART_HEIGHT * height;
        chartMinStartPosX = width * 0.116f;
        chartMinStartPosXInterval = width * 0.021333333f;
        chartStartPosX = chartMinStartPosX + chartMinStartPosXInterval;
        chartEndPosX = width - width * 0.044f;
        if (itemDemoWidth < 0) {
            itemWidth = 0.16533333f * width;
        } else {
            itemWidth = (itemDemoWidth / DEMO_WIDTH) * width;
        }

        itemHeight = charHeight / (maxScale - minScale);
        chartMaxHeight = height * 0.018181818f;
        preDraw();
    }

    public void setItemDemoWidth(float itemDemoWidth) {
        this.itemDemoWidth = itemDemoWidth;
        initPos();
    }

    private void init() {
        setClickable(true);
        textSize = 9 * getContext().getResources().getDisplayMetrics().scaledDensity;
        arrData.clear();
        setOnTouchListener(this::onChartTouch);
    }

    /**
     * Finds the column whose x is closest to the press, then, within that column, the value whose
     * y is closest, and reports that value's realData object.
     */
    private void selectPoint() {
        if (onDownItem == null) {
            return;
        }
        // Sentinels larger than any pixel distance, so the first column and first value tested
        // always become the current best.
        float minX = 99999;
        float minY = 99999;
        // Set before the empty check, so the flag is on even when nothing is selected; any action
        // other than down or move clears it.
        selectPointing = true;
        if (arrData.isEmpty()) {
            return;
        }
        for (int i = 0; i < arrData.size(); i++) {
            int tempX = Math.round(chartStartPosX + i * itemWidth);
            if (Math.abs(tempX - downX) < minX) {
                nearId = i;
                minX = Math.abs(tempX - downX);
            }
        }
        MuDataOneLine tempObj = arrData.get(nearId);
        Object selObj = null;
        if (tempObj.data.size() > 0) {  //没数据显示空
            for (int i = tempObj.data.size() - 1; i >= 0; i--) {
                // Uses the same value-to-y mapping as drawCont, so the distance is measured
                // against where the dot was drawn; scanning from the last index with a strict
                // less-than means that on a tie the later value wins.
                int aMY = Math.round(chartMaxHeight + itemHeight * (maxScale - tempObj.data.get(i)));
                if (Math.abs(aMY - downY) < minY) {
                    Logger.i(TAG, "click nearId : "+nearId);
                    // realData is indexed in parallel with data, so each value in a column needs a
                    // matching realData entry.
                    selObj = arrData.get(nearId).realData.get(i);
                    minY = Math.abs(aMY - downY);
                }
            }

            invalidate();
        }
        if (selObj == null) {
            YLogUtil.e("selObj is null!");
        } else {
            onDownItem.onClickItem(selObj);
        }
    }


    /**
     * Always returns false, so the view's own touch handling, enabled by setClickable in init,
     * still runs after this listener.
     */
    public boolean onChartTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                lastChartStartPosX = chartStartPosX;
                selectPoint();
                break;
            case MotionEvent.ACTION_MOVE:
                if (canDrag) {
                    // Dragging is ignored unless there are at least six entries.
                    if (arrData.size() <= 5) {
                        return false;
                    }
                    float aNew = lastChartStartPosX - downX + e.getX();  //横向移动时候的距离等于手指最初按下的位置加上当前的位置
                    // Clamps the scroll: the last column may not move left of chartEndPosX -
                    // chartMinStartPosXInterval, and the first may not move right of its initial
                    // position chartMinStartPosX + chartMinStartPosXInterval.
                    if ((aNew + (arrData.size() - 1) * itemWidth) < (chartEndPosX - chartMinStartPosXInterval)) {   //如果要移动的距离导致结尾的数据还在中间
                        chartStartPosX = chartEndPosX - (arrData.size() - 1) * itemWidth - chartMinStartPosXInterval;
                    } else {
                        chartStartPosX = Math.min(aNew, chartMinStartPosX + chartMinStartPosXInterval);
                    }
                    postInvalidate();
                }
                break;
            default:
                // Up, cancel and any other action end the selection and redraw without the
                // selection line.
                selectPointing = false;
                invalidate();
                break;
        }
        return false;
    }

    /**
     * Appends to the current entries rather than replacing them; only prepareSet clears the list.
     */
    public void setDefData(List<MuDataOneLine> arrData) {
        showXValue = null;
        this.arrData.addAll(arrData);
        preDraw();
    }

    public void setDefData(List<MuDataOneLine> arrData, List<String> showXValue) {
        this.showXValue = showXValue;
        this.arrData.addAll(arrData);
        preDraw();
    }

    public void addData(MuDataOneLine od) {
        arrData.add(od);
        preDraw();
    }

    /**
     * The first three calls only log, whatever triggered them; from the fourth call on, each call
     * posts a redraw.
     */
    private void preDraw() {
        if (++conditions <= 3) {
            YLogUtil.i(tag + " conditions not enough " + conditions);
        } else {
            post(this::postInvalidate);
        }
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
        if (paintSelect == null) {
            paintSelect = new Paint();
            paintSelect.setAntiAlias(true);
            paintSelect.setColor(0xFF333333);
        }

        // One-shot: puts the last column cycleR * 2 left of chartEndPosX, then clears the flag so
        // later redraws keep the user's scroll.
        if (showLast && arrData.size() > MAX_SHOW) {
            chartStartPosX = chartEndPosX - (arrData.size() - 1) * itemWidth - cycleR * 2;
            showLast = false;
        }
        // Grid step is a fifth of the preset span: for 80 to 100 it is 4.
        interval = (maxScalePreSet - minScalePreSet) / 5;
        levelHeight = (int) (charHeight / ((maxScale - minScale) / interval));

        // Extremes are truncated to int before they are compared with the preset bounds.
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (MuDataOneLine muDataOneLine : arrData) {
            for (float data : muDataOneLine.data) {
                max = (int) Math.max(max, data);
                min = (int) Math.min(min, data);
            }
        }
        if (max > maxScalePreSet) {
            // Rounds the top up in grid steps, in float arithmetic: with a preset top of 100,
            // interval 4 and max 103, (103 - 1 - 100) / 4 + 1 = 1.5, so maxScale = 106. The scale
            // is not narrowed again until prepareSet.
            maxScale = maxScalePreSet + ((max - 1 - maxScalePreSet) / interval + 1) * interval;
        }
        if (min < minScalePreSet) {
            minScale = minScalePreSet - ((minScalePreSet - 1 - min) / interval + 1) * interval;
        }
        // Recomputed after any rescale, so points use the final range.
        itemHeight = charHeight / (maxScale - minScale);

        drawCoordinateSystem(canvas);
        drawCont(canvas);
        drawCalibration(canvas);
    }

    private void drawCoordinateSystem(Canvas canvas) {
        Context context = getContext();
        if (context == null) {
            YLogUtil.e(tag + " getContext is null");
            return;
        }
        paint.setColor(0xFFEDEDED);
        canvas.drawLine(chartMinStartPosX, charHeight, chartEndPosX, 2 + charHeight, paint);

        canvas.save();
        PathEffect effect = new DashPathEffect(new float[]{8, 8}, 0);
        paintEffect.setPathEffect(effect);
        paintEffect.setColor(0xFFEBEBEB);
        // Dashed grid lines sit every levelHeight, shifted by half the text size so they line up
        // with the labels that drawCalibration draws at the same steps.
        for (int i = 0; i < (maxScale - minScale) / interval; i++) {
            canvas.drawLine(chartMinStartPosX, i * levelHeight + textSize / 2, chartEndPosX, i * levelHeight + textSize / 2 + 2, paintEffect);
        }
        canvas.restore();
    }

    private void drawCalibration(Canvas canvas) {
        // 绘制左侧白块线条
        paint.setColor(Color.WHITE);
        // Drawn after the points so the white blocks hide dots and lines scrolled into the left
        // and right margins; the labels are then written on top.
        canvas.drawRect(0, 0, chartMinStartPosX, charHeight + Tools.dip2px(getContext(), 6), paint);
        canvas.drawRect(0, charHeight + Tools.dip2px(getContext(), 6), chartMinStartPosX - textSize, height, paint);
        canvas.drawRect(chartEndPosX, 0, width, charHeight, paint);

        paint.setColor(0xFF999999);
        paint.setTextSize(textSize);
        for (int i = 0; i <= (maxScale - minScale) / interval; i++) {
            // Labels run down from maxScale in steps of interval, one more than the dashed lines.
            canvas.drawText(maxScale - (i * interval) + strUnit, width * 0.036f, i * levelHeight + textSize, paint);
        }
    }

    private void drawCont(Canvas canvas) {
        paint.setColor(goodColor);
        // Good band from goodMax down to goodMin, using the grid's mapping (steps of levelHeight)
        // rather than the point mapping.
        canvas.drawRect(chartMinStartPosX, 0 + (maxScale - goodMax) / interval * levelHeight + textSize / 2,
                chartEndPosX,
                0 + (maxScale - goodMin) / interval * levelHeight + textSize / 2, paint);

        // One row per column: x, y of the first value, and its color; empty columns become null
        // and are skipped below.
        int [][] aMP = new int [arrData.size()][3];
        //先计算所有点数据-coordinate ，纵横坐标
        for (int i = 0; i < arrData.size(); i++) {
            if (arrData.get(i).data == null || arrData.get(i).data.size() <= 0) {
                aMP[i] = null;
            } else {
                aMP[i][0] = Math.round(chartStartPosX + i * itemWidth);
                aMP[i][1] = Math.round(chartMaxHeight + itemHeight * (maxScale - arrData.get(i).data.get(0)));

                // The bounds count as good: only values strictly below goodMin or above goodMax
                // get the warning colors.
                if (arrData.get(i).data.get(0) < goodMin) {
                    aMP[i][2] = minColor;
                } else if (arrData.get(i).data.get(0) > goodMax) {
                    aMP[i][2] = maxColor;
                } else {
                    aMP[i][2] = normalColor;
                }
            }
        }
        if (selectPointing && aMP[nearId] != null) {
            canvas.drawLine(aMP[nearId][0], 0, aMP[nearId][0], charHeight, paintSelect);
        }

        paint.setColor(coordinateColor);
        paint.setStrokeWidth(4.0f);

        // Joins each non-empty column to the previous non-empty one, so a line spans empty
        // columns; columns before the first non-empty one start no segment.
        int start = 0;
        for (int i = 1; i < aMP.length; i++) {
            if (aMP[i] == null) {
                continue;
            }
            if (aMP[start] != null) {
                canvas.drawLine(aMP[start][0], aMP[start][1], aMP[i][0], aMP[i][1], paint);
            }
            start = i;
        }

        paint.setTextSize(textSize);
        for (int i = 0; i < aMP.length; i++) {
            if (aMP[i] == null) {
                continue;
            }
            paint.setColor(aMP[i][2]);
            canvas.drawCircle(aMP[i][0], aMP[i][1], cycleR, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(aMP[i][0], aMP[i][1], cycleRIn, paint);
        }

        //最下面的数据栏
        for (int i = 0; i < aMP.length; i++) {
            // aMP has one row per entry, so the index is always in range here.
            String aTag = arrData.size() < (i + 1) ? "" : arrData.get(i).tag;
            if(showXValue != null && !showXValue.contains(aTag)){
                continue;
            }
            int aBDX = Math.round(chartStartPosX + i * itemWidth);
            paint.setColor(0xFF999999);
            paint.getTextBounds(aTag, 0, aTag.length(), rectTmp);
            // Centers the tag under its column using bounds measured into the shared rectTmp.
            canvas.drawText(aTag, aBDX - rectTmp.width() / 2f, height - textSize, paint);
            if (!TextUtils.isEmpty(aTag)) {
                canvas.drawLine(aBDX, charHeight - 1, aBDX, charHeight + Tools.dip2px(getContext(), 6), paint);
            }
        }

        paint.setTextSize(textSize);
        // Counts the values after the first in each column; these are drawn as extra dots without
        // connecting lines.
        int sCount = 0;
        for (MuDataOneLine oL : arrData) {
            if (oL.data.size() > 1) {
                sCount += oL.data.size() - 1;
            }
        }
        int [][] pAMP = new int[sCount][3];
        int sCOPC = 0;
        for (int i = 0; i < arrData.size(); i++) {
            MuDataOneLine duo = arrData.get(i);
            if (duo.data.size() >= 1) {
                for (int j = 1; j < duo.data.size(); j++) {
                    pAMP[sCOPC][0] = Math.round(chartStartPosX + i * itemWidth);
                    pAMP[sCOPC][1] = Math.round(chartMaxHeight + itemHeight * (maxScale - duo.data.get(j)));
                    if (duo.data.get(j) < goodMin) {
                        pAMP[sCOPC][2] = minColor;
                    } else if (duo.data.get(j) > goodMax) {
                        pAMP[sCOPC][2] = maxColor;
                    } else {
                        pAMP[sCOPC][2] = normalColor;
                    }
                    sCOPC++;
                }
            }
        }
        for (int[] pNT : pAMP) {
            paint.setColor(pNT[2]);
            // Only these extra dots are clamped to the chart bottom; first values are not.
            if(pNT[1] > charHeight){
                pNT[1] = (int) charHeight;
            }
            canvas.drawCircle(pNT[0], pNT[1], cycleR, paint);
        }
    }

    /**
     * Reused for text measurement on every draw instead of allocating a new Rect each frame.
     */
    private final Rect rectTmp = new Rect();

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    /**
     * Overloads View.setTag(Object): a call with a String argument resolves here and only sets the
     * prefix used in log messages.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Takes effect on the next onDraw, which clears it again.
     */
    public void setShowLast(boolean showLast) {
        this.showLast = showLast;
    }

    public TouchDownItem getOnDownItem() {
        return onDownItem;
    }

    /**
     * With no listener set, presses neither select a point nor show the selection line.
     */
    public void setOnDownItem(TouchDownItem onDownItem) {
        this.onDownItem = onDownItem;
    }

    public void setGoodColor(int goodColor) {
        this.goodColor = goodColor;
    }

    public void setMaxColor(int maxColor) {
        this.maxColor = maxColor;
    }

    public void setMinColor(int minColor) {
        this.minColor = minColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setCoordinateColor(int coordinateColor) {
        this.coordinateColor = coordinateColor;
    }

    public interface TouchDownItem {
        void onClickItem(Object obj);
    }

    /**
     * One chart column: tag is its bottom label, data holds its values (the first drives the line
     * and dot color), and realData holds the objects returned on selection, matched by index.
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

}
