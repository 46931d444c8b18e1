/*
 * Checks or requests the permission before startBleService runs on OxyMeasure, and sends the
 * result of the request to the matching method.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Sends startBleService through a coarse-location check. If the permission is held, the service
 * starts at once; otherwise the request result decides between startBleService and showDeniedTip.
 */
final class OxyMeasurePermissionsDispatcher {
    /**
     * The permission must be held before startBleService runs.
     */
    private final static String[] PERMISSION_STARTBLESERVICE = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Matched in onRequestPermissionsResult to tell this request apart from the activity's other
     * permission requests.
     */
    private final static int REQUEST_STARTBLESERVICE = 9;

    private OxyMeasurePermissionsDispatcher() { }

    static void startBleServiceWithCheck(@NonNull OxyMeasure target) {
        // Checks first, so the system dialog appears only when the permission is missing.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTBLESERVICE)) {
            target.startBleService();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTBLESERVICE, REQUEST_STARTBLESERVICE);
        }
    }

    static void onRequestPermissionsResult(@NonNull OxyMeasure target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTBLESERVICE:
                // Passes only if every result is granted. An empty result array, which the system
                // can return when the request is interrupted, does not pass and leads to
                // showDeniedTip.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startBleService();
                } else {
                    target.showDeniedTip();
                }
                break;
            default:
                // Request codes from other requests are ignored here.
                break;
        }
    }
}
