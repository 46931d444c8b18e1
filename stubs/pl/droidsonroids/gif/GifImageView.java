// Stand-in for android-gif-drawable (pl.droidsonroids.gif; the served AAR needs its native library): an ImageView that shows a GIF given as android:src
// (or set later) as an animated GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GifImageView extends AppCompatImageView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context) { super(context); }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) setGif(attrs.getAttributeResourceValue(ANDROID_NS, "src", 0));
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) setGif(attrs.getAttributeResourceValue(ANDROID_NS, "src", 0));
    }

    private boolean setGif(int resId) {
        if (resId == 0) return false;
        try {
            setImageDrawable(new GifDrawable(getResources(), resId));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (!setGif(resId)) super.setImageResource(resId);
    }
}
