// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): charts with an x
// axis and two y axes: offsets, value<->pixel transformers, drawing order, and touch (drag, pinch/double-tap
// zoom, tap/drag highlight) reported to OnChartGestureListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {
    protected int mMaxVisibleCount = 100;
    protected boolean mAutoScaleMinMaxEnabled = false, mPinchZoomEnabled = false, mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true, mDragXEnabled = true, mDragYEnabled = true;
    protected boolean mScaleXEnabled = true, mScaleYEnabled = true;
    protected Paint mGridBackgroundPaint, mBorderPaint;
    protected boolean mDrawGridBackground = false, mDrawBorders = false, mClipValuesToContent = false, mClipDataToContent = true;
    protected float mMinOffset = 15.f;
    protected YAxis mAxisLeft, mAxisRight;
    protected YAxisRenderer mAxisRendererLeft, mAxisRendererRight;
    protected Transformer mLeftAxisTransformer, mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    private boolean mCustomViewPortEnabled = false;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private ChartTouchListener.ChartGesture mLastGesture = ChartTouchListener.ChartGesture.NONE;

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mGestureDetector = new GestureDetector(getContext(), new Gestures());
        mScaleDetector = new ScaleGestureDetector(getContext(), new Scales());
    }

    @Override
    public T getData() { return super.getData(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mDrawBorders) canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        if (mAutoScaleMinMaxEnabled) autoScale();
        if (mAxisLeft.isEnabled()) mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, mAxisLeft.isInverted());
        if (mAxisRight.isEnabled()) mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, mAxisRight.isInverted());
        if (mXAxis.isEnabled()) mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        // This stub never draws limit lines, though the library renders them before or after the
        // data as each axis asks.
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        if (mXAxis.isDrawGridLinesBehindDataEnabled()) mXAxisRenderer.renderGridLines(canvas);
        if (mAxisLeft.isDrawGridLinesBehindDataEnabled()) mAxisRendererLeft.renderGridLines(canvas);
        if (mAxisRight.isDrawGridLinesBehindDataEnabled()) mAxisRendererRight.renderGridLines(canvas);
        int clip = canvas.save();
        if (mClipDataToContent) canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (!mXAxis.isDrawGridLinesBehindDataEnabled()) mXAxisRenderer.renderGridLines(canvas);
        if (!mAxisLeft.isDrawGridLinesBehindDataEnabled()) mAxisRendererLeft.renderGridLines(canvas);
        if (!mAxisRight.isDrawGridLinesBehindDataEnabled()) mAxisRendererRight.renderGridLines(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        canvas.restoreToCount(clip);
        mRenderer.drawExtras(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        if (mClipValuesToContent) {
            clip = canvas.save();
            canvas.clipRect(mViewPortHandler.getContentRect());
            mRenderer.drawValues(canvas);
            canvas.restoreToCount(clip);
        } else {
            mRenderer.drawValues(canvas);
        }
        // No legend is rendered here, and neither notifyDataSetChanged nor calculateOffsets
        // computes a legend or leaves room for one, unlike the library.
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    protected void autoScale() {
        mData.calcMinMaxY(getLowestVisibleX(), getHighestVisibleX());
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        if (mAxisLeft.isEnabled()) mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        if (mAxisRight.isEnabled()) mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        calculateOffsets();
    }

    protected void prepareValuePxMatrix() {
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
    }

    protected void prepareOffsetMatrix() {
        mRightAxisTransformer.prepareMatrixOffset(mAxisRight.isInverted());
        mLeftAxisTransformer.prepareMatrixOffset(mAxisLeft.isInverted());
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        if (mRenderer != null) mRenderer.initBuffers();
        calcMinMax();
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, mAxisLeft.isInverted());
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, mAxisRight.isInverted());
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        calculateOffsets();
    }

    @Override
    protected void calcMinMax() {
        mXAxis.setXVals(mData.getXVals());
        if (mData.getXVals() != null && !mData.getXVals().isEmpty()) mXAxis.calculate(0f, mData.getXVals().size() - 1);
        else mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private float yAxisWidth(YAxis axis) {
        Paint p = mAxisRendererLeft.getPaintAxisLabels();
        p.setTextSize(axis.getTextSize());
        p.setTypeface(axis.getTypeface());
        return Utils.calcTextWidth(p, axis.getLongestLabel()) + axis.getXOffset() * 2f;
    }

    @Override
    public void calculateOffsets() {
        if (!mCustomViewPortEnabled) {
            float offsetLeft = getExtraLeftOffset(), offsetRight = getExtraRightOffset(), offsetTop = getExtraTopOffset(), offsetBottom = getExtraBottomOffset();
            if (mAxisLeft.needsOffset()) offsetLeft += yAxisWidth(mAxisLeft);
            if (mAxisRight.needsOffset()) offsetRight += yAxisWidth(mAxisRight);
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                float xLabels = mXAxis.mLabelHeight + mXAxis.getYOffset();
                XAxis.XAxisPosition pos = mXAxis.getPosition();
                if (pos == XAxis.XAxisPosition.BOTTOM) offsetBottom += xLabels;
                else if (pos == XAxis.XAxisPosition.TOP) offsetTop += xLabels;
                else if (pos == XAxis.XAxisPosition.BOTH_SIDED) { offsetBottom += xLabels; offsetTop += xLabels; }
            }
            float minOffset = Utils.convertDpToPixel(mMinOffset);
            mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop),
                    Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));
        }
        prepareOffsetMatrix();
        prepareValuePxMatrix();
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        post(() -> {
            mViewPortHandler.restrainViewPort(left, top, right, bottom);
            prepareOffsetMatrix();
            prepareValuePxMatrix();
            invalidate();
        });
    }

    public void resetViewPortOffsets() { mCustomViewPortEnabled = false; calculateOffsets(); }

    // Zoom and viewport.
    public void zoomIn() { zoom(1.4f, 1.4f, getWidth() / 2f, getHeight() / 2f); }
    /**
     * Like zoomIn, this zooms about the centre of the whole view, whereas the library's zoomIn and
     * zoomOut use the centre of the content rectangle; the two differ when the axis offsets are
     * unequal.
     */
    public void zoomOut() { zoom(0.7f, 0.7f, getWidth() / 2f, getHeight() / 2f); }
    public void resetZoom() { fitScreen(); }

    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.refresh(mViewPortHandler.zoom(scaleX, scaleY, x, -y), this, false);
        calculateOffsets();
        postInvalidate();
    }

    public void fitScreen() {
        mViewPortHandler.refresh(mViewPortHandler.fitScreen(), this, false);
        calculateOffsets();
        postInvalidate();
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        mViewPortHandler.setMinimumScaleX(scaleX);
        mViewPortHandler.setMinimumScaleY(scaleY);
    }

    public void setVisibleXRangeMaximum(float maxXRange) { mViewPortHandler.setMinimumScaleX(mXAxis.mAxisRange / maxXRange); }

    public void setVisibleXRangeMinimum(float minXRange) { mViewPortHandler.setMaximumScaleX(mXAxis.mAxisRange / minXRange); }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        mViewPortHandler.setMinMaxScaleX(mXAxis.mAxisRange / minXRange, mXAxis.mAxisRange / maxXRange);
    }

    public void setVisibleYRangeMaximum(float maxYRange, YAxis.AxisDependency axis) { mViewPortHandler.setMinimumScaleY(getAxis(axis).mAxisRange / maxYRange); }

    /** Scrolls so that xValue is the left edge of the content. */
    public void moveViewToX(float xValue) {
        // This is posted at once even before the view has a size, here and in moveViewTo and
        // centerViewTo, while the library queues such moves until the chart's dimensions are
        // known.
        post(() -> {
            float[] pts = {xValue, 0f};
            getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pts);
            mViewPortHandler.centerViewPort(pts, this);
        });
    }

    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        post(() -> {
            float yInView = getAxisRange(axis) / mViewPortHandler.getScaleY();
            float[] pts = {xValue, yValue + yInView / 2f};
            getTransformer(axis).pointValuesToPixel(pts);
            mViewPortHandler.centerViewPort(pts, this);
        });
    }

    public void centerViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        post(() -> {
            float yInView = getAxisRange(axis) / mViewPortHandler.getScaleY();
            float xInView = getXAxis().mAxisRange / mViewPortHandler.getScaleX();
            float[] pts = {xValue - xInView / 2f, yValue + yInView / 2f};
            getTransformer(axis).pointValuesToPixel(pts);
            mViewPortHandler.centerViewPort(pts, this);
        });
    }

    protected float getAxisRange(YAxis.AxisDependency axis) { return getAxis(axis).mAxisRange; }

    public float getVisibleXRange() { return Math.abs(getHighestVisibleX() - getLowestVisibleX()); }

    @Override
    public float getLowestVisibleX() {
        MPPointD p = getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
        return (float) Math.max(mXAxis.mAxisMinimum, p.x);
    }

    @Override
    public float getHighestVisibleX() {
        MPPointD p = getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
        return (float) Math.min(mXAxis.mAxisMaximum, p.x);
    }

    public MPPointD getValuesByTouchPoint(float x, float y, YAxis.AxisDependency axis) { return getTransformer(axis).getValuesByTouchPoint(x, y); }

    public MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency axis) { return getTransformer(axis).getPixelForValues(x, y); }

    public Entry getEntryByTouchPoint(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        return h == null || mData == null ? null : mData.getEntryForHighlight(h);
    }

    /** The entry whose x is nearest the touch, over the visible sets, choosing the set whose point is nearest in y. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // The library hands this to the chart's highlighter, which for bar charts is a
        // BarHighlighter. This stub takes the nearest-x entry of each visible set and keeps the
        // one nearest the touch in pixels, within getMaxHighlightDistance. For example, points 30
        // px and 12 px away pick the second set.
        if (mData == null) return null;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<?> set = mData.getDataSetByIndex(i);
            if (set == null || !set.isHighlightEnabled() || !set.isVisible() || set.getEntryCount() == 0) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            MPPointD value = trans.getValuesByTouchPoint(x, y);
            Entry e = set.getEntryForXValue((float) value.x, Float.NaN, DataSet.Rounding.CLOSEST);
            if (e == null) continue;
            MPPointD px = trans.getPixelForValues(e.getX(), e.getY());
            float distance = (float) Math.hypot(x - px.x, y - px.y);
            if (distance < bestDistance && distance <= getMaxHighlightDistance()) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), (float) px.x, (float) px.y, i, set.getAxisDependency());
            }
        }
        return best;
    }

    // Touch handling.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go through Android's GestureDetector and ScaleGestureDetector here rather than
        // through the library's BarLineChartTouchListener.
        if (!mTouchEnabled || mData == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (mGestureListener != null) mGestureListener.onChartGestureStart(event, mLastGesture);
        }
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled |= mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
            if (mGestureListener != null) mGestureListener.onChartGestureEnd(event, mLastGesture);
        }
        return true;
    }

    private void performHighlight(Highlight h, MotionEvent e) {
        if (h == null || h.equalTo(mIndicesToHighlight != null && mIndicesToHighlight.length > 0 ? mIndicesToHighlight[0] : null)) {
            if (e == null || e.getActionMasked() != MotionEvent.ACTION_MOVE) highlightValue(null, true);
        } else {
            highlightValue(h, true);
        }
    }

    private final class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override public boolean onDown(MotionEvent e) { return true; }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
            if (mGestureListener != null) mGestureListener.onChartSingleTapped(e);
            if (mHighLightPerTapEnabled) performHighlight(getHighlightByTouchPoint(e.getX(), e.getY()), e);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
            if (mGestureListener != null) mGestureListener.onChartDoubleTapped(e);
            if (mDoubleTapToZoomEnabled && mData.getEntryCount() > 0) {
                zoom(mScaleXEnabled ? 1.4f : 1f, mScaleYEnabled ? 1.4f : 1f, e.getX(), e.getY());
                if (mGestureListener != null) mGestureListener.onChartScale(e, mScaleXEnabled ? 1.4f : 1f, mScaleYEnabled ? 1.4f : 1f);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
            if (mGestureListener != null) mGestureListener.onChartLongPressed(e);
        }

        /**
         * Only the listener is told here; the library also keeps the chart scrolling after a fling
         * when drag deceleration is enabled, which it is by default.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mLastGesture = ChartTouchListener.ChartGesture.FLING;
            if (mGestureListener != null) mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mGestureListener != null) mGestureListener.onChartScroll(e1, e2, distanceX, distanceY);
            if (mScaleDetector.isInProgress()) return true;
            // Drag offsets are not considered here, so a fully zoomed-out chart never pans,
            // whereas the library still pans one that has a drag offset.
            boolean dragging = isDragEnabled() && (mDragXEnabled || mDragYEnabled) && !mViewPortHandler.isFullyZoomedOut();
            if (dragging) {
                mLastGesture = ChartTouchListener.ChartGesture.DRAG;
                getParent().requestDisallowInterceptTouchEvent(true);
                float dx = mDragXEnabled ? -distanceX : 0f, dy = mDragYEnabled ? -distanceY : 0f;
                Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                m.postTranslate(dx, dy);
                mViewPortHandler.refresh(m, BarLineChartBase.this, true);
                if (mGestureListener != null) mGestureListener.onChartTranslate(e2, dx, dy);
            } else if (mHighlightPerDragEnabled) {
                mLastGesture = ChartTouchListener.ChartGesture.DRAG;
                Highlight h = getHighlightByTouchPoint(e2.getX(), e2.getY());
                if (h != null && !h.equalTo(valuesToHighlight() ? mIndicesToHighlight[0] : null)) highlightValue(h, true);
            }
            return true;
        }
    }

    private final class Scales extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (!mScaleXEnabled && !mScaleYEnabled) return false;
            float f = detector.getScaleFactor();
            // Without pinch zoom, the library picks one axis from the finger spread at the second
            // touch and scales only that axis. This stub scales x and y each by its own span
            // ratio. For example, x spans of 200 to 220 px and y spans of 100 to 100 give sx 1.1
            // and sy 1, which is recorded as X_ZOOM.
            float sx = mScaleXEnabled ? (mPinchZoomEnabled || !mScaleYEnabled ? f : scaleFor(detector.getCurrentSpanX(), detector.getPreviousSpanX())) : 1f;
            float sy = mScaleYEnabled ? (mPinchZoomEnabled || !mScaleXEnabled ? f : scaleFor(detector.getCurrentSpanY(), detector.getPreviousSpanY())) : 1f;
            mLastGesture = sx != 1f && sy != 1f ? ChartTouchListener.ChartGesture.PINCH_ZOOM : sx != 1f ? ChartTouchListener.ChartGesture.X_ZOOM : ChartTouchListener.ChartGesture.Y_ZOOM;
            getParent().requestDisallowInterceptTouchEvent(true);
            Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
            m.postScale(sx, sy, detector.getFocusX() - mViewPortHandler.offsetLeft(),
                    -(mViewPortHandler.getChartHeight() - detector.getFocusY() - mViewPortHandler.offsetBottom()));
            mViewPortHandler.refresh(m, BarLineChartBase.this, true);
            if (mGestureListener != null) mGestureListener.onChartScale(null, sx, sy);
            return true;
        }

        private float scaleFor(float current, float previous) { return previous > 10f ? current / previous : 1f; }
    }

    // Settings.
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }
    @Override public int getMaxVisibleCount() { return mMaxVisibleCount; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }
    public boolean isHighlightPerDragEnabled() { return mHighlightPerDragEnabled; }
    public void setGridBackgroundColor(int color) { mGridBackgroundPaint.setColor(color); }

    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    public boolean isDragEnabled() { return mDragXEnabled || mDragYEnabled; }
    public void setDragXEnabled(boolean enabled) { mDragXEnabled = enabled; }
    public boolean isDragXEnabled() { return mDragXEnabled; }
    public void setDragYEnabled(boolean enabled) { mDragYEnabled = enabled; }
    public boolean isDragYEnabled() { return mDragYEnabled; }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public boolean isScaleXEnabled() { return mScaleXEnabled; }
    public boolean isScaleYEnabled() { return mScaleYEnabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }
    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoomEnabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public boolean isDrawBordersEnabled() { return mDrawBorders; }
    public void setClipValuesToContent(boolean enabled) { mClipValuesToContent = enabled; }
    public void setClipDataToContent(boolean enabled) { mClipDataToContent = enabled; }
    public void setBorderWidth(float width) { mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width)); }
    public void setBorderColor(int color) { mBorderPaint.setColor(color); }
    public float getMinOffset() { return mMinOffset; }
    public void setMinOffset(float minOffset) { mMinOffset = minOffset; }
    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }
    public boolean isPinchZoomEnabled() { return mPinchZoomEnabled; }
    public void setAutoScaleMinMaxEnabled(boolean enabled) { mAutoScaleMinMaxEnabled = enabled; }
    public boolean isAutoScaleMinMaxEnabled() { return mAutoScaleMinMaxEnabled; }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight; }
    @Override public boolean isInverted(YAxis.AxisDependency axis) { return getAxis(axis).isInverted(); }
    @Override public Transformer getTransformer(YAxis.AxisDependency which) { return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer; }
    public XAxisRenderer getRendererXAxis() { return mXAxisRenderer; }
    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }
    public YAxisRenderer getRendererLeftYAxis() { return mAxisRendererLeft; }
    public void setRendererLeftYAxis(YAxisRenderer renderer) { mAxisRendererLeft = renderer; }
    public YAxisRenderer getRendererRightYAxis() { return mAxisRendererRight; }
    public void setRendererRightYAxis(YAxisRenderer renderer) { mAxisRendererRight = renderer; }
    @Override public float getYChartMax() { return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum); }
    @Override public float getYChartMin() { return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum); }
}
