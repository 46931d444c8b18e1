/*
 * Marker view for the blood-oxygen detail chart. Whenever the chart highlights an entry, it
 * reports that entry's index within its data set to an optional listener. The data set is looked
 * up from the first highlight's data set index and then cached, so later highlights are resolved
 * against that same set.
 */
package com.norvefen.uhealth.view.widget.chart;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.norvefen.uhealth.R;

/**
 * 血氧详情图表-标志视图View
 */
public class MarkerViewBoDetail extends MarkerView {

    /**
     * Filled on the first highlight that arrives while a listener is set, and never replaced
     * afterwards.
     */
    private IDataSet mDataSet;
    private OnEntryTouchedListener mOnEntryTouchedListener;

    public MarkerViewBoDetail(Context context, Chart chart) {
        this(context, R.layout.layout_marker_view_bo_detail, chart);
    }

    public MarkerViewBoDetail(Context context, int layoutResource, Chart chart) {
        super(context, layoutResource);
        setChartView(chart);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The chart calls this for each new highlight. Without a listener, the method only
        // refreshes the marker layout.
        super.refreshContent(e, highlight);

        if(mOnEntryTouchedListener != null){
            if (null == mDataSet) {
                mDataSet = getChartView().getData().getDataSetByIndex(highlight.getDataSetIndex());
            }
            // The index comes from the cached data set, not from the set named by the current
            // highlight.
            mOnEntryTouchedListener.onEntryTouched(mDataSet.getEntryIndex(e));
        }
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        super.draw(canvas, posX, posY);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public MarkerViewBoDetail setOnEntryTouchedListener(OnEntryTouchedListener listener) {
        mOnEntryTouchedListener = listener;
        return this;
    }

    public  interface OnEntryTouchedListener{
        void onEntryTouched(int entryIndex);
    }
}
