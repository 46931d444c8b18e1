/*
 * Singleton that checks and requests permission to draw over other apps. canDrawOverlays treats
 * any version below Android M as granted, because Settings.canDrawOverlays only exists from M
 * onward. getOverlayPermission opens the system settings page, and the caller gets control back in
 * onActivityResult with REQUEST_OVERLAY, where canDrawOverlays can be checked again.
 */
package com.norvefen.uhealth.global.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限检查与申请（结果回到 requestCode 111）
 */
public final class OptimizationUtil {

    public static final int REQUEST_OVERLAY = 111;
    private static final OptimizationUtil INSTANCE = new OptimizationUtil();

    private OptimizationUtil() {
    }

    public static OptimizationUtil getInstance() {
        return INSTANCE;
    }

    public boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public void getOverlayPermission(Activity activity) {
        // The package: Uri opens the settings entry for this app directly instead of the list of
        // all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, REQUEST_OVERLAY);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
