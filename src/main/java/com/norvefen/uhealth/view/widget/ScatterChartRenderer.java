/*
 * Extends the MPAndroidChart scatter renderer to paint one horizontal coloured band between two y
 * values behind the points. drawData clears a flag at the start of each pass. The first data set
 * that has entries then draws the band, converting the band's y bounds through that set's axis
 * transformer, before its points are drawn. setExtraArea sets or replaces the band.
 */
package com.norvefen.uhealth.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ScatterChartRenderer extends com.github.mikephil.charting.renderer.ScatterChartRenderer {

    private ExteraArea mExteraArea;
    private float[] mExteraAreaPixelBuffer = new float[2];
    /**
     * Ensures the band is drawn once per pass, before the first non-empty data set, so all points
     * are drawn on top of it.
     */
    private boolean mExteraAreaDrawn;

    public ScatterChartRenderer(ScatterDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawData(Canvas c) {
        mExteraAreaDrawn = false;
        super.drawData(c);
    }

    @Override
    protected void drawDataSet(Canvas c, IScatterDataSet dataSet) {
        if (mExteraArea != null && !mExteraAreaDrawn){
            // An empty set returns before its own drawing, and the band waits for the next data
            // set.
            if (dataSet.getEntryCount() < 1)
                return;

            // Scales the band bounds by the y animation phase so the band moves with the animated
            // points. For example, mTop 120 with phaseY 0.5 is mapped as 60.
            float phaseY = mAnimator.getPhaseY();

            // Only the y pixel is read, so x is left at 0; the same two-element buffer is reused
            // for both bounds.
            mExteraAreaPixelBuffer[0] = 0;
            mExteraAreaPixelBuffer[1] = mExteraArea.mTop * phaseY;

            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            trans.pointValuesToPixel(mExteraAreaPixelBuffer);
            float topPixel = mExteraAreaPixelBuffer[1];

            mExteraAreaPixelBuffer[0] = 0;
            mExteraAreaPixelBuffer[1] = mExteraArea.mBottom * phaseY;

            trans.pointValuesToPixel(mExteraAreaPixelBuffer);
            float bottomPixel = mExteraAreaPixelBuffer[1];

            Paint paint = new Paint();
            paint.setColor(mExteraArea.mColor);
            // The band always spans the full content width, whatever the x range of the data.
            c.drawRect(mViewPortHandler.contentLeft(), topPixel, mViewPortHandler.contentRight(), bottomPixel, paint);
            mExteraAreaDrawn = true;
        }

        super.drawDataSet(c, dataSet);
    }

    /**
     * Replaces any earlier band. It takes effect on the next draw, because nothing here redraws
     * the chart.
     */
    public void setExtraArea(float top, float bottom, int color){
        mExteraArea = new ExteraArea(top, bottom, color);
    }

    private class ExteraArea {

        float mTop;
        float mBottom;
        int mColor;

        public ExteraArea(float top, float bottom, int color){
            mTop = top;
            mBottom = bottom;
            mColor = color;
        }
    }
}
