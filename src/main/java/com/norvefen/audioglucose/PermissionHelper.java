package com.norvefen.audioglucose;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Runtime permission checks for the audio meter (record audio, write storage).
 */
class PermissionHelper {

    static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every result is granted (and there is at least one).
     */
    static boolean verifyGrantResults(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
