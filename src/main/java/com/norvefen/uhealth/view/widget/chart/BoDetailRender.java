/*
 * Draws the blood-oxygen detail chart on top of MPAndroidChart's LineChartRenderer. drawData
 * renders every data set into a cached off-screen bitmap and then copies it onto the chart canvas,
 * clipped to the content area. Cubic sets get a smoothed path whose control points are held inside
 * each segment, plus a fill whose colour depends on the set's label. The pixel path of the set
 * labelled "bo_all" is kept in mPathFill. When the last set is drawn, that path is stroked in the
 * low colour and then, above the line for value 50, in the normal colour.
 */
package com.norvefen.uhealth.view.widget.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;

/**
 * 血氧详情图表Render
 */
public class BoDetailRender extends LineChartRenderer {

    private static final int NORMAL_COLOR = Color.parseColor("#44BD8D");
    private static final int LOW_COLOR = Color.parseColor("#FAAF5A");

    private static final int NORMAL_FILL_COLOR = Color.parseColor("#F5FBF9");
    private static final int LOW_FILL_COLOR = Color.parseColor("#FEF3F6");

    /**
     * Pixel-space copy of the "bo_all" curve. It persists between data sets so the last set can
     * stroke it.
     */
    private Path mPathFill;

    public BoDetailRender(LineDataProvider chart, ChartAnimator anim, ViewPortHandler viewPortHandler) {
        super(chart, anim, viewPortHandler);
        mPathFill = new Path();
    }

    public BoDetailRender(LineChart chart) {
        this(chart, chart.getAnimator(), chart.getViewPortHandler());
    }

    @Override
    public void drawData(Canvas c) {

        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();

        // The cached bitmap is held weakly, so it can be reclaimed between frames. It is rebuilt
        // here when missing or when the chart size has changed.
        Bitmap drawBitmap = mDrawBitmap == null ? null : mDrawBitmap.get();

        if (drawBitmap == null
                || (drawBitmap.getWidth() != width)
                || (drawBitmap.getHeight() != height)) {

            // A zero-size chart, for example before layout, draws nothing.
            if (width > 0 && height > 0) {

                drawBitmap = Bitmap.createBitmap(width, height, mBitmapConfig);
                mDrawBitmap = new WeakReference<>(drawBitmap);
                mBitmapCanvas = new Canvas(drawBitmap);
            } else
                return;
        }

        // Clears the previous frame, because the bitmap is reused while its size matches.
        drawBitmap.eraseColor(Color.TRANSPARENT);

        LineData lineData = mChart.getLineData();

        for (int i = 0; i < lineData.getDataSetCount(); i++) {

            ILineDataSet set = lineData.getDataSetByIndex(i);
            // Only the final set gets last = true, which triggers the two-colour stroke, so the
            // order of sets in LineData matters.
            drawDataSet(c, set, i == lineData.getDataSetCount() -1);
        }

        // Setting alpha to 255 to force opacity
        mRenderPaint.setAlpha(255);
        // Clipping keeps the composited bitmap inside the content rectangle and off the axes.
        int save = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        c.drawBitmap(drawBitmap, 0, 0, mRenderPaint);
        c.restoreToCount(save);
    }

    private void drawDataSet(Canvas c, ILineDataSet dataSet, boolean last) {

        // Empty sets are skipped before any paint state changes.
        if (dataSet.getEntryCount() < 1)
            return;

        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());

        // Only CUBIC_BEZIER goes through the custom code here. The other modes use the inherited
        // drawing.
        switch (dataSet.getMode()) {
            case CUBIC_BEZIER:
                drawCubicBezier(dataSet, last);

                break;

            case HORIZONTAL_BEZIER:
                drawHorizontalBezier(dataSet);
                break;

            default:
                drawLinear(c, dataSet);
                break;
        }

