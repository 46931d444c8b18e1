// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): line data.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends BarLineScatterCandleBubbleData<ILineDataSet> {
    public LineData() { super(); }

    public LineData(ILineDataSet... dataSets) { super(dataSets); }

    public LineData(List<ILineDataSet> dataSets) { super(dataSets); }

    /** v2: x labels plus data sets whose entries use the label index as x. */
    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        super(dataSets);
        setXVals(xVals);
    }
}
