/*
 * Wraps blankj utilcode to start screens and finish open activities. Every start overload ends in
 * startActivity(Intent), which picks the launching context at call time. The finish methods walk
 * the tracked activity list and match classes exactly, so subclasses of the given class are
 * treated as different classes.
 */
package com.norvefen.uhealth.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

/**
 * 页面跳转与 Activity 栈管理。栈由 blankj Utils（Application 中 init）记录；
 * 没有前台页面时用 Application 以新任务方式启动。
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** 栈顶（最近打开且未销毁）的 Activity，没有时为 null */
    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    public static void startActivity(Intent intent) {
        Context context = getTopActivity();
        if (context == null) {
            context = com.blankj.utilcode.util.Utils.getApp();
            // An Application context can only start an activity into a new task, so this flag is
            // required on the fallback path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(clz, null);
    }

    /**
     * Same as startActivity(clz, extras) with the arguments swapped.
     */
    public static void startActivity(Bundle extras, Class<? extends Activity> clz) {
        startActivity(clz, extras);
    }

    public static void startActivity(Class<? extends Activity> clz, Bundle extras) {
        Context context = getTopActivity();
        // This context only builds the component; startActivity(Intent) chooses the launching
        // context again and adds NEW_TASK when needed.
        if (context == null) context = com.blankj.utilcode.util.Utils.getApp();
        Intent intent = new Intent(context, clz);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
    }

    /** 关闭栈中所有该类的 Activity */
    public static void finishActivity(Class<?> clz) {
        for (Activity activity : activities()) {
            // Exact class equality: subclasses of clz are not finished.
            if (activity.getClass().equals(clz)) activity.finish();
        }
    }

    /** 关闭除该类以外的所有 Activity */
    public static void finishOtherActivities(Class<?> clz) {
        for (Activity activity : activities()) {
            // Exact class equality, so subclasses of clz are finished too.
            if (!activity.getClass().equals(clz)) activity.finish();
        }
    }

    public static void finishAllActivities() {
        // finish is only requested; each activity closes through its own lifecycle.
        for (Activity activity : activities()) {
            activity.finish();
        }
    }

    private static List<Activity> activities() {
        return com.blankj.utilcode.util.ActivityUtils.getActivityList();
    }
}
