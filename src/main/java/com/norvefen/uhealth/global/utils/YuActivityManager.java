/*
 * Returns the top Activity and finishes Activities in bulk, both read from the list kept by
 * blankj's ActivityUtils.
 */
package com.norvefen.uhealth.global.utils;

import android.app.Activity;

/**
 * 旧版页面的 Activity 栈操作（栈由 blankj Utils 记录）
 */
public final class YuActivityManager {

    private YuActivityManager() {
    }

    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    /** 关闭除 keep 以外的所有 Activity */
    public static void finishAll(Activity keep) {
        for (Activity activity : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
            // Compared by reference, so a null keep finishes every listed Activity.
            if (activity != keep) activity.finish();
        }
    }
}
