package com.quanerix.cgmblelib.base;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.norvefen.uhealth.NorveFenApplication;

/**
 * The library's view of the host application: its context and whether it is in the foreground.
 */
public class BApplication {

    /**
     * The running NorveFenApplication; null before its onCreate.
     */
    public static Context getContext() {
        return NorveFenApplication.getYWApp();
    }

    public static boolean isIsForeground() {
        return AppUtils.isAppForeground();
    }
}
