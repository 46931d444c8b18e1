// Stand-in for com.hjq.shape (ShapeView, not served here): builds a GradientDrawable (solid, stroke, radii) into a view's background.
package com.hjq.shape.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

public class ShapeDrawableBuilder {
    /**
     * Only these nine attributes are read. The library's builder also handles state colors such as
     * pressed or disabled, gradients and shadows, and this stub ignores all of them.
     */
    private static final String[] ATTRS = {"shape_type", "shape_solidColor", "shape_strokeColor", "shape_strokeWidth",
            "shape_radius", "shape_radiusInTopLeft", "shape_radiusInTopRight", "shape_radiusInBottomLeft", "shape_radiusInBottomRight"};
    private final View mView;
    private int mShape = GradientDrawable.RECTANGLE;
    private int mSolidColor;
    private int mStrokeColor;
    private int mStrokeWidth;
    private final float[] mRadii = new float[4];

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        mView = view;
        if (attrs == null) return;
        Context c = view.getContext();
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) ids[i] = c.getResources().getIdentifier(ATTRS[i], "attr", c.getPackageName());
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = c.obtainStyledAttributes(attrs, sorted);
        boolean any = false;
        for (int i = 0; i < ATTRS.length; i++) {
            if (ids[i] == 0) continue;
            int at = Arrays.binarySearch(sorted, ids[i]);
            if (!a.hasValue(at)) continue;
            any = true;
            switch (i) {
                case 0: mShape = a.getInt(at, mShape); break;
                case 1: mSolidColor = a.getColor(at, 0); break;
                case 2: mStrokeColor = a.getColor(at, 0); break;
                case 3: mStrokeWidth = a.getDimensionPixelSize(at, 0); break;
                case 4: Arrays.fill(mRadii, a.getDimension(at, 0)); break;
                default: mRadii[i - 5] = a.getDimension(at, 0);
            }
        }
        a.recycle();
        if (any) intoBackground();
    }

    public ShapeDrawableBuilder setShape(int shape) { mShape = shape; return this; }
    public int getShape() { return mShape; }
    public ShapeDrawableBuilder setSolidColor(int color) { mSolidColor = color; return this; }
    public int getSolidColor() { return mSolidColor; }
    public ShapeDrawableBuilder setStrokeColor(int color) { mStrokeColor = color; return this; }
    public int getStrokeColor() { return mStrokeColor; }
    public ShapeDrawableBuilder setStrokeWidth(int width) { mStrokeWidth = width; return this; }
    public ShapeDrawableBuilder setStrokeWidth(float width) { return setStrokeWidth(Math.round(width)); }
    public int getStrokeWidth() { return mStrokeWidth; }
    public ShapeDrawableBuilder setRadius(float radius) { Arrays.fill(mRadii, radius); return this; }
    public ShapeDrawableBuilder setRadius(int radius) { return setRadius((float) radius); }
    public ShapeDrawableBuilder setTopLeftRadius(float r) { mRadii[0] = r; return this; }
    public ShapeDrawableBuilder setTopLeftRadius(int r) { return setTopLeftRadius((float) r); }
    public ShapeDrawableBuilder setTopRightRadius(float r) { mRadii[1] = r; return this; }
    public ShapeDrawableBuilder setTopRightRadius(int r) { return setTopRightRadius((float) r); }
    public ShapeDrawableBuilder setBottomLeftRadius(float r) { mRadii[2] = r; return this; }
    public ShapeDrawableBuilder setBottomLeftRadius(int r) { return setBottomLeftRadius((float) r); }
    public ShapeDrawableBuilder setBottomRightRadius(float r) { mRadii[3] = r; return this; }
    public ShapeDrawableBuilder setBottomRightRadius(int r) { return setBottomRightRadius((float) r); }

    public GradientDrawable buildBackgroundDrawable() {
        GradientDrawable d = new GradientDrawable();
        d.setShape(mShape);
        d.setColor(mSolidColor);
        if (mStrokeWidth > 0) d.setStroke(mStrokeWidth, mStrokeColor);
        float tl = mRadii[0], tr = mRadii[1], bl = mRadii[2], br = mRadii[3];
        d.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return d;
    }

    public void intoBackground() {
        mView.setBackground(buildBackgroundDrawable());
    }
}