        // Clears the dash effect so it does not carry over to the next set.
        mRenderPaint.setPathEffect(null);
    }

    private void drawCubicBezier(ILineDataSet dataSet, boolean isBoTotal) {

        float phaseY = mAnimator.getPhaseY();

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mXBounds.set(mChart, dataSet);

        float intensity = dataSet.getCubicIntensity();

        cubicPath.reset();

        // With fewer than two visible entries, cubicPath stays empty.
        if (mXBounds.range >= 1) {

            int firstIndex = mXBounds.min + 1;

            // prevPrev and cur both start at the first visible entry (index clamped at 0), so the
            // first segment's tangent uses that entry on both sides.
            Entry prevPrev = dataSet.getEntryForIndex(Math.max(firstIndex - 2, 0));
            Entry cur = dataSet.getEntryForIndex(Math.max(firstIndex - 1, 0));

            if (cur == null)
                return;

            PointF startPoint = new PointF(cur.getX(), cur.getY() * phaseY);

            // let the spline start
            cubicPath.moveTo(startPoint.x, startPoint.y);

            Entry prev = cur;
            int nextIndex = -1;

            // Each pass adds one segment ending at entry j, with control points offset by
            // neighbour differences scaled by intensity. With intensity 0.2, a prevPrev x of 0 and
            // a cur x of 2, the first control x is prev.x + 0.4.
            for (int j = mXBounds.min + 1; j <= mXBounds.range + mXBounds.min; j++) {

                // reuse the entry loaded as "next" in the previous step when possible
                if (nextIndex != j) {
                    cur = dataSet.getEntryForIndex(j);
                }
                // At the last entry, next repeats cur, so the closing tangent uses the final point
                // itself.
                nextIndex = j + 1 < dataSet.getEntryCount() ? j + 1 : j;
                Entry next = dataSet.getEntryForIndex(nextIndex);

                float prevDx = (cur.getX() - prevPrev.getX()) * intensity;
                float prevDy = (cur.getY() - prevPrev.getY()) * intensity;

                float nextDx = (next.getX() - prev.getX()) * intensity;
                float nextDy = (next.getY() - prev.getY()) * intensity;

                PointF currentPoint = new PointF(prev.getX() + prevDx, (prev.getY() + prevDy) * phaseY);
                PointF nextPoint  = new PointF(cur.getX() - nextDx, (cur.getY() - nextDy) * phaseY);
                PointF endPoint = new PointF(cur.getX(), cur.getY() * phaseY);
                limitBezierRange(startPoint, endPoint, currentPoint, nextPoint);

                cubicPath.cubicTo(
                        currentPoint.x, currentPoint.y,
                        nextPoint.x, nextPoint.y,
                        endPoint.x, endPoint.y);

                startPoint = endPoint;
                prevPrev = prev;
                prev = cur;
                // Passes next forward so the following pass can skip reloading it when nextIndex
                // equals j.
                cur = next;
            }
        }

        if (dataSet.isDrawFilledEnabled()) {

            cubicFillPath.reset();
            // The fill works on a copy because drawCubicFill closes and transforms the path it is
            // given.
            cubicFillPath.addPath(cubicPath);

            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds);
        }

        mRenderPaint.setStyle(Paint.Style.STROKE);

        // From here on cubicPath is in pixels, so mPathFill and the clip below are in pixel space.
        trans.pathValueToPixel(cubicPath);

        if (TextUtils.equals(dataSet.getLabel(), "bo_all")) {
            mPathFill.reset();
            mPathFill.addPath(cubicPath);
        }

        // mPathFill holds the last "bo_all" curve captured. If none has been captured, it is empty
        // and nothing shows.
        if (isBoTotal) {
            mRenderPaint.setColor(LOW_COLOR);
            mBitmapCanvas.drawPath(mPathFill, mRenderPaint);

            mRenderPaint.setColor(NORMAL_COLOR);
            int save = mBitmapCanvas.save();
            // Value 50, scaled by the animation phase, is mapped to pixels, and only its y becomes
            // the clip's bottom edge.
            float[] points = new float[]{0, 50f * phaseY};
            trans.pointValuesToPixel(points);
            RectF clipRect = new RectF();
            clipRect.left = mViewPortHandler.contentLeft();
            clipRect.top = mViewPortHandler.contentTop();
            clipRect.right = mViewPortHandler.contentRight();
            clipRect.bottom = points[1];
            mBitmapCanvas.clipRect(clipRect);
            mBitmapCanvas.drawPath(mPathFill, mRenderPaint);
            mBitmapCanvas.restoreToCount(save);
        }

        mRenderPaint.setPathEffect(null);
    }


    /**
     * Clamps only x. With min.x 2 and max.x 3, a control point at x 1.8 becomes 2 and one at 3.4
     * becomes 3.
     */
    private void limitBezierRange(PointF min, PointF max, PointF... points) {
        for (PointF point : points) {
            if (point.x < min.x) {
                point.x = min.x;
            } else if (point.x > max.x) {
                point.x = max.x;
            }
        }
    }

    @Override
    protected void drawCubicFill(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans, BarLineScatterCandleBubbleRenderer.XBounds bounds) {
        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);

        // Closes the curve down to the formatter's fill line: across at the last visible entry's
        // x, back at the first, then shut.
        spline.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX(), fillMin);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min).getX(), fillMin);
        spline.close();

        trans.pathValueToPixel(spline);

        final Drawable drawable = dataSet.getFillDrawable();

        if (drawable != null) {
            drawFilledPath(c, spline, drawable);
        } else {
            // Without a fill drawable, "bo_all" uses the pale normal fill and every other label
            // uses the pale low fill, at the set's fill alpha.
            drawFilledPath(c, spline, TextUtils.equals(dataSet.getLabel(), "bo_all") ? NORMAL_FILL_COLOR : LOW_FILL_COLOR, dataSet.getFillAlpha());
        }
    }
}
