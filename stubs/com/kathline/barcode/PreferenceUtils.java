// Stand-in for the kathline MLKit barcode scanner (com.kathline.barcode, JitPack only; needs a camera and native ML Kit):
// camera sizes chosen in the scanner's settings, kept in the default SharedPreferences.
package com.kathline.barcode;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.common.images.Size;

public class PreferenceUtils {
    /** The stored preview/picture sizes for the camera, or null when none were chosen. */
    public static CameraSource.SizePair getCameraPreviewSizePair(Context context, int cameraId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String preview = sp.getString("rcpvs_" + cameraId, null), picture = sp.getString("rcpts_" + cameraId, null);
        if (preview == null) return null;
        try {
            return new CameraSource.SizePair(Size.parseSize(preview), picture == null ? null : Size.parseSize(picture));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
