// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): draws bars (and their values and highlights).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;
    private final RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Empty in this stub, while the library's bar renderer builds one bar buffer per data set
     * here.
     */
    @Override public void initBuffers() { }

    private boolean barRect(BarEntry e, float halfWidth, Transformer trans) {
        float y = e.getY() * mAnimator.getPhaseY();
        // Each entry gives one rectangle from zero to its y value; unlike the library, stacked
        // values of an entry are not split into segments.
        mBarRect.set(e.getX() - halfWidth, Math.max(y, 0f), e.getX() + halfWidth, Math.min(y, 0f));
        trans.rectValueToPixel(mBarRect);
        return mViewPortHandler.isInBoundsLeft(mBarRect.right) && mViewPortHandler.isInBoundsRight(mBarRect.left);
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        float half = data.getBarWidth() / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (!barRect(set.getEntryForIndex(i), half, trans)) continue;
                if (mChart.isDrawBarShadowEnabled()) {
                    mRenderPaint.setColor(set.getBarShadowColor());
                    c.drawRect(mBarRect.left, mViewPortHandler.contentTop(), mBarRect.right, mViewPortHandler.contentBottom(), mRenderPaint);
                }
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(mBarRect, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart)) return;
        BarData data = mChart.getBarData();
        List<IBarDataSet> sets = data.getDataSets();
        float half = data.getBarWidth() / 2f;
        for (int i = 0; i < sets.size(); i++) {
            IBarDataSet set = sets.get(i);
            if (!shouldDrawValues(set)) continue;
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (!barRect(e, half, trans)) continue;
                // Labels always sit 4 px above a positive bar and one text height below a negative
                // one; the library also follows the chart's value-above-bar setting.
                float y = e.getY() >= 0 ? mBarRect.top - 4 : mBarRect.bottom + mValuePaint.getTextSize();
                drawValue(c, formatValue(set.getValueFormatter(), e.getY(), e, i), mBarRect.centerX(), y, set.getValueTextColor(j));
            }
        }
    }

    @Override public void drawExtras(Canvas c) { }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        for (Highlight high : indices) {
            IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null || !barRect(e, data.getBarWidth() / 2f, mChart.getTransformer(set.getAxisDependency()))) continue;
            mHighlightPaint.setColor(set.getHighLightColor());
            // Fixed alpha of 120 here; the library takes the data set's highlight alpha.
            mHighlightPaint.setAlpha(120);
            high.setDraw(mBarRect.centerX(), mBarRect.top);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }
}
