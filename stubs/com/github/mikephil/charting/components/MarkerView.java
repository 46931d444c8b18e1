// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): a layout drawn at the highlighted value,
// shifted by getOffset() (3.1) or getXOffset/getYOffset (v2) and kept inside the chart.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout implements IMarker {
    private MPPointF mOffset = new MPPointF();
    private WeakReference<Chart> mWeakChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(getContext()).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    private void measureAndLayout() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setOffset(MPPointF offset) { mOffset = offset != null ? offset : new MPPointF(); }
    public void setOffset(float offsetX, float offsetY) { mOffset = new MPPointF(offsetX, offsetY); }

    @Override
    public MPPointF getOffset() { return mOffset; }

    /** v2: horizontal shift from the point. */
    public int getXOffset(float xpos) { return (int) getOffset().x; }

    /** v2: vertical shift from the point. */
    public int getYOffset(float ypos) { return (int) getOffset().y; }

    public void setChartView(Chart chart) { mWeakChart = new WeakReference<>(chart); }
    public Chart getChartView() { return mWeakChart == null ? null : mWeakChart.get(); }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // The offsets come from getXOffset/getYOffset, which here cast getOffset() to int, so
        // -12.7 becomes -12 before clamping; MPAndroidChart 3.1 clamps the float offset, and in v2
        // those two methods were abstract, left to each subclass.
        float ox = getXOffset(posX), oy = getYOffset(posY);
        Chart chart = getChartView();
        float width = getWidth(), height = getHeight();
        if (posX + ox < 0) ox = -posX;
        else if (chart != null && posX + width + ox > chart.getWidth()) ox = chart.getWidth() - posX - width;
        if (posY + oy < 0) oy = -posY;
        else if (chart != null && posY + height + oy > chart.getHeight()) oy = chart.getHeight() - posY - height;
        return new MPPointF(ox, oy);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) { measureAndLayout(); }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
