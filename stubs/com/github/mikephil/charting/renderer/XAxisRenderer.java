// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): the x axis line, grid and labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void computeAxis(float min, float max, boolean inverted) {
        if (mViewPortHandler.contentWidth() > 10 && !mViewPortHandler.isFullyZoomedOut()) {
            MPPointD p1 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
            MPPointD p2 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentTop());
            min = (float) (inverted ? p2.x : p1.x);
            max = (float) (inverted ? p1.x : p2.x);
        }
        computeAxisValues(min, max);
        computeSize();
    }

    /**
     * Width and height are measured on the longest label as written; the library also derives
     * rotated label sizes from the axis label rotation angle, which this stub never sets.
     */
    protected void computeSize() {
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        String longest = mXAxis.getLongestLabel();
        mXAxis.mLabelWidth = Utils.calcTextWidth(mAxisLabelPaint, longest);
        mXAxis.mLabelHeight = (int) Utils.getLineHeight(mAxisLabelPaint);
    }

    private float[] positions() {
        float[] p = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < p.length; i += 2) p[i] = mXAxis.mEntries[i / 2];
        mTrans.pointValuesToPixel(p);
        return p;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float yOffset = mXAxis.getYOffset();
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        float y;
        if (pos == XAxis.XAxisPosition.TOP) y = mViewPortHandler.contentTop() - yOffset - mAxisLabelPaint.descent();
        else if (pos == XAxis.XAxisPosition.TOP_INSIDE) y = mViewPortHandler.contentTop() + yOffset - mAxisLabelPaint.ascent();
        else if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) y = mViewPortHandler.contentBottom() - yOffset - mAxisLabelPaint.descent();
        else y = mViewPortHandler.contentBottom() + yOffset - mAxisLabelPaint.ascent();
        drawLabels(c, y);
        if (pos == XAxis.XAxisPosition.BOTH_SIDED) drawLabels(c, mViewPortHandler.contentTop() - yOffset - mAxisLabelPaint.descent());
    }

    /**
     * Labels are always drawn horizontally, centered on the tick's pixel position; the label
     * rotation angle that the library applies is ignored here.
     */
    protected void drawLabels(Canvas c, float y) {
        float[] p = positions();
        for (int i = 0; i < p.length; i += 2) {
            float x = p[i];
            if (!mViewPortHandler.isInBoundsX(x)) continue;
            String label = mXAxis.getFormattedLabel(i / 2);
            if (label == null || label.isEmpty()) continue;
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                if (i == p.length - 2 && p.length > 2 && x + width / 2 > mViewPortHandler.getChartWidth()) x -= width / 2;
                else if (i == 0 && x - width / 2 < 0) x += width / 2;
            }
            c.drawText(label, x, y, mAxisLabelPaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) return;
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        float[] p = positions();
        for (int i = 0; i < p.length; i += 2) {
            if (mViewPortHandler.isInBoundsX(p[i])) c.drawLine(p[i], mViewPortHandler.contentBottom(), p[i], mViewPortHandler.contentTop(), mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) return;
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        mAxisLinePaint.setPathEffect(mXAxis.getAxisLineDashPathEffect());
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisLinePaint);
        }
        if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTTOM_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }
}
