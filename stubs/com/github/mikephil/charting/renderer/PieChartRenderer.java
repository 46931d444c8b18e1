// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): draws pie
// slices, the hole and transparent circle, values (inside, or outside with a leader line) and labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint, mTransparentCirclePaint, mEntryLabelsPaint, mValueLinePaint, mCenterTextPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mValuePaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintHole() { return mHolePaint; }
    public Paint getPaintTransparentCircle() { return mTransparentCirclePaint; }
    public Paint getPaintCenterText() { return mCenterTextPaint; }
    public Paint getPaintEntryLabels() { return mEntryLabelsPaint; }

    @Override public void initBuffers() { }

    @Override
    public void drawData(Canvas c) {
        IPieDataSet set = mChart.getData() == null ? null : mChart.getData().getDataSet();
        if (set == null || !set.isVisible()) return;
        float[] angles = mChart.getDrawAngles();
        RectF box = mChart.getCircleBox();
        float angle = mChart.getRotationAngle(), phaseY = mAnimator.getPhaseY();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < set.getEntryCount() && j < angles.length; j++) {
            float sweep = angles[j] * phaseY;
            if (Math.abs(set.getEntryForIndex(j).getY()) > 0f && sweep > 0f) {
                mRenderPaint.setColor(set.getColor(j));
                // The set's slice space only switches a gap on; its size here is min(1°, sweep/4),
                // so a 2° slice gets 0.5°, while the library turns the slice space value into an
                // angle using the radius.
                float space = set.getSliceSpace() > 0 && sweep > 1f ? Math.min(1f, sweep / 4f) : 0f;
                c.drawArc(box, angle + space / 2f, sweep - space, true, mRenderPaint);
            }
            angle += sweep;
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        if (!mChart.isDrawHoleEnabled()) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        if (mChart.getTransparentCircleRadius() > mChart.getHoleRadius() && mTransparentCirclePaint.getAlpha() > 0) {
            c.drawCircle(center.x, center.y, radius * mChart.getTransparentCircleRadius() / 100f, mTransparentCirclePaint);
        }
        c.drawCircle(center.x, center.y, radius * mChart.getHoleRadius() / 100f, mHolePaint);
        CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && text != null) {
            // Center text is drawn as one line here; the library lays it out with a StaticLayout
            // that wraps it inside the hole.
            c.drawText(text.toString(), center.x, center.y - (mCenterTextPaint.descent() + mCenterTextPaint.ascent()) / 2, mCenterTextPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        IPieDataSet set = mChart.getData() == null ? null : mChart.getData().getDataSet();
        if (set == null || set.getEntryCount() == 0) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius(), rotation = mChart.getRotationAngle(), phaseY = mAnimator.getPhaseY();
        float[] angles = mChart.getDrawAngles(), absolute = mChart.getAbsoluteAngles();
        // Without a hole, inside labels sit at half the radius here, while the library places them
        // at 0.64 of the radius.
        float labelRadius = mChart.isDrawHoleEnabled() ? (radius + radius * mChart.getHoleRadius() / 100f) / 2f : radius / 2f;
        float sum = mChart.getData().getYValueSum();
        applyValueTextStyle(set);
        boolean drawValues = set.isDrawValuesEnabled(), drawLabels = mChart.isDrawEntryLabelsEnabled();
        for (int j = 0; j < set.getEntryCount() && j < angles.length; j++) {
            PieEntry e = set.getEntryForIndex(j);
            float mid = rotation + (absolute[j] - angles[j] / 2f) * phaseY;
            double rad = Math.toRadians(mid);
            float value = mChart.isUsePercentValuesEnabled() && sum != 0 ? e.getY() / sum * 100f : e.getY();
            String text = valueText(set.getValueFormatter(), value, e);
            String label = e.getLabel();
            // The y value position alone places both value and entry label here; the library
            // places entry labels by the x value position.
            if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f, r2 = radius * (1f + set.getValueLinePart1Length());
                float x1 = center.x + (float) Math.cos(rad) * r1, y1 = center.y + (float) Math.sin(rad) * r1;
                float x2 = center.x + (float) Math.cos(rad) * r2, y2 = center.y + (float) Math.sin(rad) * r2;
                boolean right = Math.cos(rad) >= 0;
                float x3 = x2 + (right ? 1 : -1) * radius * set.getValueLinePart2Length();
                mValueLinePaint.setColor(set.isUsingSliceColorAsValueLineColor() ? set.getColor(j) : set.getValueLineColor());
                mValueLinePaint.setStrokeWidth(set.getValueLineWidth());
                if (drawValues || drawLabels) {
                    c.drawLine(x1, y1, x2, y2, mValueLinePaint);
                    c.drawLine(x2, y2, x3, y2, mValueLinePaint);
                }
                mValuePaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                if (drawValues) drawValue(c, text, x3, y2 + mValuePaint.getTextSize() / 3f, set.getValueTextColor(j));
                if (drawLabels && label != null) c.drawText(label, x3, y2 + mValuePaint.getTextSize() * 1.4f, mEntryLabelsPaint);
            } else {
                float x = center.x + (float) Math.cos(rad) * labelRadius, y = center.y + (float) Math.sin(rad) * labelRadius;
                mValuePaint.setTextAlign(Paint.Align.CENTER);
                if (drawValues) drawValue(c, text, x, y, set.getValueTextColor(j));
                if (drawLabels && label != null) c.drawText(label, x, y + mValuePaint.getTextSize(), mEntryLabelsPaint);
            }
        }
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    private String valueText(IValueFormatter f, float value, PieEntry e) {
        if (f instanceof ValueFormatter) return ((ValueFormatter) f).getPieLabel(value, e);
        return f.getFormattedValue(value, e, 0, mViewPortHandler);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        IPieDataSet set = mChart.getData() == null ? null : mChart.getData().getDataSet();
        if (set == null) return;
        float[] angles = mChart.getDrawAngles(), absolute = mChart.getAbsoluteAngles();
        RectF box = mChart.getCircleBox();
        for (Highlight h : indices) {
            int index = (int) h.getX();
            if (index < 0 || index >= angles.length || !set.isHighlightEnabled()) continue;
            float shift = set.getSelectionShift();
            RectF big = new RectF(box.left - shift, box.top - shift, box.right + shift, box.bottom + shift);
            mRenderPaint.setColor(set.getColor(index));
            // The highlighted slice ignores the animation phase here; the library scales its start
            // and sweep angles by phaseY.
            c.drawArc(big, mChart.getRotationAngle() + absolute[index] - angles[index], angles[index], true, mRenderPaint);
        }
    }
}
