// Stand-in for the huantansheng camera / EasyPhotos libraries (not served here).
package com.huantansheng.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap, boolean isVertical);

    void recordSuccess(String url, Bitmap firstFrame);
}
