// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): a scatter data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IScatterDataSet extends ILineScatterCandleRadarDataSet<Entry> {
    float getScatterShapeSize();
    float getScatterShapeHoleRadius();
    int getScatterShapeHoleColor();
}
