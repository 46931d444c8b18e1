/*
 * Static helpers that convert dp to pixels with the display density and format millisecond
 * timestamps in the default locale and time zone. They also read the app's version name and the
 * display size in pixels. The app context comes from the utilcode library's application holder.
 */
package com.norvefen.uhealth.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用小工具：尺寸换算、时间格式化、版本号、屏幕尺寸
 */
public final class Utils {

    private Utils() {
    }

    /** 应用 Context */
    public static Context getContext() {
        return com.blankj.utilcode.util.Utils.getApp();
    }

    public static float dip2px(Context context, float dp) {
        // Density is the pixels-per-dp factor. For example, 16 dp at density 3.0 gives 48.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dip2pxInt(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5, which becomes 28.
        return (int) (dip2px(context, dp) + 0.5f);
    }

    /** 毫秒时间戳转 "yyyy-MM-dd HH:mm:ss" */
    public static String MillsToData(long millis) {
        // A new formatter is built on each call because SimpleDateFormat keeps internal state and
        // is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** 屏幕宽高（像素），x 为宽、y 为高 */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
