// Stand-in for the huantansheng camera / EasyPhotos libraries (not served here): an image view that shrinks slightly while pressed.
package com.huantansheng.easyphotos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PressedImageView extends AppCompatImageView {
    public PressedImageView(Context context) { super(context); }

    public PressedImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public PressedImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float s = pressed ? 0.97f : 1f;
        setScaleX(s);
        setScaleY(s);
    }
}
