// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): bar data with its bar width (in x units).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends BarLineScatterCandleBubbleData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData() { super(); }

    public BarData(IBarDataSet... dataSets) { super(dataSets); }

    public BarData(List<IBarDataSet> dataSets) { super(dataSets); }

    public void setBarWidth(float barWidth) { mBarWidth = barWidth; }
    public float getBarWidth() { return mBarWidth; }
}
