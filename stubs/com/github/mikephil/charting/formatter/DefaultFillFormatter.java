// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): fills to 0, or to the visible axis edge when the data lies wholly on one side.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class DefaultFillFormatter implements IFillFormatter {
    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider provider) {
        float chartMaxY = provider.getYChartMax(), chartMinY = provider.getYChartMin();
        if (dataSet.getYMax() > 0 && dataSet.getYMin() < 0) return 0f;
        float max = provider.getLineData().getYMax() > 0 ? 0f : chartMaxY;
        float min = provider.getLineData().getYMin() < 0 ? 0f : chartMinY;
        return dataSet.getYMin() >= 0 ? min : max;
    }
}
