/*
 * Uses the shared cached Oswald face and turns off font padding so the text's bounds sit close to
 * the glyphs.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Measurement figures in the Oswald face, without the font's extra top and bottom padding.
 */
public class OswaldVariableFontTextView extends AppCompatTextView {

    public OswaldVariableFontTextView(Context context) {
        this(context, null);
    }

    public OswaldVariableFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public OswaldVariableFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reuses OswaldMediumTextView's cache, so both views share one loaded face and the same
        // bold fallback.
        setTypeface(OswaldMediumTextView.oswald(context));
        // Drops the font's extra top and bottom padding, so figures line up with the views next to
        // them.
        setIncludeFontPadding(false);
    }
}
