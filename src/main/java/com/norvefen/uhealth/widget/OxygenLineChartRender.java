package com.norvefen.uhealth.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.norvefen.uhealth.viewModel.model.YValueColorMapper;

/**
 * A line renderer that treats Y == 0 as no data: no line touches such a point, and the fill is
 * colored segment by segment.
 */
public class OxygenLineChartRender extends LineChartRenderer {


    public OxygenLineChartRender(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);

    }

    @Override
    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        // Every data set is drawn with straight lines, whatever mode it has set.
        drawLinear(c, dataSet);
    }

    /**
     * 按直线绘制数据集，Y 为 0 的点视为无数据，不参与连线。
     */
    @Override
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {

        int count = dataSet.getEntryCount();

        boolean isDrawSteppedEnabled = dataSet.isDrawSteppedEnabled();
        int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        float phaseY = mAnimator.getPhaseY();

        mRenderPaint.setStyle(Paint.Style.STROKE);

        Canvas canvas = null;

        if (dataSet.isDashedLineEnabled()) {
            // Dashed lines go to the bitmap canvas; other lines go straight onto c.
            canvas = mBitmapCanvas;
        } else {
            canvas = c;
        }

        mXBounds.set(mChart, dataSet);

        // if drawing filled is enabled
        if (dataSet.isDrawFilledEnabled() && count > 0) {
            // The fill is drawn before the lines so that the lines stay on top.
            drawLinearFill(c, dataSet, trans, mXBounds);
        }

        // more than 1 color
        if (dataSet.getColors().size() > 1) {

            // Each entry is drawn as its own segment so that it can take its own color.
            float[] lineBuffer = new float[pointsPerEntryPair * 4];

            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                Entry e = dataSet.getEntryForIndex(j);
                if (e == null || e.getY() == 0f) {
                    continue;
                }

                lineBuffer[0] = e.getX();
                lineBuffer[1] = e.getY() * phaseY;

                if (j < mXBounds.max) {
                    // 下一个点无数据时不连线
                    Entry next = dataSet.getEntryForIndex(j + 1);
                    if (next == null || next.getY() == 0f) {
                        continue;
                    }

                    if (isDrawSteppedEnabled) {
                        lineBuffer[2] = next.getX();
                        lineBuffer[3] = lineBuffer[1];
                        lineBuffer[4] = next.getX();
                        lineBuffer[5] = lineBuffer[1];
                        lineBuffer[6] = next.getX();
                        lineBuffer[7] = next.getY() * phaseY;

                    } else {
                        lineBuffer[2] = next.getX();
                        lineBuffer[3] = next.getY() * phaseY;
                    }
                } else {
                    // The last visible entry has no next point and gives a zero-length segment.
                    lineBuffer[2] = lineBuffer[0];
                    lineBuffer[3] = lineBuffer[1];
                }

                trans.pointValuesToPixel(lineBuffer);

                // Entries are ordered by X, so once a start point is past the right edge, no later
                // one can be visible.
                if (!mViewPortHandler.isInBoundsRight(lineBuffer[0])) {
                    break;
                }

                if (!mViewPortHandler.isInBoundsLeft(lineBuffer[2]) || (!mViewPortHandler.isInBoundsTop(lineBuffer[1]) && !mViewPortHandler.isInBoundsBottom(lineBuffer[3]))) {
                    continue;
                }

                // Set the color for the currently drawn value. If the index
                // is out of bounds, reuse colors.
                mRenderPaint.setColor(dataSet.getColor(j));

                canvas.drawLines(lineBuffer, 0, pointsPerEntryPair * 2, mRenderPaint);
            }
        } else { // only one color per dataSet

            // The buffer is sized for the whole data set. Only pairs of neighbouring non-zero
            // points are appended, so a gap produces no segment.
            float[] lineBuffer = new float[Math.max(count * pointsPerEntryPair, pointsPerEntryPair) * 4];

            int bufferIndex = 0;

            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {

                // At index 0, e1 and e2 are the same entry, which gives a zero-length segment.
                int k = j == 0 ? 0 : j - 1;
                Entry e1 = dataSet.getEntryForIndex(k);

                Entry e2 = dataSet.getEntryForIndex(j);

                if (e1 == null || e2 == null) continue;

                if (e1.getY() == 0f) {
                    continue;
                }
                if (e2.getY() == 0f) {
                    continue;
                }

                lineBuffer[bufferIndex++] = e1.getX();
                lineBuffer[bufferIndex++] = e1.getY() * phaseY;
                if (isDrawSteppedEnabled) {
                    lineBuffer[bufferIndex++] = e2.getX();
                    lineBuffer[bufferIndex++] = e1.getY() * phaseY;
                    lineBuffer[bufferIndex++] = e2.getX();
                    lineBuffer[bufferIndex++] = e1.getY() * phaseY;
                }

                lineBuffer[bufferIndex++] = e2.getX();
                lineBuffer[bufferIndex++] = e2.getY() * phaseY;
            }

            if (bufferIndex > 0) {

                trans.pointValuesToPixel(lineBuffer);

                // drawLines counts floats, 4 per segment. The count is capped at what the visible
                // range can fill.
                int size = Math.max((mXBounds.range + 1) * pointsPerEntryPair, pointsPerEntryPair) * 2;

                mRenderPaint.setColor(dataSet.getColor());
                mRenderPaint.setStrokeWidth(dataSet.getLineWidth());

                canvas.drawLines(lineBuffer, 0, Math.min(bufferIndex, size), mRenderPaint);
            }
        }
        mRenderPaint.setPathEffect(null);
    }

    /**
     * Each batch fills only points i and i+1, so each gap between points gets its own color. For
     * min 3 and range 2 the batches are (3,4), (4,5) and (5,5), and the loop ends when i reaches
     * 6.
     */
    @Override
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, BarLineScatterCandleBubbleRenderer.XBounds bounds) {

        final Path filled = mGenerateFilledPathBuffer;
        final int startingIndex = bounds.min;
        final int endingIndex = bounds.range + bounds.min;
        int batch = 0;
        int i;
        int k;
        do {
            // 每段只填充相邻两个点，按各段最小值取色
            i = batch + startingIndex;
            k = i + 1;
            k = k > endingIndex ? endingIndex : k;
            if (i <= k) {
                // create a new batch
                generateFilledPath(dataSet, i, k, filled);
                trans.pathValueToPixel(filled);
                int fillColor = getFillColorByBatchY(dataSet, i, k);
                drawFilledPath(c, filled, fillColor, dataSet.getFillAlpha());
            }
            batch++;
        } while (i <= k);
    }

    private void generateFilledPath(final ILineDataSet dataSet, final int startIndex, final int endIndex, final Path outputPath) {

        final float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        final float phaseY = mAnimator.getPhaseY();
        final boolean isDrawSteppedEnabled = dataSet.getMode() == LineDataSet.Mode.STEPPED;

        outputPath.reset();

        // startIndex must be a valid entry index, because the entry is used without a null check.
        Entry e = dataSet.getEntryForIndex(startIndex);
        outputPath.moveTo(e.getX(), fillMin);
        outputPath.lineTo(e.getX(), e.getY() * phaseY);

        // create a new path
        Entry currentEntry = null;
        Entry previousEntry = e;
        for (int x = startIndex + 1; x <= endIndex; x++) {
            currentEntry = dataSet.getEntryForIndex(x);
            if (isDrawSteppedEnabled) {
                outputPath.lineTo(currentEntry.getX(), previousEntry.getY() * phaseY);
            }
            outputPath.lineTo(currentEntry.getX(), currentEntry.getY() * phaseY);
            previousEntry = currentEntry;
        }

        // close up
        if (currentEntry != null) {
            outputPath.lineTo(currentEntry.getX(), fillMin);
        }
        outputPath.close();
    }

    public int getFillColorByBatchY(ILineDataSet dataSet, int i, int k) {
        if (dataSet.getEntryCount() == 0) {
            return Color.TRANSPARENT;
        }
        // Starting at 100 means that values above 100 are colored as 100. Any zero in the pair
        // selects COLOR_TR.
        float minY = 100f;
        for (int j = i; j <= k; j++) {
            Entry entry = dataSet.getEntryForIndex(j);
            if (entry != null && entry.getY() < minY) {
                minY = entry.getY();
            }
        }

        int colorInt = getFillColorByY(minY);
        return colorInt;
    }

    public int getFillColorByY(float y) {
        // Only exactly 0 counts as no data.
        if (y == 0f) {
            return YValueColorMapper.COLOR_TR;
        }
        return Color.parseColor("#E0F7FA");
    }
}
