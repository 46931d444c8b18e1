// Stand-in for the huantansheng camera / EasyPhotos libraries (not served here): screen size.
package com.huantansheng.cameralibrary.util;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {}

    public static int getScreenWidth(Context context) { return context.getResources().getDisplayMetrics().widthPixels; }

    public static int getScreenHeight(Context context) { return context.getResources().getDisplayMetrics().heightPixels; }
}
