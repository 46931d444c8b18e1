// Stand-in for MagicIndicator 1.7 (not served here): a rounded line under the selected title that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private float mYOffset, mLineHeight, mXOffset, mLineWidth, mRoundRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PositionData> mPositionDataList = new ArrayList<>();
    private List<Integer> mColors = new ArrayList<>();
    private final RectF mLineRect = new RectF();
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositionDataList.isEmpty()) return;
        int size = mPositionDataList.size();
        PositionData cur = mPositionDataList.get(Math.min(mPosition, size - 1));
        PositionData next = mPositionDataList.get(Math.min(mPosition + 1, size - 1));
        float curL, curR, nextL, nextR;
        if (mMode == MODE_MATCH_EDGE) {
            curL = cur.mLeft + mXOffset; curR = cur.mRight - mXOffset;
            nextL = next.mLeft + mXOffset; nextR = next.mRight - mXOffset;
        } else if (mMode == MODE_WRAP_CONTENT) {
            curL = cur.mContentLeft + mXOffset; curR = cur.mContentRight - mXOffset;
            nextL = next.mContentLeft + mXOffset; nextR = next.mContentRight - mXOffset;
        } else {
            curL = cur.mLeft + (cur.width() - mLineWidth) / 2; curR = curL + mLineWidth;
            nextL = next.mLeft + (next.width() - mLineWidth) / 2; nextR = nextL + mLineWidth;
        }
        mLineRect.left = curL + (nextL - curL) * mStartInterpolator.getInterpolation(mOffset);
        mLineRect.right = curR + (nextR - curR) * mEndInterpolator.getInterpolation(mOffset);
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        if (!mColors.isEmpty()) {
            int c1 = mColors.get(mPosition % mColors.size()), c2 = mColors.get((mPosition + 1) % mColors.size());
            mPaint.setColor((Integer) new ArgbEvaluator().evaluate(mOffset, c1, c2));
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = Math.max(0, position);
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = Math.max(0, position);
        mOffset = 0;
        invalidate();
    }

    @Override public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        invalidate();
    }

    public int getMode() { return mMode; }
    /**
     * Any int is accepted here, and a value other than MODE_MATCH_EDGE or MODE_WRAP_CONTENT is
     * drawn by the fixed-width branch of onDraw, whereas the library throws
     * IllegalArgumentException for a mode outside the three constants.
     */
    public void setMode(int mode) { mMode = mode; invalidate(); }
    public float getLineHeight() { return mLineHeight; }
    public void setLineHeight(float lineHeight) { mLineHeight = lineHeight; }
    public float getLineWidth() { return mLineWidth; }
    public void setLineWidth(float lineWidth) { mLineWidth = lineWidth; }
    public float getRoundRadius() { return mRoundRadius; }
    public void setRoundRadius(float roundRadius) { mRoundRadius = roundRadius; }
    public float getYOffset() { return mYOffset; }
    public void setYOffset(float yOffset) { mYOffset = yOffset; }
    public float getXOffset() { return mXOffset; }
    public void setXOffset(float xOffset) { mXOffset = xOffset; }
    public Interpolator getStartInterpolator() { return mStartInterpolator; }
    public void setStartInterpolator(Interpolator i) { mStartInterpolator = i != null ? i : new LinearInterpolator(); }
    public Interpolator getEndInterpolator() { return mEndInterpolator; }
    public void setEndInterpolator(Interpolator i) { mEndInterpolator = i != null ? i : new LinearInterpolator(); }
    public List<Integer> getColors() { return mColors; }
    public void setColors(Integer... colors) { mColors = new ArrayList<>(Arrays.asList(colors)); }
    public Paint getPaint() { return mPaint; }
}
