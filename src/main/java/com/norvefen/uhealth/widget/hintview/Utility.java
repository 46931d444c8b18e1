/*
 * Converts density-independent pixels to pixels, rounded to nearest; e.g. 10 dp at density 2.75
 * gives 28.
 */
package com.norvefen.uhealth.widget.hintview;

import android.content.Context;

public class Utility {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
