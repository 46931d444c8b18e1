/*
 * Checks whether runtime permissions are missing, using the application context taken from
 * whatever context is passed in.
 */
package com.quanerix.cgmblelib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionCheckTool {

    private final Context appContext;

    public PermissionCheckTool(Context context) {
        // Holding the application context avoids keeping a passed Activity alive.
        appContext = context.getApplicationContext();
    }

    /**
     * 判断是否缺少permission
     *
     * @param permission 权限
     */
    public boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 判断多个权限中有无没获取的权限
     * @param permissions 权限数组
     */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission; an empty array returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }
}
