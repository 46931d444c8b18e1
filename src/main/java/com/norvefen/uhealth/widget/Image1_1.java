/*
 * Makes the view square by measuring with the width spec in both directions, then setting the
 * measured height to the measured width.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Square image: the height always follows the measured width.
 */
public class Image1_1 extends AppCompatImageView {

    public Image1_1(Context context) {
        super(context);
    }

    public Image1_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Image1_1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the image size itself against the width
        // only.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
