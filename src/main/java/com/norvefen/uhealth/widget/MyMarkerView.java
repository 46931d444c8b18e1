/*
 * Chart marker that, on each highlight refresh, first passes the entry to an optional callback so
 * the caller can fill the marker's layout, then lets MarkerView finish the refresh. getOffset
 * centers the marker horizontally on the point and lifts it by twice the height given to
 * setChartWight.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MyMarkerView extends MarkerView {

    private int chartHeight = 0;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    public onRefreshContent onRefreshContent;

    public interface onRefreshContent {
        void refreshContent(Entry entry);
    }

    public void setRefreshContent(onRefreshContent onRefreshContent) {
        this.onRefreshContent = onRefreshContent;
    }

    /**
     * Only the height is stored; getOffset uses it, and the width argument is ignored.
     */
    public void setChartWight(int chartWight, int chartHeight) {
        this.chartHeight = chartHeight;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (onRefreshContent != null) {
            onRefreshContent.refreshContent(e);
        }
        super.refreshContent(e, highlight);
    }

    /**
     * For example, a 100 px wide marker with chartHeight 30 is drawn offset by (-50, -60) from the
     * point.
     */
    @Override
    public MPPointF getOffset() {
        // 这里设置相对于坐标点的偏移量
        return new MPPointF(-(getWidth() / 2f), -chartHeight * 2f);
    }
}
