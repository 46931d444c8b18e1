// Stand-in for NumberPickerView 1.2 (cn.carbswang, not served here): a vertical wheel over
// minValue..maxValue showing the displayed values; drag or fling to pick, reporting changes while
// scrolling and once it settles. The layout may give the values (npv_TextArray).
package cn.carbswang.android.numberpickerview.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Keeps the wheel position in mScroll, a float count of items from mMinValue clamped to 0..range,
 * and getValue rounds it. A drag moves mScroll by the finger's travel over the item height, and
 * the in-scrolling listener fires on each change of the rounded value. On release, a 200 ms
 * animation runs to a rounded target pushed on by the fling velocity; settle then snaps to it and
 * calls the value listener only when the value differs from the last one reported. setValue and
 * refreshByNewDisplayedValues reset both last-reported values, so they fire neither listener.
 */
public class NumberPickerView extends View {
    private String[] mDisplayedValues;
    private int mMinValue, mMaxValue;
    private float mScroll;
    private int mLastReported, mLastScrolling;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mShownCount = 3;
    private OnValueChangeListener mListener;
    private OnValueChangeListenerInScrolling mScrollingListener;
    private float mLastY;
    private VelocityTracker mTracker;
    private ValueAnimator mAnimator;

    public NumberPickerView(Context context) { this(context, null); }

    public NumberPickerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        int attr = attrs == null ? 0 : context.getResources().getIdentifier("npv_TextArray", "attr", context.getPackageName());
        if (attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            CharSequence[] values = a.getTextArray(0);
            a.recycle();
            if (values != null) {
                String[] texts = new String[values.length];
                for (int i = 0; i < values.length; i++) texts[i] = values[i].toString();
                refreshByNewDisplayedValues(texts);
            }
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    public void setOnValueChangedListener(OnValueChangeListener l) { mListener = l; }
    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling l) { mScrollingListener = l; }

    private int range() { return Math.max(0, mMaxValue - mMinValue); }

    private int index() { return Math.max(0, Math.min(range(), Math.round(mScroll))); }

    public String[] getDisplayedValues() { return mDisplayedValues; }

    public void setDisplayedValues(String[] values) { setDisplayedValues(values, false); }

    public void setDisplayedValues(String[] values, boolean needRefresh) {
        mDisplayedValues = values;
        mScroll = index();
        invalidate();
    }

    /** New values with the range reset to 0..length-1 and the first value picked. */
    public void refreshByNewDisplayedValues(String[] values) {
        mDisplayedValues = values;
        mMinValue = 0;
        mMaxValue = values == null ? 0 : Math.max(0, values.length - 1);
        mScroll = 0;
        mLastReported = mLastScrolling = getValue();
        invalidate();
    }

    public int getMinValue() { return mMinValue; }

    public void setMinValue(int minValue) {
        int value = getValue();
        mMinValue = minValue;
        if (mMaxValue < minValue) mMaxValue = minValue;
        setValue(value);
    }

    public int getMaxValue() { return mMaxValue; }

    public void setMaxValue(int maxValue) {
        int value = getValue();
        mMaxValue = Math.max(mMinValue, maxValue);
        setValue(value);
    }

    public int getValue() { return mMinValue + index(); }

    public void setValue(int value) {
        if (mAnimator != null) mAnimator.cancel();
        mScroll = Math.max(0, Math.min(range(), value - mMinValue));
        mLastReported = mLastScrolling = getValue();
        invalidate();
    }

    public int getPickedIndexRelativeToRaw() { return index(); }

    public void setPickedIndexRelativeToRaw(int pickedIndexToRaw) { setValue(mMinValue + pickedIndexToRaw); }

    public String getContentByCurrValue() { return text(index()); }

    private String text(int i) {
        if (mDisplayedValues != null && i >= 0 && i < mDisplayedValues.length) return mDisplayedValues[i];
        return String.valueOf(mMinValue + i);
    }

    private float itemHeight() { return (mPaint.descent() - mPaint.ascent()) * 2.2f; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * mShownCount), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight(), cy = getHeight() / 2f, off = -(mPaint.descent() + mPaint.ascent()) / 2;
        mPaint.setColor(0xFFD5D5D5);
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, mPaint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, mPaint);
        int half = mShownCount / 2 + 1;
        for (int i = (int) Math.floor(mScroll) - half; i <= (int) Math.ceil(mScroll) + half; i++) {
            if (i < 0 || i > range()) continue;
            boolean center = Math.abs(i - mScroll) < 0.5f;
            mPaint.setColor(center ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(text(i), getWidth() / 2f, cy + (i - mScroll) * ih + off, mPaint);
        }
    }

    private void reportScrolling() {
        int v = getValue();
        if (v != mLastScrolling) {
            if (mScrollingListener != null) mScrollingListener.onValueChangeInScrolling(this, mLastScrolling, v);
            mLastScrolling = v;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTracker == null) mTracker = VelocityTracker.obtain();
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) mAnimator.cancel();
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScroll = Math.max(0, Math.min(range(), mScroll - (event.getY() - mLastY) / itemHeight()));
                mLastY = event.getY();
                reportScrolling();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracker.computeCurrentVelocity(1000);
                float velocity = event.getActionMasked() == MotionEvent.ACTION_UP ? mTracker.getYVelocity() : 0;
                mTracker.recycle();
                mTracker = null;
                float target = Math.max(0, Math.min(range(), Math.round(mScroll - velocity / itemHeight() * 0.2f)));
                mAnimator = ValueAnimator.ofFloat(mScroll, target).setDuration(200);
                mAnimator.setInterpolator(new DecelerateInterpolator());
                mAnimator.addUpdateListener(a -> {
                    mScroll = (float) a.getAnimatedValue();
                    reportScrolling();
                    invalidate();
                    if (a.getAnimatedFraction() >= 1f) settle();
                });
                mAnimator.start();
                return true;
            default:
                return true;
        }
    }

    private void settle() {
        mScroll = index();
        int v = getValue();
        if (v != mLastReported && mListener != null) mListener.onValueChange(this, mLastReported, v);
        mLastReported = v;
    }
}
