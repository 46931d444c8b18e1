// Stand-in for Android-PickerView 4.1 (com.bigkoo, with the CustomWheelView fork; not served here): a vertical wheel: drag or fling to move,
// it snaps to an item and reports the item under the centre lines.
package com.bigkoo.pickerview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Locale;

public class CustomWheelView extends View {
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private float mScroll;
    private boolean mCyclic = true;
    private int mVisibleCount = 7;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextColorOut = 0xFFA8A8A8, mTextColorCenter = 0xFF2A2A2A, mDividerColor = 0xFFD5D5D5;
    private String mLabel;
    private boolean mCenterLabel = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastY;
    private VelocityTracker mTracker;
    private ValueAnimator mAnimator;

    public CustomWheelView(Context context) { this(context, null); }

    public CustomWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public final void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mScroll = clampIndex(Math.round(mScroll));
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() { return mAdapter; }
    public final void setOnItemSelectedListener(OnItemSelectedListener listener) { mListener = listener; }
    public final void setCyclic(boolean cyclic) { mCyclic = cyclic; }
    public void setItemsVisibleCount(int count) { mVisibleCount = Math.max(3, count % 2 == 0 ? count + 1 : count); requestLayout(); }
    /**
     * The lower bound of 1 matches the library, but the library's WheelView also caps the
     * multiplier at 4, which this stub does not.
     */
    public void setLineSpacingMultiplier(float m) { mLineSpacingMultiplier = Math.max(1f, m); requestLayout(); }
    public void setTextColorOut(int color) { mTextColorOut = color; invalidate(); }
    public void setTextColorCenter(int color) { mTextColorCenter = color; invalidate(); }
    public void setDividerColor(int color) { mDividerColor = color; invalidate(); }
    public void setLabel(String label) { mLabel = label; invalidate(); }
    public void isCenterLabel(boolean isCenterLabel) { mCenterLabel = isCenterLabel; }
    public final void setTextSize(float sp) { mPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity); requestLayout(); }

    private int count() { return mAdapter == null ? 0 : mAdapter.getItemsCount(); }

    private int clampIndex(int i) {
        int n = count();
        if (n == 0) return 0;
        return mCyclic ? ((i % n) + n) % n : Math.max(0, Math.min(n - 1, i));
    }

    public final int getCurrentItem() { return clampIndex(Math.round(mScroll)); }

    public final void setCurrentItem(int currentItem) {
        if (mAnimator != null) mAnimator.cancel();
        mScroll = clampIndex(currentItem);
        invalidate();
    }

    private float itemHeight() { return (mPaint.descent() - mPaint.ascent()) * mLineSpacingMultiplier; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * mVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    protected String getContentText(Object item) {
        if (item == null) return "";
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        if (item instanceof Integer) return String.format(Locale.getDefault(), "%02d", (Integer) item);
        return item.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every row is drawn as flat text with one Paint that only changes colour. The library's
        // WheelView uses separate outer and centre paints and squeezes rows as if they sat on a
        // turning drum.
        int n = count();
        float ih = itemHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f;
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, mPaint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, mPaint);
        if (n == 0) return;
        int half = mVisibleCount / 2 + 1;
        float textOffset = -(mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = (int) Math.floor(mScroll) - half; i <= (int) Math.ceil(mScroll) + half; i++) {
            if (!mCyclic && (i < 0 || i >= n)) continue;
            float y = cy + (i - mScroll) * ih;
            boolean center = Math.abs(i - mScroll) < 0.5f;
            String text = getContentText(mAdapter.getItem(clampIndex(i)));
            if (mLabel != null && (!mCenterLabel || center)) text += mLabel;
            mPaint.setColor(center ? mTextColorCenter : mTextColorOut);
            canvas.drawText(text, cx, y + textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        if (mTracker == null) mTracker = VelocityTracker.obtain();
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) mAnimator.cancel();
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScroll -= (event.getY() - mLastY) / itemHeight();
                if (!mCyclic) mScroll = Math.max(0, Math.min(count() - 1, mScroll));
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracker.computeCurrentVelocity(1000);
                float velocity = event.getActionMasked() == MotionEvent.ACTION_UP ? mTracker.getYVelocity() : 0;
                mTracker.recycle();
                mTracker = null;
                float target = Math.round(mScroll - velocity / itemHeight() * 0.2f);
                if (!mCyclic) target = Math.max(0, Math.min(count() - 1, target));
                smoothScrollTo(target);
                return true;
            default:
                return true;
        }
    }

    private void smoothScrollTo(float target) {
        mAnimator = ValueAnimator.ofFloat(mScroll, target);
        mAnimator.setDuration(Math.min(600, 120 + (long) (Math.abs(target - mScroll) * 40)));
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(a -> { mScroll = (float) a.getAnimatedValue(); invalidate(); });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override public void onAnimationCancel(Animator animation) { cancelled = true; }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                mScroll = getCurrentItem();
                invalidate();
                if (mListener != null) mListener.onItemSelected(getCurrentItem());
            }
        });
        mAnimator.start();
    }
}
