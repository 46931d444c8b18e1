// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): a line: mode, width, circles, dashes and fill.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.DefaultFillFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends LineScatterCandleRadarDataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private List<Integer> mCircleColors = new ArrayList<>();
    private int mCircleHoleColor = Color.WHITE;
    private float mCircleRadius = 8f, mCircleHoleRadius = 4f, mCubicIntensity = 0.2f, mLineWidth = 2.5f;
    private DashPathEffect mDashPathEffect;
    private IFillFormatter mFillFormatter = new DefaultFillFormatter();
    private boolean mDrawCircles = true, mDrawCircleHole = true, mDrawFilled;
    private int mFillColor = Color.rgb(140, 234, 255), mFillAlpha = 85;
    private Drawable mFillDrawable;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    @Override public Mode getMode() { return mMode; }
    public void setMode(Mode mode) { mMode = mode; }
    public void setCubicIntensity(float intensity) { mCubicIntensity = Math.max(0.05f, Math.min(1f, intensity)); }
    @Override public float getCubicIntensity() { return mCubicIntensity; }
    public void setDrawCubic(boolean enabled) { mMode = enabled ? Mode.CUBIC_BEZIER : Mode.LINEAR; }
    @Override public boolean isDrawSteppedEnabled() { return mMode == Mode.STEPPED; }
    /**
     * Unlike the library, which converts the radius from dp to pixels, this stub stores it as
     * given.
     */
    public void setCircleRadius(float radius) { if (radius >= 1f) mCircleRadius = radius; }
    @Override public float getCircleRadius() { return mCircleRadius; }
    /**
     * Stored without the library's dp-to-pixel conversion as well.
     */
    public void setCircleHoleRadius(float holeRadius) { if (holeRadius >= 0.5f) mCircleHoleRadius = holeRadius; }
    @Override public float getCircleHoleRadius() { return mCircleHoleRadius; }
    public void setCircleColor(int color) { mCircleColors.clear(); mCircleColors.add(color); }
    public void setCircleColors(int... colors) { mCircleColors = new ArrayList<>(); for (int c : colors) mCircleColors.add(c); }
    public void setCircleColors(List<Integer> colors) { mCircleColors = new ArrayList<>(colors); }
    public List<Integer> getCircleColors() { return mCircleColors; }
    /**
     * The library returns mCircleColors.get(index) and throws past the end; this stub wraps the
     * index and falls back to getColor() on an empty list.
     */
    @Override public int getCircleColor(int index) { return mCircleColors.isEmpty() ? getColor() : mCircleColors.get(index % mCircleColors.size()); }
    @Override public int getCircleColorCount() { return mCircleColors.size(); }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    @Override public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setCircleHoleColor(int color) { mCircleHoleColor = color; }
    @Override public int getCircleHoleColor() { return mCircleHoleColor; }
    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
    @Override public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase); }
    public void disableDashedLine() { mDashPathEffect = null; }
    @Override public DashPathEffect getDashPathEffect() { return mDashPathEffect; }
    @Override public boolean isDashedLineEnabled() { return mDashPathEffect != null; }
    public void setFillFormatter(IFillFormatter formatter) { mFillFormatter = formatter == null ? new DefaultFillFormatter() : formatter; }
    @Override public IFillFormatter getFillFormatter() { return mFillFormatter; }
    public void setFillColor(int color) { mFillColor = color; mFillDrawable = null; }
    @Override public int getFillColor() { return mFillColor; }
    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }
    @Override public Drawable getFillDrawable() { return mFillDrawable; }
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }
    @Override public int getFillAlpha() { return mFillAlpha; }
    /**
     * The library converts the clamped width from dp to pixels; this stub does not.
     */
    public void setLineWidth(float width) { mLineWidth = Math.max(0f, Math.min(10f, width)); }
    @Override public float getLineWidth() { return mLineWidth; }
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    @Override public boolean isDrawFilledEnabled() { return mDrawFilled; }
}
