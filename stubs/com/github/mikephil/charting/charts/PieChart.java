// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): a pie chart:
// slice angles from the values, a centred circle box, hole and centre text; a tap highlights a slice.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Pie chart over one data set: calcMinMax turns absolute Y values into slice and running angles,
 * calculateOffsets fits a square circle box, and a tap's angle picks the slice to highlight.
 */
public class PieChart extends Chart<PieData> {
    private final RectF mCircleBox = new RectF();
    private float[] mDrawAngles = new float[1], mAbsoluteAngles = new float[1];
    private boolean mDrawEntryLabels = true, mDrawHole = true, mUsePercentValues = false, mDrawCenterText = true;
    private boolean mRotationEnabled = true;
    private CharSequence mCenterText = "";
    private float mHoleRadiusPercent = 50f, mTransparentCircleRadiusPercent = 55f, mRotationAngle = 270f;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        // The library also renders the legend here and computes it in notifyDataSetChanged; this
        // stub does neither.
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax();
        calculateOffsets();
    }

    @Override
    protected void calcMinMax() {
        IPieDataSet set = mData.getDataSet();
        int count = set == null ? 0 : set.getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float sum = 0;
        for (int i = 0; i < count; i++) sum += Math.abs(set.getEntryForIndex(i).getY());
        for (int i = 0; i < count; i++) {
            mDrawAngles[i] = sum == 0 ? 0 : Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            mAbsoluteAngles[i] = (i == 0 ? 0 : mAbsoluteAngles[i - 1]) + mDrawAngles[i];
        }
    }

    @Override
    public void calculateOffsets() {
        mViewPortHandler.restrainViewPort(getExtraLeftOffset(), getExtraTopOffset(), getExtraRightOffset(), getExtraBottomOffset());
        if (mData == null) return;
        IPieDataSet set = mData.getDataSet();
        // The library subtracts the selection shift whether or not highlighting is enabled, and it
        // counts the legend in the viewport offsets.
        float shift = set != null && set.isHighlightEnabled() ? set.getSelectionShift() : 0f;
        float diameter = Math.max(0f, mViewPortHandler.getSmallestContentExtension() - 2 * shift);
        MPPointF c = getCenterOffsets();
        mCircleBox.set(c.x - diameter / 2f, c.y - diameter / 2f, c.x + diameter / 2f, c.y + diameter / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        // Only a finger lift is handled. Dragging never rotates the pie, even with rotation
        // enabled, and no gesture-listener callbacks are made.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mHighLightPerTapEnabled) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            highlightValue(h != null && valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]) ? null : h, true);
        }
        return true;
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        MPPointF c = getCenterCircleBox();
        if (Math.hypot(x - c.x, y - c.y) > getRadius() || mData == null || mData.getDataSet() == null) return null;
        float angle = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        angle = ((angle - mRotationAngle) % 360f + 720f) % 360f;
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (mAbsoluteAngles[i] > angle) return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getY(), 0);
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        MPPointF center = getCenterCircleBox();
        int i = (int) highlight.getX();
        float mid = mRotationAngle + mAbsoluteAngles[i] - mDrawAngles[i] / 2f;
        // The library puts the marker at the radius minus this offset (with a hole, minus half the
        // ring width) and scales the angle by the Y phase. Here the offset plus half the hole
        // radius is the distance.
        float r = getRadius() / 10f * 3.6f + (mDrawHole ? getRadius() * mHoleRadiusPercent / 200f : 0f);
        return new float[]{(float) (r * Math.cos(Math.toRadians(mid)) + center.x), (float) (r * Math.sin(Math.toRadians(mid)) + center.y)};
    }

    public float[] getDrawAngles() { return mDrawAngles; }
    public float[] getAbsoluteAngles() { return mAbsoluteAngles; }
    public RectF getCircleBox() { return mCircleBox; }
    public MPPointF getCenterCircleBox() { return MPPointF.getInstance(mCircleBox.centerX(), mCircleBox.centerY()); }
    public float getRadius() { return Math.min(mCircleBox.width() / 2f, mCircleBox.height() / 2f); }
    public void setRotationAngle(float angle) { mRotationAngle = (angle % 360f + 360f) % 360f; }
    public float getRotationAngle() { return mRotationAngle; }
    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }
    public boolean isRotationEnabled() { return mRotationEnabled; }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public boolean isDrawHoleEnabled() { return mDrawHole; }
    public void setHoleColor(int color) { ((PieChartRenderer) mRenderer).getPaintHole().setColor(color); }
    public void setCenterText(CharSequence text) { mCenterText = text == null ? "" : text; }
    public CharSequence getCenterText() { return mCenterText; }
    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }
    public boolean isDrawCenterTextEnabled() { return mDrawCenterText; }
    public void setCenterTextSize(float sizeDp) { ((PieChartRenderer) mRenderer).getPaintCenterText().setTextSize(Utils.convertDpToPixel(sizeDp)); }
    public void setCenterTextColor(int color) { ((PieChartRenderer) mRenderer).getPaintCenterText().setColor(color); }
    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }
    public float getHoleRadius() { return mHoleRadiusPercent; }
    public void setTransparentCircleColor(int color) { ((PieChartRenderer) mRenderer).getPaintTransparentCircle().setColor(color); }
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadiusPercent = percent; }
    public float getTransparentCircleRadius() { return mTransparentCircleRadiusPercent; }
    public void setTransparentCircleAlpha(int alpha) { ((PieChartRenderer) mRenderer).getPaintTransparentCircle().setAlpha(alpha); }
    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return mDrawEntryLabels; }
    public void setEntryLabelColor(int color) { ((PieChartRenderer) mRenderer).getPaintEntryLabels().setColor(color); }
    public void setEntryLabelTextSize(float sizeDp) { ((PieChartRenderer) mRenderer).getPaintEntryLabels().setTextSize(Utils.convertDpToPixel(sizeDp)); }
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }
    @Override public float getYChartMax() { return 0; }
    @Override public float getYChartMin() { return 0; }
    @Override public int getMaxVisibleCount() { return mData == null ? 0 : mData.getEntryCount(); }
}
