package com.norvefen.uhealth.view.impl.data.glu;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Sends startRecord through a RECORD_AUDIO check. If the permission is held, recording starts at
 * once; otherwise the request result decides between startRecord and showDeniedTip.
 */
final class AudioGlucoseMeasurePermissions {
    private final static String[] PERMISSION_STARTRECORD = new String[]{"android.permission.RECORD_AUDIO"};

    private final static int REQUEST_STARTRECORD = 0;

    private AudioGlucoseMeasurePermissions() { }

    static void requestRecordAudio(@NonNull AudioGlucoseMeasure target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTRECORD)) {
            target.startRecord();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTRECORD, REQUEST_STARTRECORD);
        }
    }

    static void onRequestResult(@NonNull AudioGlucoseMeasure target, int requestCode, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STARTRECORD) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.startRecord();
            } else {
                target.showDeniedTip();
            }
        }
    }
}
