// Stand-in for MPAndroidChart 3.1 (not served here): the content area of a chart and its zoom/drag matrix.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected RectF mContentRect = new RectF();
    protected float mChartWidth, mChartHeight;
    private float mMinScaleY = 1f, mMaxScaleY = Float.MAX_VALUE, mMinScaleX = 1f, mMaxScaleX = Float.MAX_VALUE;
    private float mScaleX = 1f, mScaleY = 1f, mTransX, mTransY;
    private final float[] mValues = new float[9];

    public void setChartDimens(float width, float height) {
        float offsetLeft = offsetLeft(), offsetTop = offsetTop(), offsetRight = offsetRight(), offsetBottom = offsetBottom();
        mChartHeight = height;
        mChartWidth = width;
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public boolean hasChartDimens() { return mChartHeight > 0 && mChartWidth > 0; }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() { return mContentRect.left; }
    public float offsetRight() { return mChartWidth - mContentRect.right; }
    public float offsetTop() { return mContentRect.top; }
    public float offsetBottom() { return mChartHeight - mContentRect.bottom; }
    public float contentTop() { return mContentRect.top; }
    public float contentLeft() { return mContentRect.left; }
    public float contentRight() { return mContentRect.right; }
    public float contentBottom() { return mContentRect.bottom; }
    public float contentWidth() { return mContentRect.width(); }
    public float contentHeight() { return mContentRect.height(); }
    public RectF getContentRect() { return mContentRect; }
    public MPPointF getContentCenter() { return MPPointF.getInstance(mContentRect.centerX(), mContentRect.centerY()); }
    public float getChartHeight() { return mChartHeight; }
    public float getChartWidth() { return mChartWidth; }
    public float getSmallestContentExtension() { return Math.min(mContentRect.width(), mContentRect.height()); }

    public Matrix getMatrixTouch() { return mMatrixTouch; }

    public Matrix zoom(float scaleX, float scaleY, float x, float y) {
        Matrix save = new Matrix(mMatrixTouch);
        save.postScale(scaleX, scaleY, x, y);
        return save;
    }

    public Matrix fitScreen() {
        mMinScaleX = Math.max(1f, mMinScaleX);
        mMinScaleY = 1f;
        Matrix save = new Matrix();
        save.set(mMatrixTouch);
        save.getValues(mValues);
        mValues[Matrix.MTRANS_X] = 0;
        mValues[Matrix.MTRANS_Y] = 0;
        mValues[Matrix.MSCALE_X] = 1;
        mValues[Matrix.MSCALE_Y] = 1;
        save.setValues(mValues);
        return save;
    }

    public Matrix translate(float[] transformedPts) {
        Matrix save = new Matrix(mMatrixTouch);
        save.postTranslate(-(transformedPts[0] - offsetLeft()), -(transformedPts[1] - offsetTop()));
        return save;
    }

    public void centerViewPort(float[] transformedPts, View view) {
        Matrix save = new Matrix(mMatrixTouch);
        save.postTranslate(-(transformedPts[0] - offsetLeft()), -(transformedPts[1] - offsetTop()));
        refresh(save, view, true);
    }

    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        limitTransAndScale(mMatrixTouch, mContentRect);
        if (invalidate) chart.invalidate();
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    public void limitTransAndScale(Matrix matrix, RectF content) {
        matrix.getValues(mValues);
        float curTransX = mValues[Matrix.MTRANS_X], curScaleX = mValues[Matrix.MSCALE_X];
        float curTransY = mValues[Matrix.MTRANS_Y], curScaleY = mValues[Matrix.MSCALE_Y];
        mScaleX = Math.min(Math.max(mMinScaleX, curScaleX), mMaxScaleX);
        mScaleY = Math.min(Math.max(mMinScaleY, curScaleY), mMaxScaleY);
        float width = content != null ? content.width() : 0, height = content != null ? content.height() : 0;
        float maxTransX = -width * (mScaleX - 1f);
        // Translation is clamped between the fully scrolled position and zero, on both axes. The
        // library also widens both ends of this range by its drag offsets. This stub holds no drag
        // offsets, so scrolling never passes the content edge.
        mTransX = Math.min(Math.max(curTransX, maxTransX), 0);
        float maxTransY = height * (mScaleY - 1f);
        mTransY = Math.max(Math.min(curTransY, maxTransY), 0);
        mValues[Matrix.MTRANS_X] = mTransX;
        mValues[Matrix.MSCALE_X] = mScaleX;
        mValues[Matrix.MTRANS_Y] = mTransY;
        mValues[Matrix.MSCALE_Y] = mScaleY;
        matrix.setValues(mValues);
    }

    public void setMinimumScaleX(float xScale) { mMinScaleX = Math.max(1f, xScale); limitTransAndScale(mMatrixTouch, mContentRect); }
    public void setMaximumScaleX(float xScale) { mMaxScaleX = xScale == 0 ? Float.MAX_VALUE : xScale; limitTransAndScale(mMatrixTouch, mContentRect); }

    public void setMinMaxScaleX(float minScaleX, float maxScaleX) {
        mMinScaleX = Math.max(1f, minScaleX);
        mMaxScaleX = maxScaleX == 0 ? Float.MAX_VALUE : maxScaleX;
        limitTransAndScale(mMatrixTouch, mContentRect);
    }

    public void setMinimumScaleY(float yScale) { mMinScaleY = Math.max(1f, yScale); limitTransAndScale(mMatrixTouch, mContentRect); }
    public void setMaximumScaleY(float yScale) { mMaxScaleY = yScale == 0 ? Float.MAX_VALUE : yScale; limitTransAndScale(mMatrixTouch, mContentRect); }

    public boolean isInBoundsX(float x) { return isInBoundsLeft(x) && isInBoundsRight(x); }
    public boolean isInBoundsY(float y) { return isInBoundsTop(y) && isInBoundsBottom(y); }
    public boolean isInBounds(float x, float y) { return isInBoundsX(x) && isInBoundsY(y); }
    public boolean isInBoundsLeft(float x) { return mContentRect.left <= x + 1; }
    public boolean isInBoundsRight(float x) { return mContentRect.right >= ((int) (x * 100f)) / 100f - 1; }
    public boolean isInBoundsTop(float y) { return mContentRect.top <= y; }
    public boolean isInBoundsBottom(float y) { return mContentRect.bottom >= ((int) (y * 100f)) / 100f; }

    public float getScaleX() { return mScaleX; }
    public float getScaleY() { return mScaleY; }
    public float getMinScaleX() { return mMinScaleX; }
    public float getMaxScaleX() { return mMaxScaleX; }
    public float getTransX() { return mTransX; }
    public float getTransY() { return mTransY; }
    public boolean isFullyZoomedOut() { return mScaleX <= mMinScaleX && mScaleX <= 1f && mScaleY <= mMinScaleY && mScaleY <= 1f; }
    public boolean canZoomOutMoreX() { return mScaleX > mMinScaleX; }
    public boolean canZoomInMoreX() { return mScaleX < mMaxScaleX; }
}
