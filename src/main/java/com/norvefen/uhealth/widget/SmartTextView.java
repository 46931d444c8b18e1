/*
 * Every text change and every setCompoundDrawables call runs refreshVisibility. It sets the view
 * GONE when the text is empty and all four compound drawables are null, and VISIBLE otherwise. A
 * visibility set by a caller is therefore overridden the next time the text or drawables change.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Hides itself while it has neither text nor compound drawables, and shows again when it gets
 * either.
 */
public class SmartTextView extends AppCompatTextView {

    public SmartTextView(Context context) {
        this(context, null);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This check covers a view inflated with neither text nor drawables, so the view starts
        // out GONE.
        refreshVisibility();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        refreshVisibility();
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        refreshVisibility();
    }

    private void refreshVisibility() {
        boolean empty = TextUtils.isEmpty(getText());
        Drawable[] drawables = getCompoundDrawables();
        for (Drawable d : drawables) {
            if (d != null) {
                empty = false;
                break;
            }
        }
        int visibility = empty ? GONE : VISIBLE;
        if (getVisibility() != visibility) {
            setVisibility(visibility);
        }
    }
}
