// Stand-in for CircleProgress 1.2 (com.github.lzyzsd, not served here): a ring with the finished part
// drawn over the unfinished one and the percentage in the middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private int mProgress, mMax = 100;
    private int mFinishedColor = 0xFF42A5F5, mUnfinishedColor = 0xFFCCCCCC, mTextColor = 0xFF42A5F5;
    private String mSuffix = "%";
    private final Paint mRing = new Paint(Paint.ANTI_ALIAS_FLAG), mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public DonutProgress(Context context) { this(context, null); }

    public DonutProgress(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    /**
     * The attrs go to super but are never read, unlike the library, which styles the view from its
     * XML attributes.
     */
    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float d = getResources().getDisplayMetrics().density;
        mRing.setStyle(Paint.Style.STROKE);
        mRing.setStrokeWidth(10 * d);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() { return mProgress; }

    public void setProgress(int progress) {
        // The library wraps values above max with % max; here % (max + 1) is used, so 150 with max
        // 100 gives 49, not 50.
        mProgress = Math.max(0, mMax > 0 ? progress % (mMax + 1) : progress);
        invalidate();
    }

    public int getMax() { return mMax; }
    public void setMax(int max) { if (max > 0) { mMax = max; invalidate(); } }
    public void setFinishedStrokeColor(int color) { mFinishedColor = color; invalidate(); }
    public void setUnfinishedStrokeColor(int color) { mUnfinishedColor = color; invalidate(); }
    public void setTextColor(int color) { mTextColor = color; invalidate(); }
    public void setSuffixText(String suffix) { mSuffix = suffix; invalidate(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (100 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mRing.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mRing.setColor(mUnfinishedColor);
        canvas.drawArc(mRect, 0, 360, false, mRing);
        mRing.setColor(mFinishedColor);
        canvas.drawArc(mRect, -90, 360f * mProgress / mMax, false, mRing);
        mText.setColor(mTextColor);
        float y = getHeight() / 2f - (mText.descent() + mText.ascent()) / 2;
        canvas.drawText(mProgress + mSuffix, getWidth() / 2f, y, mText);
    }
}
