// Stand-in for the kathline MLKit barcode scanner (com.kathline.barcode, JitPack only; needs a camera and native ML Kit):
// the overlay view drawn over the preview (plain view here).
package com.kathline.barcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GraphicOverlay extends View {
    public GraphicOverlay(Context context) {
        super(context);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
