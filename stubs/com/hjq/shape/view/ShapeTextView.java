// Stand-in for com.hjq.shape (ShapeView, not served here): AppCompatTextView whose background comes from a ShapeDrawableBuilder.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Its builder reads only the nine shape attributes listed in ShapeDrawableBuilder, with no
 * gradients, shadows or state colors.
 */
public class ShapeTextView extends AppCompatTextView {
    private final ShapeDrawableBuilder mShapeDrawableBuilder;

    public ShapeTextView(Context context) { this(context, null); }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() { return mShapeDrawableBuilder; }
}
