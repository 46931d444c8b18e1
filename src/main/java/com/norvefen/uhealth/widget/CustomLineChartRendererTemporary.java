package com.norvefen.uhealth.widget;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renderer of the temporary (single reading) chart: the highlighted point gets a ring, nothing is
 * reported.
 */
public class CustomLineChartRendererTemporary extends CustomLineChartRenderer {

    public CustomLineChartRendererTemporary(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
