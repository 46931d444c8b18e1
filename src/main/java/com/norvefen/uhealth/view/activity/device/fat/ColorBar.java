/*
 * Draws a horizontal bar of colored segments, a round pointer placed on it by a value, optional
 * text above the pointer, and optional text centered under each segment. Segment boundaries come
 * from positionX mapped onto the view width between min and max. onDraw rebuilds these boundary
 * pixels into endPositionX on every pass before drawBar and drawComment read them, so that step
 * must come first. setValue and setFragments clamp or reshape the range and redraw, and animate
 * drives setValue through an ObjectAnimator. onMeasure fixes the height from the text, bar, margin
 * and pointer-bitmap sizes.
 */
package com.norvefen.uhealth.view.activity.device.fat;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.norvefen.uhealth.R;

public class ColorBar extends View {
    private Paint mBarPaint;
    private Paint mTextPaint;
    private Paint mPointerLinePaint;
    private Paint mCenterCirclePaint;
    /**
     * Bar stroke thickness in pixels, read from the barHeight attribute; the pointer radius is 0.6
     * of it and each rounded cap reaches half of it.
     */
    private float barWidth = 20f;
    private float max = 100f;
    private float min = 0f;
    private float markerSize = 20f;
    private double markerMargin = 20d;
    private double commentMargin = 10d;
    private float pointerMargin = 8f;
    private float pointerLineWidth = 3f;
    /**
     * Must hold one more entry than customColors: entries i and i + 1 bound segment i.
     */
    private float[] positionX = {0f, 25f, 50f, 75f, 100f};//色带位置标尺
    private int[] customColors = {0xFF6DB4E6, 0xFFABC324, 0xFFFFA200, 0xFFEE4D55};//色带颜色
    private String[] markers = {"0", "25", "50", "75", "100"}; //刻度文本
    /**
     * Starts as four nulls, and drawComment skips nulls, so no segment text appears until
     * setComments or the comment attribute supplies some.
     */
    private String[] comments = new String[4];//对应颜色范围的文本，这里不具体给默认值了，可根据具体需求定制
    private float val = 0f;
    private Bitmap pointer;
    private int width;
    private int height;
    /**
     * Right edge in pixels of each segment.
     */
    private int[] endPositionX;
    private String displayText = "";  // 用于显示的文本内容

    public ColorBar(Context context) {
        this(context, null);
    }

