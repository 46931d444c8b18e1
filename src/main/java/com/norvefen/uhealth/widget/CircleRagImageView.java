/*
 * Clips the image drawing to a shape fixed at inflation: either a circle centred in the view or a
 * rounded rectangle over the full bounds. The clip path is rebuilt from the current size on every
 * draw, so it follows size changes without extra bookkeeping.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.norvefen.uhealth.R;

/**
 * An image clipped to a circle (type 0) or to rounded corners of borderRadius (type 1, default
 * 10dp), read from the "circ" attributes.
 */
public class CircleRagImageView extends AppCompatImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int type = TYPE_ROUND;
    private float borderRadius;

    public CircleRagImageView(Context context) {
        this(context, null);
    }

    public CircleRagImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default radius is 10dp in pixels, and it is kept when the attribute is absent; at
        // density 3 this is 30px.
        borderRadius = 10 * context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.circ);
            borderRadius = a.getDimension(R.styleable.circ_borderRadius, borderRadius);
            type = a.getInt(R.styleable.circ_type, TYPE_ROUND);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (type == TYPE_CIRCLE) {
            // The radius is half the shorter side, so a 200x120 view gets a 60px circle centred at
            // (100, 60), and the ends of the longer side are cut off.
            float r = Math.min(getWidth(), getHeight()) / 2f;
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, borderRadius, borderRadius, Path.Direction.CW);
        }
        // Saving and restoring around the image draw limits the clip to that draw; anything drawn
        // later on the same canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
