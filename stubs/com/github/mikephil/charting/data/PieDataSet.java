// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): pie slices and how their values are placed.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Holds only the slice, selection-shift and value-line settings; the library class also offers
 * copy(), the automatic slice-spacing switch and variable-length value lines, which this stub
 * lacks.
 */
public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float mSliceSpace, mShift = 18f;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE, mYValuePosition = ValuePosition.INSIDE_SLICE;
    private boolean mUsingSliceColorAsValueLineColor;
    private int mValueLineColor = 0xff000000;
    private float mValueLineWidth = 1.0f, mValueLinePart1OffsetPercentage = 75.f, mValueLinePart1Length = 0.3f, mValueLinePart2Length = 0.4f;

    public PieDataSet(List<PieEntry> yVals, String label) { super(yVals, label); }

    public void setSliceSpace(float spaceDp) { mSliceSpace = Utils.convertDpToPixel(Math.max(0f, Math.min(20f, spaceDp))); }
    @Override public float getSliceSpace() { return mSliceSpace; }
    public void setSelectionShift(float shift) { mShift = Utils.convertDpToPixel(shift); }
    @Override public float getSelectionShift() { return mShift; }
    public void setXValuePosition(ValuePosition p) { mXValuePosition = p; }
    @Override public ValuePosition getXValuePosition() { return mXValuePosition; }
    public void setYValuePosition(ValuePosition p) { mYValuePosition = p; }
    @Override public ValuePosition getYValuePosition() { return mYValuePosition; }
    public void setUsingSliceColorAsValueLineColor(boolean v) { mUsingSliceColorAsValueLineColor = v; }
    @Override public boolean isUsingSliceColorAsValueLineColor() { return mUsingSliceColorAsValueLineColor; }
    public void setValueLineColor(int color) { mValueLineColor = color; }
    @Override public int getValueLineColor() { return mValueLineColor; }
    public void setValueLineWidth(float width) { mValueLineWidth = width; }
    @Override public float getValueLineWidth() { return mValueLineWidth; }
    public void setValueLinePart1OffsetPercentage(float p) { mValueLinePart1OffsetPercentage = p; }
    @Override public float getValueLinePart1OffsetPercentage() { return mValueLinePart1OffsetPercentage; }
    public void setValueLinePart1Length(float l) { mValueLinePart1Length = l; }
    @Override public float getValueLinePart1Length() { return mValueLinePart1Length; }
    public void setValueLinePart2Length(float l) { mValueLinePart2Length = l; }
    @Override public float getValueLinePart2Length() { return mValueLinePart2Length; }
}
