// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): scatter points.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

public class ScatterDataSet extends LineScatterCandleRadarDataSet<Entry> implements IScatterDataSet {
    private float mShapeSize = 15f, mHoleRadius;
    /**
     * The hole color starts at 0x122, not the library's default ColorTemplate.COLOR_NONE.
     */
    private int mHoleColor = 0x122;

    public ScatterDataSet(List<Entry> yVals, String label) { super(yVals, label); }

    public void setScatterShapeSize(float size) { mShapeSize = size; }
    @Override public float getScatterShapeSize() { return mShapeSize; }
    public void setScatterShapeHoleRadius(float radius) { mHoleRadius = radius; }
    @Override public float getScatterShapeHoleRadius() { return mHoleRadius; }
    public void setScatterShapeHoleColor(int color) { mHoleColor = color; }
    @Override public int getScatterShapeHoleColor() { return mHoleColor; }
}
