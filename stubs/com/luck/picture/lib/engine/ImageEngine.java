// Stand-in for PictureSelector 3.11 (com.luck.picture.lib, not served here): how the selector would load thumbnails (kept; the system picker draws its own).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
    void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight);
    void loadAlbumCover(Context context, String url, ImageView imageView);
    void loadGridImage(Context context, String url, ImageView imageView);
    void pauseRequests(Context context);
    void resumeRequests(Context context);
}
