package com.norvefen.uhealth.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * @Describe 适用于脉搏数据线条图表的显示处理
 */
public class PluseChartRender extends LineChartRenderer {

        /**
         * The chart, animator and view-port handler are handed straight to LineChartRenderer,
         * which keeps them as mChart, mAnimator and mViewPortHandler for the drawing below.
         */
        public PluseChartRender(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        }

        /**
         * Every data set is drawn through drawLinear, whatever line mode it has; stepped drawing
         * is handled inside drawLinear.
         */
        @Override
        protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
                 drawLinear(c, dataSet);
        }

        /**
         * Y values are rescaled by mapYValue before plotting, and a segment is left out whenever
         * either end maps to 0, so out-of-range readings show as gaps.
         */
        @Override
        protected void drawLinear(Canvas c, ILineDataSet dataSet) {

                int entryCount = dataSet.getEntryCount();
                boolean isDrawSteppedEnabled = dataSet.isDrawSteppedEnabled();
                // A stepped pair needs four points (horizontal then vertical run), a plain pair
                // needs two.
                int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;

                Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

                float phaseY = mAnimator.getPhaseY();

                mRenderPaint.setStyle(Paint.Style.STROKE);

                Canvas canvas;

                // Dashed sets are drawn into the renderer's bitmap canvas instead of the view
                // canvas.
                if (dataSet.isDashedLineEnabled())
                    canvas = mBitmapCanvas;
                else
                        canvas = c;

                mXBounds.set(mChart, dataSet);

                dataSet.isDrawFilledEnabled();

                // With more than one colour, each segment is drawn on its own so it can take the
                // colour of its starting entry.
                if (dataSet.getColors().size() > 1) {

                                        // 4 floats for a plain pair or 8 for a stepped one; the
                                        // array is larger than needed.
                                        float[] vecPoints = new float[pointsPerEntryPair * 4];
                                        Entry vecEntry;

                                        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {

                                                        vecEntry = dataSet.getEntryForIndex(j);
                                                if (vecEntry == null) continue;

                                                float yValue = vecEntry.getY();
                                                yValue = mapYValue(yValue);
                                                if (yValue == 0) continue;
                                                vecPoints[0] = vecEntry.getX();
                                                vecPoints[1] = (yValue * phaseY);

                                                // The last visible entry has no neighbour, so it
                                                // gets a zero-length segment at its own point.
                                                if (j < mXBounds.max) {
                                                        vecEntry = dataSet.getEntryForIndex(j + 1);
                                                                if (vecEntry == null) continue;
                                                                yValue = vecEntry.getY();
                                                                yValue = mapYValue(yValue);
                                                                if (yValue == 0) continue;
                                                        // Stepped: horizontal at the first Y to the next X,
                                                        // then vertical to the next Y.
                                                        if (isDrawSteppedEnabled) {
                                                                vecPoints[2] = vecEntry.getX();
                                                                vecPoints[3] = vecPoints[1];
                                                                vecPoints[4] = vecPoints[2];
                                                                vecPoints[5] = vecPoints[3];
                                                                vecPoints[6] = vecEntry.getX();
                                                                vecPoints[7] = (yValue * phaseY);
                                                        } else {
                                                                vecPoints[2] = vecEntry.getX();
                                                                vecPoints[3] = (yValue * phaseY);
                                                        }
                                                } else {
                                                        vecPoints[2] = vecPoints[0];
                                                        vecPoints[3] = vecPoints[1];
                                                }

                                                trans.pointValuesToPixel(vecPoints);

                                                // Once a segment starts past the right edge, no
                                                // later one can be visible.
                                                if (!mViewPortHandler.isInBoundsRight(vecPoints[0])) break;

                                                // make sure the lines don't do shitty things outside bounds
                                                if (!mViewPortHandler.isInBoundsLeft(vecPoints[2])
                                                        || (!mViewPortHandler.isInBoundsTop(vecPoints[1])
                                                        && !mViewPortHandler.isInBoundsBottom(vecPoints[3])))
                                                        continue;

                                                // get the color that is set for this line-segment
                                                mRenderPaint.setColor(dataSet.getColor(j));


                                            // 4 or 8 floats, that is one or two line segments.
                                            canvas.drawLines(vecPoints, 0, pointsPerEntryPair * 2, mRenderPaint);
                                        }

                                } else {

                                            // Sized for every entry in the set, not only the
                                            // visible range, so pointIdx cannot overrun it.
                                            float[] vecPoints = new float[Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 4];


                                        int pointIdx = 0;
                                        Entry vecEntry;

                                        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {

                                                        // Each entry is paired with the one before it; index
                                                        // 0 is paired with itself and gives a zero-length
                                                        // segment.
                                                        vecEntry = dataSet.getEntryForIndex(j == 0 ? 0 : (j - 1));
                                                        Entry neighbour = dataSet.getEntryForIndex(j);

                                                if (vecEntry == null || neighbour == null) continue;

                                                float y = mapYValue(vecEntry.getY());
                                                float next = mapYValue(neighbour.getY());
                                                if (y == 0 || next == 0) continue;

                                                vecPoints[pointIdx++] = vecEntry.getX();
                                                vecPoints[pointIdx++] = y * phaseY;

                                                if (isDrawSteppedEnabled) {
                                                                vecPoints[pointIdx++] = neighbour.getX();
                                                                vecPoints[pointIdx++] = y * phaseY;
                                                                vecPoints[pointIdx++] = neighbour.getX();
                                                                vecPoints[pointIdx++] = y * phaseY;
                                                }


                                                vecPoints[pointIdx++] = neighbour.getX();
                                                vecPoints[pointIdx++] = next * phaseY;
                                        }

                                        if (pointIdx > 0) {

                                                trans.pointValuesToPixel(vecPoints);

                                                // Caps the float count at the visible range, e.g.
                                                // range 9 with plain lines gives 10 * 2 * 2 = 40
                                                // floats.
                                                int size = Math.min(pointIdx, Math.max((mXBounds.range + 1) * pointsPerEntryPair, pointsPerEntryPair) * 2);

                                                mRenderPaint.setColor(dataSet.getColor());


                                                canvas.drawLines(vecPoints, 0, size, mRenderPaint);
                                        }

                }

                // Leaves the shared render paint without a path effect for whatever is drawn next.
                mRenderPaint.setPathEffect(null);
        }

        /**
         * Piecewise rescale: 25 stays 25, 50 -> 83, 100 -> 200, 200 -> 250, 300 -> 300; anything
         * below 25, between 25 and 26 excluded, or above 300 maps to 0, which callers treat as
         * "skip".
         */
        private float mapYValue(float value) {
        if (value == 25) return 25;
        if (value > 25 && value <= 60) return value + (value * 0.66f);
        if (value > 60 && value <= 100) return value * 2;
        if (value > 100 && value <= 300) return 200 + ((value - 100) * 0.5f);
        return 0;
        }
}
