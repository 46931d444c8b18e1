// Stand-in for PictureSelector 3.11 (com.luck.picture.lib, not served here): the preview image view (a plain image view here).
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) { super(context); }

    public PhotoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
