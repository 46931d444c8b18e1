/*
 * Converts dp to pixels and back by the display density; adding 0.5 before the cast rounds
 * positive values, e.g. 3 dp at density 1.5 gives 5.
 */
package com.norvefen.base.util;

import android.content.Context;

public class Tools {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
