/*
 * Keeps the selected value in step with the horizontal scroll offset. A drag moves the offset
 * directly through the clamped scrollTo. A fast release flings an OverScroller, and computeScroll
 * feeds its positions back into scrollTo. settle ends every gesture with a short animated scroll
 * onto the nearest tick. Each change of offset reaches onScrollChanged, which maps the offset back
 * to a tick value and tells the listener when that value differs. setRange is the one place where
 * range, step and tick count change.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.norvefen.uhealth.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A horizontal ruler that scrolls under a fixed centre mark. Tick i stands for
 * minValue + i * perValue and lies i * lineSpaceWidth pixels along the ruler; the value under the
 * mark follows the scroll offset (the tick nearest to scrollX), and the ruler settles on that tick
 * when a drag or fling ends. Every tenth tick is long and labelled, every fifth is medium.
 */
public class RulerView extends View {

    /**
     * Called from onScrollChanged whenever the value under the mark moves to another tick, so a
     * drag or fling reports every tick it passes; setValue never triggers it.
     */
    public interface OnValueChangeListener {
        void onValueChange(RulerView view, float value);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnValueChangeListener listener;

    private boolean alphaEnable = true;
    private int lineColor = Color.parseColor("#DDDDDD");
    private int maxHeightColor = Color.parseColor("#999999");
    private int selectorValueColor = Color.parseColor("#08CFEB");
    private int textColor = Color.parseColor("#999999");
    private float lineMaxHeight;
    private float lineMidHeight;
    private float lineMinHeight;
    private float lineSpaceWidth;
    private float lineWidth;
    private float textMarginTop;
    private float minValue = 0f;
    private float maxValue = 100f;
    private float perValue = 1f;
    /**
     * Always a tick value once setRange has run, because setRange stores it through
     * valueAt(indexOf(...)).
     */
    private float selectorValue = 50f;
    /**
     * Number of ticks. The default 101 matches the default range 0..100 in steps of 1, which a
     * view inflated without attributes keeps.
     */
    private int lineCount = 101;
    /**
     * lastX is where the previous drag step left off and downX is where the finger went down;
     * dragging turns true once the finger has moved more than touchSlop from downX.
     */
    private float lastX;
    private float downX;
    private boolean dragging;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineMaxHeight = dp(40);
        lineMidHeight = dp(30);
        lineMinHeight = dp(17);
        lineSpaceWidth = dp(10);
        lineWidth = dp(1.5f);
        textMarginTop = dp(10);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        // Without attributes setRange is never called, so the defaults above must already form a
        // consistent range.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
            alphaEnable = a.getBoolean(R.styleable.RulerView_alphaEnable, alphaEnable);
            lineColor = a.getColor(R.styleable.RulerView_lineColor, lineColor);
            maxHeightColor = a.getColor(R.styleable.RulerView_maxHeightColor, maxHeightColor);
            selectorValueColor = a.getColor(R.styleable.RulerView_selectorValueColor, selectorValueColor);
            textColor = a.getColor(R.styleable.RulerView_textColor, textColor);
            lineMaxHeight = a.getDimension(R.styleable.RulerView_lineMaxHeight, lineMaxHeight);
            lineMidHeight = a.getDimension(R.styleable.RulerView_lineMidHeight, lineMidHeight);
            lineMinHeight = a.getDimension(R.styleable.RulerView_lineMinHeight, lineMinHeight);
            lineSpaceWidth = a.getDimension(R.styleable.RulerView_lineSpaceWidth, lineSpaceWidth);
            lineWidth = a.getDimension(R.styleable.RulerView_lineWidth, lineWidth);
            textMarginTop = a.getDimension(R.styleable.RulerView_textMarginTop, textMarginTop);
            textSize = a.getDimension(R.styleable.RulerView_textSize, textSize);
            float min = a.getFloat(R.styleable.RulerView_minValue, minValue);
            float max = a.getFloat(R.styleable.RulerView_maxValue, maxValue);
            float per = a.getFloat(R.styleable.RulerView_perValue, perValue);
            float selected = a.getFloat(R.styleable.RulerView_selectorValue, selectorValue);
            a.recycle();
            // An XML range with a non-positive step or a max below min throws here, so inflation
            // fails.
            setRange(selected, min, max, per);
        }
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // Offset i * lineSpaceWidth puts tick i under the centre mark, because onDraw places tick
        // i at width / 2 + i * lineSpaceWidth and the mark at scrollX + width / 2.
        super.scrollTo(Math.round(indexOf(selectorValue) * lineSpaceWidth), 0);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Sets the range and step and moves the ruler to selectorValue (clamped to the range and
     * rounded to the nearest step). The listener is not told about this value.
     */
    public void setValue(float selectorValue, float minValue, float maxValue, float perValue) {
        // setRange validates before assigning anything, so a rejected range leaves the ruler as it
        // was.
        setRange(selectorValue, minValue, maxValue, perValue);
        // Stops any running fling or settle so computeScroll cannot carry the ruler away from the
        // new value.
        scroller.forceFinished(true);
        // selectorValue already holds the new tick, so the onScrollChanged triggered here computes
        // the same value and the listener is not called.
        super.scrollTo(Math.round(indexOf(this.selectorValue) * lineSpaceWidth), 0);
        invalidate();
    }

