// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): sizes and number helpers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Utils {
    private Utils() {}

    public static float convertDpToPixel(float dp) { return dp * Resources.getSystem().getDisplayMetrics().density; }

    public static int calcTextWidth(Paint paint, String demoText) { return (int) paint.measureText(demoText == null ? "" : demoText); }

    public static int calcTextHeight(Paint paint, String demoText) {
        Rect r = new Rect();
        String s = demoText == null ? "" : demoText;
        paint.getTextBounds(s, 0, s.length(), r);
        return r.height();
    }

    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics m = paint.getFontMetrics();
        return m.descent - m.ascent;
    }

    /** Rounds to one significant digit, e.g. 0.0123 -> 0.01, 1234 -> 1000. */
    public static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) return 0;
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        float magnitude = (float) Math.pow(10, pw);
        return Math.round(number * magnitude) / magnitude;
    }

    /** Decimal digits needed to show values spaced by number. */
    public static int getDecimals(float number) {
        float i = roundToNextSignificant(number);
        if (Float.isInfinite(i) || i == 0) return 0;
        return (int) Math.ceil(-Math.log10(i)) + 2;
    }
}
