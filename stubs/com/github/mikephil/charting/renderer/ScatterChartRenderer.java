// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): draws scatter points as dots.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class ScatterChartRenderer extends LineScatterCandleRadarRenderer {
    protected ScatterDataProvider mChart;
    private final float[] mPixelBuffer = new float[2];

    public ScatterChartRenderer(ScatterDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override public void initBuffers() { }

    @Override
    public void drawData(Canvas c) {
        for (IScatterDataSet set : mChart.getScatterData().getDataSets()) if (set.isVisible()) drawDataSet(c, set);
    }

    /**
     * Every entry is drawn as a filled circle whose radius is half the set's shape size, whatever
     * scatter shape the set names; MPAndroidChart instead draws the set's own shape through its
     * shape renderer.
     */
    protected void drawDataSet(Canvas c, IScatterDataSet dataSet) {
        if (dataSet.getEntryCount() < 1) return;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY(), radius = dataSet.getScatterShapeSize() / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        int max = (int) Math.min(Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX()), dataSet.getEntryCount());
        for (int i = 0; i < max; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            mPixelBuffer[0] = e.getX();
            mPixelBuffer[1] = e.getY() * phaseY;
            trans.pointValuesToPixel(mPixelBuffer);
            if (!mViewPortHandler.isInBoundsRight(mPixelBuffer[0])) break;
            if (!mViewPortHandler.isInBoundsLeft(mPixelBuffer[0]) || !mViewPortHandler.isInBoundsY(mPixelBuffer[1])) continue;
            mRenderPaint.setColor(dataSet.getColor(i));
            c.drawCircle(mPixelBuffer[0], mPixelBuffer[1], radius, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart)) return;
        List<IScatterDataSet> dataSets = mChart.getScatterData().getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            IScatterDataSet set = dataSets.get(i);
            if (!shouldDrawValues(set) || set.getEntryCount() < 1) continue;
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            // Values are labelled for every entry of the set, so the x-animation phase that limits
            // the dots in drawDataSet does not limit the labels here, unlike the library.
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(p);
                if (!mViewPortHandler.isInBounds(p[0], p[1])) continue;
                drawValue(c, formatValue(set.getValueFormatter(), e.getY(), e, i), p[0], p[1] - set.getScatterShapeSize(), set.getValueTextColor(j));
            }
        }
    }

    @Override public void drawExtras(Canvas c) { }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        ScatterData data = mChart.getScatterData();
        for (Highlight high : indices) {
            IScatterDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }
}
