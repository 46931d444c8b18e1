// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): the x axis. With v2 data (x labels) the labels are those strings by index.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public int mLabelWidth = 1, mLabelHeight = 1;
    protected float mLabelRotationAngle = 0f;
    private boolean mAvoidFirstLastClipping = false;
    private XAxisPosition mPosition = XAxisPosition.TOP;
    java.util.List<String> mXVals;

    public XAxis() { mYOffset = Utils.convertDpToPixel(4.f); }

    public XAxisPosition getPosition() { return mPosition; }
    public void setPosition(XAxisPosition pos) { mPosition = pos; }
    public float getLabelRotationAngle() { return mLabelRotationAngle; }
    public void setLabelRotationAngle(float rotation) { mLabelRotationAngle = rotation; }
    public void setAvoidFirstLastClipping(boolean enabled) { mAvoidFirstLastClipping = enabled; }
    public boolean isAvoidFirstLastClippingEnabled() { return mAvoidFirstLastClipping; }

    /** v2 labels in use (set by the chart from its data). */
    public void setXVals(java.util.List<String> xVals) { mXVals = xVals; }

    @Override
    public String formatValue(float value) {
        if (mAxisValueFormatter == null && mXVals != null) {
            int i = Math.round(value);
            return i >= 0 && i < mXVals.size() && Math.abs(value - i) < 0.01f ? mXVals.get(i) : "";
        }
        return super.formatValue(value);
    }
}
