/*
 * Draws a minutes track with six stops and turns touches into a stop index. The field position
 * (0..5) is the one stored choice: getValue derives minutes from it, while setValue, reset and the
 * touch handler all write it through setPosition, which clamps it and redraws. The touching flag
 * is set on press and cleared on release, cancel or reset, and while it is set setValue does
 * nothing. Only a release calls the listener. Touches are refused when the view is disabled or the
 * slider is hidden; unTouch only changes how the bar is coloured.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The moxibustion time bar: six stops of 10 to 60 minutes on a track, with a slider on the chosen
 * stop. Dragging or tapping moves the slider; on release the minutes are reported. While disabled,
 * or while "unTouch" (a preset mode is active), it is dimmed and shows no choice.
 */
public class MoxBar extends View {
    /**
     * Stop i stands for MIN_VALUE + i * STEP minutes, so six stops give labels 10, 20 … 60.
     */
    private static final int MIN_VALUE = 10;
    private static final int STEP = 10;
    private static final int STOPS = 6;
    private static final int RED = Color.parseColor("#FF697B");
    private static final int LIGHT_GREY = Color.parseColor("#E3E3E3");
    private static final int DARK_GREY = Color.parseColor("#999999");

    public interface OnValueSelectedListener {
        void onValueSelected(int value);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sliderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueSelectedListener listener;
    private int position;
    private boolean showSlider = true;
    private boolean unTouch;
    private boolean touching;

    public MoxBar(Context context) {
        this(context, null);
    }

    public MoxBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoxBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(DARK_GREY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setOnValueSelectedListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Minutes of the chosen stop.
     */
    public int getValue() {
        // Example: position 3 gives 10 + 3 * 10 = 40 minutes.
        return MIN_VALUE + position * STEP;
    }

    /**
     * Moves to the stop of these minutes (clamped to 10..60). Ignored while the user drags.
     */
    public void setValue(int minutes) {
        if (touching) {
            return;
        }
        // Rounds to the nearest stop. 34 gives (34 - 10 + 5) / 10 = 2 (30 min), 35 gives 3 (40
        // min). Inputs below 10 or above 60 reach setPosition out of range and are clamped there.
        setPosition((minutes - MIN_VALUE + STEP / 2) / STEP);
    }

    public void setPosition(int position) {
        // Clamps to 0..STOPS-1, so any int is accepted. Example: 9 becomes 5 (60 min) and -2
        // becomes 0.
        this.position = Math.max(0, Math.min(STOPS - 1, position));
        invalidate();
    }

    public void showSlider(boolean show) {
        this.showSlider = show;
        invalidate();
    }

    public void setUnTouch(boolean unTouch) {
        this.unTouch = unTouch;
        invalidate();
    }

    public boolean getUnTouch() {
        return unTouch;
    }

    public void reset() {
        // Clears touching as well, so setValue works again even if the gesture never delivered an
        // up or cancel event.
        touching = false;
        setPosition(0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Dims the whole view to 30% opacity when disabled. onDraw then also turns off the red
        // colouring, because it checks isEnabled.
        setAlpha(enabled ? 1f : .3f);
        invalidate();
    }

    private float left() {
        // The 14dp inset on each side leaves room for the 10dp slider circle at the first and last
        // stops.
        return getPaddingLeft() + dp(14);
    }

    private float right() {
        return getWidth() - getPaddingRight() - dp(14);
    }

    private float xOf(int stop) {
        // Spaces the stops evenly between the insets. With left 20 and right 520, stop 2 sits at
        // 20 + 500 * 2 / 5 = 220.
        return left() + (right() - left()) * stop / (STOPS - 1);
    }

    private int stopAt(float x) {
        // The Math.max(1f, …) keeps the division finite before layout, when the width can leave
        // right() at or below left().
        float fraction = (x - left()) / Math.max(1f, right() - left());
        // Snaps to the nearest stop. With left 20 and right 520, x = 300 gives fraction 0.56, 0.56
        // * 5 = 2.8, which rounds to stop 3.
        return Math.max(0, Math.min(STOPS - 1, Math.round(fraction * (STOPS - 1))));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits the track, the slider and one line of labels: 40dp plus the label text size
        // plus vertical padding. The width follows the parent's spec.
        int height = (int) (dp(40) + textPaint.getTextSize()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar is drawn in colour only when it is enabled and not in unTouch mode.
        boolean active = isEnabled() && !unTouch;
        float y = getPaddingTop() + dp(14);
        trackPaint.setStrokeWidth(dp(6));
        trackPaint.setColor(LIGHT_GREY);
        canvas.drawLine(left(), y, right(), y, trackPaint);
        // The red fill from the start to the slider appears only when the bar is active and a
        // choice is shown.
        if (active && showSlider) {
            trackPaint.setColor(RED);
            canvas.drawLine(left(), y, xOf(position), y, trackPaint);
        }
        for (int i = 0; i < STOPS; i++) {
            textPaint.setColor(active && showSlider && i == position ? RED : DARK_GREY);
            // ascent() is negative, so subtracting half of it moves the baseline down by half the
            // text height, 24dp below the track.
            canvas.drawText(String.valueOf(MIN_VALUE + i * STEP), xOf(i), y + dp(24) - textPaint.ascent() / 2, textPaint);
        }
        // The slider is still drawn while the bar is inactive, but in grey.
        if (showSlider) {
            sliderPaint.setColor(active ? RED : DARK_GREY);
            canvas.drawCircle(xOf(position), y, dp(10), sliderPaint);
            sliderPaint.setColor(Color.WHITE);
            canvas.drawCircle(xOf(position), y, dp(5), sliderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the events go to other views. unTouch is not checked here, so
        // touches still move the slider in that mode.
        if (!isEnabled() || !showSlider) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPosition(stopAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setPosition(stopAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                // The final position is taken from the up event, and touching is cleared before
                // the listener runs, so a setValue call from the listener takes effect.
                setPosition(stopAt(event.getX()));
                touching = false;
                if (listener != null) {
                    listener.onValueSelected(getValue());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel keeps the last dragged position but reports nothing.
                touching = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
