/*
 * Replaces the default left-axis grid of the pulse-rate chart with fixed horizontal lines. On each
 * grid pass, the chart values in GRID_VALUES are converted to screen y positions by the axis
 * transformer. A full-width line is drawn at each of them, using the axis's own grid colour, width
 * and dash effect. Labels and the axis line are still drawn by the base renderer.
 */
package com.norvefen.uhealth.view.widget.chart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Left axis of the pulse-rate detail chart. The axis has 51 label slots (steps of 2 on 0..100),
 * but grid lines are drawn only at the labelled band limits: chart values 0, 18, 78 and 100
 * (pulse 25, 40, 120 and 300).
 */
public class PrYAxisRenderer extends YAxisRenderer {
    private static final float[] GRID_VALUES = {0f, 18f, 78f, 100f};
    /**
     * Reused for every line, so drawing the grid does not allocate.
     */
    private final Path gridPath = new Path();

    public PrYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    public PrYAxisRenderer(LineChart chart) {
        this(chart.getViewPortHandler(), chart.getAxisLeft(), chart.getTransformer(YAxis.AxisDependency.LEFT));
    }

    @Override
    public void renderGridLines(Canvas c) {
        // The axis's enabled flag and grid flag still apply, as they do for the base renderer.
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) {
            return;
        }
        // The array holds x,y pairs. Only each y is filled in; x stays 0 because only the vertical
        // pixel position is used.
        float[] points = new float[GRID_VALUES.length * 2];
        for (int i = 0; i < GRID_VALUES.length; i++) {
            points[i * 2 + 1] = GRID_VALUES[i];
        }
        // Converts the pairs in place, so after this call each odd index holds the screen y for
        // one grid value.
        mTrans.pointValuesToPixel(points);
        mGridPaint.setColor(mYAxis.getGridColor());
        mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
        // Odd indices are the converted y values, for example points[1] for chart value 0 and
        // points[3] for 18.
        for (int i = 1; i < points.length; i += 2) {
            gridPath.reset();
            gridPath.moveTo(mViewPortHandler.contentLeft(), points[i]);
            gridPath.lineTo(mViewPortHandler.contentRight(), points[i]);
            c.drawPath(gridPath, mGridPaint);
        }
    }
}
