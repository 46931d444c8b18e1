// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): scatter data.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

public class ScatterData extends BarLineScatterCandleBubbleData<IScatterDataSet> {
    public ScatterData() { super(); }

    public ScatterData(IScatterDataSet... dataSets) { super(dataSets); }

    public ScatterData(List<IScatterDataSet> dataSets) { super(dataSets); }
}
