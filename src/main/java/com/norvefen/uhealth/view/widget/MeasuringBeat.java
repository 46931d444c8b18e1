/*
 * Frame layout that inflates its children from a layout and switches the image view's background
 * between two drawables.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvefen.uhealth.R;

public class MeasuringBeat extends FrameLayout {
    private TextView mCountDown;
    private ImageView mBackground;

    public MeasuringBeat(Context context) {
        this(context, null);
    }

    public MeasuringBeat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasuringBeat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this view makes the inflated views its children, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.measuring_beat, this, true);
        mBackground = findViewById(R.id.img_circle);
        mCountDown = findViewById(R.id.tv_count_down);
    }

    /**
     * Sets the step_on background; reset sets step_off back, and neither touches the text view.
     */
    public void countDown() {
        mBackground.setBackgroundResource(R.drawable.step_on);
    }

    public void reset() {
        mBackground.setBackgroundResource(R.drawable.step_off);
    }
}
