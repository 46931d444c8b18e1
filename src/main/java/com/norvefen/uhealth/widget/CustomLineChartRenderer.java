/*
 * Extends the chart library's line renderer so that each highlighted point becomes a white dot
 * ringed in its data set's colour, drawn after the library's own highlight lines. For each
 * highlight, entryOf finds the entry, drawRing paints it, and the entry chosen by reported goes to
 * the listener; subclasses override reported to pass a different entry. The listener is called
 * from drawing, so it runs again on every redraw while a highlight is shown.
 */
package com.norvefen.uhealth.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Line renderer of the body-index charts: a highlighted point gets a ring in its line's colour,
 * and the highlighted entry is reported to setRefreshContent so the page can show its value.
 */
public class CustomLineChartRenderer extends LineChartRenderer {

    /**
     * Receives the entry picked by reported, together with the highlight that caused it.
     */
    public interface OnRefreshContent {
        void refreshContent(Entry e, Highlight h);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRefreshContent refreshContent;

    public CustomLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setRefreshContent(OnRefreshContent refreshContent) {
        this.refreshContent = refreshContent;
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        super.drawHighlighted(c, indices);
        for (Highlight high : indices) {
            Entry e = entryOf(high);
            if (e != null) {
                // This set is not null here, because entryOf returns an entry only after finding
                // the same set.
                ILineDataSet set = mChart.getLineData().getDataSetByIndex(high.getDataSetIndex());
                drawRing(c, set, e);
                if (refreshContent != null) {
                    refreshContent.refreshContent(reported(high, e), high);
                }
            }
        }
    }

    /**
     * The entry handed to the listener for a highlight; by default the highlighted one.
     */
    protected Entry reported(Highlight high, Entry e) {
        return e;
    }

    protected Entry entryOf(Highlight high) {
        // Returns null when there is no line data or the highlight points past the last data set,
        // so a highlight left over after the data shrinks draws nothing.
        if (mChart.getLineData() == null || high.getDataSetIndex() >= mChart.getLineData().getDataSetCount()) {
            return null;
        }
        ILineDataSet set = mChart.getLineData().getDataSetByIndex(high.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(high.getX(), high.getY());
    }

    protected void drawRing(Canvas c, ILineDataSet set, Entry e) {
        // The y value is scaled by the animator's phase so the ring sits on the line while it
        // animates in.
        MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
        // The radius is 4dp from the system density; at density 2 that is an 8px radius with a 4px
        // stroke.
        float radius = 4f * Resources.getSystem().getDisplayMetrics().density;
        // The white fill is drawn first to hide the line under the dot, then the coloured stroke
        // forms the ring.
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(Color.WHITE);
        c.drawCircle((float) pix.x, (float) pix.y, radius, ringPaint);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(radius / 2f);
        ringPaint.setColor(set.getColor());
        c.drawCircle((float) pix.x, (float) pix.y, radius, ringPaint);
    }
}
