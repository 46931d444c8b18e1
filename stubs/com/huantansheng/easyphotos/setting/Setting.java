// Stand-in for the huantansheng camera / EasyPhotos libraries (not served here): the EasyPhotos settings the camera screens read.
package com.huantansheng.easyphotos.setting;

import android.view.View;

import java.lang.ref.WeakReference;

public final class Setting {
    private Setting() {}

    /** When true the screens use the system camera app instead of JCameraView. */
    public static boolean useSystemCamera = false;
    public static WeakReference<View> cameraCoverView = null;
}
