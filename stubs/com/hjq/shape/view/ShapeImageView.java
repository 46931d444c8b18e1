// Stand-in for com.hjq.shape (ShapeView, not served here): AppCompatImageView whose background comes from a ShapeDrawableBuilder.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Its builder reads only the nine shape attributes listed in ShapeDrawableBuilder, with no
 * gradients, shadows or state colors.
 */
public class ShapeImageView extends AppCompatImageView {
    private final ShapeDrawableBuilder mShapeDrawableBuilder;

    public ShapeImageView(Context context) { this(context, null); }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() { return mShapeDrawableBuilder; }
}
