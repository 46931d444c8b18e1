/*
 * Marker view for the pulse-rate detail chart that passes the index of each highlighted entry to
 * an optional listener. The first highlight handled with a listener fixes which data set is
 * searched, because that set is cached and reused for all later lookups.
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
 * 脉率详情图表-标志视图View
 */
public class MarkerViewPrDetail extends MarkerView {

    /**
     * Set once from the first highlight's data set index, and never replaced.
     */
    private IDataSet mDataSet;
    private OnEntryTouchedListener mOnEntryTouchedListener;

    public MarkerViewPrDetail(Context context, Chart chart) {
        this(context, R.layout.layout_marker_view_pr_detail, chart);
    }

    public MarkerViewPrDetail(Context context, int layoutResource, Chart chart) {
        super(context, layoutResource);
        setChartView(chart);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Runs for every highlight the chart shows. The listener part is skipped while no listener
        // is set.
        super.refreshContent(e, highlight);

        if(mOnEntryTouchedListener != null){
            if (null == mDataSet) {
                mDataSet = getChartView().getData().getDataSetByIndex(highlight.getDataSetIndex());
            }

            // The entry is searched for in the cached set, whichever set the current highlight
            // belongs to.
            mOnEntryTouchedListener.onEntryTouched(mDataSet.getEntryIndex(e));
        }
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        super.draw(canvas, posX, posY);
    }

    /**
     * Returns this so the listener can be attached in the same expression as construction.
     */
    public MarkerViewPrDetail setOnEntryTouchedListener(OnEntryTouchedListener listener) {
        mOnEntryTouchedListener = listener;
        return this;
    }

    public  interface OnEntryTouchedListener{
        void onEntryTouched(int entryIndex);
    }
}
