// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): axis label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
