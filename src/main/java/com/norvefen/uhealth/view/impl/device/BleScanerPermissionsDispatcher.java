/*
 * Gates BleScaner.startScan behind coarse location permission: when already held the scan starts
 * at once, otherwise a system request with code 1 is made and its answer, forwarded from
 * BleScaner.onRequestPermissionsResult, either starts the scan or shows the denied tip.
 */
package com.norvefen.uhealth.view.impl.device;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BleScanerPermissionsDispatcher {
    private final static String[] PERMISSION_STARTSCAN = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

    private final static int REQUEST_STARTSCAN = 1;

    private BleScanerPermissionsDispatcher() { }

    static void startScanWithPermissionCheck(@NonNull BleScaner target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSCAN)) {
            target.startScan();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSCAN, REQUEST_STARTSCAN);
        }
    }

    /**
     * Results with any request code other than REQUEST_STARTSCAN are ignored.
     */
    static void onRequestPermissionsResult(@NonNull BleScaner target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTSCAN:
                // verifyPermissions checks the grant results for the single requested permission;
                // a denial leads to the dialog that links to app settings.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startScan();
                } else {
                    target.showDeniedTip();
                }
                break;
            default:
                break;
        }
    }
}
