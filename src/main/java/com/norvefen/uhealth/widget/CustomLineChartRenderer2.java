package com.norvefen.uhealth.widget;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renderer of the two-line (upper/lower) charts. With isRightMoveMotion the value reported for a
 * highlight is taken from the last (upper) line at the same x, otherwise from the highlighted line.
 */
public class CustomLineChartRenderer2 extends CustomLineChartRenderer {
    private final boolean isRightMoveMotion;

    public CustomLineChartRenderer2(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                                    boolean isRightMoveMotion) {
        super(chart, animator, viewPortHandler);
        this.isRightMoveMotion = isRightMoveMotion;
    }

    @Override
    protected Entry reported(Highlight high, Entry e) {
        if (!isRightMoveMotion || mChart.getLineData().getDataSetCount() < 2) {
            return e;
        }
        ILineDataSet last = mChart.getLineData().getDataSetByIndex(mChart.getLineData().getDataSetCount() - 1);
        Entry upper = last.getEntryForXValue(e.getX(), Float.NaN);
        return upper != null && upper.getX() == e.getX() ? upper : e;
    }
}
