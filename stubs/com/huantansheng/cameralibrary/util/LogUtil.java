// Stand-in for the huantansheng camera / EasyPhotos libraries (not served here): logging.
package com.huantansheng.cameralibrary.util;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "CJT";

    private LogUtil() {}

    public static void i(String msg) { Log.i(TAG, msg); }
    public static void d(String msg) { Log.d(TAG, msg); }
    public static void e(String msg) { Log.e(TAG, msg); }
    public static void w(String msg) { Log.w(TAG, msg); }
}
