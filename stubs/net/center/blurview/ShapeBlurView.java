// Stand-in for ShapeBlurView (net.center.blurview, not served here): a plain view (no blur).
package net.center.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBlurView extends View {
    public ShapeBlurView(Context context) { super(context); }

    public ShapeBlurView(Context context, AttributeSet attrs) { super(context, attrs); }

    public ShapeBlurView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
