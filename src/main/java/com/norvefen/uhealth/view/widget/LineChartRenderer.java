/*
 * Extends the chart library's line renderer to fill horizontal colour bands behind the lines.
 * Callers add bands with setExteraArea. Each drawData pass clears a flag. The first drawDataSet
 * call of that pass maps every band from axis values to pixels and fills it across the content
 * area, then lets the base class draw that set.
 */
package com.norvefen.uhealth.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

/**
 * Draws horizontal colour bands across the chart's content width once, before the first data set,
 * then the normal lines on top.
 */
public class LineChartRenderer extends com.github.mikephil.charting.renderer.LineChartRenderer{

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator,
                             ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * Bands are only ever appended. The first drawDataSet call of each draw paints all of them, in
     * insertion order, so later bands cover earlier ones where they overlap.
     */
    private ArrayList<ExteraArea> mExteraAreaList = new ArrayList<>();
    /**
     * Top and bottom are in the value units of the data set's y axis, not pixels; they are mapped
     * at draw time.
     */
    private class ExteraArea{
        float mTop;
        float mBottom;
        int   mColor;

        public ExteraArea(float top, float bottom, int color) {
            this.mTop = top;
            this.mBottom = bottom;
            this.mColor = color;
        }
    }

    /**
     * Scratch x/y pair reused for both conversions of every band, so no point arrays are allocated
     * per band; only index 1 is read back.
     */
    private float[] mExteraAreaPixelBuffer= new float[2];
    private boolean mExteraAreaDrawn;

    @Override
    public void drawData(Canvas c) {
        // Reset on every pass so the bands are painted again on each redraw, once, beneath the
        // first data set.
        mExteraAreaDrawn = false;
        super.drawData(c);
    }

    @SuppressWarnings("all")
    @Override
    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {

        if(mExteraAreaList.size() > 0 && !mExteraAreaDrawn) {
            for(ExteraArea exteraArea : mExteraAreaList){
                if(exteraArea ==null){
                    continue;
                }

                // An empty data set ends the call before the bands are marked drawn and before its
                // own line is drawn, so the next data set in the pass tries the bands again.
                if (dataSet.getEntryCount() < 1)
                    return;

                float phaseY = mAnimator.getPhaseY();

                mExteraAreaPixelBuffer[0] = 0;
                // Scaling by the y animation phase makes the bands grow with the lines: with phase
                // 0.5 a top of 80 is mapped as 40.
                mExteraAreaPixelBuffer[1] = exteraArea.mTop * phaseY;

                // Every band is mapped with the axis of whichever data set happens to be drawn
                // first in the pass.
                Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

                trans.pointValuesToPixel(mExteraAreaPixelBuffer);

                float top = mExteraAreaPixelBuffer[1];

                mExteraAreaPixelBuffer[0] = 0;
                mExteraAreaPixelBuffer[1] = exteraArea.mBottom * phaseY;

                trans.pointValuesToPixel(mExteraAreaPixelBuffer);

                float bottom = mExteraAreaPixelBuffer[1];
                Paint p = new Paint();
                p.setColor(exteraArea.mColor);
                c.drawRect(mViewPortHandler.contentLeft(), top, mViewPortHandler.contentRight(),
                        bottom, p);
            }
            mExteraAreaDrawn = true;
        }

        super.drawDataSet(c, dataSet);
    }

    /**
     * Bands are only appended and never removed, so each call adds another band that stays for all
     * later draws.
     */
    public void setExteraArea(float top, float bottom, int color){
        mExteraAreaList.add(new ExteraArea(top, bottom, color));
    }
}