    public ColorBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int markersResId;
        int commentsResId;
        int color = Color.GRAY;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ColorBar);
            barWidth = ta.getDimension(R.styleable.ColorBar_barHeight, 20f);
            max = ta.getFloat(R.styleable.ColorBar_max, 100f);
            markerSize = ta.getDimension(R.styleable.ColorBar_markerSize, 20f);
            markerMargin = ta.getDimension(R.styleable.ColorBar_markerMargin, 20f);
            color = ta.getColor(R.styleable.ColorBar_markerColor, Color.GRAY);
            // Both arrays are read in one try: an absent attribute gives id 0, getStringArray then
            // throws NotFoundException and the defaults stay; if the markers lookup throws, the
            // comments lookup is never reached.
            try {
                markersResId = ta.getResourceId(R.styleable.ColorBar_marker, 0);
                markers = getResources().getStringArray(markersResId);
                commentsResId = ta.getResourceId(R.styleable.ColorBar_comment, 0);
                comments = getResources().getStringArray(commentsResId);
            } catch (Resources.NotFoundException ignored) {

            }
            ta.recycle();
        }
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBarPaint.setStrokeWidth(barWidth);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);//圆角

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(color);
        mTextPaint.setTextSize(markerSize);
        mTextPaint.setStrokeWidth(2f);
        mPointerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointerLinePaint.setStyle(Paint.Style.STROKE);// 设置为描边
        mPointerLinePaint.setColor(Color.WHITE);
        mPointerLinePaint.setStrokeWidth(pointerLineWidth);

        mCenterCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterCirclePaint.setStrokeWidth(barWidth);

        // Must load here because onMeasure and drawComment read its height.
        pointer = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_pointer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (markerSize * 2 + markerMargin + barWidth + commentMargin + pointer.getHeight() + pointerLineWidth + pointerMargin)
        );
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw and drawPointer use this cached width to map values to x.
        this.width = w;
        this.height = h;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each boundary is segment i's upper bound scaled to the width: default positions 0..100
        // over 400 px give 100, 200, 300 and 400.
        endPositionX = new int[customColors.length];
        for (int i = 0; i < customColors.length; i++) {
            endPositionX[i] = (int) ((positionX[i + 1] - min) / (max - min) * width);
        }
        // 1. 色带长度和结束点
        drawBar(canvas);

        // 2. 底部解释文案
        drawComment(canvas);

        // 3. 指针位置
        drawPointer(canvas);
    }

    /**
     * 绘制指针（始终显示指针）
     */
    private void drawPointer(Canvas canvas) {
        float markerWidth = 10f;
        float markerWidth1 = barWidth * 1.2f + markerWidth;

        // Same vertical center as the line drawBar strokes.
        float y = (float) (markerSize + markerMargin + barWidth / 2);
        // Linear mapping from min..max to 0..width: val 60 on 0..100 over 400 px lands at 240.
        float x = (val - min) / (max - min) * width;
        // Keeps the pointer circle inside the view. With barWidth 20, markerWidth1 is 34, so x is
        // held between 17 and width - 17.
        if (x > width - markerWidth1 / 2) {
            x = width - markerWidth1 / 2;
        } else if (x < markerWidth1 / 2) {
            x = markerWidth1 / 2;
        }

        // Shadow layers on shapes other than text need software rendering when hardware
        // acceleration is on, so a software layer is set before drawing the white ring with its
        // gray shadow.
        setLayerType(LAYER_TYPE_SOFTWARE, mPointerLinePaint);
        mPointerLinePaint.setShadowLayer(5f, 0f, 0f, Color.GRAY);
        canvas.drawCircle(x, y, barWidth * 0.6f, mPointerLinePaint);

        // Picks the first segment whose upper bound is at least val: with default positions, 60
        // passes 25 and 50 and matches 75, giving customColors[2]. If val exceeds every bound, the
        // paint keeps its previous color.
        for (int i = 0; i < positionX.length - 1; i++) {
            if (val <= positionX[i + 1]) {
                mCenterCirclePaint.setColor(customColors[i]);
                break;
            }
        }
        canvas.drawCircle(x, y, barWidth * 0.6f, mCenterCirclePaint);
        // 文本以指针为中心，并限制在控件宽度内
        if (!TextUtils.isEmpty(displayText)) {
            // Baseline markerSize puts the text in the top row; a 50 px text centered at x 10
            // would start at -15 and is moved to 0.
            float textWidth = mTextPaint.measureText(displayText);
            float textX = x - (textWidth / 2);
            if (textX < 0) {
                textX = 0;
            } else if (textX > width - textWidth) {
                textX = width - textWidth;
            }
            canvas.drawText(displayText, textX, markerSize, mTextPaint);
        }
    }

    /**
     * 绘制色带
     */
    private void drawBar(Canvas canvas) {
        // A round cap reaches half the stroke past a line end, so starting capWidth in lets the
        // cap meet the left edge.
        int capWidth = (int) (barWidth / 2);
        int[] color = customColors;

        // Needs at least two colors, since the last segment reads endPositionX[arrayEnd - 2].
        int arrayEnd = color.length;
        int startPositionY = (int) (capWidth + markerSize + markerMargin);
        mBarPaint.setColor(color[0]);
        canvas.drawLine(capWidth, startPositionY, endPositionX[0], startPositionY, mBarPaint);
        for (int i = 1; i < arrayEnd - 1; i++) {
            //这里用于解决每两段之间的色带衔接问题，如果不设置使用圆头，会在接口处出现"断层"的问题
            mBarPaint.setStrokeCap(Paint.Cap.BUTT);
            mBarPaint.setColor(color[i]);
            canvas.drawLine(endPositionX[i - 1], startPositionY, endPositionX[i], startPositionY, mBarPaint);
        }

        //最后一项往前倒退出capWidth像素
        mBarPaint.setColor(color[arrayEnd - 1]);
        // The body stops capWidth short, then a short round-capped piece adds a cap reaching the
        // edge: width 400, barWidth 20 gives a body to 390 and a piece from 380 to 390 whose cap
        // ends at 400.
        canvas.drawLine(endPositionX[arrayEnd - 2], startPositionY, endPositionX[arrayEnd - 1] - capWidth, startPositionY, mBarPaint);
        // Leaving ROUND set also rounds the first segment's left end on the next draw.
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);//设置结尾为圆弧
        canvas.drawLine(endPositionX[arrayEnd - 1] - barWidth, startPositionY, endPositionX[arrayEnd - 1] - capWidth, startPositionY, mBarPaint);
    }

    /**
     * 各个色条对应的文案
     */
    private void drawMarker(Canvas canvas) {
        if (markers != null) {
            canvas.drawText(markers[0], 2, markerSize, mTextPaint);
            for (int i = 0; i < endPositionX.length - 1; i++) {
                String v = markers[i + 1];
                canvas.drawText(v, endPositionX[i] - mTextPaint.measureText(v) / 2, markerSize, mTextPaint);
            }
            String v = markers[markers.length - 1];
            canvas.drawText(v, endPositionX[endPositionX.length - 1] - mTextPaint.measureText(v), markerSize, mTextPaint);
        }
    }

    /**
     * 底部解释文案
     */
    private void drawComment(Canvas canvas) {
        // Baseline of the bottom text row, below the bar, the pointer bitmap and the margins.
        float posY = (float) (markerSize + markerMargin + barWidth + pointer.getHeight() + commentMargin + markerSize + pointerMargin);
        for (int pos = 0; pos < comments.length; pos++) {
            String comment = comments[pos];
            if (comment == null) {
                continue;
            }
            // 文字居中于对应色带段
            float center = pos == 0 ? endPositionX[pos] : (endPositionX[pos] + endPositionX[pos - 1]);
            // Subtracting the whole width and then halving centers the text: segment 2 with ends
            // 200 and 300 and a 40 px text gives (500 - 40) / 2 = 230, centered at 250. Segment 0
            // starts at 0, so its end is used alone.
            float posX = center - mTextPaint.measureText(comment);
            canvas.drawText(comment, posX / 2, posY, mTextPaint);
        }
    }


    /**
     * 设置尺子上的刻度文字
     *
     * @param markers 刻度文字
     */
    public void setMarkers(String[] markers) {
        this.markers = markers;
    }

    /**
     * 设置尺子底部的解释文字，每个文字对应一段色带的描述
     *
     * @param comments 描述文字
     */
    public void setComments(String[] comments) {
        // Entries match segments by index; no invalidate here, so the text shows on the next
        // redraw.
        this.comments = comments;
    }

    /**
     * 设置比色板色带属性
     *
     * @param positionX 色带每部分的起始位置
     * @param color     色带每部分的颜色
     */
    public void setFragments(float[] positionX, int[] color) {
        // min and max become the first and last positions, so the bar spans exactly the given
        // range.
        this.customColors = color;
        this.positionX = positionX;
        min = positionX[0];
        max = positionX[positionX.length - 1];
        invalidate();
    }

    /**
     * 设置指针位置，手动刷新
     *
     * @param val data
     */
    public void setValue(float val) {
        // 120 on a 0..100 range becomes 100, which keeps the pointer and its color lookup on the
        // bar.
        if (val > max) {
            this.val = max;
        } else if (val < min) {
            this.val = min;
        } else {
            this.val = val;
        }
        invalidate();
    }

    /**
     * 设置显示的文本内容
     *
     * @param text 要显示的文本
     */
    public void setDisplayText(String text) {
        // No invalidate here; the text appears on the next redraw, such as the one setValue
        // triggers.
        this.displayText = text;
    }

    /**
     * 设置指针位置，自带动画刷新
     *
     * @param val data
     */
    public void animate(float val) {
        // The property name "value" makes the animator call setValue each frame, so each step is
        // clamped and redrawn; it always starts from min and runs 500 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "value", min, val);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }
}
