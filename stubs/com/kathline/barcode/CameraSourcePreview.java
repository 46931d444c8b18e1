// Stand-in for the kathline MLKit barcode scanner (com.kathline.barcode, JitPack only; needs a camera and native ML Kit):
// the camera preview container (plain layout here).
package com.kathline.barcode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraSourcePreview extends FrameLayout {
    public CameraSourcePreview(Context context) {
        super(context);
    }

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
