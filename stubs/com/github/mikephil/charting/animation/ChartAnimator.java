// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): the x/y animation phases (0..1) a chart draws with.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseY = 1f, mPhaseX = 1f;

    public ChartAnimator() { this(null); }

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) { mListener = listener; }

    private ValueAnimator animator(int duration, boolean x) {
        // No easing is set, so ValueAnimator's default accelerate-decelerate curve applies, unlike
        // the library's one-argument animate calls, which run linearly.
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(duration);
        a.addUpdateListener(v -> {
            if (x) mPhaseX = (float) v.getAnimatedValue(); else mPhaseY = (float) v.getAnimatedValue();
            if (mListener != null) mListener.onAnimationUpdate(v);
        });
        return a;
    }

    public void animateX(int durationMillis) {
        mPhaseX = 0f;
        animator(durationMillis, true).start();
    }

    public void animateY(int durationMillis) {
        mPhaseY = 0f;
        animator(durationMillis, false).start();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animateX(durationMillisX);
        animateY(durationMillisY);
    }

    public float getPhaseY() { return mPhaseY; }
    public void setPhaseY(float phase) { mPhaseY = Math.max(0f, Math.min(1f, phase)); }
    public float getPhaseX() { return mPhaseX; }
    public void setPhaseX(float phase) { mPhaseX = Math.max(0f, Math.min(1f, phase)); }
}
