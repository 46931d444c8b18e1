// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): a double point.
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x, y;

    private MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointD getInstance(double x, double y) { return new MPPointD(x, y); }
    public static void recycleInstance(MPPointD instance) { }

    @Override
    public String toString() { return "MPPointD, x: " + x + ", y: " + y; }
}
