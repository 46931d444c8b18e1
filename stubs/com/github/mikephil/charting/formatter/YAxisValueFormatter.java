// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): the v2 y-axis label formatter.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
