/*
 * Shows text in the Oswald Medium font loaded from assets. The font is loaded once and cached in a
 * static field shared by every instance and by OswaldVariableFontTextView.
 */
package com.norvefen.uhealth.view.impl.data.ho;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text in the bundled Oswald Medium face (assets/fonts/Oswald-Medium.ttf), used for the oxygen
 * device's figures.
 */
public class OswaldMediumTextView extends AppCompatTextView {
    /**
     * Loaded on first use and kept for the life of the process.
     */
    private static Typeface oswald;

    public OswaldMediumTextView(Context context) {
        this(context, null);
    }

    public OswaldMediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public OswaldMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The face is applied after super, so it replaces any typeface set by style attributes.
        setTypeface(oswald(context));
    }

    static Typeface oswald(Context context) {
        // Only the first call reads the asset. Later calls return the cached face.
        if (oswald == null) {
            try {
                oswald = Typeface.createFromAsset(context.getAssets(), "fonts/Oswald-Medium.ttf");
            } catch (RuntimeException e) {
                // If the asset cannot be loaded, the default bold face is cached instead, and
                // loading is not tried again.
                oswald = Typeface.DEFAULT_BOLD;
            }
        }
        return oswald;
    }
}
