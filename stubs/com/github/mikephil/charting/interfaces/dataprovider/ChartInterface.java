// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): what renderers read from a chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import android.graphics.RectF;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface ChartInterface {
    float getXChartMin();
    float getXChartMax();
    float getXRange();
    float getYChartMin();
    float getYChartMax();
    int getWidth();
    int getHeight();
    RectF getContentRect();
    IValueFormatter getDefaultValueFormatter();
    ChartData getData();
    int getMaxVisibleCount();
}
