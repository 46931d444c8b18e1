/*
 * LineChart that also acts as a nested-scrolling child, so a scrolling parent can coordinate with
 * it. It registers itself as its own chart gesture listener. It asks for a vertical nested scroll
 * on long press, scroll and fling, and forwards every gesture to an optional outside listener. The
 * typed nested-scroll methods delegate to a NestedScrollingChildHelper. calculateOffsets lets the
 * left and right minimum offsets differ from the shared minimum used for top and bottom.
 */
package com.norvefen.uhealth.view.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Utils;

/**
 * 折线图NestedScrollingChild
 */
public class NestLineChart extends LineChart implements NestedScrollingChild3, OnChartGestureListener {

    private static final String TAG = "NestLineChart";

    /**
     * Outside listener set through setOnGestureListener. The chart's own gesture-listener slot
     * stays taken by this view.
     */
    private OnChartGestureListener mOnChartGestureListener;
    private NestedScrollingChildHelper mScrollingChildHelper;

    public NestLineChart(Context context) {
        super(context);
        mScrollingChildHelper = new NestedScrollingChildHelper(this);
    }

    public NestLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollingChildHelper = new NestedScrollingChildHelper(this);
    }

    public NestLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScrollingChildHelper = new NestedScrollingChildHelper(this);
    }

    @Override
    protected void init() {
        super.init();
        setNestedScrollingEnabled(true);
        // Calling setOnChartGestureListener from outside would replace this view, which stops the
        // nested-scroll starts and the forwarding.
        setOnChartGestureListener(this);
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        // Each typed nested-scroll call goes to the helper, which tracks the scrolling parent for
        // each input type.
        mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return mScrollingChildHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        mScrollingChildHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return mScrollingChildHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        if(mOnChartGestureListener != null) mOnChartGestureListener.onChartGestureStart(me, lastPerformedGesture);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        if(mOnChartGestureListener != null) mOnChartGestureListener.onChartGestureEnd(me, lastPerformedGesture);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        // Gestures that can move content first ask for a vertical nested scroll, then notify the
        // listener.
        startNestedScroll(SCROLL_AXIS_VERTICAL);
        if(mOnChartGestureListener != null) mOnChartGestureListener.onChartLongPressed(me);
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        if(mOnChartGestureListener != null) mOnChartGestureListener.onChartDoubleTapped(me);
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        if(mOnChartGestureListener != null) mOnChartGestureListener.onChartSingleTapped(me);
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        startNestedScroll(SCROLL_AXIS_VERTICAL);
        if(mOnChartGestureListener != null) mOnChartGestureListener.onChartFling(me1, me2, velocityX, velocityY);
    }

    @Override
    public void onChartScroll(MotionEvent me1, MotionEvent me2, float dx, float dy) {
        startNestedScroll(SCROLL_AXIS_VERTICAL);
        if(mOnChartGestureListener != null) mOnChartGestureListener.onChartScroll(me1, me2, dx, dy);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        if(mOnChartGestureListener != null) mOnChartGestureListener.onChartScale(me, scaleX, scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        if(mOnChartGestureListener != null) mOnChartGestureListener.onChartTranslate(me, dX, dY);
    }

    /**
     * Use this rather than setOnChartGestureListener to receive gestures.
     */
    public void setOnGestureListener(OnChartGestureListener listener) {
        mOnChartGestureListener = listener;
    }

    /** Minimum left/right offsets (dp) between the chart and the view edge; 0 or less: getMinOffset(). */
    private float mMinLeftOffset, mMinRightOffset;

    /**
     * Takes effect the next time calculateOffsets runs.
     */
    public void setMinLeftOffset(float minLeftOffset) { mMinLeftOffset = minLeftOffset; }

    public void setMinRightOffset(float minRightOffset) { mMinRightOffset = minRightOffset; }

    @Override
    public void calculateOffsets() {
        // When neither side is set, the library's usual offset calculation applies unchanged.
        if (mMinLeftOffset <= 0 && mMinRightOffset <= 0) { super.calculateOffsets(); return; }
        float minOffset = mMinOffset;
        // Zeroing the minimum while super runs gives the raw offsets the axes and legend need. The
        // minimums are applied below and the field is restored.
        mMinOffset = 0f;
        super.calculateOffsets();
        mMinOffset = minOffset;
        float m = Utils.convertDpToPixel(minOffset);
        // Each side uses its own value converted to pixels, or the shared minimum when its value
        // is not above 0.
        float l = mMinLeftOffset > 0 ? Utils.convertDpToPixel(mMinLeftOffset) : m, r = mMinRightOffset > 0 ? Utils.convertDpToPixel(mMinRightOffset) : m;
        // Each edge keeps the larger of its minimum and its computed offset. At density 2 with a
        // 15dp shared minimum and a 40dp left minimum, m is 30 px and l is 80 px. A computed left
        // offset of 50 px becomes 80, and a top offset of 20 px becomes 30.
        mViewPortHandler.restrainViewPort(Math.max(l, mViewPortHandler.offsetLeft()), Math.max(m, mViewPortHandler.offsetTop()),
                Math.max(r, mViewPortHandler.offsetRight()), Math.max(m, mViewPortHandler.offsetBottom()));
        // restrainViewPort changed the content rectangle, so both matrices are rebuilt. Without
        // this, values would still map to the old area.
        prepareOffsetMatrix();
        prepareValuePxMatrix();
    }
}
