/*
 * Text view that centres its text together with its left compound drawable. On each draw it first
 * shrinks the drawable's bounds around their centre to the size set in the attributes. It then
 * measures the widest laid-out line and sets equal left and right padding, so that drawable, gap
 * and text sit in the middle of the view.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvefen.uhealth.R;

public class DrawableCenterTextView extends AppCompatTextView {
    /**
     * The target drawable size in pixels. It stays 0 when the attributes are unset or when the
     * one-argument constructor is used, because that constructor skips init.
     */
    int setDrawableWidth = 0;
    int setDrawableHeight = 0;

    public DrawableCenterTextView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    private void init (Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenterDrawableTextView);
        // Indexes refer to positions in the CenterDrawableTextView styleable: index 1 is read as
        // the width and index 0 as the height.
        setDrawableWidth = typedArray.getDimensionPixelSize(1,0);
        setDrawableHeight = typedArray.getDimensionPixelSize(0,0);

        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textWidth = getWidth()-getPaddingLeft()-getPaddingRight();

        float maxLineWidth=0;
        Layout layout=getLayout();
        if(layout!=null){
            for(int i=0;i<layout.getLineCount();i++){
                // getLineRight gives each line's right edge, so the maximum is the widest line's
                // extent within the layout.
                maxLineWidth=Math.max(maxLineWidth, layout.getLineRight(i));
            }
        }
        Drawable mDrawable=getCompoundDrawables()[0];
        if (mDrawable != null) {
            int drawableLeft=mDrawable.getBounds().left;
            int drawableRight=mDrawable.getBounds().right;
            int drawableTop = mDrawable.getBounds().top;
            int drawableBottom = mDrawable.getBounds().bottom;
            int drawableWidth = drawableRight - drawableLeft;
            int drawableHeight = drawableBottom - drawableTop;
            // 按设定的尺寸计算Drawable的新边界
            int newDrawableLeft = drawableLeft + (drawableWidth - setDrawableWidth) / 2;
            int newDrawableRight = drawableRight - (drawableWidth - setDrawableWidth) / 2;
            int newDrawableTop = drawableTop + (drawableHeight - setDrawableHeight) / 2;
            int newDrawableBottom = drawableBottom - (drawableHeight - setDrawableHeight) / 2;
            // 重新设置Drawable的宽高
            mDrawable.setBounds(newDrawableLeft, newDrawableTop, newDrawableRight, newDrawableBottom);
        }

        // Uses the drawable's intrinsic width rather than its resized bounds. The padding gap is
        // added only when both text and drawable are present.
        float contentWidth=maxLineWidth
                +(mDrawable!=null?mDrawable.getIntrinsicWidth():0)
                +((maxLineWidth>0&&mDrawable!=null)?getCompoundDrawablePadding():0);
        // Uses the width left after the current padding. For example, a 300 px view with content
        // 100 wide gets 100 px on each side; on the next draw the inner width is 100, the
        // difference is 0 and the padding is kept.
        int leftPadding = (int)((textWidth - contentWidth) / 2);
        // setPadding also sets the top and bottom padding to 0, and it is skipped when the
        // computed padding is exactly 0.
        if(leftPadding!=0)
            setPadding(leftPadding, 0, leftPadding, 0);
        super.onDraw(canvas);
    }

}
