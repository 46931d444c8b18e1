/*
 * Draws a horizontal bar split into coloured ranges, with a round pointer at the current value and
 * optional text above it. It can also draw a note centred under each range. positionX holds the
 * range bounds, one more entry than customColors; min and max are its first and last entries. Each
 * onDraw first turns the bounds into pixel ends in endPositionX, which the bar, note and marker
 * drawing all read. setValue clamps the value into min–max and redraws; animate drives it through
 * the "value" property.
 */
package com.norvefen.uhealth.view.widget;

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

/**
 * 特定颜色柱状条
 */
public class ColorBar extends View {

    /**
     * Pixel defaults that layout attributes replace.
     */
    private float barWidth = 20;
    private float max = 100;
    private float min = 0;
    private float markerSize = 20;
    private double markerMargin = 20;
    private double commentMargin = 10;
    private float pointerMargin = 8;
    private float pointerLineWidth = 3;
    private int[] endPositionX;
    /**
     * Range bounds; onDraw reads positionX[i + 1] for each colour, so this needs
     * customColors.length + 1 entries.
     */
    private float[] positionX = {0, 25, 50, 75, 100};
    private int[] customColors = {0xff6db4e6, 0xffabc324, 0xffffa200, 0xffee4d55};
    private String[] markers = {"0", "25", "50", "75", "100"};
    /**
     * One note per range; null entries are skipped when drawn.
     */
    private String[] comments = new String[customColors.length];
    private Paint mBarPaint;
    private Paint mTextPaint;
    private Paint mPointerLinePaint;
    private Paint mCenterCirclePaint;
    private int width;
    private int height;
    private Bitmap pointer;
    private float val = 0;
    private String displayText = "";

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
        int textColor = Color.GRAY;
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorBar);
            // The indices follow the attribute order in R.styleable.ColorBar.
            barWidth = typedArray.getDimension(0, 20);
            // Only max comes from attributes; min stays 0 until setFragments.
            max = typedArray.getFloat(7, 100);
            markerSize = typedArray.getDimension(6, 20);
            markerMargin = typedArray.getDimension(5, 20);
            textColor = typedArray.getColor(4, textColor);
            // A missing array resource has id 0 and throws. Each array is read on its own, so a
            // missing one keeps its default and does not skip the other.
            try {
                markers = getResources().getStringArray(typedArray.getResourceId(3, 0));
            } catch (Resources.NotFoundException ignored) {
            }
            try {
                comments = getResources().getStringArray(typedArray.getResourceId(2, 0));
            } catch (Resources.NotFoundException ignored) {
            }
            typedArray.recycle();
        }
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBarPaint.setStrokeWidth(barWidth);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(markerSize);
        mTextPaint.setStrokeWidth(2);
        mPointerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointerLinePaint.setStyle(Paint.Style.STROKE);
        mPointerLinePaint.setColor(Color.WHITE);
        mPointerLinePaint.setStrokeWidth(pointerLineWidth);
        mCenterCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterCirclePaint.setStrokeWidth(barWidth);
        pointer = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pointer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredW = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The width comes from the parent; the height stacks the top text row, its margin, the
        // bar, the note margin, the note text, the pointer margin, the bitmap and the line width.
        int desiredH = (int) (markerSize + markerMargin + barWidth + commentMargin + markerSize + pointerMargin + pointer.getHeight() + pointerLineWidth);
        setMeasuredDimension(desiredW, desiredH);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        endPositionX = new int[customColors.length];
        for (int i = 0; i < customColors.length; ++i) {
            // With the default bounds and a 400px width, the ends come out as 100, 200, 300 and
            // 400.
            endPositionX[i] = (int) ((positionX[i + 1] - min) / (max - min) * width);
        }
        drawBar(canvas);
        drawComment(canvas);
        drawPointer(canvas);
    }

    private void drawPointer(Canvas canvas) {
        // With barWidth 20, pointerSize is 34, so the pointer centre stays at least 17px from each
        // side.
        float pointerPadding = 1.2f * barWidth;
        float pointerSize = pointerPadding + 10;
        // Same row as drawBar's line, the middle of the bar's stroke.
        float centerX, centerY = (float) (markerSize + markerMargin + barWidth / 2f);
        centerX = ((val - min) / (max - min)) * width;
        if (centerX > width - pointerSize / 2) {
            centerX = width - pointerSize / 2;
        } else if (centerX < pointerSize / 2) {
            centerX = pointerSize / 2;
        }
        // 设置阴影的颜色
        setLayerType(LAYER_TYPE_SOFTWARE, mPointerLinePaint);
        mPointerLinePaint.setShadowLayer(5, 0, 0, Color.GRAY);
        // A white ring with a grey shadow; half of its stroke lies outside the filled circle drawn
        // next, so a white outline shows.
        canvas.drawCircle(centerX, centerY, barWidth * 0.6f, mPointerLinePaint);
        // Picks the first range whose upper bound is at least val; with the defaults, val 60 takes
        // colour index 2 (the 50–75 range).
        for (int i = 0; i < positionX.length - 1; i++) {
            if (val <= positionX[i + 1]) {
                mCenterCirclePaint.setColor(customColors[i]);
                break;
            }
        }
        canvas.drawCircle(centerX, centerY, barWidth * 0.6f, mCenterCirclePaint);
        if (!TextUtils.isEmpty(displayText)) {
            float displayTextWidth = mTextPaint.measureText(displayText);
            float displayTextX = centerX - displayTextWidth / 2;
            // Keeps the text inside the view's width.
            if (displayTextX < 0) displayTextX = 0;
            else if (displayTextX > width - displayTextWidth)
                displayTextX = width - displayTextWidth;
            // The baseline markerSize puts the text in the top row, above the bar.
            canvas.drawText(displayText, displayTextX, markerSize, mTextPaint);
        }
    }

    private void drawBar(Canvas canvas) {
        // Starting half a bar width in keeps the round cap from clipping at the left edge.
        int startX = (int) (barWidth / 2);
        int count = customColors.length;
        int startY = (int) (startX + markerSize + markerMargin);
        mBarPaint.setColor(customColors[0]);
        canvas.drawLine(startX, startY, endPositionX[0], startY, mBarPaint);
        for (int i = 1; i < count - 1; i++) {
            // Middle ranges use butt caps so neighbouring colours meet flush.
            mBarPaint.setStrokeCap(Paint.Cap.BUTT);
            mBarPaint.setColor(customColors[i]);
            canvas.drawLine(endPositionX[i - 1], startY, endPositionX[i], startY, mBarPaint);
        }
        mBarPaint.setColor(customColors[count - 1]);
        // The last range ends half a bar width early; the short round-capped line after it makes
        // the right end round while its cap stays in the view (width 400, bar 20: 300–390 butt,
        // then 380–390 round).
        canvas.drawLine(endPositionX[count - 2], startY, endPositionX[count - 1] - startX, startY, mBarPaint);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(endPositionX[count - 1] - barWidth, startY, endPositionX[count - 1] - startX, startY, mBarPaint);
    }

    private void drawMarker(Canvas canvas) {
        if (null == markers) return;
        // The first label is left-aligned, middle labels are centred on range ends, and the last
        // is right-aligned to the bar's end.
        canvas.drawText(markers[0], 2, markerSize, mTextPaint);
        for (int i = 0; i < endPositionX.length - 1; ++i) {
            canvas.drawText(markers[i + 1], endPositionX[i] - mTextPaint.measureText(markers[i + 1]) / 2, markerSize, mTextPaint);
        }
        String last = markers[markers.length - 1];
        canvas.drawText(last, endPositionX[endPositionX.length - 1] - mTextPaint.measureText(last), markerSize, mTextPaint);
    }

    private void drawComment(Canvas canvas) {
        // The baseline sits below the bar, the pointer bitmap and the margins.
        float y = (float) (markerSize + markerMargin + barWidth + pointer.getHeight() + commentMargin + markerSize + pointerMargin);
        float startX, textWidth;
        for (int i = 0; i < comments.length; i++) {
            String comment = comments[i];
            if (null == comment) continue;
            if (i == 0) {
                startX = endPositionX[i];
                textWidth = mTextPaint.measureText(comment);
            } else {
                // Adding the two ends and then halving below gives the range's midpoint; 100 + 200
                // → (300 - w) / 2 centres the text at 150, and the first range uses (100 - w) / 2.
                startX = endPositionX[i - 1] + endPositionX[i];
                textWidth = mTextPaint.measureText(comment);
            }
            float x = (startX - textWidth) / 2;
            canvas.drawText(comment, x, y, mTextPaint);
        }
    }

    /**
     * Takes effect on the next draw, since it does not invalidate.
     */
    public void setMarkers(String[] markers) {
        this.markers = markers;
    }

    /**
     * Takes effect on the next draw, since it does not invalidate.
     */
    public void setComments(String[] comments) {
        this.comments = comments;
    }

    /**
     * values needs colors.length + 1 bounds in ascending order for the range lookup in
     * drawPointer.
     */
    public void setFragments(float[] values, int[] colors) {
        this.customColors = colors;
        this.positionX = values;
        min = values[0];
        max = values[values.length - 1];
        invalidate();
    }

    public void setValue(float val) {
        if (val > max) this.val = max;
        else if (val < min) this.val = min;
        else this.val = val;
        invalidate();
    }

    /**
     * Shown on the next draw, since it does not invalidate.
     */
    public void setDisplayText(String text) {
        this.displayText = text;
    }

    public void animate(float targetValue) {
        // The "value" property resolves to setValue, so each frame is clamped and redrawn; the run
        // always starts from min.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "value", min, targetValue);
        animator.setDuration(500);
        animator.start();
    }
}
