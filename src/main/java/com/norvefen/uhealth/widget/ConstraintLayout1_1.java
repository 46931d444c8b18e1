/*
 * Forces the layout to be square with the height following the width: it takes the default width
 * from the parent's spec and measures the children with that width as an exact size in both
 * directions.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintLayout1_1 extends ConstraintLayout {

    public ConstraintLayout1_1(Context context) {
        super(context);
    }

    public ConstraintLayout1_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout1_1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A default size of 0 is used only when a spec is UNSPECIFIED; otherwise the parent's size
        // is taken.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // Square layout: the height follows the width
        int childWidthMeasureSpec;
        int childHeightMeasureSpec;
        childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // The width is used for both specs, e.g. a 300-pixel-wide parent yields a 300×300 layout
        // whatever height was offered.
        childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
    }
}
