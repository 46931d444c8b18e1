/*
 * Two static entry points: the activity calls startQRScanWithPermissionCheck to scan, and forwards
 * its own permission result to onRequestPermissionsResult, which acts only on the request code
 * issued here.
 */
package com.norvefen.uhealth.view.impl.device;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Maps the QR scan to a camera permission check and routes the result back to the activity:
 * startQRScan on grant, showDeniedTip on denial.
 */
final class ProductSelectionPermissionsDispatcher {
    private final static String[] PERMISSION_STARTQRSCAN = new String[]{"android.permission.CAMERA"};

    /**
     * Must match the case in onRequestPermissionsResult; any other request code reaching that
     * method is ignored.
     */
    private final static int REQUEST_STARTQRSCAN = 4;

    private ProductSelectionPermissionsDispatcher() { }

    static void startQRScanWithPermissionCheck(@NonNull ProductSelection target) {
        // When the camera is already granted, the scan starts at once and no request is made.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTQRSCAN)) {
            target.startQRScan();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTQRSCAN, REQUEST_STARTQRSCAN);
        }
    }

    static void onRequestPermissionsResult(@NonNull ProductSelection target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTQRSCAN:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startQRScan();
                } else {
                    target.showDeniedTip();
                }
                break;
            default:
                break;
        }
    }
}