    private void setRange(float selectorValue, float minValue, float maxValue, float perValue) {
        if (perValue <= 0 || maxValue < minValue) {
            throw new IllegalArgumentException("bad ruler range " + minValue + ".." + maxValue + " step " + perValue);
        }
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.perValue = perValue;
        // Ticks from min to max inclusive: min 30, max 200 and step 0.5 give 340 + 1 = 341 ticks.
        // A range that is not a whole number of steps is rounded to the nearest tick count.
        this.lineCount = Math.round((maxValue - minValue) / perValue) + 1;
        this.selectorValue = valueAt(indexOf(selectorValue));
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The value under the centre mark.
     */
    public float getValue() {
        return selectorValue;
    }

    protected float getMinValue() {
        return minValue;
    }

    protected float getMaxValue() {
        return maxValue;
    }

    protected float getPerValue() {
        return perValue;
    }

    private int indexOf(float value) {
        // Picks the nearest tick and clamps it to the ends. With min 0 and step 0.1, the value
        // 50.26 gives 502.6, which rounds to 503; any value below min gives 0.
        int index = Math.round((value - minValue) / perValue);
        return Math.max(0, Math.min(lineCount - 1, index));
    }

    /**
     * min + index * per, rounded to the step's decimals (so 0.1 steps give 50.3, not 50.29999).
     */
    private float valueAt(int index) {
        // Counts the decimal places of the step: 0.1 gives 1, 5 gives 0, and 10 strips to a
        // negative scale that Math.max lifts to 0. Float.toString hands BigDecimal the short
        // decimal form instead of the float's binary expansion. Any digits of minValue beyond the
        // step's decimals are rounded away.
        int scale = Math.max(0, new BigDecimal(Float.toString(perValue)).stripTrailingZeros().scale());
        return new BigDecimal(Float.toString(minValue))
                .add(new BigDecimal(Float.toString(perValue)).multiply(BigDecimal.valueOf(index)))
                .setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    private int maxScroll() {
        // This is the offset that puts the last tick under the mark.
        return Math.round((lineCount - 1) * lineSpaceWidth);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Drag, fling and settle steps all pass through here, so their offset stays between the
        // first and last tick and never moves vertically.
        super.scrollTo(Math.max(0, Math.min(maxScroll(), x)), 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Maps the new offset to the nearest tick: offset 103 with 10 px spacing gives tick 10.
        // valueAt returns the same float for the same tick, so the listener fires only when the
        // tick changes, not on every pixel.
        float value = valueAt(Math.max(0, Math.min(lineCount - 1, Math.round(l / lineSpaceWidth))));
        if (value != selectorValue) {
            selectorValue = value;
            if (listener != null) {
                listener.onValueChange(this, value);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the longest tick, the label gap and one and a half text sizes, plus
        // padding. The width takes whatever the parent's spec offers.
        int wanted = (int) (lineMaxHeight + textMarginTop + textPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        // Canvas coordinates include the scroll offset, so the fixed mark sits at scrollX plus
        // half the width.
        float centre = getScrollX() + width / 2f;
        float top = getPaddingTop();
        // Only ticks around the visible window are drawn, with a spare tick on each side. The cast
        // truncates, and a negative start is clamped to tick 0.
        int first = Math.max(0, (int) ((getScrollX() - width / 2f) / lineSpaceWidth) - 1);
        int last = Math.min(lineCount - 1, (int) ((getScrollX() + width * 1.5f) / lineSpaceWidth) + 1);
        for (int i = first; i <= last; i++) {
            float x = width / 2f + i * lineSpaceWidth;
            float height;
            if (i % 10 == 0) {
                height = lineMaxHeight;
                linePaint.setColor(maxHeightColor);
            } else if (i % 5 == 0) {
                height = lineMidHeight;
                linePaint.setColor(lineColor);
            } else {
                height = lineMinHeight;
                linePaint.setColor(lineColor);
            }
            int alpha = 255;
            if (alphaEnable) {
                // Fades each tick by its distance from the mark, measured in half-widths. Alpha is
                // 255 at the mark, 255 * 0.2 = 51 at the view's edge, and 0 from 1.25 half-widths
                // out.
                float distance = Math.abs(x - centre) / (width / 2f);
                alpha = (int) (255 * Math.max(0f, 1f - distance * 0.8f));
            }
            linePaint.setAlpha(alpha);
            canvas.drawLine(x, top, x, top + height, linePaint);
            if (i % 10 == 0) {
                textPaint.setAlpha(alpha);
                // Subtracting the negative ascent moves the baseline down by the text height, so
                // the label's top sits textMarginTop below the long tick.
                canvas.drawText(label(valueAt(i)), x, top + lineMaxHeight + textMarginTop - textPaint.ascent(), textPaint);
            }
        }
        linePaint.setAlpha(255);
        linePaint.setColor(selectorValueColor);
        // The mark is drawn twice as thick at full alpha. The stroke width is reset afterwards
        // because linePaint is shared with the ticks of the next frame.
        linePaint.setStrokeWidth(lineWidth * 2);
        canvas.drawLine(centre, top, centre, top + lineMaxHeight, linePaint);
        linePaint.setStrokeWidth(lineWidth);
    }

    private static String label(float value) {
        // Whole values print without a decimal part: 50.0 shows as 50, while 50.5 stays 50.5.
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running fling at once. Returning true keeps the rest of the
                // gesture coming here, and the parent is asked not to intercept, so a scrolling
                // container cannot take the drag away.
                scroller.forceFinished(true);
                lastX = downX = event.getX();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement under touchSlop does not scroll. Until dragging starts, lastX follows
                // the finger, so the first scroll step is not the whole slop distance.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving left gives a positive dx, which raises the offset toward
                    // larger values. dx is truncated and lastX moves only by the whole pixels
                    // applied, so the remainder carries over: lastX 100 with the finger at 97.6
                    // gives dx 2 and lastX 98, leaving 0.4 px for the next move.
                    int dx = (int) (lastX - event.getX());
                    scrollTo(getScrollX() + dx, 0);
                    lastX -= dx;
                } else {
                    lastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in px per second and capped at the system maximum. A cancelled
                // gesture is handled the same way as a release.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getXVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The velocity is negated because the offset moves opposite to the finger, and
                    // the fling is bounded to the ruler's ends.
                    scroller.fling(getScrollX(), 0, -velocity, 0, 0, maxScroll(), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                // The tracker is released after each gesture, and the next event obtains a new
                // one.
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each animation frame while the scroller is active. When a fling ends, settle
        // starts a 200 ms scroll to the nearest tick. When that scroll also ends, settle finds the
        // offset already on a tick and the cycle stops.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Moves onto the tick nearest to the current offset.
     */
    private void settle() {
        // Rounds the offset to a whole number of spacings: with spacing 27.5 px, offset 100 gives
        // 3.64, which rounds to tick 4 at 110 px.
        int target = Math.round(Math.round(getScrollX() / lineSpaceWidth) * lineSpaceWidth);
        if (target != getScrollX()) {
            scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
            postInvalidateOnAnimation();
        }
    }
}
